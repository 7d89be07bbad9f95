/*
 * Connects FindHotDetialActivity's view fields to the views in its layout and releases them later.
 * The constructor looks up each id in the source view, checks its type and assigns it to the
 * target's field, then gives the send button a debounced click handler that calls onViewClicked.
 * unbind clears those fields and the handler, and after it the object cannot be used again.
 */
package com.garvivel.cyzk.activity.newproject.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

public class FindHotDetialActivity_ViewBinding<T extends FindHotDetialActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view after the target's field has
   * been cleared.
   */
  private View viewFinddetailTextSend;

  @UiThread
  public FindHotDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type, so the layout and the field types must match.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.finddetailWeb = Utils.findRequiredViewAsType(source, R.id.finddetailWeb, "field 'finddetailWeb'", WebViewWithProgress.class);
    target.finddetailRecyclerview = Utils.findRequiredViewAsType(source, R.id.finddetailRecyclerview, "field 'finddetailRecyclerview'", RecyclerView.class);
    target.finddetailTextTitle = Utils.findRequiredViewAsType(source, R.id.finddetailTextTitle, "field 'finddetailTextTitle'", TextView.class);
    target.finddetailDate = Utils.findRequiredViewAsType(source, R.id.finddetailDate, "field 'finddetailDate'", TextView.class);
    target.finddetailTextUsername = Utils.findRequiredViewAsType(source, R.id.finddetailTextUsername, "field 'finddetailTextUsername'", TextView.class);
    target.finddetailTextAddress = Utils.findRequiredViewAsType(source, R.id.finddetailTextAddress, "field 'finddetailTextAddress'", TextView.class);
    target.finddetailRecyclerviewRecommend = Utils.findRequiredViewAsType(source, R.id.finddetailRecyclerviewRecommend, "field 'finddetailRecyclerviewRecommend'", RecyclerView.class);
    target.itemhotTextShow = Utils.findRequiredViewAsType(source, R.id.itemhotTextShow, "field 'itemhotTextShow'", TextView.class);
    target.finddetailtInput = Utils.findRequiredViewAsType(source, R.id.finddetailtInput, "field 'finddetailtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finddetailTextSend, "field 'finddetailTextSend' and method 'onViewClicked'");
    target.finddetailTextSend = Utils.castView(view, R.id.finddetailTextSend, "field 'finddetailTextSend'", TextView.class);
    viewFinddetailTextSend = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so quick
    // repeated taps do not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.finddetailWeb = null;
    target.finddetailRecyclerview = null;
    target.finddetailTextTitle = null;
    target.finddetailDate = null;
    target.finddetailTextUsername = null;
    target.finddetailTextAddress = null;
    target.finddetailRecyclerviewRecommend = null;
    target.itemhotTextShow = null;
    target.finddetailtInput = null;
    target.finddetailTextSend = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a
    // handler that refers to target.
    viewFinddetailTextSend.setOnClickListener(null);
    viewFinddetailTextSend = null;

    this.target = null;
  }
}
