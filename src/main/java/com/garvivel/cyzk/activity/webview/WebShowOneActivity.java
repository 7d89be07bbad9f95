/*
 * Shows a fixed help page in a progress-bar web view under a top bar titled "使用指南". onCreate
 * inflates the layout, binds the two views with ButterKnife, then initView sets up the top bar,
 * scaling and text zoom before loading the page.
 */
package com.garvivel.cyzk.activity.webview;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

/**
 * 使用指南页面
 */


public class WebShowOneActivity extends BaseActivity {
    @BindView(R.id.topbview)
    TopbarView topbview;

    /**
     * 网页内容
     */
    @BindView(R.id.webshowWebZhinan)
    WebViewWithProgress webshowWeb;

    /**
     * 网页内容链接
     */
    private String weburl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_show_one2);
        // Binding has to follow setContentView, because the binder looks up topbview and
        // webshowWeb in the inflated layout, and initView needs both of them set.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        topbview.setCenterText("使用指南");
        topbview.setLeftViewFrag(true, true);
        //切换为页面适应手机屏幕
        webshowWeb.setInitialScale(50);
        // Text zoom is a percentage, so 200 draws text at twice its default size, while an initial
        // scale of 50 starts the page at half scale.
        webshowWeb.getSettings().setTextZoom(200);
        webshowWeb.loadUrl(" https://www.vendor.example:9443/bzfk.html");
    }

}
