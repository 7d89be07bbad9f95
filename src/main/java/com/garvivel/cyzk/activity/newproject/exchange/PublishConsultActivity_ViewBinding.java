/*
 * Connects the publish-consult screen's layout to its activity: the constructor finds each
 * required view in the source view and stores it in the matching field of the target. Four of
 * those views (the image choice, the close-keyword text, the asksmallcha row and the invite-answer
 * row) also get a click listener that passes the tapped view to the target's onViewClicked. unbind
 * reverses this by clearing every field, detaching those listeners and dropping the target. The
 * constructor must run first, and unbind may run only once.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

public class PublishConsultActivity_ViewBinding<T extends PublishConsultActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from the constructor until unbind
   * clears it, and unbind checks it to refuse a second call.
   */
  protected T target;

  /**
   * Keeps the publishImageChoice view that got a click listener, so unbind can detach it.
   */
  private View view2131297263;

  /**
   * Keeps the publishTextCloseKeyword view that got a click listener, so unbind can detach it.
   */
  private View view2131297271;

  /**
   * Keeps the publishLinAsksmallcha view that got a click listener, so unbind can detach it.
   */
  private View view2131297264;

  /**
   * Keeps the publishLinInviteAnswer view that got a click listener, so unbind can detach it.
   */
  private View view2131297269;

  /**
   * Each lookup throws if the id is absent from the source view or has the wrong type, so a layout
   * change that drops one of these ids fails here rather than later with a null field.
   */
  @UiThread
  public PublishConsultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.publishWebview = Utils.findRequiredViewAsType(source, R.id.publishWebview, "field 'publishWebview'", WebViewWithProgress.class);
    // The description string names both the field and the click method. It only appears in the
    // error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.publishImageChoice, "field 'publishImageChoice' and method 'onViewClicked'");
    target.publishImageChoice = Utils.castView(view, R.id.publishImageChoice, "field 'publishImageChoice'", ImageView.class);
    view2131297263 = view;
    // The debouncing listener suppresses rapid repeat taps. All four clickable views share
    // target.onViewClicked, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishTextCloseKeyword, "field 'publishTextCloseKeyword' and method 'onViewClicked'");
    target.publishTextCloseKeyword = Utils.castView(view, R.id.publishTextCloseKeyword, "field 'publishTextCloseKeyword'", TextView.class);
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are only stored and get no listener, so nothing about them needs undoing
    // in unbind beyond clearing the field.
    target.publishLinHaveInfo = Utils.findRequiredViewAsType(source, R.id.publishLinHaveInfo, "field 'publishLinHaveInfo'", LinearLayout.class);
    target.publishLinNoInfo = Utils.findRequiredViewAsType(source, R.id.publishLinNoInfo, "field 'publishLinNoInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.publishLinAsksmallcha, "field 'publishLinAsksmallcha' and method 'onViewClicked'");
    target.publishLinAsksmallcha = Utils.castView(view, R.id.publishLinAsksmallcha, "field 'publishLinAsksmallcha'", LinearLayout.class);
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishLinInviteAnswer, "field 'publishLinInviteAnswer' and method 'onViewClicked'");
    target.publishLinInviteAnswer = Utils.castView(view, R.id.publishLinInviteAnswer, "field 'publishLinInviteAnswer'", LinearLayout.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.publishLinChoice = Utils.findRequiredViewAsType(source, R.id.publishLinChoice, "field 'publishLinChoice'", RelativeLayout.class);
    target.searchInviteBootomList = Utils.findRequiredViewAsType(source, R.id.searchInviteBootomList, "field 'searchInviteBootomList'", RecyclerView.class);
    target.searchInviteTextImageNum = Utils.findRequiredViewAsType(source, R.id.searchInviteTextImageNum, "field 'searchInviteTextImageNum'", TextView.class);
    target.searchInviteLinBootom = Utils.findRequiredViewAsType(source, R.id.searchInviteLinBootom, "field 'searchInviteLinBootom'", LinearLayout.class);
    target.linNoshowPublush = Utils.findRequiredViewAsType(source, R.id.linNoshowPublush, "field 'linNoshowPublush'", LinearLayout.class);
  }

  /**
   * Clears every view reference the constructor set, so the activity no longer holds views after
   * unbinding.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.publishWebview = null;
    target.publishImageChoice = null;
    target.publishTextCloseKeyword = null;
    target.publishLinHaveInfo = null;
    target.publishLinNoInfo = null;
    target.publishLinAsksmallcha = null;
    target.publishLinInviteAnswer = null;
    target.publishLinChoice = null;
    target.searchInviteBootomList = null;
    target.searchInviteTextImageNum = null;
    target.searchInviteLinBootom = null;
    target.linNoshowPublush = null;

    // Each listener is detached before its field is cleared, because the listeners hold the target
    // and would otherwise keep it reachable from the views.
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131297269.setOnClickListener(null);
    view2131297269 = null;

    this.target = null;
  }
}
