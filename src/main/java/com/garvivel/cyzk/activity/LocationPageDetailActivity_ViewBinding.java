/*
 * Binds the web view and top bar of LocationPageDetailActivity from a source view and nulls both
 * on unbind. Lookups are required, so a missing id fails when binding. unbind works only once, and
 * a second call throws because the target has already been cleared.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

public class LocationPageDetailActivity_ViewBinding<T extends LocationPageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocationPageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webshowWeb = Utils.findRequiredViewAsType(source, R.id.webshowWeb, "field 'webshowWeb'", WebViewWithProgress.class);
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webshowWeb = null;
    target.topbview = null;

    this.target = null;
  }
}
