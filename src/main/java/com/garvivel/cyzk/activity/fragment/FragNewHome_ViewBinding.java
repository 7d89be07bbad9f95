/*
 * Binds a home screen's views to fields of a FragNewHome and routes six clickable views to its
 * onViewClicked. The constructor looks up each id under source, throwing if one is missing or has
 * the wrong class. Three clickable views also get a field on the target, and three others get only
 * a listener. Each clickable view is kept in a private field so unbind can detach its listener
 * after nulling the target's fields.
 */
package com.garvivel.cyzk.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.youth.banner.Banner;

public class FragNewHome_ViewBinding<T extends FragNewHome> implements Unbinder {
  protected T target;

  /**
   * Holds the view carrying a listener; unbind uses it to remove that listener even though the
   * target's field is already cleared.
   */
  private View homeLinGuideAllView;

  private View homeLinBaiAllView;

  private View searchTextSearchView;

  private View llSearchView;

  private View homeLinAllGuideView;

  private View homeLinDataAllView;

  @UiThread
  public FragNewHome_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view's error message says
    // which bindings failed.
    view = Utils.findRequiredView(source, R.id.homeLinGuideAll, "field 'homeLinGuideAll' and method 'onViewClicked'");
    // castView checks the found view's class against LinearLayout before the assignment.
    target.homeLinGuideAll = Utils.castView(view, R.id.homeLinGuideAll, "field 'homeLinGuideAll'", LinearLayout.class);
    homeLinGuideAllView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same method with the clicked view, so onViewClicked must tell
        // them apart by id.
        target.onViewClicked(clicked);
      }
    });
    // Plain field bindings like this one get no listener and are not remembered here; unbind only
    // nulls the target field.
    target.recyclerviewReal = Utils.findRequiredViewAsType(source, R.id.recyclerviewReal, "field 'recyclerviewReal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.homeLinBaiAll, "field 'homeLinBaiAll' and method 'onViewClicked'");
    target.homeLinBaiAll = Utils.castView(view, R.id.homeLinBaiAll, "field 'homeLinBaiAll'", LinearLayout.class);
    homeLinBaiAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerHomeBai = Utils.findRequiredViewAsType(source, R.id.recyclerHomeBai, "field 'recyclerHomeBai'", RecyclerView.class);
    target.recyclerHomeBusiness = Utils.findRequiredViewAsType(source, R.id.recyclerHomeBusiness, "field 'recyclerHomeBusiness'", RecyclerView.class);
    target.recyclerHomeData = Utils.findRequiredViewAsType(source, R.id.recyclerHomeData, "field 'recyclerHomeData'", RecyclerView.class);
    target.imgBlue2 = Utils.findRequiredViewAsType(source, R.id.imgBlue2, "field 'imgBlue2'", ImageView.class);
    target.homeText5 = Utils.findRequiredViewAsType(source, R.id.homeText5, "field 'homeText5'", TextView.class);
    target.homeText6 = Utils.findRequiredViewAsType(source, R.id.homeText6, "field 'homeText6'", TextView.class);
    target.homeTextAll2 = Utils.findRequiredViewAsType(source, R.id.homeTextAll2, "field 'homeTextAll2'", TextView.class);
    target.homeTextAll3 = Utils.findRequiredViewAsType(source, R.id.homeTextAll3, "field 'homeTextAll3'", TextView.class);
    target.bannerHomeShow = Utils.findRequiredViewAsType(source, R.id.bannerHomeShow, "field 'bannerHomeShow'", Banner.class);
    view = Utils.findRequiredView(source, R.id.searchTextSearch, "field 'searchTextSearch' and method 'onViewClicked'");
    target.searchTextSearch = Utils.castView(view, R.id.searchTextSearch, "field 'searchTextSearch'", ImageView.class);
    searchTextSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    // Only a listener is bound here because the target has no field for this view, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeLinAllGuide, "method 'onViewClicked'");
    homeLinAllGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeLinDataAll, "method 'onViewClicked'");
    homeLinDataAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null once a previous call has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeLinGuideAll = null;
    target.recyclerviewReal = null;
    target.homeLinBaiAll = null;
    target.recyclerHomeBai = null;
    target.recyclerHomeBusiness = null;
    target.recyclerHomeData = null;
    target.imgBlue2 = null;
    target.homeText5 = null;
    target.homeText6 = null;
    target.homeTextAll2 = null;
    target.homeTextAll3 = null;
    target.bannerHomeShow = null;
    target.searchTextSearch = null;
    target.tvMsgCount = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the target, reachable.
    homeLinGuideAllView.setOnClickListener(null);
    homeLinGuideAllView = null;
    homeLinBaiAllView.setOnClickListener(null);
    homeLinBaiAllView = null;
    searchTextSearchView.setOnClickListener(null);
    searchTextSearchView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    homeLinAllGuideView.setOnClickListener(null);
    homeLinAllGuideView = null;
    homeLinDataAllView.setOnClickListener(null);
    homeLinDataAllView = null;

    // Cleared last so the null check above catches any repeated call.
    this.target = null;
  }
}
