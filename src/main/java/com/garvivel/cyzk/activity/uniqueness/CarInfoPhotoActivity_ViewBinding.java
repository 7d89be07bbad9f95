/*
 * Fills the top bar, the SlidingTabLayout and the ViewPager fields of a CarInfoPhotoActivity from
 * its inflated view. No click listeners are wired, so unbind only clears the three fields and the
 * target.
 */
package com.garvivel.cyzk.activity.uniqueness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * Binds the top bar, the tabs and the pager of CarInfoPhotoActivity.
 */
public class CarInfoPhotoActivity_ViewBinding<T extends CarInfoPhotoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarInfoPhotoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different class, naming the
    // field in the message.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
