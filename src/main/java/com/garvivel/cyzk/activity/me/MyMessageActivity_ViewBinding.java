/*
 * Binds MyMessageActivity's views from a layout root with ButterKnife and routes five clickable
 * views to its two onViewClicked overloads. Each clickable view is kept in a field so unbind() can
 * remove its listener. The one-key-read text calls the no-argument overload, and the three header
 * rows plus the exam row call the View overload, which switches on the view's id. The constructor
 * runs once on the UI thread; unbind() clears every field it set and may run only once.
 */
package com.garvivel.cyzk.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the one-key-read text only so unbind() can remove its listener.
   */
  private View view2131297148;

  private View view2131296318;

  private View view2131296319;

  private View view2131296317;

  /**
   * Holds the exam-info row, which has no field on the activity and is reached only through this
   * reference.
   */
  private View view2131296316;

  @UiThread
  public MyMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.messageTextZanNum = Utils.findRequiredViewAsType(source, R.id.messageTextZanNum, "field 'messageTextZanNum'", TextView.class);
    target.messageTextZanNum2 = Utils.findRequiredViewAsType(source, R.id.messageTextZanNum2, "field 'messageTextZanNum2'", TextView.class);
    target.messageTextZanNum3 = Utils.findRequiredViewAsType(source, R.id.messageTextZanNum3, "field 'messageTextZanNum3'", TextView.class);
    target.messageTextZanNum4 = Utils.findRequiredViewAsType(source, R.id.messageTextZanNum4, "field 'messageTextZanNum4'", TextView.class);
    // The field fansListShow is filled from messageRecyclerviewShow; the id, not the field name,
    // selects the view.
    target.fansListShow = Utils.findRequiredViewAsType(source, R.id.messageRecyclerviewShow, "field 'fansListShow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.messageTextOnekeyRead, "field 'messageTextOnekeyRead' and method 'onViewClicked'");
    target.messageTextOnekeyRead = Utils.castView(view, R.id.messageTextOnekeyRead, "field 'messageTextOnekeyRead'", TextView.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes no view, which selects the no-argument overload that starts mark-all-read.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.RelayoutMyZan, "field 'RelayoutMyZan' and method 'onViewClicked'");
    target.RelayoutMyZan = Utils.castView(view, R.id.RelayoutMyZan, "field 'RelayoutMyZan'", RelativeLayout.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch can read its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.RelayoutNewAttention, "field 'RelayoutNewAttention' and method 'onViewClicked'");
    target.RelayoutNewAttention = Utils.castView(view, R.id.RelayoutNewAttention, "field 'RelayoutNewAttention'", RelativeLayout.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.RelayoutMessageSystemInfomation, "field 'RelayoutMessageSystemInfomation' and method 'onViewClicked'");
    target.RelayoutMessageSystemInfomation = Utils.castView(view, R.id.RelayoutMessageSystemInfomation, "field 'RelayoutMessageSystemInfomation'", RelativeLayout.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
    // The description names only the method because the activity has no field for this row; a
    // missing view still fails here at bind time.
    view = Utils.findRequiredView(source, R.id.RelayoutMessageExamInfomation, "method 'onViewClicked'");
    view2131296316 = view;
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
    // A second call throws because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.messageTextZanNum = null;
    target.messageTextZanNum2 = null;
    target.messageTextZanNum3 = null;
    target.messageTextZanNum4 = null;
    target.fansListShow = null;
    target.messageTextOnekeyRead = null;
    target.RelayoutMyZan = null;
    target.RelayoutNewAttention = null;
    target.RelayoutMessageSystemInfomation = null;
    target.rl_none = null;

    // Removing each listener drops the captured target reference, so these views no longer call
    // into the unbound activity.
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;

    // A null target is what the check at the top uses to detect an earlier unbind.
    this.target = null;
  }
}
