/*
 * Connects each view field of CarTypeRegister2Activity to the view with its layout id, and clears
 * those fields again on unbind. The constructor looks up all thirteen views in the given source
 * view. unbind nulls the same fields and then drops the target, so it can run only once per
 * binding.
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

public class CarTypeRegister2Activity_ViewBinding<T extends CarTypeRegister2Activity> implements Unbinder {
  /**
   * Stays non-null between construction and the first unbind. unbind uses it to detect a repeated
   * call.
   */
  protected T target;

  @UiThread
  public CarTypeRegister2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout without one of these ids fails here. The quoted text names the
    // field in that error.
    target.tobview = Utils.findRequiredViewAsType(source, R.id.tobview, "field 'tobview'", TopbarView.class);
    // The field name cartypeLinEdit is bound to the id checkChoiceLinEdit.
    target.cartypeLinEdit = Utils.findRequiredViewAsType(source, R.id.checkChoiceLinEdit, "field 'cartypeLinEdit'", LinearLayout.class);
    target.tobviewLisOneTure = Utils.findRequiredViewAsType(source, R.id.checkChoiceListOften, "field 'tobviewLisOneTure'", RecyclerView.class);
    target.tobviewListAllProject = Utils.findRequiredViewAsType(source, R.id.checkChoiceListAllProject, "field 'tobviewListAllProject'", RecyclerView.class);
    target.cartypeImageNum1 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum1, "field 'cartypeImageNum1'", ImageView.class);
    target.cartypeTextNorms1 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorms1, "field 'cartypeTextNorms1'", TextView.class);
    target.cartypeImageNum2 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum2, "field 'cartypeImageNum2'", ImageView.class);
    target.cartypeTextNorm2 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorm2, "field 'cartypeTextNorm2'", TextView.class);
    target.cartypeImageNum3 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum3, "field 'cartypeImageNum3'", ImageView.class);
    target.cartypeTextNorms3 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorms3, "field 'cartypeTextNorms3'", TextView.class);
    target.typecarEditOne = Utils.findRequiredViewAsType(source, R.id.typecarEditOne, "field 'typecarEditOne'", EditText.class);
    target.typecarEditTwo = Utils.findRequiredViewAsType(source, R.id.typecarEditTwo, "field 'typecarEditTwo'", EditText.class);
    target.typecarEditThree = Utils.findRequiredViewAsType(source, R.id.typecarEditThree, "field 'typecarEditThree'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field means the activity no longer holds its views after unbinding.
    target.tobview = null;
    target.cartypeLinEdit = null;
    target.tobviewLisOneTure = null;
    target.tobviewListAllProject = null;
    target.cartypeImageNum1 = null;
    target.cartypeTextNorms1 = null;
    target.cartypeImageNum2 = null;
    target.cartypeTextNorm2 = null;
    target.cartypeImageNum3 = null;
    target.cartypeTextNorms3 = null;
    target.typecarEditOne = null;
    target.typecarEditTwo = null;
    target.typecarEditThree = null;

    // Dropping the target makes a later unbind call fail at the null check.
    this.target = null;
  }
}
