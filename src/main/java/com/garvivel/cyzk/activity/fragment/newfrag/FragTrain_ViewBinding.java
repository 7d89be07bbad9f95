/*
 * Binds five views of a FragTrain's inflated layout into the fragment's fields and later clears
 * them. The constructor looks up each id under source and casts it to the field's type. unbind
 * nulls the same five fields and then drops the target, so each binding can be unbound only once.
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

public class FragTrain_ViewBinding<T extends FragTrain> implements Unbinder {
  protected T target;

  @UiThread
  public FragTrain_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing under source or the view has another type, so all
    // five ids must exist in the layout with these view classes.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
    target.rl_p = Utils.findRequiredViewAsType(source, R.id.rl_p, "field 'rl_p'", RelativeLayout.class);
    target.commonLinData = Utils.findRequiredViewAsType(source, R.id.commonLinData, "field 'commonLinData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.rl_none = null;
    target.rl_p = null;
    target.commonLinData = null;

    this.target = null;
  }
}
