/*
 * Wires five views of a CheckInfoActivity2 layout into the activity's fields and later releases
 * them. The constructor finds each id under source and casts it to the field's type, throwing if a
 * view is absent or of another class. unbind nulls those same fields and then the stored target.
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

public class CheckInfoActivity2_ViewBinding<T extends CheckInfoActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public CheckInfoActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.checkinfoRbFlowlist2 = Utils.findRequiredViewAsType(source, R.id.checkinfo_rb_flowlist2, "field 'checkinfoRbFlowlist2'", RadioButton.class);
    target.checkinfoRbFlowimage2 = Utils.findRequiredViewAsType(source, R.id.checkinfo_rb_flowimage2, "field 'checkinfoRbFlowimage2'", RadioButton.class);
    target.checkinfoAdiogroup2 = Utils.findRequiredViewAsType(source, R.id.checkinfoAdiogroup2, "field 'checkinfoAdiogroup2'", RadioGroup.class);
    target.checkinfoFlowviewpager = Utils.findRequiredViewAsType(source, R.id.checkinfoFlowviewpager, "field 'checkinfoFlowviewpager'", NoSlidingViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.checkinfoRbFlowlist2 = null;
    target.checkinfoRbFlowimage2 = null;
    target.checkinfoAdiogroup2 = null;
    target.checkinfoFlowviewpager = null;

    // Clearing the target last is what makes any later unbind hit the check above.
    this.target = null;
  }
}
