/*
 * Binds the views of a TeacherInfoActivity layout to the activity's fields and connects three
 * clickable views to its onViewClicked method. unbind later undoes all of it. The constructor
 * looks up each view by resource id under the given source view and casts it to the field's type.
 * It stops with an exception naming the field if an id is missing or the view has another class.
 * The three clickable views are also kept in this binder's own fields, so unbind can detach their
 * listeners after it clears the target's fields. unbind works once per binder, because target is
 * null afterwards.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * T bounds the target to TeacherInfoActivity or a subclass, so the assignments below reach its
 * view fields directly.
 */
public class TeacherInfoActivity_ViewBinding<T extends TeacherInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. Null here means the bindings are
   * already released.
   */
  protected T target;

  /**
   * Keeps the mineLinAnswer view so unbind can remove its click listener after the target's own
   * field is nulled.
   */
  private View view2131297162;

  /**
   * Keeps the mineLinConsult view for the same listener cleanup in unbind.
   */
  private View view2131297164;

  /**
   * Keeps the itemTvZinxun view for the same listener cleanup in unbind.
   */
  private View view2131296927;

  /**
   * Must run on the UI thread. Fields are looked up in order, so a failure leaves earlier fields
   * assigned and later ones unset.
   */
  @UiThread
  public TeacherInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three clickable views. Each is found untyped first, so the same View
    // can be both cast into its field and given a listener.
    View view;
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.ll_u = Utils.findRequiredViewAsType(source, R.id.ll_u, "field 'll_u'", LinearLayout.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.itemAttentionImageHead1 = Utils.findRequiredViewAsType(source, R.id.itemAttentionImageHead1, "field 'itemAttentionImageHead1'", CustomRoundImageView.class);
    target.itemAttentionTextName1 = Utils.findRequiredViewAsType(source, R.id.itemAttentionTextName1, "field 'itemAttentionTextName1'", TextView.class);
    target.itemAttentionFrom1 = Utils.findRequiredViewAsType(source, R.id.itemAttentionFrom1, "field 'itemAttentionFrom1'", TextView.class);
    target.itemAttentionGrade1 = Utils.findRequiredViewAsType(source, R.id.itemAttentionGrade1, "field 'itemAttentionGrade1'", TextView.class);
    target.itemAttentionLinInfo1 = Utils.findRequiredViewAsType(source, R.id.itemAttentionLinInfo1, "field 'itemAttentionLinInfo1'", LinearLayout.class);
    target.itemAttentionImageHead = Utils.findRequiredViewAsType(source, R.id.itemAttentionImageHead, "field 'itemAttentionImageHead'", CustomRoundImageView.class);
    target.itemAttentionTextName = Utils.findRequiredViewAsType(source, R.id.itemAttentionTextName, "field 'itemAttentionTextName'", TextView.class);
    target.itemAttentionFrom = Utils.findRequiredViewAsType(source, R.id.itemAttentionFrom, "field 'itemAttentionFrom'", TextView.class);
    target.itemAttentionGrade = Utils.findRequiredViewAsType(source, R.id.itemAttentionGrade, "field 'itemAttentionGrade'", TextView.class);
    target.itemAttentionLinInfo = Utils.findRequiredViewAsType(source, R.id.itemAttentionLinInfo, "field 'itemAttentionLinInfo'", LinearLayout.class);
    target.answerUserZannum = Utils.findRequiredViewAsType(source, R.id.answerUserZannum, "field 'answerUserZannum'", TextView.class);
    target.mineTextAnswerNum = Utils.findRequiredViewAsType(source, R.id.mineTextAnswerNum, "field 'mineTextAnswerNum'", TextView.class);
    // The description names the method as well, so a lookup error reports both the field and the
    // onViewClicked binding that depend on this id.
    view = Utils.findRequiredView(source, R.id.mineLinAnswer, "field 'mineLinAnswer' and method 'onViewClicked'");
    target.mineLinAnswer = Utils.castView(view, R.id.mineLinAnswer, "field 'mineLinAnswer'", LinearLayout.class);
    view2131297162 = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the clicked view, which is how one onViewClicked can tell
        // mineLinAnswer, mineLinConsult and itemTvZinxun apart by id.
        target.onViewClicked(v);
      }
    });
    target.mineTextConsultNum = Utils.findRequiredViewAsType(source, R.id.mineTextConsultNum, "field 'mineTextConsultNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mineLinConsult, "field 'mineLinConsult' and method 'onViewClicked'");
    target.mineLinConsult = Utils.castView(view, R.id.mineLinConsult, "field 'mineLinConsult'", LinearLayout.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemAttentionLinAttentionYes = Utils.findRequiredViewAsType(source, R.id.itemAttentionLinAttentionYes, "field 'itemAttentionLinAttentionYes'", LinearLayout.class);
    target.itemAttentionLinAttentionNo = Utils.findRequiredViewAsType(source, R.id.itemAttentionLinAttentionNo, "field 'itemAttentionLinAttentionNo'", LinearLayout.class);
    // Bound as a LinearLayout despite the Text in its name, so the layout must declare a
    // LinearLayout or a subclass for this id.
    target.itemAttentionTextAttention = Utils.findRequiredViewAsType(source, R.id.itemAttentionTextAttention, "field 'itemAttentionTextAttention'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.itemTvZinxun, "field 'itemTvZinxun' and method 'onViewClicked'");
    target.itemTvZinxun = Utils.castView(view, R.id.itemTvZinxun, "field 'itemTvZinxun'", TextView.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.answerUserInfoLinDianzan = Utils.findRequiredViewAsType(source, R.id.answerUserInfoLinDianzan, "field 'answerUserInfoLinDianzan'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The field is swipeRefresh while the id is swipe_refresh; the description string carries the
    // field name so errors point at the Java side.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Subclass binders that override this must call it, so these fields and listeners are released
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The target reference is the only state that records whether
    // the bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views, so later reads in the
    // target see null instead of a detached view.
    target.topbview = null;
    target.ll_u = null;
    target.ll_user = null;
    target.itemAttentionImageHead1 = null;
    target.itemAttentionTextName1 = null;
    target.itemAttentionFrom1 = null;
    target.itemAttentionGrade1 = null;
    target.itemAttentionLinInfo1 = null;
    target.itemAttentionImageHead = null;
    target.itemAttentionTextName = null;
    target.itemAttentionFrom = null;
    target.itemAttentionGrade = null;
    target.itemAttentionLinInfo = null;
    target.answerUserZannum = null;
    target.mineTextAnswerNum = null;
    target.mineLinAnswer = null;
    target.mineTextConsultNum = null;
    target.mineLinConsult = null;
    target.itemAttentionLinAttentionYes = null;
    target.itemAttentionLinAttentionNo = null;
    target.itemAttentionTextAttention = null;
    target.itemTvZinxun = null;
    target.answerUserInfoLinDianzan = null;
    target.recycler_view = null;
    target.swipeRefresh = null;

    // Listeners are cleared on the views themselves, because each anonymous listener captures
    // target and would keep calling onViewClicked on an unbound activity.
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;

    // Cleared last, after the listeners, so any further unbind call throws.
    this.target = null;
  }
}
