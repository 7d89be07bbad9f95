/*
 * Form for answering a question. The trimmed answer text is checked, then posted together with the
 * question id received as "detail". On success the screen closes, which resumes InfoQaDetail and
 * makes it reload the answers. On failure a toast shows the server message, the network error or a
 * format notice, and the text stays for another try.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 回答问题: "detail" 为问题 id, 提交成功后回到问题详情
 */
public class InfoQaReply extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_qa_reply);
        ButterKnife.bind(this);
        // Looked up by id, while only the top bar is bound.
        input = (EditText) findViewById(R.id.qaReplyInput);
        topbview.setCenterText("回答");
        topbview.setLeftViewFrag(true, true);
        topbview.setRightText("提交");
        // Validation runs on each tap, so each tap with text present sends one request.
        topbview.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty after trimming.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    ToastUtil.oneToast(InfoQaReply.this, "请输入回答内容");
                } else {
                    sendAnswer();
                }
            }
        });
    }

    private void sendAnswer() {
        // zyid is read from the intent at send time, and plnr carries the trimmed answer.
        OkHttpUtils.post().url(Constants.URL_PREFIX + Constants.HUIDASADD)
                .addParams("zyid", getIntent().getStringExtra("detail"))
                .addParams("plnr", input.getText().toString().trim())
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(InfoQaReply.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.getString("result").equals("success")) {
                                finish();
                            } else {
                                // On failure "detail" is read as the message string; a reply
                                // without it falls through to the format toast.
                                ToastUtil.oneToast(InfoQaReply.this, result.getString("detail"));
                            }
                        } catch (JSONException e) {
                            ToastUtil.oneToast(InfoQaReply.this, getString(R.string.dataerro));
                        }
                    }
                });
    }
}
