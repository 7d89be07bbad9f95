/*
 * Fills the three view fields of an EditActivity by id from the given root view and clears them on
 * unbind. findRequiredViewAsType is given each field's name for its error message when a view is
 * missing or has the wrong type.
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

public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editTobview = Utils.findRequiredViewAsType(source, R.id.editTobview, "field 'editTobview'", TopbarView.class);
    target.editListOften = Utils.findRequiredViewAsType(source, R.id.editListOften, "field 'editListOften'", RecyclerView.class);
    target.editListAllProject = Utils.findRequiredViewAsType(source, R.id.editListAllProject, "field 'editListAllProject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTobview = null;
    target.editListOften = null;
    target.editListAllProject = null;

    this.target = null;
  }
}
