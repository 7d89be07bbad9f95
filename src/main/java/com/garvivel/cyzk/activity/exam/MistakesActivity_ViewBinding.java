/*
 * Fills the view fields of a MistakesActivity from its layout and sends clicks on five of those
 * views to the activity's onViewClicked. Then, on unbind, it undoes all of it. The constructor
 * looks up each view in source by id and casts it to the field's type. It also keeps a private
 * reference to each view that got a click listener. unbind clears every target field, removes each
 * stored listener and drops the target, so a second call fails.
 */
package com.garvivel.cyzk.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.flyco.tablayout.SegmentTabLayout;

// 错题集
public class MistakesActivity_ViewBinding<T extends MistakesActivity> implements Unbinder {
  /**
   * The activity being filled in. It is set in the constructor and nulled at the end of unbind,
   * and unbind checks for null to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the tvP view so unbind can remove its click listener. The four fields below do the same
   * for tvN, tvNum, cbCollect and cbLook.
   */
  private View view2131297657;

  private View view2131297650;

  private View view2131297655;

  private View view2131296455;

  private View view2131296456;

  @UiThread
  public MistakesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error when the id is not in source or the view has another
    // type. The quoted text names the field in that error.
    target.tlTest = Utils.findRequiredViewAsType(source, R.id.tl_test, "field 'tlTest'", SegmentTabLayout.class);
    target.imageviewTopbarLeftBackImage = Utils.findRequiredViewAsType(source, R.id.imageview_topbar_left_backImage, "field 'imageviewTopbarLeftBackImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Views with a click handler are fetched untyped first. The same reference is then cast into
    // the field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_p, "field 'tvP' and method 'onViewClicked'");
    target.tvP = Utils.castView(view, R.id.tv_p, "field 'tvP'", TextView.class);
    view2131297657 = view;
    // The debouncing listener ignores a repeated click until it re-enables itself. Every one of
    // these listeners passes the clicked view, so onViewClicked has to tell the five sources apart
    // by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_n, "field 'tvN' and method 'onViewClicked'");
    target.tvN = Utils.castView(view, R.id.tv_n, "field 'tvN'", TextView.class);
    view2131297650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvYse and tvNo have no click handler, so they are bound by a plain typed lookup and get no
    // stored reference.
    target.tvYse = Utils.findRequiredViewAsType(source, R.id.tv_yse, "field 'tvYse'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    view2131297655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_collect, "field 'cbCollect' and method 'onViewClicked'");
    target.cbCollect = Utils.castView(view, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_look, "field 'cbLook' and method 'onViewClicked'");
    target.cbLook = Utils.castView(view, R.id.cb_look, "field 'cbLook'", CheckBox.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind before any field is touched, instead of on a null listener
    // reference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tlTest = null;
    target.imageviewTopbarLeftBackImage = null;
    target.recyclerView = null;
    target.tvP = null;
    target.tvN = null;
    target.tvYse = null;
    target.tvNo = null;
    target.tvNum = null;
    target.cbCollect = null;
    target.cbLook = null;
    target.rl_bottom = null;
    target.topbview = null;

    // Clearing each listener stops the view from keeping the anonymous listener, which holds the
    // target activity.
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;

    this.target = null;
  }
}
