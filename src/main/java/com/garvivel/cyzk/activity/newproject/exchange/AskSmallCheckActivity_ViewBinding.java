/*
 * Binds the six views of the AskSmallCheckActivity layout, the header, question text, two lists
 * and two no-data views, into the activity's fields, with no click handling. unbind nulls those
 * fields and the stored target, and it may run only once, since a second call finds target null
 * and throws.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class AskSmallCheckActivity_ViewBinding<T extends AskSmallCheckActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  @UiThread
  public AskSmallCheckActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from the layout or the
    // view has a different type, so the activity never receives a null here.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.askTextQuestionshow = Utils.findRequiredViewAsType(source, R.id.askTextQuestionshow, "field 'askTextQuestionshow'", TextView.class);
    target.askRecyclerview1 = Utils.findRequiredViewAsType(source, R.id.askRecyclerview1, "field 'askRecyclerview1'", RecyclerView.class);
    target.askRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.askRecyclerview2, "field 'askRecyclerview2'", RecyclerView.class);
    target.askSamllLinNodata = Utils.findRequiredViewAsType(source, R.id.askSamllLinNodata, "field 'askSamllLinNodata'", LinearLayout.class);
    target.askSamllLinNodata2 = Utils.findRequiredViewAsType(source, R.id.askSamllLinNodata2, "field 'askSamllLinNodata2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice is rejected instead of ignored, which exposes a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbview = null;
    target.askTextQuestionshow = null;
    target.askRecyclerview1 = null;
    target.askRecyclerview2 = null;
    target.askSamllLinNodata = null;
    target.askSamllLinNodata2 = null;
  }
}
