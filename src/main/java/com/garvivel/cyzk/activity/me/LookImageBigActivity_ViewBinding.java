/*
 * Binds LookImageBigActivity's top bar and image view by id and releases both in unbind.
 */
package com.garvivel.cyzk.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * Binds LookImageBigActivity's views; ButterKnife finds it by name when the code calls ButterKnife.bind.
 */
public class LookImageBigActivity_ViewBinding<T extends LookImageBigActivity> implements Unbinder {
  /**
   * The only reference the binding keeps; unbind sets it to null.
   */
  protected T target;

  @UiThread
  public LookImageBigActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    // imageView must be an ImageView in the layout, or the cast inside the lookup fails.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.imageView = null;

    this.target = null;
  }
}
