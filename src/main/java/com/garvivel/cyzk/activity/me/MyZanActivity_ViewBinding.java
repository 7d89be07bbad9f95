/*
 * Connects MyZanActivity's three view fields to the views with matching ids in an inflated layout,
 * and clears them again. The constructor must run before the activity touches those fields, and
 * unbind may be called only once per binding.
 */
package com.garvivel.cyzk.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyZanActivity_ViewBinding<T extends MyZanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyZanActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.fansListShow = Utils.findRequiredViewAsType(source, R.id.fansShow, "field 'fansListShow'", XRecyclerView.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing an activity this binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbview = null;
    target.fansListShow = null;
    target.rl_none = null;
  }
}
