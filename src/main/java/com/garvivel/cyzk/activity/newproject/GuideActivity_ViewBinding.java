/*
 * Binds GuideActivity's top bar and type list by id and clears them again in unbind.
 */
package com.garvivel.cyzk.activity.newproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * The type parameter lets the same binding serve subclasses of GuideActivity.
 */
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the layout passed as source, or construction throws.
    target.guideTobview = Utils.findRequiredViewAsType(source, R.id.guideTobview, "field 'guideTobview'", TopbarView.class);
    target.guideTypeList = Utils.findRequiredViewAsType(source, R.id.guideTypeList, "field 'guideTypeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, as target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideTobview = null;
    target.guideTypeList = null;

    this.target = null;
  }
}
