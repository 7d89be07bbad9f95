/*
 * Connects the annotated fields of CarTypeRegisterActivity to views found under a root view, and
 * clears them again. The constructor looks up each id in source and casts the view to the field's
 * type. unbind nulls the same fields so the activity stops holding the views, and it may run only
 * once.
 */
package com.garvivel.cyzk.activity.newproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class CarTypeRegisterActivity_ViewBinding<T extends CarTypeRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type; the quoted
   * text names the field in that error. Field and id names differ in places, for example
   * cartypeTextNorm1 is bound to cartypeTextNorms1.
   */
  @UiThread
  public CarTypeRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tobview = Utils.findRequiredViewAsType(source, R.id.tobview, "field 'tobview'", TopbarView.class);
    target.cartypeLinEdit = Utils.findRequiredViewAsType(source, R.id.checkChoiceLinEdit, "field 'cartypeLinEdit'", LinearLayout.class);
    target.tobviewLisOneTure = Utils.findRequiredViewAsType(source, R.id.checkChoiceListOften, "field 'tobviewLisOneTure'", RecyclerView.class);
    target.tobviewListAllProject = Utils.findRequiredViewAsType(source, R.id.checkChoiceListAllProject, "field 'tobviewListAllProject'", RecyclerView.class);
    target.cartypeImageNum1 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum1, "field 'cartypeImageNum1'", ImageView.class);
    target.cartypeTextNorm1 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorms1, "field 'c'", TextView.class);
    target.cartypeImageNum2 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum2, "field 'cartypeImageNum2'", ImageView.class);
    target.cartypeTextNorm2 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorm2, "field 'cartypeTextNorm2'", TextView.class);
    target.cartypeImageNum3 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum3, "field 'cartypeImageNum3'", ImageView.class);
    target.cartypeTextNorms3 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorms3, "field 'cartypeTextNorms3'", TextView.class);
    target.typecarEditOne = Utils.findRequiredViewAsType(source, R.id.typecarEditOne, "field 'typecarEditOne'", EditText.class);
    target.typecarEditTwo = Utils.findRequiredViewAsType(source, R.id.typecarEditTwo, "field 'typecarEditTwo'", EditText.class);
    target.typecarEditThree = Utils.findRequiredViewAsType(source, R.id.typecarEditThree, "field 'typecarEditThree'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tobview = null;
    target.cartypeLinEdit = null;
    target.tobviewLisOneTure = null;
    target.tobviewListAllProject = null;
    target.cartypeImageNum1 = null;
    target.cartypeTextNorm1 = null;
    target.cartypeImageNum2 = null;
    target.cartypeTextNorm2 = null;
    target.cartypeImageNum3 = null;
    target.cartypeTextNorms3 = null;
    target.typecarEditOne = null;
    target.typecarEditTwo = null;
    target.typecarEditThree = null;

    // Cleared last, after the fields, so the guard above catches any later call.
    this.target = null;
  }
}
