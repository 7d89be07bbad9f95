/*
 * Looks up the tab strip and the non-scrolling pager in an inflated view and stores them on a
 * FragConsultNew, and unbind later clears both fields and drops the target.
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

public class FragConsultNew_ViewBinding<T extends FragConsultNew> implements Unbinder {
  protected T target;

  @UiThread
  public FragConsultNew_ViewBinding(T target, View source) {
    this.target = target;

    target.findTablayout = Utils.findRequiredViewAsType(source, R.id.findTablayout, "field 'findTablayout'", SlidingTabLayout.class);
    target.findViewpager = Utils.findRequiredViewAsType(source, R.id.findViewpager, "field 'findViewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findTablayout = null;
    target.findViewpager = null;

    this.target = null;
  }
}
