/*
 * Connects SearchNewActivity's annotated fields to views found in the source view and adds
 * debounced click listeners to the three clickable views. The back and delete icons pass the
 * clicked view to onViewClicked(View), which branches on its id. The history clear row calls the
 * no-argument onViewClicked(). unbind clears every field, removes the listeners and drops the
 * target, and can succeed only once.
 */
package com.garvivel.cyzk.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.MyScrollView;
import com.flyco.tablayout.CommonTabLayout;

public class SearchNewActivity_ViewBinding<T extends SearchNewActivity> implements Unbinder {
  protected T target;

  /**
   * The views that hold listeners are kept here so unbind can remove those listeners.
   */
  private View view2131297394;

  private View view2131297395;

  private View view2131297405;

  @UiThread
  public SearchNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so binding
    // cannot finish without it.
    view = Utils.findRequiredView(source, R.id.searchImageBack, "field 'searchImageBack' and method 'onViewClicked'");
    target.searchImageBack = Utils.castView(view, R.id.searchImageBack, "field 'searchImageBack'", ImageView.class);
    view2131297394 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.etSearchInput, "field 'etSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchImageDelete, "field 'searchImageDelete' and method 'onViewClicked'");
    target.searchImageDelete = Utils.castView(view, R.id.searchImageDelete, "field 'searchImageDelete'", ImageView.class);
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchTextSearch = Utils.findRequiredViewAsType(source, R.id.searchTextSearch, "field 'searchTextSearch'", TextView.class);
    target.searchTablayout = Utils.findRequiredViewAsType(source, R.id.searchTablayout, "field 'searchTablayout'", CommonTabLayout.class);
    target.searchRecord = Utils.findRequiredViewAsType(source, R.id.searchRecord, "field 'searchRecord'", RecyclerView.class);
    target.searchTextDelete = Utils.findRequiredViewAsType(source, R.id.searchTextDelete, "field 'searchTextDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.searchRecordLinClear, "field 'searchRecordLinClear' and method 'onViewClicked'");
    target.searchRecordLinClear = Utils.castView(view, R.id.searchRecordLinClear, "field 'searchRecordLinClear'", LinearLayout.class);
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This row calls the overload that takes no view argument.
        target.onViewClicked();
      }
    });
    target.searchLinLayout = Utils.findRequiredViewAsType(source, R.id.searchLinLayout, "field 'searchLinLayout'", MyScrollView.class);
    target.searchPV = Utils.findRequiredViewAsType(source, R.id.searchPV, "field 'searchPV'", ViewPager.class);
    target.searchTextSearchHistory = Utils.findRequiredViewAsType(source, R.id.searchTextSearchHistory, "field 'searchTextSearchHistory'", TextView.class);
    target.searchTextSearchHistoryNo = Utils.findRequiredViewAsType(source, R.id.searchTextSearchHistoryNo, "field 'searchTextSearchHistoryNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchImageBack = null;
    target.etSearchInput = null;
    target.searchImageDelete = null;
    target.searchTextSearch = null;
    target.searchTablayout = null;
    target.searchRecord = null;
    target.searchTextDelete = null;
    target.searchRecordLinClear = null;
    target.searchLinLayout = null;
    target.searchPV = null;
    target.searchTextSearchHistory = null;
    target.searchTextSearchHistoryNo = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the old target.
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;

    this.target = null;
  }
}
