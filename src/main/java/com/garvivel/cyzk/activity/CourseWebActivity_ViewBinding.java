/*
 * Binds four views of CourseWebActivity's layout to the activity's fields: the top bar, a web view
 * with progress, a second web view and a PDF viewer. unbind nulls them again. The target reference
 * is cleared last, so a repeated unbind throws instead of running twice.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;
import com.github.barteksc.pdfviewer.PDFView;

public class CourseWebActivity_ViewBinding<T extends CourseWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.databankWeb = Utils.findRequiredViewAsType(source, R.id.databankWeb, "field 'databankWeb'", WebViewWithProgress.class);
    target.officeonline = Utils.findRequiredViewAsType(source, R.id.officeonline, "field 'officeonline'", WebView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topbview = null;
    target.databankWeb = null;
    target.officeonline = null;
    target.pdfView = null;

    this.target = null;
  }
}
