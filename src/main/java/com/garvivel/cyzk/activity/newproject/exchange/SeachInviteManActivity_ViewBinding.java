/*
 * Connects the invite-people screen's layout to its activity by finding each required view in the
 * source view and storing it in the activity's matching field. It adds no listeners: the activity
 * sets up its own handlers after binding. unbind clears every one of those fields and drops the
 * target, and it throws if called a second time.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.ClearEditText;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class SeachInviteManActivity_ViewBinding<T extends SeachInviteManActivity> implements Unbinder {
  /**
   * The activity being filled in. It is non-null from the constructor until unbind clears it.
   */
  protected T target;

  /**
   * Each lookup throws if the id is missing from the source view or has the wrong type, so every
   * one of these views must exist in the layout.
   */
  @UiThread
  public SeachInviteManActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewInviteMan, "field 'recyclerView'", RecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.searchInviteBootomList = Utils.findRequiredViewAsType(source, R.id.searchInviteBootomList, "field 'searchInviteBootomList'", RecyclerView.class);
    target.searchInviteTextImageNum = Utils.findRequiredViewAsType(source, R.id.searchInviteTextImageNum, "field 'searchInviteTextImageNum'", TextView.class);
    target.searchInviteImageList = Utils.findRequiredViewAsType(source, R.id.searchInviteImageList, "field 'searchInviteImageList'", RelativeLayout.class);
    target.searchInviteLinBootom = Utils.findRequiredViewAsType(source, R.id.searchInviteLinBootom, "field 'searchInviteLinBootom'", LinearLayout.class);
  }

  /**
   * Only fields are cleared here, since this binding attached no listeners that would need
   * detaching.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.filterEdit = null;
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;
    target.searchInviteBootomList = null;
    target.searchInviteTextImageNum = null;
    target.searchInviteImageList = null;
    target.searchInviteLinBootom = null;

    this.target = null;
  }
}
