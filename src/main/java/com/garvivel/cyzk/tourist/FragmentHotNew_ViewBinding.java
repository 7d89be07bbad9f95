/*
 * Connects FragmentHotNew's recycler view and swipe-refresh layout from the source view to the
 * target's fields, and sets both to null on unbind. Each lookup throws if its id is missing or the
 * view has a different type. After unbind the target is dropped, so a second call throws.
 */
package com.garvivel.cyzk.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;

/**
 * Binds FragmentHotNew's views; ButterKnife finds it by name when the code calls ButterKnife.bind.
 */
public class FragmentHotNew_ViewBinding<T extends FragmentHotNew> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentHotNew_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The two lookups are independent, and a failure in either one stops binding.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefresh = null;

    // Dropping the target marks these bindings as cleared.
    this.target = null;
  }
}
