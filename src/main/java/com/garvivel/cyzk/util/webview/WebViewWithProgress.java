/*
 * Puts a horizontal ProgressBar inside the WebView and drives it from the WebChromeClient's
 * progress reports, hiding it at 100 and showing it again when a later load reports less.
 */
package com.garvivel.cyzk.util.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView: 页面加载时显示进度, 加载完隐藏
 */
public class WebViewWithProgress extends WebView {

    private ProgressBar progressBar;

    public WebViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 3dp rounded to whole pixels.
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        // AbsoluteLayout params place the bar full width at x 0, y 0, over the top of the page.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // A later setWebChromeClient call replaces this client, and the bar then stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
