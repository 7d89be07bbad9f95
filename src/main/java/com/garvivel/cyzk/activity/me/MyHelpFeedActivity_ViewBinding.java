/*
 * Binds the feedback screen's views from a layout root into a MyHelpFeedActivity with ButterKnife
 * and wires the user-guide row and the submit text to the activity's onViewClicked(View). The
 * constructor runs once on the UI thread before the activity touches these fields. unbind() later
 * clears the same fields and detaches both listeners, and it may run only once.
 */
package com.garvivel.cyzk.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class MyHelpFeedActivity_ViewBinding<T extends MyHelpFeedActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the user-guide row so unbind() can detach its click listener.
   */
  private View view2131296631;

  /**
   * Holds the submit text so unbind() can detach its click listener.
   */
  private View view2131296634;

  @UiThread
  public MyHelpFeedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, rather than leaving a null
    // field to fail later.
    view = Utils.findRequiredView(source, R.id.feedLinUserGuide, "field 'feedLinUserGuide' and method 'onViewClicked'");
    target.feedLinUserGuide = Utils.castView(view, R.id.feedLinUserGuide, "field 'feedLinUserGuide'", LinearLayout.class);
    view2131296631 = view;
    // Both clickable views call the same onViewClicked(View) and pass the clicked view, so the
    // activity must tell them apart by the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedEditInfo = Utils.findRequiredViewAsType(source, R.id.feedEditInfo, "field 'feedEditInfo'", EditText.class);
    target.feedEditPhone = Utils.findRequiredViewAsType(source, R.id.feedEditPhone, "field 'feedEditPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedTextSubmit, "field 'feedTextSubmit' and method 'onViewClicked'");
    target.feedTextSubmit = Utils.castView(view, R.id.feedTextSubmit, "field 'feedTextSubmit'", TextView.class);
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    // The field name differs from the layout id feedRecyclerviewShow; the id decides which view is
    // found.
    target.feedRecyclerview = Utils.findRequiredViewAsType(source, R.id.feedRecyclerviewShow, "field 'feedRecyclerview'", RecyclerView.class);
    target.feedTextImageNum = Utils.findRequiredViewAsType(source, R.id.feedTextImageNum, "field 'feedTextImageNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedLinUserGuide = null;
    target.feedEditInfo = null;
    target.feedEditPhone = null;
    target.feedTextSubmit = null;
    target.topbview = null;
    target.feedRecyclerview = null;
    target.feedTextImageNum = null;

    // Detaching the listeners drops their captured reference to target, so these views can no
    // longer call into the unbound activity.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;

    this.target = null;
  }
}
