/*
 * Fills and clears the five view fields of WebShowProjectWznrActivity. The constructor finds each
 * view by id and required type in the source hierarchy. unbind sets every field to null and drops
 * the target, so any later unbind throws.
 */
package com.garvivel.cyzk.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;
import com.github.barteksc.pdfviewer.PDFView;

public class WebShowProjectWznrActivity_ViewBinding<T extends WebShowProjectWznrActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebShowProjectWznrActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Two ids feed web-view fields: webshowWeb is the progress web view for inline HTML, and
    // officeonline is a plain WebView for the office viewer.
    target.webshowWeb = Utils.findRequiredViewAsType(source, R.id.webshowWeb, "field 'webshowWeb'", WebViewWithProgress.class);
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // Every view is required, so the layout must contain all five ids even though the activity
    // shows at most one content view.
    target.officeonline = Utils.findRequiredViewAsType(source, R.id.officeonline, "field 'officeonline'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the exception stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webshowWeb = null;
    target.topbview = null;
    target.videoplayer = null;
    target.pdfView = null;
    target.officeonline = null;

    this.target = null;
  }
}
