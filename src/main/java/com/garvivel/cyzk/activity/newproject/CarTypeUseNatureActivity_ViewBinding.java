/*
 * Connects the annotated fields of CarTypeUseNatureActivity to views found under a root view, and
 * clears them again. The constructor resolves each of the sixteen fields from its id and casts it
 * to the declared type. unbind nulls the same sixteen fields and then drops the target. A second
 * unbind throws, so the object is good for one bind-and-clear cycle.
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

public class CarTypeUseNatureActivity_ViewBinding<T extends CarTypeUseNatureActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from source or its view has another type, so a layout
   * missing any of these ids fails here. Here each field name matches its id, and the quoted text
   * names the field in the error.
   */
  @UiThread
  public CarTypeUseNatureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tobview = Utils.findRequiredViewAsType(source, R.id.tobview, "field 'tobview'", TopbarView.class);
    target.checkChoiceLinEdit = Utils.findRequiredViewAsType(source, R.id.checkChoiceLinEdit, "field 'checkChoiceLinEdit'", LinearLayout.class);
    target.checkChoiceListOften = Utils.findRequiredViewAsType(source, R.id.checkChoiceListOften, "field 'checkChoiceListOften'", RecyclerView.class);
    target.cartypeImageNum1 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum1, "field 'cartypeImageNum1'", ImageView.class);
    target.cartypeTextNorms1 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorms1, "field 'cartypeTextNorms1'", TextView.class);
    target.cartypeLin1 = Utils.findRequiredViewAsType(source, R.id.cartypeLin1, "field 'cartypeLin1'", LinearLayout.class);
    target.cartypeImageNum2 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum2, "field 'cartypeImageNum2'", ImageView.class);
    target.cartypeTextNorm2 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorm2, "field 'cartypeTextNorm2'", TextView.class);
    target.cartypeLin2 = Utils.findRequiredViewAsType(source, R.id.cartypeLin2, "field 'cartypeLin2'", LinearLayout.class);
    target.cartypeImageNum3 = Utils.findRequiredViewAsType(source, R.id.cartypeImageNum3, "field 'cartypeImageNum3'", ImageView.class);
    target.cartypeTextNorms3 = Utils.findRequiredViewAsType(source, R.id.cartypeTextNorms3, "field 'cartypeTextNorms3'", TextView.class);
    target.cartypeLin3 = Utils.findRequiredViewAsType(source, R.id.cartypeLin3, "field 'cartypeLin3'", LinearLayout.class);
    target.typecarEditOne = Utils.findRequiredViewAsType(source, R.id.typecarEditOne, "field 'typecarEditOne'", EditText.class);
    target.typecarEditTwo = Utils.findRequiredViewAsType(source, R.id.typecarEditTwo, "field 'typecarEditTwo'", EditText.class);
    target.typecarEditThree = Utils.findRequiredViewAsType(source, R.id.typecarEditThree, "field 'typecarEditThree'", EditText.class);
    target.checkChoiceListAllProject = Utils.findRequiredViewAsType(source, R.id.checkChoiceListAllProject, "field 'checkChoiceListAllProject'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise dereference the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tobview = null;
    target.checkChoiceLinEdit = null;
    target.checkChoiceListOften = null;
    target.cartypeImageNum1 = null;
    target.cartypeTextNorms1 = null;
    target.cartypeLin1 = null;
    target.cartypeImageNum2 = null;
    target.cartypeTextNorm2 = null;
    target.cartypeLin2 = null;
    target.cartypeImageNum3 = null;
    target.cartypeTextNorms3 = null;
    target.cartypeLin3 = null;
    target.typecarEditOne = null;
    target.typecarEditTwo = null;
    target.typecarEditThree = null;
    target.checkChoiceListAllProject = null;

    // Cleared after the fields, so any later unbind reaches the guard above.
    this.target = null;
  }
}
