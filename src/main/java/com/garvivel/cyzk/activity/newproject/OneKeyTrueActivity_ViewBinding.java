/*
 * Wires OneKeyTrueActivity's thirteen view fields to the views found in its layout, and clears
 * them on request. Besides the top bar, edit fields, list, header image and texts shared with the
 * other one-key screens, it also binds five cartype text and image views. The constructor must run
 * after the layout is inflated into source. unbind() nulls every field it set and then the target.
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
 * Writes directly into the activity's package-private fields, which is why those fields are not
 * private.
 */
public class OneKeyTrueActivity_ViewBinding<T extends OneKeyTrueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OneKeyTrueActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Uses the plain tobview id, unlike the tobview2 and tobview3 ids of the sibling screens.
    target.tobview = Utils.findRequiredViewAsType(source, R.id.tobview, "field 'tobview'", TopbarView.class);
    target.typecarEditOne = Utils.findRequiredViewAsType(source, R.id.typecarEditOne, "field 'typecarEditOne'", EditText.class);
    target.typecarEditTwo = Utils.findRequiredViewAsType(source, R.id.typecarEditTwo, "field 'typecarEditTwo'", EditText.class);
    target.typecarEditThree = Utils.findRequiredViewAsType(source, R.id.typecarEditThree, "field 'typecarEditThree'", EditText.class);
    target.checkChoiceListAllProject = Utils.findRequiredViewAsType(source, R.id.checkChoiceListAllProject, "field 'checkChoiceListAllProject'", RecyclerView.class);
    target.onekeyImageShow = Utils.findRequiredViewAsType(source, R.id.onekeyImageShow, "field 'onekeyImageShow'", ImageView.class);
    target.onekeyTextType = Utils.findRequiredViewAsType(source, R.id.onekeyTextType, "field 'onekeyTextType'", TextView.class);
    target.onekeyTextUse = Utils.findRequiredViewAsType(source, R.id.onekeyTextUse, "field 'onekeyTextUse'", TextView.class);
    // These five ids are bound only for this activity. A layout missing any of them makes
    // construction throw, naming the missing field.
    target.cartypeTextNorms1 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorms1, "field 'cartypeTextNorms1'", TextView.class);
    target.cartypeImageNum2 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum2, "field 'cartypeImageNum2'", ImageView.class);
    target.cartypeTextNorm2 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorm2, "field 'cartypeTextNorm2'", TextView.class);
    target.cartypeImageNum3 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum3, "field 'cartypeImageNum3'", ImageView.class);
    target.cartypeTextNorms3 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorms3, "field 'cartypeTextNorms3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when the bindings were already cleared, since a finished unbind leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tobview = null;
    target.typecarEditOne = null;
    target.typecarEditTwo = null;
    target.typecarEditThree = null;
    target.checkChoiceListAllProject = null;
    target.onekeyImageShow = null;
    target.onekeyTextType = null;
    target.onekeyTextUse = null;
    target.cartypeTextNorms1 = null;
    target.cartypeImageNum2 = null;
    target.cartypeTextNorm2 = null;
    target.cartypeImageNum3 = null;
    target.cartypeTextNorms3 = null;

    // Dropping the reference lets the activity be collected without this binding holding on to it.
    this.target = null;
  }
}
