/*
 * Binds the result screen of a TestResultAtivity. Five views are found by id and written into the
 * activity's fields, and the two buttons tv_again and tv_end both send their clicks to the
 * activity's one onViewClicked method, which must tell them apart by view id. The two clicked
 * views are kept in this binding so unbind can remove their listeners before it clears every field
 * and the target.
 */
package com.garvivel.cyzk.activity.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.activity.widget.drag.CustomCircleProgressBar;

/**
 * ButterKnife binding for TestResultAtivity: fills its view fields and wires its clicks; unbind clears them.
 */
public class TestResultAtivity_ViewBinding<T extends TestResultAtivity> implements Unbinder {
  protected T target;

  /**
   * These are kept only so unbind can detach the click listeners; the activity has no fields for
   * these two buttons.
   */
  private View view_tv_again;
  private View view_tv_end;

  @UiThread
  public TestResultAtivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cpBar = Utils.findRequiredViewAsType(source, R.id.cp_bar, "field 'cpBar'", CustomCircleProgressBar.class);
    target.tvYse = Utils.findRequiredViewAsType(source, R.id.tv_yse, "field 'tvYse'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "method 'onViewClicked'");
    view_tv_again = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "method 'onViewClicked'");
    view_tv_end = view;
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
    // unbind can run only once per binding; the first call sets target to null, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cpBar = null;
    target.tvYse = null;
    target.tvNo = null;
    target.topbview = null;
    target.tvNum = null;
    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would keep it reachable from the view.
    view_tv_again.setOnClickListener(null);
    view_tv_again = null;
    view_tv_end.setOnClickListener(null);
    view_tv_end = null;

    this.target = null;
  }
}
