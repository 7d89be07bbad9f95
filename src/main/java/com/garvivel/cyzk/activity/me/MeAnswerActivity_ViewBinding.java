/*
 * Binds MeAnswerActivity's search button, title text, add-message button and list to views found
 * by id, and the constructor fails if any view is missing. Both buttons get debounced click
 * listeners that call the same target.onViewClicked, so that method has to tell them apart by the
 * clicked view. unbind nulls the fields, detaches both listeners and clears the target, and a
 * second call throws.
 */
package com.garvivel.cyzk.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;

public class MeAnswerActivity_ViewBinding<T extends MeAnswerActivity> implements Unbinder {
  protected T target;

  /**
   * The view is kept here so unbind can remove the click listener set on it.
   */
  private View infoBtnSearchView;

  private View infoBtnAddMessageView;

  @UiThread
  public MeAnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.infoBtnSearch, "field 'infoBtnSearch' and method 'onViewClicked'");
    target.infoBtnSearch = Utils.castView(view, R.id.infoBtnSearch, "field 'infoBtnSearch'", ImageView.class);
    infoBtnSearchView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before calling onViewClicked with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoTextTitle = Utils.findRequiredViewAsType(source, R.id.infoTextTitle, "field 'infoTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.infoBtnAddMessage, "field 'infoBtnAddMessage' and method 'onViewClicked'");
    target.infoBtnAddMessage = Utils.castView(view, R.id.infoBtnAddMessage, "field 'infoBtnAddMessage'", TextView.class);
    infoBtnAddMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field recyclerviewinfo is bound to the id recyclerviewinfoAnswer.
    target.recyclerviewinfo = Utils.findRequiredViewAsType(source, R.id.recyclerviewinfoAnswer, "field 'recyclerviewinfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.infoBtnSearch = null;
    target.infoTextTitle = null;
    target.infoBtnAddMessage = null;
    target.recyclerviewinfo = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the released target.
    infoBtnSearchView.setOnClickListener(null);
    infoBtnSearchView = null;
    infoBtnAddMessageView.setOnClickListener(null);
    infoBtnAddMessageView = null;

    this.target = null;
  }
}
