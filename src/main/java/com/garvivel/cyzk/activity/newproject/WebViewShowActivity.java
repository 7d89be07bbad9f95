/*
 * Shows an HTML string from the intent in a WebView and tracks a collected state for the item
 * named by the "id" and "collectType" extras. On start, it asks the server whether the item is
 * collected and sets the top bar's right icon and isCollect from the answer. When "isHaveCollect"
 * is 1, the icon also becomes a button that sends the toggle request, after which the state is
 * read again. A reading-credit timer runs while the activity is resumed.
 */
package com.garvivel.cyzk.activity.newproject;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.Entity.StringDetail;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.find.HotItemBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WebViewShowActivity extends BaseActivity {


    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.webshowWeb)
    WebViewWithProgress webshowWeb;
    private String weburl;
    private Context context;

    /**
     * isHaveCollect 1 enables the collect button; collectType is sent as the "zylx" parameter with
     * every request.
     */
    private int isHaveCollect, collectType;
    /**
     * Local copy of the server's collected state; it stays false until the first query answers.
     */
    private boolean isCollect = false;
    private String id;
    private HotItemBean hotItemBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_show);
        ButterKnife.bind(this);
        // initView needs the views bound just above and reads its own extras, so it can run before
        // the fields below are set.
        initView();
        context = this;
        isHaveCollect = getIntent().getExtras().getInt("isHaveCollect");
        id = getIntent().getExtras().getString("id");
        collectType = getIntent().getExtras().getInt("collectType");

        // Sent whether or not collecting is enabled, so the icon shows the server state even when
        // it is not clickable.
        initNetCurrentCollectType();

        if (isHaveCollect == 1) {
            // hotItemBean is parsed from JSON only when collecting is enabled.
            hotItemBean = JSON.parseObject(getIntent().getExtras().getString("hotItemBean"), HotItemBean.class);
            topbview.setRightImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNetCollect();
                }
            });
        }
    }

    private void initNetCurrentCollectType() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.ISSC)
                .addParams("zyid", id)
                .addParams("zylx", collectType + "")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetCurrentCollectType", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponse.getResult().equals("success")) {
                            StringDetail strDetail = new Gson().fromJson(response, StringDetail.class);
                            // Only "1" and "0" change anything; any other detail value, a
                            // non-success result or an error leaves the icon and isCollect as they
                            // were.
                            if (strDetail.getDetail().equals("1")) {
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_pre);
                                isCollect = true;
                            }
                            if (strDetail.getDetail().equals("0")) {
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_nor);
                                isCollect = false;
                            }
                        }
                        LogUtils.i("initNetCurrentCollectType", response);
                    }
                });
    }

    /**
     * The same request toggles the state. On success the client flips isCollect and then reads
     * the state back, so the icon settles on the state the server reports.
     */
    private void initNetCollect() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.SC)
                .addParams("zyid", id)
                .addParams("zylx", collectType + "")
                .addParams("wzmc", "")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged; isCollect and the icon stay unchanged.
                        LogUtils.i("initNetComment", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("initNetComment", response);
                        BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponse.getResult().equals("success")) {
                            isCollect = !isCollect;
                            if (isCollect) {
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_pre);
                            } else {
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_nor);
                            }
                            initNetCurrentCollectType();
                        }
                    }
                });
    }

    private void initView() {
        topbview.setCenterText(getIntent().getStringExtra("webTitleName"));
        topbview.setLeftViewFrag(true, true);
        // Despite its name, weburl holds markup: it is passed as data with MIME type text/html and
        // a null base URL, not opened as an address.
        weburl = getIntent().getExtras().getString("webviewUrl");
        WebSettings settings = webshowWeb.getSettings();
        // NARROW_COLUMNS and a disabled wide viewport are set before loading, so the first render
        // uses them.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(false);
        webshowWeb.loadDataWithBaseURL(null, weburl, "text/html", "utf-8", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same timer pairing as WebDetailActivity: started on each resume, stopped on pause and
        // again on destroy.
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
