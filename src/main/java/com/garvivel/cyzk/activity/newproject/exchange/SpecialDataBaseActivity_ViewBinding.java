/*
 * Binds SpecialDataBaseActivity's top bar, list, side bar, dialog text and filter input, and nulls
 * those five fields in unbind. No click listeners are set here.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.activity.widget.sideBar.SideBar;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.ClearEditText;

/**
 * Binds SpecialDataBaseActivity's views and clicks, as ButterKnife's processor would (ButterKnife.bind finds it by name).
 */
public class SpecialDataBaseActivity_ViewBinding<T extends SpecialDataBaseActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means already unbound.
   */
  protected T target;

  @UiThread
  public SpecialDataBaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Views are looked up in order under source; a missing one throws before the rest are set.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // The field is filterEdit while the id is filter_edit; the string passed along names the field
    // in any error.
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.dialog = null;
    target.filterEdit = null;


    // Clearing the reference last makes the check above fire on any later unbind.
    this.target = null;
  }
}
