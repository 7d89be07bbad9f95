/*
 * ButterKnife-style binder for FragHotHot. It fills the fragment's banner and RecyclerView fields
 * from the inflated view, and clears them again on unbind.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.youth.banner.Banner;

public class FragHotHot_ViewBinding<T extends FragHotHot> implements Unbinder {
  protected T target;

  @UiThread
  public FragHotHot_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or holds another view type; the quoted
    // text names the field in that error.
    target.itemHotBannerShow = Utils.findRequiredViewAsType(source, R.id.itemHotBannerShow, "field 'itemHotBannerShow'", Banner.class);
    target.itemHotRecyclerview = Utils.findRequiredViewAsType(source, R.id.itemHotRecyclerview, "field 'itemHotRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of passing silently, because target is set to null at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemHotBannerShow = null;
    target.itemHotRecyclerview = null;

    this.target = null;
  }
}
