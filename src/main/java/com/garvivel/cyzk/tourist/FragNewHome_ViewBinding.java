/*
 * Binds a FragNewHome to the views of an inflated layout. The constructor finds each required view
 * by id and casts it into the matching target field. Five of those views also get a debouncing
 * click listener that forwards to target.onViewClicked, and they are kept in private fields so
 * their listeners can be removed later. unbind must run once after construction: it nulls the
 * target's view fields, detaches those listeners and clears target, so a second call throws.
 */
package com.garvivel.cyzk.tourist;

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
  /**
   * Set by the constructor and nulled by unbind; unbind treats a null value as a sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the other four view fields below
   * serve the same purpose.
   */
  private View view2131624176;

  private View view2131623992;

  private View view2131624173;

  private View view2131624054;

  private View view2131624166;

  @UiThread
  public FragNewHome_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string goes
    // into that error message, so a layout missing any of these ids fails here rather than later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.homeLinGuideAll, "field 'homeLinGuideAll' and method 'onViewClicked'");
    target.homeLinGuideAll = Utils.castView(view, R.id.homeLinGuideAll, "field 'homeLinGuideAll'", LinearLayout.class);
    view2131624176 = view;
    // The debouncing listener ignores repeat clicks until a posted reset runs, so a fast double
    // tap reaches onViewClicked once. Every listener passes the clicked view, so the single target
    // method has to tell its callers apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one step, and no reference to them is
    // kept for unbind.
    target.recyclerviewReal = Utils.findRequiredViewAsType(source, R.id.recyclerviewReal, "field 'recyclerviewReal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.homeLinBaiAll, "field 'homeLinBaiAll' and method 'onViewClicked'");
    target.homeLinBaiAll = Utils.castView(view, R.id.homeLinBaiAll, "field 'homeLinBaiAll'", LinearLayout.class);
    view2131623992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerHomeBai = Utils.findRequiredViewAsType(source, R.id.recyclerHomeBai, "field 'recyclerHomeBai'", RecyclerView.class);
    target.recyclerHomeBusiness = Utils.findRequiredViewAsType(source, R.id.recyclerHomeBusiness, "field 'recyclerHomeBusiness'", RecyclerView.class);
    target.imgBlue2 = Utils.findRequiredViewAsType(source, R.id.imgBlue2, "field 'imgBlue2'", ImageView.class);
    target.homeText5 = Utils.findRequiredViewAsType(source, R.id.homeText5, "field 'homeText5'", TextView.class);
    target.homeText6 = Utils.findRequiredViewAsType(source, R.id.homeText6, "field 'homeText6'", TextView.class);
    target.homeTextAll2 = Utils.findRequiredViewAsType(source, R.id.homeTextAll2, "field 'homeTextAll2'", TextView.class);
    target.bannerHomeShow = Utils.findRequiredViewAsType(source, R.id.bannerHomeShow, "field 'bannerHomeShow'", Banner.class);
    view = Utils.findRequiredView(source, R.id.searchTextSearch, "field 'searchTextSearch' and method 'onViewClicked'");
    target.searchTextSearch = Utils.castView(view, R.id.searchTextSearch, "field 'searchTextSearch'", ImageView.class);
    view2131624173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    // This view gets a click handler but no target field, so the private field is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view2131624054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeLinAllGuide, "method 'onViewClicked'");
    view2131624166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeLinGuideAll = null;
    target.recyclerviewReal = null;
    target.homeLinBaiAll = null;
    target.recyclerHomeBai = null;
    target.recyclerHomeBusiness = null;
    target.imgBlue2 = null;
    target.homeText5 = null;
    target.homeText6 = null;
    target.homeTextAll2 = null;
    target.bannerHomeShow = null;
    target.searchTextSearch = null;
    target.tvMsgCount = null;

    // Clearing each listener stops the view from holding the anonymous listener, which captures
    // target; the reference is nulled right after.
    view2131624176.setOnClickListener(null);
    view2131624176 = null;
    view2131623992.setOnClickListener(null);
    view2131623992 = null;
    view2131624173.setOnClickListener(null);
    view2131624173 = null;
    view2131624054.setOnClickListener(null);
    view2131624054 = null;
    view2131624166.setOnClickListener(null);
    view2131624166 = null;

    // Cleared last, so the guard above rejects any later unbind call.
    this.target = null;
  }
}
