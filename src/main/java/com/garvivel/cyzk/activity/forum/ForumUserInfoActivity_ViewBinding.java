/*
 * Binds and releases the single top bar view of a ForumUserInfoActivity. The constructor looks the
 * bar up by id in source and throws IllegalStateException if it is missing or not a TopbarView.
 * unbind nulls both the bar and the target, so a second unbind throws.
 */
package com.garvivel.cyzk.activity.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class ForumUserInfoActivity_ViewBinding<T extends ForumUserInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForumUserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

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
