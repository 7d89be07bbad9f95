/*
 * Shows a topic's HTML body, passed as "description", in a web view under a 详情 top bar; nothing is
 * fetched.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * 专题详情: 列表传来的正文 ("description", HTML) 显示在网页中; "detail" 是专题的 id
 */
public class InfoSpecial1DetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_special1_detail);
        TopbarView topbview = (TopbarView) findViewById(R.id.topbview);
        topbview.setCenterText("详情");
        topbview.setLeftViewFrag(true, true);
        String description = getIntent().getStringExtra("description");
        WebView webView = (WebView) findViewById(R.id.infoSpecial1Web);
        // A missing description renders as an empty div. With no base URL, relative links and
        // images in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, "<div>" + (description == null ? "" : description) + "</div>",
                "text/html", "utf-8", null);
    }
}
