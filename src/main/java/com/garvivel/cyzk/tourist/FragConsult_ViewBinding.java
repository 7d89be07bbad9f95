/*
 * Connects FragConsult's tab layout, view pager and three clickable rows from the source view to
 * the target's fields. Each row sends its clicks to target.onViewClicked through a
 * DebouncingOnClickListener. The row views are kept in this object so that unbind can remove their
 * listeners after clearing the target's fields. Calling unbind a second time throws.
 */
package com.garvivel.cyzk.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvivel.cyzk.R;

/**
 * Binds FragConsult's views and clicks, as ButterKnife's processor would (ButterKnife.bind finds it by name).
 */
public class FragConsult_ViewBinding<T extends FragConsult> implements Unbinder {
  protected T target;
  /**
   * These references let unbind reach the row views after the target's own fields have been set to
   * null.
   */
  private View view_fragconsultLinPublishConsult;
  private View view_fragconsultLinExpertDatabase;
  private View view_fragconsultLinAsksmallcheck;

  @UiThread
  public FragConsult_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each clickable row in turn.
    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.consultTablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.consultViewpager, "field 'viewpager'", ViewPager.class);
    // The row is looked up as a plain View first, so the same object can be cast for the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.fragconsultLinPublishConsult, "field 'fragconsultLinPublishConsult' and method 'onViewClicked'");
    target.fragconsultLinPublishConsult = Utils.castView(view, R.id.fragconsultLinPublishConsult, "field 'fragconsultLinPublishConsult'", LinearLayout.class);
    view_fragconsultLinPublishConsult = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one target method serves all three rows.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragconsultLinExpertDatabase, "field 'fragconsultLinExpertDatabase' and method 'onViewClicked'");
    target.fragconsultLinExpertDatabase = Utils.castView(view, R.id.fragconsultLinExpertDatabase, "field 'fragconsultLinExpertDatabase'", LinearLayout.class);
    view_fragconsultLinExpertDatabase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragconsultLinAsksmallcheck, "field 'fragconsultLinAsksmallcheck' and method 'onViewClicked'");
    target.fragconsultLinAsksmallcheck = Utils.castView(view, R.id.fragconsultLinAsksmallcheck, "field 'fragconsultLinAsksmallcheck'", LinearLayout.class);
    view_fragconsultLinAsksmallcheck = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.viewpager = null;
    target.fragconsultLinPublishConsult = null;
    target.fragconsultLinExpertDatabase = null;
    target.fragconsultLinAsksmallcheck = null;

    // Removing the listeners matters because each one holds the target, which would otherwise stay
    // reachable from the views.
    view_fragconsultLinPublishConsult.setOnClickListener(null);
    view_fragconsultLinPublishConsult = null;
    view_fragconsultLinExpertDatabase.setOnClickListener(null);
    view_fragconsultLinExpertDatabase = null;
    view_fragconsultLinAsksmallcheck.setOnClickListener(null);
    view_fragconsultLinAsksmallcheck = null;

    // Dropping the target marks these bindings as cleared.
    this.target = null;
  }
}
