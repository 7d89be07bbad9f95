/*
 * Finds FragHot's tab bar and pager by id in the inflated view and stores them in its fields. On
 * unbind it sets both fields to null and drops the target.
 */
package com.garvivel.cyzk.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.drag.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class FragHot_ViewBinding<T extends FragHot> implements Unbinder {
  protected T target;

  @UiThread
  public FragHot_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the error names the field.
    target.findTablayout = Utils.findRequiredViewAsType(source, R.id.findTablayout, "field 'findTablayout'", SlidingTabLayout.class);
    target.findViewpager = Utils.findRequiredViewAsType(source, R.id.findViewpager, "field 'findViewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findTablayout = null;
    target.findViewpager = null;

    this.target = null;
  }
}
