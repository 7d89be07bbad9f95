/*
 * Binds the two views of WebViewShowActivity by id when the activity calls ButterKnife.bind, and
 * clears them again on unbind.
 */
package com.garvivel.cyzk.activity.newproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

public class WebViewShowActivity_ViewBinding<T extends WebViewShowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.webshowWeb = Utils.findRequiredViewAsType(source, R.id.webshowWeb, "field 'webshowWeb'", WebViewWithProgress.class);
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webshowWeb = null;
    target.topbview = null;

    this.target = null;
  }
}
