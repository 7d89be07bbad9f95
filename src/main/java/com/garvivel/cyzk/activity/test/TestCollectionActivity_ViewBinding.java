/*
 * Binds TestCollectionActivity's nine views and routes clicks on cb_look, cb_collect, tv_n, tv_num
 * and tv_p through debouncing listeners to the one target.onViewClicked, which tells them apart by
 * id. unbind nulls the nine fields, then detaches each listener through the binding's own view
 * references, and refuses a second call.
 */
package com.garvivel.cyzk.activity.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * ButterKnife binding for TestCollectionActivity: fills its view fields and wires its clicks; unbind clears them.
 */
public class TestCollectionActivity_ViewBinding<T extends TestCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Hold the five clicked views so unbind can clear their listeners without depending on the
   * target's fields, which it nulls first.
   */
  private View view_cb_look;
  private View view_cb_collect;
  private View view_tv_n;
  private View view_tv_num;
  private View view_tv_p;

  @UiThread
  public TestCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the five click lookups.
    View view;
    // The same view set as TestActivity's binding without the back image and tab layout, plus a
    // topbview top bar. The field lookups run before any listener is attached.
    target.cbLook = Utils.findRequiredViewAsType(source, R.id.cb_look, "field 'cbLook'", CheckBox.class);
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvYse = Utils.findRequiredViewAsType(source, R.id.tv_yse, "field 'tvYse'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tvP'", TextView.class);
    target.tvN = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'tvN'", TextView.class);
    // Each clicked view is looked up twice: once typed for its field above and once as a plain
    // View here.
    view = Utils.findRequiredView(source, R.id.cb_look, "method 'onViewClicked'");
    view_cb_look = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap on a check box runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_collect, "method 'onViewClicked'");
    view_cb_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_n, "method 'onViewClicked'");
    view_tv_n = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "method 'onViewClicked'");
    view_tv_num = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_yse and tv_no get fields only, no click listener.
    view = Utils.findRequiredView(source, R.id.tv_p, "method 'onViewClicked'");
    view_tv_p = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbLook = null;
    target.cbCollect = null;
    target.topbview = null;
    target.recyclerView = null;
    target.tvNum = null;
    target.tvYse = null;
    target.tvNo = null;
    target.tvP = null;
    target.tvN = null;
    // Without this, the still-attached listener would call onViewClicked on the unbound activity.
    view_cb_look.setOnClickListener(null);
    view_cb_look = null;
    view_cb_collect.setOnClickListener(null);
    view_cb_collect = null;
    view_tv_n.setOnClickListener(null);
    view_tv_n = null;
    view_tv_num.setOnClickListener(null);
    view_tv_num = null;
    view_tv_p.setOnClickListener(null);
    view_tv_p = null;

    // The final step; from here on the check above makes unbind throw.
    this.target = null;
  }
}
