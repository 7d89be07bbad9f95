/*
 * Binds the twelve views of TrainDetailActivity's layout into its fields by id, and clears them
 * again in unbind. Each lookup throws, naming the field, if the id is missing or the view has
 * another class. No listeners are set here; the activity attaches its own after binding.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class TrainDetailActivity_ViewBinding<T extends TrainDetailActivity> implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and a second call then throws.
   */
  protected T target;

  /**
   * Must run on the UI thread. Ids are looked up in turn, so a failure leaves earlier fields
   * assigned and later ones unset.
   */
  @UiThread
  public TrainDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.rv_train = Utils.findRequiredViewAsType(source, R.id.rv_train, "field 'rv_train'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_study_time = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tv_study_time'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_exam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tv_exam'", TextView.class);
    target.tv_go_exam = Utils.findRequiredViewAsType(source, R.id.tv_go_exam, "field 'tv_go_exam'", TextView.class);
    target.rl_exam = Utils.findRequiredViewAsType(source, R.id.rl_exam, "field 'rl_exam'", RelativeLayout.class);
  }

  /**
   * Subclass binders that override this must call it, so these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so the activity holds no view references after unbinding.
    target.topbview = null;
    target.rv_type = null;
    target.rv_label = null;
    target.rv_train = null;
    target.tv_title = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_study_time = null;
    target.tv_2 = null;
    target.tv_exam = null;
    target.tv_go_exam = null;
    target.rl_exam = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
