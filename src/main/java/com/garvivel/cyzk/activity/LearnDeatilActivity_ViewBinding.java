/*
 * Binds the two annotated views of LearnDeatilActivity from the given source view and clears them
 * again on unbind. The constructor must run before the activity uses those fields. unbind works
 * only once, because a second call finds the target already null and throws.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LearnDeatilActivity_ViewBinding<T extends LearnDeatilActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LearnDeatilActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking either id fails at bind time rather than
    // leaving a null field.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.recyclerviewlecturehall = Utils.findRequiredViewAsType(source, R.id.recyclerviewlecturehall, "field 'recyclerviewlecturehall'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.recyclerviewlecturehall = null;

    this.target = null;
  }
}
