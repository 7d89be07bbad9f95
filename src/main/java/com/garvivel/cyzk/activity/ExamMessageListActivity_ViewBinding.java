/*
 * Binds the exam message list screen's views for a target activity. The constructor finds the top
 * bar, the recycler view and the rl_none layout by id in the source view and stores each in the
 * target's field; unbind() clears them. Construct once, then call unbind() once.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class ExamMessageListActivity_ViewBinding<T extends ExamMessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExamMessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.recyclerView = null;
    target.rl_none = null;

    // Dropping the reference is what makes any later unbind() reach the exception above.
    this.target = null;
  }
}
