/*
 * Binds DataBankWebActivity's five view fields by id inside the given root view, each required and
 * checked against its declared type. unbind sets those fields and the stored target back to null,
 * and calling it a second time throws IllegalStateException.
 */
package com.garvivel.cyzk.activity.newproject.databank;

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

public class DataBankWebActivity_ViewBinding<T extends DataBankWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DataBankWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.databankWeb = Utils.findRequiredViewAsType(source, R.id.databankWeb, "field 'databankWeb'", WebViewWithProgress.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    target.officeonline = Utils.findRequiredViewAsType(source, R.id.officeonline, "field 'officeonline'", WebView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.databankWeb = null;
    target.videoplayer = null;
    target.officeonline = null;
    target.pdfView = null;

    this.target = null;
  }
}
