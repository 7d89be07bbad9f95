/*
 * Binds FragmentLocation's five views: the data container, the list with its refresh layout, and
 * the two RelativeLayouts rl_none and rl_p. unbind nulls the same five fields.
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
 * Binds FragmentLocation's views and clicks, as ButterKnife's processor would (ButterKnife.bind finds it by name).
 */
public class FragmentLocation_ViewBinding<T extends FragmentLocation> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLocation_ViewBinding(final T target, View source) {
    this.target = target;

    // Lookups run in this order. The first missing or wrongly typed view throws and leaves the
    // later fields unset.
    target.commonLinData = Utils.findRequiredViewAsType(source, R.id.commonLinData, "field 'commonLinData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
    target.rl_p = Utils.findRequiredViewAsType(source, R.id.rl_p, "field 'rl_p'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: non-null means bound, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonLinData = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.rl_none = null;
    target.rl_p = null;


    // After this, the binding keeps no reference to the fragment.
    this.target = null;
  }
}
