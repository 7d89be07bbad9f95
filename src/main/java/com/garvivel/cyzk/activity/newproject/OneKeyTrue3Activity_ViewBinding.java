/*
 * Connects OneKeyTrue3Activity's fields to the views of its layout and disconnects them again. The
 * constructor resolves eight views from the source view, including the top bar under tobview3.
 * unbind() clears the same eight fields and then the stored target, in that order.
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

public class OneKeyTrue3Activity_ViewBinding<T extends OneKeyTrue3Activity> implements Unbinder {
  protected T target;

  @UiThread
  public OneKeyTrue3Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or if the found view cannot be cast to
    // the requested class, so the layout must contain all eight ids.
    target.tobview = Utils.findRequiredViewAsType(source, R.id.tobview3, "field 'tobview'", TopbarView.class);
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
    // A second call finds target already null and throws, because the first call ends by clearing
    // it.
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
