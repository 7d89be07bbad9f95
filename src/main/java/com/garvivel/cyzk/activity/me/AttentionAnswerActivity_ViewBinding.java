/*
 * Binds AttentionAnswerActivity's title bar and list fields to views found by id in the given root
 * view, and the constructor fails if either view is missing. unbind nulls those fields and the
 * stored target, so a second unbind throws.
 */
package com.garvivel.cyzk.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AttentionAnswerActivity_ViewBinding<T extends AttentionAnswerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AttentionAnswerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.findRecyclerview = Utils.findRequiredViewAsType(source, R.id.attentionAnswerRecyclerview, "field 'findRecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; that is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.findRecyclerview = null;

    this.target = null;
  }
}
