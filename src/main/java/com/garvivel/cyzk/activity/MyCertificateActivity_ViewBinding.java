/*
 * Sets the topbar and web view fields of MyCertificateActivity from the given root view, looking
 * each one up by id and checking its type; a missing view or one of a different type makes
 * findRequiredViewAsType throw. unbind sets those fields and the stored target to null.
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

public class MyCertificateActivity_ViewBinding<T extends MyCertificateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCertificateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.web_viwe = Utils.findRequiredViewAsType(source, R.id.web_viwe, "field 'web_viwe'", WebViewWithProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of the first unbind, a second call throws here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.web_viwe = null;

    this.target = null;
  }
}
