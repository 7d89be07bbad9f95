/*
 * Binds the views of OneKeyTrue2Activity's layout to that activity's fields, and releases them
 * later. The constructor looks up eight views in the given root view and assigns each one to the
 * matching field. unbind() sets the same eight fields back to null and then drops the target, so
 * it may run only once per binding.
 */
package com.garvivel.cyzk.activity.newproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * T may be OneKeyTrue2Activity or a subclass, so one binding serves both. The fields it writes
 * must be visible from this package.
 */
public class OneKeyTrue2Activity_ViewBinding<T extends OneKeyTrue2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public OneKeyTrue2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has another type. The top bar here comes from the tobview2 id.
    target.tobview = Utils.findRequiredViewAsType(source, R.id.tobview2, "field 'tobview'", TopbarView.class);
    target.typecarEditOne = Utils.findRequiredViewAsType(source, R.id.typecarEditOne, "field 'typecarEditOne'", EditText.class);
    target.typecarEditTwo = Utils.findRequiredViewAsType(source, R.id.typecarEditTwo, "field 'typecarEditTwo'", EditText.class);
    target.typecarEditThree = Utils.findRequiredViewAsType(source, R.id.typecarEditThree, "field 'typecarEditThree'", EditText.class);
    target.checkChoiceListAllProject = Utils.findRequiredViewAsType(source, R.id.checkChoiceListAllProject, "field 'checkChoiceListAllProject'", RecyclerView.class);
    target.onekeyTextType = Utils.findRequiredViewAsType(source, R.id.onekeyTextType, "field 'onekeyTextType'", TextView.class);
    target.onekeyTextUse = Utils.findRequiredViewAsType(source, R.id.onekeyTextUse, "field 'onekeyTextUse'", TextView.class);
    target.onekeyImageShow = Utils.findRequiredViewAsType(source, R.id.onekeyImageShow, "field 'onekeyImageShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tobview = null;
    target.typecarEditOne = null;
    target.typecarEditTwo = null;
    target.typecarEditThree = null;
    target.checkChoiceListAllProject = null;
    target.onekeyTextType = null;
    target.onekeyTextUse = null;
    target.onekeyImageShow = null;

    this.target = null;
  }
}
