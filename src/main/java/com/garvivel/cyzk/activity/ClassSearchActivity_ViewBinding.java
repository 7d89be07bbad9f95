/*
 * Binds five views of ClassSearchActivity's layout to its fields and later releases them. The
 * constructor finds each view by id under the given root and stores it on the target. unbind nulls
 * the same five fields and then the target reference, so a second unbind throws.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.ClearEditText;

public class ClassSearchActivity_ViewBinding<T extends ClassSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    // Looked up under the id recycler_view_class but stored in the field recyclerView. The quoted
    // text names the field in any error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_class, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind once the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topbview = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.rl_none = null;
    target.et_search = null;

    this.target = null;
  }
}
