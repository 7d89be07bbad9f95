/*
 * Binding for the exam screen. The constructor looks up ten required views into the target's
 * fields, then wires four of them (tv_p, tv_n, tv_num and cb_collect) to onViewClicked, which
 * tells them apart by id. The clickable views are looked up again and kept in private fields, so
 * unbind can remove their listeners after clearing the target's fields. unbind works once, and a
 * repeated call throws.
 */
package com.garvivel.cyzk.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * ButterKnife binding for ExamActivity: fills its view fields and wires its clicks; unbind clears them.
 */
public class ExamActivity_ViewBinding<T extends ExamActivity> implements Unbinder {
  protected T target;

  private View view_tv_p;
  private View view_tv_n;
  private View view_tv_num;
  private View view_cb_collect;

  @UiThread
  public ExamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field topbarView is filled from the id tobView; the names differ, and the lookup goes by
    // the id.
    target.topbarView = Utils.findRequiredViewAsType(source, R.id.tobView, "field 'topbarView'", TopbarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tvP'", TextView.class);
    target.tvN = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'tvN'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    target.tv_hand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'tv_hand'", TextView.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    // The same ids as the fields above are looked up again, so the listener holders do not depend
    // on the target fields that unbind nulls first.
    view = Utils.findRequiredView(source, R.id.tv_p, "method 'onViewClicked'");
    view_tv_p = view;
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
    // Being a CheckBox, this view has already toggled its checked state when onViewClicked runs.
    view = Utils.findRequiredView(source, R.id.cb_collect, "method 'onViewClicked'");
    view_cb_collect = view;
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
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbarView = null;
    target.recyclerView = null;
    target.tvP = null;
    target.tvN = null;
    target.tv_title = null;
    target.tvNum = null;
    target.cbCollect = null;
    target.tv_hand = null;
    target.ll_no = null;
    target.tv_reload = null;
    // Listeners come off through the saved views, because the target fields were nulled just
    // above.
    view_tv_p.setOnClickListener(null);
    view_tv_p = null;
    view_tv_n.setOnClickListener(null);
    view_tv_n = null;
    view_tv_num.setOnClickListener(null);
    view_tv_num = null;
    view_cb_collect.setOnClickListener(null);
    view_cb_collect = null;

    this.target = null;
  }
}
