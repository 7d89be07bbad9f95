/*
 * Attaches the question-adding screen's views to a target: the top bar, the qatitle and qacontent
 * edit fields, and the addQuestionTextNum text view. Each is found by id in the source view and
 * checked against its expected type. unbind() nulls those four fields and then the target
 * reference, so the bindings can be cleared only once.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class InfoQaAdd_ViewBinding<T extends InfoQaAdd> implements Unbinder {
  protected T target;

  @UiThread
  public InfoQaAdd_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is missing or the view has the wrong type, the lookup throws at bind time, and the
    // string names the field in the error message.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.qatitle = Utils.findRequiredViewAsType(source, R.id.qatitle, "field 'qatitle'", EditText.class);
    target.qacontent = Utils.findRequiredViewAsType(source, R.id.qacontent, "field 'qacontent'", EditText.class);
    target.addQuestionTextNum = Utils.findRequiredViewAsType(source, R.id.addQuestionTextNum, "field 'addQuestionTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.qatitle = null;
    target.qacontent = null;
    target.addQuestionTextNum = null;

    this.target = null;
  }
}
