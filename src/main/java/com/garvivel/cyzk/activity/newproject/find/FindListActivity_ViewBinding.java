/*
 * Binds the views of FindListActivity's layout to its fields by id, failing when a required view
 * is missing or has the wrong type. It also gives the search icon a debounced click listener that
 * calls onViewClicked. unbind reverses this by nulling the fields and detaching that listener, and
 * it can run only once per binding.
 */
package com.garvivel.cyzk.activity.newproject.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class FindListActivity_ViewBinding<T extends FindListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View findlistSearchView;

  @UiThread
  public FindListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.findlistRecyclerview = Utils.findRequiredViewAsType(source, R.id.findlistRecyclerview, "field 'findlistRecyclerview'", RecyclerView.class);
    target.etFindlistInput = Utils.findRequiredViewAsType(source, R.id.etFindlistInput, "field 'etFindlistInput'", EditText.class);
    // Looked up as a plain View first, because the same view also receives the click listener
    // below.
    View view = Utils.findRequiredView(source, R.id.findlistSearch, "field 'findlistSearch' and method 'onViewClicked'");
    target.findlistSearch = Utils.castView(view, R.id.findlistSearch, "field 'findlistSearch'", ImageView.class);
    findlistSearchView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the main thread runs the
    // re-enable task that it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.findlistLin = Utils.findRequiredViewAsType(source, R.id.findlistLin, "field 'findlistLin'", LinearLayout.class);
    target.commonLinData = Utils.findRequiredViewAsType(source, R.id.commonLinData, "field 'commonLinData'", LinearLayout.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.findlistRecyclerview = null;
    target.etFindlistInput = null;
    target.findlistSearch = null;
    target.findlistLin = null;
    target.commonLinData = null;
    target.rl_none = null;

    // Removing the listener drops its reference to target, so the view no longer reaches the
    // activity through this binding.
    findlistSearchView.setOnClickListener(null);
    findlistSearchView = null;

    this.target = null;
  }
}
