/*
 * Binds MeCollectActivity's title bar and empty-state layout to views found by id; mecollectList
 * is not bound here. unbind nulls both fields and the target, so a second call throws.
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

public class MeCollectActivity_ViewBinding<T extends MeCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target shows that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.rl_none = null;

    this.target = null;
  }
}
