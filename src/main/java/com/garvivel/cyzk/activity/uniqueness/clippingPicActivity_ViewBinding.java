/*
 * Assigns the crop view field of clippingPicActivity and wires the cancel, rotate, done and ratio
 * views to onViewClicked through debouncing listeners. It keeps those four views so unbind can
 * detach their listeners. Every lookup throws when its id is absent from source, so the activity's
 * layout must be set before this is constructed.
 */
package com.garvivel.cyzk.activity.uniqueness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.edmodo.cropper.CropImageView;

public class clippingPicActivity_ViewBinding<T extends clippingPicActivity> implements Unbinder {
  protected T target;

  /**
   * View references are kept only so unbind can remove their click listeners.
   */
  private View tvCancelView;

  private View ivRotateView;

  private View tvDoneView;

  private View ivTierView;

  @UiThread
  public clippingPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Reused for each lookup in turn before being stored in its own field.
    View view;
    target.CropImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'CropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_canle, "method 'onViewClicked'");
    tvCancelView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap on done saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same method, which branches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rotate, "method 'onViewClicked'");
    ivRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onViewClicked'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tier, "method 'onViewClicked'");
    ivTierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.CropImageView = null;

    // Each listener is removed before the field is dropped, so the views no longer hold the
    // activity through it.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivRotateView.setOnClickListener(null);
    ivRotateView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    ivTierView.setOnClickListener(null);
    ivTierView = null;

    this.target = null;
  }
}
