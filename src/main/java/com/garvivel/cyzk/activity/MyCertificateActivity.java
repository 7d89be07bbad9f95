/*
 * Shows the user's certificate page. After the views are bound, getCertificate requests the
 * certificate endpoint with the stored token and, when the result is "success", loads the returned
 * HTML content into the web view. Errors are only logged, so the page stays blank when a request
 * fails.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.Entity.CertificateBean;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyCertificateActivity extends BaseActivity {


    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.web_viwe)
    WebViewWithProgress web_viwe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate);
        // bind has to run after setContentView, so that the fields initView uses are already set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topbview.setCenterText("证书管理");
        topbview.setLeftViewFrag(true,true);
        // This lets images referenced in the loaded HTML be fetched over the network.
        web_viwe.getSettings().setBlockNetworkImage(false);
        getCertificate();
    }
    private void getCertificate(){
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX+"/mys/certificate").addHeader("Authorization",token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("getCertificate",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("getCertificate",response);
                boolean success = new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success");
                if (success){
                    CertificateBean certificateBean = new Gson().fromJson(response, CertificateBean.class);
                    // The content is loaded as an HTML string in UTF-8. With a null base URL,
                    // WebView uses about:blank as the base, so relative links in the content have
                    // no server to resolve against.
                    web_viwe.loadDataWithBaseURL(null,certificateBean.getDetail().getContent(),"text/html", "utf-8", null);
                }
            }
        });
    }
}
