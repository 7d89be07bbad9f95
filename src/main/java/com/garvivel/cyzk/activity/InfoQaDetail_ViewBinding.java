/*
 * Wires the Q&A detail screen. Two image buttons and a title text view are bound into the target.
 * Both buttons get a debounced listener that forwards to target.onViewClicked with the clicked
 * view, so the passed view is the only thing that tells the two apart. The views holding listeners
 * are kept in private fields so unbind() can detach them before dropping references.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;

public class InfoQaDetail_ViewBinding<T extends InfoQaDetail> implements Unbinder {
  protected T target;

  private View replayBtnSearchView;

  private View replayBtnAddMessageView;

  @UiThread
  public InfoQaDetail_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for both buttons: findRequiredView followed by castView lets the same
    // view fill a typed field and also receive a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.replayBtnSearch, "field 'replayBtnSearch' and method 'onViewClicked'");
    target.replayBtnSearch = Utils.castView(view, R.id.replayBtnSearch, "field 'replayBtnSearch'", ImageView.class);
    replayBtnSearchView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.replayTextTitle = Utils.findRequiredViewAsType(source, R.id.replayTextTitle, "field 'replayTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replayBtnAddMessage, "field 'replayBtnAddMessage' and method 'onViewClicked'");
    target.replayBtnAddMessage = Utils.castView(view, R.id.replayBtnAddMessage, "field 'replayBtnAddMessage'", ImageView.class);
    replayBtnAddMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.replayBtnSearch = null;
    target.replayTextTitle = null;
    target.replayBtnAddMessage = null;

    // Clearing the listener releases the anonymous class's hold on target, which would otherwise
    // stay reachable through the view.
    replayBtnSearchView.setOnClickListener(null);
    replayBtnSearchView = null;

    replayBtnAddMessageView.setOnClickListener(null);
    replayBtnAddMessageView = null;

    this.target = null;
  }
}
