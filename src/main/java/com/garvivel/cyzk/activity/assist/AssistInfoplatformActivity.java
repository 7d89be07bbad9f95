/*
 * Shows an external web page inside the app: the top bar takes the "title" extra and the WebView
 * loads the "url" extra. Back walks the WebView's history first and closes the activity only once
 * there is no earlier page.
 */
package com.garvivel.cyzk.activity.assist;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * 辅助信息平台: 在页面内打开外部平台的网址 ("title", "url")
 */
public class AssistInfoplatformActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.web_viwe)
    WebView webViwe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_infoplatform);
        ButterKnife.bind(this);

        topbview.setCenterText(getIntent().getStringExtra("title"));
        topbview.setLeftViewFrag(true, true);

        WebSettings settings = webViwe.getSettings();
        // JavaScript, DOM storage, a wide viewport and overview mode let script-driven,
        // desktop-width pages run and be zoomed out to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内的链接仍在本页打开
        webViwe.setWebViewClient(new WebViewClient());
        webViwe.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // canGoBack is false on the first loaded page, so the back press then falls through to
        // closing the activity.
        if (webViwe.canGoBack()) {
            webViwe.goBack();
            return;
        }
        super.onBackPressed();
    }
}
