/*
 * Fills and clears the two view fields of WebShowOneActivity. The constructor finds each view by
 * id and required type in the source hierarchy. unbind sets both fields to null and drops the
 * target, so a second unbind throws.
 */
package com.garvivel.cyzk.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

public class WebShowOneActivity_ViewBinding<T extends WebShowOneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebShowOneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is the text ButterKnife puts in its error when the id is
    // missing or the view has another type.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
      target.webshowWeb = Utils.findRequiredViewAsType(source, R.id.webshowWebZhinan, "field 'webshowWeb'", WebViewWithProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.webshowWeb=null;

    this.target = null;
  }
}
