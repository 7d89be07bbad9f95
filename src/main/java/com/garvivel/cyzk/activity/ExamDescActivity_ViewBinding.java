/*
 * Connects ExamDescActivity's annotated view fields to the views under a given root and later
 * clears them. The constructor assigns every field once. unbind sets them all to null and then
 * drops the target, so a second unbind call throws.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class ExamDescActivity_ViewBinding<T extends ExamDescActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the field, if the id is absent from the layout or the view has a
   * different type. The layout and these fields must therefore stay in step.
   */
  @UiThread
  public ExamDescActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_exam_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tv_exam_time'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_exam_type = Utils.findRequiredViewAsType(source, R.id.tv_exam_type, "field 'tv_exam_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind. The target is set to null at the end of unbind, so this
    // check trips on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.iv_cover = null;
    target.tv_times = null;
    target.tv_second = null;
    target.tv_exam_time = null;
    target.tv_time = null;
    target.tv_desc = null;
    target.tv_start = null;
    target.recyclerView = null;
    target.tv_exam_type = null;

    this.target = null;
  }
}
