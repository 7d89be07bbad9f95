/*
 * ButterKnife-style binder for FragHot. It fills the tab strip and ViewPager fields from the view,
 * and sets them back to null on unbind.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FragHot_ViewBinding<T extends FragHot> implements Unbinder {
  protected T target;

  @UiThread
  public FragHot_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type raises an error that names the
    // field in quotes.
    target.findTablayout = Utils.findRequiredViewAsType(source, R.id.findTablayout, "field 'findTablayout'", SlidingTabLayout.class);
    target.findViewpager = Utils.findRequiredViewAsType(source, R.id.findViewpager, "field 'findViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findTablayout = null;
    target.findViewpager = null;

    this.target = null;
  }
}
