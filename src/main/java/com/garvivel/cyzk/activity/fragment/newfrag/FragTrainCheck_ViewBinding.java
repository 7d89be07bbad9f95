/*
 * ButterKnife-style binder for FragTrainCheck. It maps the tab_layout and viewpager ids to the
 * fragment's tab and pager fields, and clears them on unbind.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.flyco.tablayout.SegmentTabLayout;

public class FragTrainCheck_ViewBinding<T extends FragTrainCheck> implements Unbinder {
  protected T target;

  @UiThread
  public FragTrainCheck_ViewBinding(T target, View source) {
    this.target = target;

    // The view id (tab_layout) differs from the field name (findTablayout); the quoted text in any
    // error names the field.
    target.findTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'findTablayout'", SegmentTabLayout.class);
    target.findViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'findViewpager'", ViewPager.class);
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
