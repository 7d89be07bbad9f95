/*
 * Shows one bill's content under the title passed in the intent. The "url" extra holds HTML
 * markup, not an address, so it is rendered directly with loadDataWithBaseURL. The web settings
 * are then set so the content fits the screen width.
 */
package com.garvivel.cyzk.activity.bill;

import android.os.Bundle;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;


public class CloseBillDetailActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.web_viwe)
    WebViewWithProgress webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_bill_detail);
        ButterKnife.bind(this);

        topbview.setCenterText(getIntent().getStringExtra("title"));
        topbview.setLeftViewFrag(true, true);
        String url = getIntent().getStringExtra("url");

        // With a null base URL and history URL, the string is shown as a UTF-8 HTML document with
        // no base for relative links.
        webView.loadDataWithBaseURL(null,url,"text/html","utf-8",null);


        WebSettings webSettings = webView.getSettings();
        // Narrow-column layout without a wide viewport keeps text wrapped to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(false);

    }
}
