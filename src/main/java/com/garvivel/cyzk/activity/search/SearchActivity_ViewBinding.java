/*
 * Binds SearchActivity's views for ButterKnife. The constructor looks up each annotated field's
 * view in source by id, casts it to the field's type, and fills the field. It also routes clicks
 * on three views to the matching onViewClicked overload through debouncing listeners. unbind
 * reverses this by nulling the fields and detaching the listeners, and it can run once per
 * binding.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.flyco.tablayout.SlidingTabLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners it set on these views.
   */
  private View searchImageBackView;

  private View searchImageDeleteView;

  private View searchRecordLinClearView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type; the description string names the field in that message.
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.etSearchInput, "field 'etSearchInput'", EditText.class);
    target.searchTablayout = Utils.findRequiredViewAsType(source, R.id.searchTablayout, "field 'searchTablayout'", SlidingTabLayout.class);
    target.searchPV = Utils.findRequiredViewAsType(source, R.id.searchPV, "field 'searchPV'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.searchImageBack, "field 'searchImageBack' and method 'onViewClicked'");
    target.searchImageBack = Utils.castView(view, R.id.searchImageBack, "field 'searchImageBack'", ImageView.class);
    searchImageBackView = view;
    // DebouncingOnClickListener drops clicks that come in too soon after one already handled, so a
    // quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchImageDelete, "field 'searchImageDelete' and method 'onViewClicked'");
    target.searchImageDelete = Utils.castView(view, R.id.searchImageDelete, "field 'searchImageDelete'", ImageView.class);
    searchImageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRecord = Utils.findRequiredViewAsType(source, R.id.searchRecord, "field 'searchRecord'", RecyclerView.class);
    target.searchTextDelete = Utils.findRequiredViewAsType(source, R.id.searchTextDelete, "field 'searchTextDelete'", TextView.class);
    // This view goes to the no-argument onViewClicked, while the back and delete views go to the
    // overload taking the View.
    view = Utils.findRequiredView(source, R.id.searchRecordLinClear, "field 'searchRecordLinClear' and method 'onViewClicked'");
    target.searchRecordLinClear = Utils.castView(view, R.id.searchRecordLinClear, "field 'searchRecordLinClear'", LinearLayout.class);
    searchRecordLinClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchLinLayout = Utils.findRequiredViewAsType(source, R.id.searchLinLayout, "field 'searchLinLayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearchInput = null;
    target.searchTablayout = null;
    target.searchPV = null;
    target.searchImageBack = null;
    target.searchImageDelete = null;
    target.searchRecord = null;
    target.searchTextDelete = null;
    target.searchRecordLinClear = null;
    target.searchLinLayout = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    searchImageBackView.setOnClickListener(null);
    searchImageBackView = null;
    searchImageDeleteView.setOnClickListener(null);
    searchImageDeleteView = null;
    searchRecordLinClearView.setOnClickListener(null);
    searchRecordLinClearView = null;

    this.target = null;
  }
}
