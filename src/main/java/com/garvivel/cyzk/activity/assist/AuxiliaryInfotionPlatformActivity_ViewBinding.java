/*
 * ButterKnife view binding. The constructor looks up views in source, stores the top bar in the
 * target's field and hooks six cards to the same target.onViewClicked, which must tell them apart
 * by view id. Each card view is kept in a field so unbind can remove its listener. unbind clears
 * the target's field and these references, and it works once only; a second call throws
 * IllegalStateException.
 */
package com.garvivel.cyzk.activity.assist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * Binds the top bar of AuxiliaryInfotionPlatformActivity and routes the six platform cards to
 * onViewClicked.
 */
public class AuxiliaryInfotionPlatformActivity_ViewBinding<T extends AuxiliaryInfotionPlatformActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the binding as already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove this card's click listener; the target has no field for it.
   */
  private View cvAomenView;

  private View cvCarCallbackView;

  private View cvNoticeView;

  private View cvPublicView;

  private View cvStealCarView;

  private View cvBdView;

  @UiThread
  public AuxiliaryInfotionPlatformActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks the id or the view is not a TopbarView; the string only names this
    // binding in that error.
    target.tobView = Utils.findRequiredViewAsType(source, R.id.tobView, "field 'tobView'", TopbarView.class);
    view = Utils.findRequiredView(source, R.id.cv_aomen, "method 'onViewClicked'");
    cvAomenView = view;
    // A DebouncingOnClickListener ignores clicks that come before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_car_callback, "method 'onViewClicked'");
    cvCarCallbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_notice, "method 'onViewClicked'");
    cvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_public, "method 'onViewClicked'");
    cvPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_steal_car, "method 'onViewClicked'");
    cvStealCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_bd, "method 'onViewClicked'");
    cvBdView = view;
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
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tobView = null;

    // Listeners are removed so the card views no longer keep references to the target through
    // them.
    cvAomenView.setOnClickListener(null);
    cvAomenView = null;
    cvCarCallbackView.setOnClickListener(null);
    cvCarCallbackView = null;
    cvNoticeView.setOnClickListener(null);
    cvNoticeView = null;
    cvPublicView.setOnClickListener(null);
    cvPublicView = null;
    cvStealCarView.setOnClickListener(null);
    cvStealCarView = null;
    cvBdView.setOnClickListener(null);
    cvBdView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
