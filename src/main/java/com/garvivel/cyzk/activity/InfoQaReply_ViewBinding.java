/*
 * Binds only the top bar of the Q&A reply screen into the target activity and clears it on
 * unbind(). A second unbind() throws IllegalStateException, because target is null by then.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class InfoQaReply_ViewBinding<T extends InfoQaReply> implements Unbinder {
  protected T target;

  @UiThread
  public InfoQaReply_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.topbview is absent from source or is not a TopbarView.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;

    this.target = null;
  }
}
