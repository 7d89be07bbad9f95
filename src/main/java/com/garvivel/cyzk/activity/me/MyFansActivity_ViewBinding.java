/*
 * Binds MyFansActivity's top bar, list, side bar, dialog text and filter input, the same set as
 * MyAttentionActivity's binding without its empty-state layout, and clears the five fields in
 * unbind.
 */
package com.garvivel.cyzk.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.activity.widget.sideBar.SideBar;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.ClearEditText;

/**
 * Binds MyFansActivity's views; ButterKnife finds it by name when the code calls ButterKnife.bind.
 */
public class MyFansActivity_ViewBinding<T extends MyFansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup is required. The first view that is missing or of another type stops the
    // constructor with an exception and leaves the later fields unset.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // The filter_edit view must be a ClearEditText for this cast to succeed.
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is non-null exactly while bound, so this rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.mRecyclerView = null;
    target.sideBar = null;
    target.dialog = null;
    target.mClearEditText = null;

    this.target = null;
  }
}
