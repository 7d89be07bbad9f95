/*
 * Binds CloseBillDetailActivity's top bar and progress web view into its fields on construction,
 * and nulls them in unbind. unbind may be called only once after construction; a second call
 * throws because target is already cleared.
 */
package com.garvivel.cyzk.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

public class CloseBillDetailActivity_ViewBinding<T extends CloseBillDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CloseBillDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    // The view with id web_viwe must be a WebViewWithProgress, or this lookup throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_viwe, "field 'webView'", WebViewWithProgress.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.webView = null;

    this.target = null;
  }
}
