/*
 * Finds the top bar and the list of a TestCollectionListActivity in its inflated view and writes
 * them into the activity's fields. unbind later clears both fields and drops the activity
 * reference, so the views are no longer held through this object.
 */
package com.garvivel.cyzk.activity.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * ButterKnife binding for TestCollectionListActivity: fills its view fields; unbind clears them.
 */
public class TestCollectionListActivity_ViewBinding<T extends TestCollectionListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestCollectionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, naming the
    // field in the message, so a layout without these views fails at bind time.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.recyclerView = null;

    this.target = null;
  }
}
