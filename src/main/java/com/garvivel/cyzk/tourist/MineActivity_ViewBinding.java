/*
 * Wires a MineActivity to the views under a given root. The constructor looks up each view by id,
 * stores it in the activity's fields with a checked cast, and gives twelve of them a click
 * listener. Each of those listeners forwards the click to the activity's single
 * onViewClicked(View) method. The binding keeps its own references to the clickable views so that
 * unbind can later clear the activity's fields and detach those listeners. unbind may succeed only
 * once after construction.
 */
package com.garvivel.cyzk.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;

/**
 * Holds the bound target as generic type T, so a subclass of MineActivity can be bound by the same
 * code; target becomes null after unbind, which marks the binding as spent.
 */
public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field mirrors one clickable view found in the constructor; they are kept
   * here rather than read back from the target because unbind nulls the target's fields before it
   * removes the listeners.
   */
  private View mineLinAnswer;

  private View mineLinConsult;

  private View mineCollect;

  private View mineLinMessage;

  private View mineLinAttentionAnswer;

  private View mineHelpFeedback;

  private View changepassword;

  private View logout;

  private View minLinInfoMore;

  private View mineLinMyAttention;

  private View mineLinMyFans;

  /**
   * The only clickable view with no matching field on the target, so this reference is the sole
   * handle unbind has to detach its listener.
   */
  private View llCollection;

  /**
   * Must run on the UI thread with source being the inflated layout root. Each lookup throws an
   * exception carrying its description string if the id is absent under source or the view is not
   * of the requested class, so a layout change that drops or retypes one of these ids fails here
   * at construction.
   */
  @UiThread
  public MineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display-only text views are fetched and cast in one step; they get no listener and no
    // private reference.
    target.minename = Utils.findRequiredViewAsType(source, R.id.minename, "field 'minename'", TextView.class);
    target.mineTextFrom = Utils.findRequiredViewAsType(source, R.id.mineTextFrom, "field 'mineTextFrom'", TextView.class);
    target.mineTextGoodnum = Utils.findRequiredViewAsType(source, R.id.mineTextGoodnum, "field 'mineTextGoodnum'", TextView.class);
    target.mineTextAnswerNum = Utils.findRequiredViewAsType(source, R.id.mineTextAnswerNum, "field 'mineTextAnswerNum'", TextView.class);
    // Clickable views are found as plain View first, so the same reference can be cast into the
    // target's typed field and also kept in the private field for unbinding.
    view = Utils.findRequiredView(source, R.id.mineLinAnswer, "field 'mineLinAnswer' and method 'onViewClicked'");
    target.mineLinAnswer = Utils.castView(view, R.id.mineLinAnswer, "field 'mineLinAnswer'", LinearLayout.class);
    mineLinAnswer = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the views apart
    // by v's id. The debouncing base class drops further clicks on any such listener until a reset
    // posted after the accepted click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTextConsultNum = Utils.findRequiredViewAsType(source, R.id.mineTextConsultNum, "field 'mineTextConsultNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mineLinConsult, "field 'mineLinConsult' and method 'onViewClicked'");
    target.mineLinConsult = Utils.castView(view, R.id.mineLinConsult, "field 'mineLinConsult'", LinearLayout.class);
    mineLinConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTextCollectNum = Utils.findRequiredViewAsType(source, R.id.mineTextCollectNum, "field 'mineTextCollectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mineCollect, "field 'mineCollect' and method 'onViewClicked'");
    target.mineCollect = Utils.castView(view, R.id.mineCollect, "field 'mineCollect'", LinearLayout.class);
    mineCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTextAnswerMessageNum = Utils.findRequiredViewAsType(source, R.id.mineTextAnswerMessageNum, "field 'mineTextAnswerMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mineLinMessage, "field 'mineLinMessage' and method 'onViewClicked'");
    target.mineLinMessage = Utils.castView(view, R.id.mineLinMessage, "field 'mineLinMessage'", LinearLayout.class);
    mineLinMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineLinAttentionAnswer, "field 'mineLinAttentionAnswer' and method 'onViewClicked'");
    target.mineLinAttentionAnswer = Utils.castView(view, R.id.mineLinAttentionAnswer, "field 'mineLinAttentionAnswer'", LinearLayout.class);
    mineLinAttentionAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineHelpFeedback, "field 'mineHelpFeedback' and method 'onViewClicked'");
    target.mineHelpFeedback = Utils.castView(view, R.id.mineHelpFeedback, "field 'mineHelpFeedback'", LinearLayout.class);
    mineHelpFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changepassword, "field 'changepassword' and method 'onViewClicked'");
    target.changepassword = Utils.castView(view, R.id.changepassword, "field 'changepassword'", LinearLayout.class);
    changepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    // Unlike its neighbours, logout is cast to TextView; the requested class must match the view's
    // type in the layout or the cast throws.
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.minLinInfoMore, "field 'minLinInfoMore' and method 'onViewClicked'");
    // Cast to RelativeLayout, so the layout must declare this id as one.
    target.minLinInfoMore = Utils.castView(view, R.id.minLinInfoMore, "field 'minLinInfoMore'", RelativeLayout.class);
    minLinInfoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineLinMyAttention, "field 'mineLinMyAttention' and method 'onViewClicked'");
    target.mineLinMyAttention = Utils.castView(view, R.id.mineLinMyAttention, "field 'mineLinMyAttention'", LinearLayout.class);
    mineLinMyAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineLinMyFans, "field 'mineLinMyFans' and method 'onViewClicked'");
    target.mineLinMyFans = Utils.castView(view, R.id.mineLinMyFans, "field 'mineLinMyFans'", LinearLayout.class);
    mineLinMyFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTextAttentionNum = Utils.findRequiredViewAsType(source, R.id.mineTextAttentionNum, "field 'mineTextAttentionNum'", TextView.class);
    target.mineTextFansNum = Utils.findRequiredViewAsType(source, R.id.mineTextFansNum, "field 'mineTextFansNum'", TextView.class);
    // This view only gets a click handler, so its description names just the method and no cast
    // into a target field is done.
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws before touching anything, so the listener
    // removals below never run on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.minename = null;
    target.mineTextFrom = null;
    target.mineTextGoodnum = null;
    target.mineTextAnswerNum = null;
    target.mineLinAnswer = null;
    target.mineTextConsultNum = null;
    target.mineLinConsult = null;
    target.mineTextCollectNum = null;
    target.mineCollect = null;
    target.mineTextAnswerMessageNum = null;
    target.mineLinMessage = null;
    target.mineLinAttentionAnswer = null;
    target.mineHelpFeedback = null;
    target.changepassword = null;
    target.logout = null;
    target.minLinInfoMore = null;
    target.mineLinMyAttention = null;
    target.mineLinMyFans = null;
    target.mineTextAttentionNum = null;
    target.mineTextFansNum = null;

    // Removing listeners matters because each anonymous listener captures target; leaving them set
    // would keep the activity reachable from its views.
    mineLinAnswer.setOnClickListener(null);
    mineLinAnswer = null;
    mineLinConsult.setOnClickListener(null);
    mineLinConsult = null;
    mineCollect.setOnClickListener(null);
    mineCollect = null;
    mineLinMessage.setOnClickListener(null);
    mineLinMessage = null;
    mineLinAttentionAnswer.setOnClickListener(null);
    mineLinAttentionAnswer = null;
    mineHelpFeedback.setOnClickListener(null);
    mineHelpFeedback = null;
    changepassword.setOnClickListener(null);
    changepassword = null;
    logout.setOnClickListener(null);
    logout = null;
    minLinInfoMore.setOnClickListener(null);
    minLinInfoMore = null;
    mineLinMyAttention.setOnClickListener(null);
    mineLinMyAttention = null;
    mineLinMyFans.setOnClickListener(null);
    mineLinMyFans = null;
    llCollection.setOnClickListener(null);
    llCollection = null;

    this.target = null;
  }
}
