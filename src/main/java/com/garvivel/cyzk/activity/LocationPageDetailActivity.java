/*
 * Displays the HTML body of one location item in a web view and tracks reading credit while the
 * screen is visible. initView sets the title from the intent and configures the web view, then
 * initNetData builds the request path from the stored location value and the id extra and sends a
 * GET request with the stored token. On a "success" result the detail's HTML, with an
 * image-scaling script appended, is loaded into the web view. Credit timing follows the lifecycle:
 * onResume starts it, while onPause and onDestroy stop it.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.LocationDetailBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LocationPageDetailActivity extends BaseActivity {

    @BindView(R.id.webshowWeb)
    WebViewWithProgress webshowWeb;
    @BindView(R.id.topbview)
    TopbarView topbview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_show);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topbview.setCenterText(getIntent().getStringExtra("title"));
        topbview.setLeftViewFrag(true, true);
        WebSettings settings = webshowWeb.getSettings();
        // Narrow columns without a wide viewport lay the content out to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(false);
        // JavaScript must stay on for the appended image script to run.
        settings.setJavaScriptEnabled(true);
        initNetData();
    }

    private void initNetData() {
        String token = ShareUtil.getString("TOKEN");
        // Example: a stored location "x" and id 5 give prefix + LOCATION + "x/5"; a missing id
        // extra reads as 0.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.LOCATION + ShareUtil.getString("location") + "/"
                + getIntent().getIntExtra("id", 0)).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("initNetComment", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("initNetComment", response);
                Gson gson = new Gson();
                // The result flag is checked before the full bean is parsed; any other result
                // leaves the page blank.
                BaseResponseEntity baseResponseEntity = gson.fromJson(response, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    LocationDetailBean locationDetailBean = gson.fromJson(response, LocationDetailBean.class);
                    // appended script scales every image to the page width
                    webshowWeb.loadDataWithBaseURL(null, locationDetailBean.getDetail().getContents() + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" + "for(var i = 0; i<imgs.length; i++){" + "imgs[i].style.width = '100%';imgs[i].style.height = 'auto';" + "}</script>", "text/html", "UTF-8", null);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Credit starts on every resume and stops on pause.
        CreditUtils.getInstance().startCredit(Constants.READINGSCORE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CreditUtils.getInstance().stopCredit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CreditUtils.getInstance().stopCredit();
    }

}
