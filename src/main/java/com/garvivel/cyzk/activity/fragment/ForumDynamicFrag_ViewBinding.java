/*
 * Binding that stores five header views from source in the target, then sends clicks on all five
 * to target.onViewClicked, each through its own debounced listener. The views are also kept in
 * clickViews, so unbind can remove the listeners after nulling the target's fields. unbind runs
 * once and throws if called again.
 */
package com.garvivel.cyzk.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;

/**
 * ButterKnife binding for ForumDynamicFrag: the user header's counts and title; each of them is
 * also a click target of onViewClicked.
 */
public class ForumDynamicFrag_ViewBinding<T extends ForumDynamicFrag> implements Unbinder {
  protected T target;
  /**
   * The same five views as the target fields. This array survives unbind's nulling of those
   * fields, which is why listener removal goes through it.
   */
  private View[] clickViews;

  @UiThread
  public ForumDynamicFrag_ViewBinding(final T target, View source) {
    this.target = target;

    target.layoutUserinfoTextFansNum = Utils.findRequiredViewAsType(source, R.id.layoutUserinfoTextFansNum, "field 'layoutUserinfoTextFansNum'", TextView.class);
    target.layoutUserinfoTextInvitationNum = Utils.findRequiredViewAsType(source, R.id.layoutUserinfoTextInvitationNum, "field 'layoutUserinfoTextInvitationNum'", TextView.class);
    target.layoutUserinfoTextAttention = Utils.findRequiredViewAsType(source, R.id.layoutUserinfoTextAttention, "field 'layoutUserinfoTextAttention'", TextView.class);
    target.layoutUserinfoSMSNum = Utils.findRequiredViewAsType(source, R.id.layoutUserinfoSMSNum, "field 'layoutUserinfoSMSNum'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // Built after all the lookups, so none of its entries is null; a failed required lookup throws
    // before this line.
    clickViews = new View[]{target.layoutTitle, target.layoutUserinfoTextFansNum, target.layoutUserinfoTextAttention,
        target.layoutUserinfoTextInvitationNum, target.layoutUserinfoSMSNum};
    for (View view : clickViews) {
      // One new listener per view, all forwarding to the same onViewClicked, which must branch on
      // p0's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutUserinfoTextFansNum = null;
    target.layoutUserinfoTextInvitationNum = null;
    target.layoutUserinfoTextAttention = null;
    target.layoutUserinfoSMSNum = null;
    target.layoutTitle = null;
    // Must run before clickViews is nulled, since it is the only reference to the views left here.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;

    this.target = null;
  }
}
