/*
 * Fills five view fields of a CheckInfoActivity from its inflated layout and empties them again on
 * unbind. Each lookup in the constructor requires the id to exist under source with the field's
 * class, otherwise it throws. unbind reverses the assignments in the same order and drops the
 * target reference.
 */
package com.garvivel.cyzk.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.NoSlidingViewPaper;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class CheckInfoActivity_ViewBinding<T extends CheckInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.checkinfoRbFlowlist = Utils.findRequiredViewAsType(source, R.id.checkinfo_rb_flowlist, "field 'checkinfoRbFlowlist'", RadioButton.class);
    target.checkinfoRbFlowimage = Utils.findRequiredViewAsType(source, R.id.checkinfo_rb_flowimage, "field 'checkinfoRbFlowimage'", RadioButton.class);
    target.checkinfoAdiogroup = Utils.findRequiredViewAsType(source, R.id.checkinfoAdiogroup, "field 'checkinfoAdiogroup'", RadioGroup.class);
    target.checkinfoFlowviewpager = Utils.findRequiredViewAsType(source, R.id.checkinfoFlowviewpager, "field 'checkinfoFlowviewpager'", NoSlidingViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is a state error, because the target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.checkinfoRbFlowlist = null;
    target.checkinfoRbFlowimage = null;
    target.checkinfoAdiogroup = null;
    target.checkinfoFlowviewpager = null;

    // Nulling this last makes a repeat call fail at the check above rather than touch a cleared
    // target.
    this.target = null;
  }
}
