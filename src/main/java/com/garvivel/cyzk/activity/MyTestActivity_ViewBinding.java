/*
 * Sets the tab layout, pager and back-image fields of MyTestActivity from the given root view,
 * looking each one up by id and checking its type; a missing view or one of the wrong type makes
 * the lookup throw. unbind sets those fields and the stored target to null.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.flyco.tablayout.SegmentTabLayout;

public class MyTestActivity_ViewBinding<T extends MyTestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tl_exam = Utils.findRequiredViewAsType(source, R.id.tl_exam, "field 'tl_exam'", SegmentTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.imageviewTopbarLeftBackImage = Utils.findRequiredViewAsType(source, R.id.imageview_topbar_left_backImage, "field 'imageviewTopbarLeftBackImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since the first unbind sets target to null, calling unbind again throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tl_exam = null;
    target.view_pager = null;
    target.imageviewTopbarLeftBackImage = null;

    this.target = null;
  }
}
