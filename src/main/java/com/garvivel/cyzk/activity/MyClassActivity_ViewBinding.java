/*
 * Connects MyClassActivity's view fields to views in a layout and later disconnects them. The
 * constructor fills five fields by id from source. unbind clears the same five and forgets the
 * target, and a second unbind throws.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * ButterKnife binding for MyClassActivity: fills its view fields; unbind clears them.
 */
public class MyClassActivity_ViewBinding<T extends MyClassActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MyClassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
    target.commonLinData = Utils.findRequiredViewAsType(source, R.id.commonLinData, "field 'commonLinData'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.topbview = null;
    target.rl_none = null;
    target.commonLinData = null;

    // Marks this binding as used, for the check above.
    this.target = null;
  }
}
