/*
 * Looks up the title bar and the grid by id in the given root view and assigns them to an
 * EditOneTrueActivity; unbind nulls both fields and then the target.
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

public class EditOneTrueActivity_ViewBinding<T extends EditOneTrueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditOneTrueActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editTobview = Utils.findRequiredViewAsType(source, R.id.editTobview, "field 'editTobview'", TopbarView.class);
    target.carTypeList = Utils.findRequiredViewAsType(source, R.id.carTypeList, "field 'carTypeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTobview = null;
    target.carTypeList = null;

    this.target = null;
  }
}
