/*
 * Binds the views of the answer-detail screen to fields of the activity, and unbinds them later.
 * The constructor looks up each view under the source root and stores it in the target's field;
 * Utils rejects any id that is missing or has the wrong type. Seven of the views also get a click
 * listener that forwards to the single target.onViewClicked handler, and this class keeps its own
 * reference to each of them. unbind nulls the target's fields, detaches those listeners and drops
 * the target, so it works exactly once per constructed binding.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * The type parameter lets one binding serve AnswerDetailActivity or a subclass of it, writing into
 * the view fields the subclass inherits.
 */
public class AnswerDetailActivity_ViewBinding<T extends AnswerDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * These seven fields keep the clickable views so that unbind can remove their listeners. The
   * target's own fields can't be used for this, because unbind nulls them first.
   */
  private View view2131296821;

  private View view2131296377;

  private View view2131296378;

  private View view2131296380;

  private View view2131296379;

  private View view2131296836;

  private View view2131296835;

  /**
   * Must run on the main thread because it touches views. Lookups run top to bottom, so if one
   * throws, the fields assigned before it stay set.
   */
  @UiThread
  public AnswerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.itemAnswerDetailTextInfo = Utils.findRequiredViewAsType(source, R.id.itemAnswerDetailTextInfo, "field 'itemAnswerDetailTextInfo'", TextView.class);
    target.itemAnswerDetailTextDate = Utils.findRequiredViewAsType(source, R.id.itemAnswerDetailTextDate, "field 'itemAnswerDetailTextDate'", TextView.class);
    target.itemAnswerDetailTextAddress = Utils.findRequiredViewAsType(source, R.id.itemAnswerDetailTextAddress, "field 'itemAnswerDetailTextAddress'", TextView.class);
    // For clickable views the lookup and the type check are split. findRequiredView returns a
    // plain View, and castView checks it against CustomRoundImageView. The same View object is
    // stored in the field, kept for unbind, and given the listener. The description string names
    // both the field and the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.itemAnswerDetailImageHead, "field 'itemAnswerDetailImageHead' and method 'onViewClicked'");
    target.itemAnswerDetailImageHead = Utils.castView(view, R.id.itemAnswerDetailImageHead, "field 'itemAnswerDetailImageHead'", CustomRoundImageView.class);
    view2131296821 = view;
    // Every click is forwarded with the clicked view as its argument, and onViewClicked tells the
    // seven sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemAnswerDetailTextName = Utils.findRequiredViewAsType(source, R.id.itemAnswerDetailTextName, "field 'itemAnswerDetailTextName'", TextView.class);
    target.itemAnswerDetailFrom = Utils.findRequiredViewAsType(source, R.id.itemAnswerDetailFrom, "field 'itemAnswerDetailFrom'", TextView.class);
    target.answerDetailRecyclervie = Utils.findRequiredViewAsType(source, R.id.answerDetailRecyclervie, "field 'answerDetailRecyclervie'", RecyclerView.class);
    // The three tab-like texts that follow (default, hot, time) share the same handler, as do the
    // send button and the two attention layouts further down.
    view = Utils.findRequiredView(source, R.id.answerDetailTextDefault, "field 'answerDetailTextDefault' and method 'onViewClicked'");
    target.answerDetailTextDefault = Utils.castView(view, R.id.answerDetailTextDefault, "field 'answerDetailTextDefault'", TextView.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerDetailTextHot, "field 'answerDetailTextHot' and method 'onViewClicked'");
    target.answerDetailTextHot = Utils.castView(view, R.id.answerDetailTextHot, "field 'answerDetailTextHot'", TextView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerDetailTextTime, "field 'answerDetailTextTime' and method 'onViewClicked'");
    target.answerDetailTextTime = Utils.castView(view, R.id.answerDetailTextTime, "field 'answerDetailTextTime'", TextView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.answerDetailListAnswer = Utils.findRequiredViewAsType(source, R.id.answerDetailListAnswer, "field 'answerDetailListAnswer'", RecyclerView.class);
    target.answerDetailShow1 = Utils.findRequiredViewAsType(source, R.id.answerDetailShow1, "field 'answerDetailShow1'", NestedScrollView.class);
    target.finddetailtInput = Utils.findRequiredViewAsType(source, R.id.finddetailtInput, "field 'finddetailtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.answerDetailTextSend, "field 'answerDetailTextSend' and method 'onViewClicked'");
    target.answerDetailTextSend = Utils.castView(view, R.id.answerDetailTextSend, "field 'answerDetailTextSend'", TextView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the resource id differ here. Only the id decides which view is found.
    target.tvAnserTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnserTime'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.answerDetailComment = Utils.findRequiredViewAsType(source, R.id.answerDetailComment, "field 'answerDetailComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.itemAttentionLinAttentionYes, "field 'itemAttentionLinAttentionYes' and method 'onViewClicked'");
    target.itemAttentionLinAttentionYes = Utils.castView(view, R.id.itemAttentionLinAttentionYes, "field 'itemAttentionLinAttentionYes'", LinearLayout.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemAttentionLinAttentionNo, "field 'itemAttentionLinAttentionNo' and method 'onViewClicked'");
    target.itemAttentionLinAttentionNo = Utils.castView(view, R.id.itemAttentionLinAttentionNo, "field 'itemAttentionLinAttentionNo'", LinearLayout.class);
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemAttentionTextAttention = Utils.findRequiredViewAsType(source, R.id.itemAttentionTextAttention, "field 'itemAttentionTextAttention'", LinearLayout.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.answerDetailLinInviteList = Utils.findRequiredViewAsType(source, R.id.answerDetailLinInviteList, "field 'answerDetailLinInviteList'", LinearLayout.class);
    target.wbDesc = Utils.findRequiredViewAsType(source, R.id.wb_desc, "field 'wbDesc'", WebView.class);
  }

  /**
   * Meant to be called once, when the activity's views are no longer needed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the guard and the field clearing work on one reference.
    T target = this.target;
    // Throws on a second call instead of silently doing nothing, because this.target is already
    // null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from keeping the view hierarchy reachable after
    // unbinding.
    target.topbview = null;
    target.itemAnswerDetailTextInfo = null;
    target.itemAnswerDetailTextDate = null;
    target.itemAnswerDetailTextAddress = null;
    target.itemAnswerDetailImageHead = null;
    target.itemAnswerDetailTextName = null;
    target.itemAnswerDetailFrom = null;
    target.answerDetailRecyclervie = null;
    target.answerDetailTextDefault = null;
    target.answerDetailTextHot = null;
    target.answerDetailTextTime = null;
    target.answerDetailListAnswer = null;
    target.answerDetailShow1 = null;
    target.finddetailtInput = null;
    target.answerDetailTextSend = null;
    target.tvAnserTime = null;
    target.tvAnswerNum = null;
    target.answerDetailComment = null;
    target.itemAttentionLinAttentionYes = null;
    target.itemAttentionLinAttentionNo = null;
    target.itemAttentionTextAttention = null;
    target.lin1 = null;
    target.answerDetailLinInviteList = null;
    target.wbDesc = null;

    // Each listener is detached before the reference is dropped. A view that outlives the binding
    // then no longer calls back into the activity.
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;

    // Clearing the target last arms the guard above against a repeated unbind.
    this.target = null;
  }
}
