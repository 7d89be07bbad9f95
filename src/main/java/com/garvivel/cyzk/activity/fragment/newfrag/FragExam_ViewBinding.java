/*
 * Binds FragExam's list, its refresh layout and two containers by id, and nulls all four fields in
 * unbind so the fragment holds no views from a destroyed layout.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;

/**
 * ButterKnife binding for FragExam: fills its view fields; unbind clears them.
 */
public class FragExam_ViewBinding<T extends FragExam> implements Unbinder {
  protected T target;

  @UiThread
  public FragExam_ViewBinding(final T target, View source) {
    this.target = target;

    // All four lookups are required, so the layout must hold recycler_view, swipe_refresh,
    // commonLinData and rl_none, and each view must be of the type given.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.commonLinData = Utils.findRequiredViewAsType(source, R.id.commonLinData, "field 'commonLinData'", LinearLayout.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding; the last statement below is what makes a second call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.commonLinData = null;
    target.rl_none = null;

    this.target = null;
  }
}
