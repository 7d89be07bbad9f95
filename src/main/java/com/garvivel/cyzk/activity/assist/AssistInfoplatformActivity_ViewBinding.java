/*
 * Binds AssistInfoplatformActivity's top bar and web view into its fields when constructed, and
 * nulls them in unbind. The constructor must run before unbind, and unbind works only once: a
 * second call finds target null and throws.
 */
package com.garvivel.cyzk.activity.assist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class AssistInfoplatformActivity_ViewBinding<T extends AssistInfoplatformActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AssistInfoplatformActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at once if the layout lacks this id or the view has another type, so a missing view
    // fails here rather than later.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.webViwe = Utils.findRequiredViewAsType(source, R.id.web_viwe, "field 'webViwe'", WebView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.webViwe = null;

    this.target = null;
  }
}
