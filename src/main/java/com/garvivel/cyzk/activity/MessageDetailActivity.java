/*
 * Loads one system notice by the id passed as "detail" and shows its title, time and HTML body.
 * Errors are only logged, so a failed load leaves the screen empty.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.MessageInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 系统通知详情: "detail" 为通知的 id; 读这条通知 (READED) 同时记为已读
 */
public class MessageDetailActivity extends BaseActivity {
    private static String TAG = "MessageDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        TopbarView topbview = (TopbarView) findViewById(R.id.topbview);
        topbview.setCenterText("系统通知");
        topbview.setLeftViewFrag(true, true);
        getData(getIntent().getStringExtra("detail"));
    }

    private void getData(String id) {
        // The id is appended directly after READED, with no separator added here.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.READED + id)
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged; the screen keeps its empty fields.
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        // Parsed as a tree first, so "detail" is turned into MessageInfo only when
                        // result is "success"; other results change nothing.
                        JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
                        if (answer.get("result").getAsString().equals("success")) {
                            // createTime must have at least 10 characters, or substring throws,
                            // and only its first 10 are shown. The body is HTML rendered with no
                            // base URL.
                            MessageInfo info = new Gson().fromJson(answer.get("detail"), MessageInfo.class);
                            ((TextView) findViewById(R.id.messageDetailTitle)).setText(info.getTitle());
                            ((TextView) findViewById(R.id.messageDetailTime)).setText(info.getCreateTime().substring(0, 10));
                            ((WebView) findViewById(R.id.messageDetailContent)).loadDataWithBaseURL(null, info.getContent(), "text/html", "utf-8", null);
                        }
                    }
                });
    }
}
