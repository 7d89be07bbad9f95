/*
 * ButterKnife view binding for EditProjectActivity. The constructor looks up the top bar and the
 * two grids by id and assigns them to the target's fields. unbind sets those fields back to null
 * and drops the target.
 */
package com.garvivel.cyzk.activity.newproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class EditProjectActivity_ViewBinding<T extends EditProjectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditProjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.editTobview = Utils.findRequiredViewAsType(source, R.id.editTobview, "field 'editTobview'", TopbarView.class);
    target.editListOften = Utils.findRequiredViewAsType(source, R.id.editListOften, "field 'editListOften'", RecyclerView.class);
    target.editListAllProject = Utils.findRequiredViewAsType(source, R.id.editListAllProject, "field 'editListAllProject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTobview = null;
    target.editListOften = null;
    target.editListAllProject = null;

    this.target = null;
  }
}
