/*
 * Form for asking a question: a required title, an optional description with a live character
 * counter, and a top-bar submit button. Submit checks the trimmed title, then posts both fields
 * with the stored token. A successful reply carries the new question's id, which is passed to
 * InfoQaDetail before this form closes. Server, network and reply-format failures each end in a
 * toast and leave the form open for another try.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * 提问: 问题和描述, 提交后打开这个问题的详情
 */
public class InfoQaAdd extends BaseActivity {
    /**
     * The denominator shown by the counter: 37 typed characters display "37/500".
     */
    private static final int MAX_NUM = 500;

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.qatitle)
    EditText qatitle;
    @BindView(R.id.qacontent)
    EditText qacontent;
    @BindView(R.id.addQuestionTextNum)
    TextView addQuestionTextNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_qa_add);
        ButterKnife.bind(this);
        topbview.setCenterText("提问");
        topbview.setLeftViewFrag(true, true);
        topbview.setRightText("提交");
        topbview.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title of only spaces counts as empty because it is trimmed first. The
                // description is not checked, so it may be sent empty.
                if (TextUtils.isEmpty(qatitle.getText().toString().trim())) {
                    ToastUtil.oneToast(InfoQaAdd.this, "请输入问题");
                } else {
                    sendQuestion();
                }
            }
        });
        // Set before the watcher exists, so the counter shows 0/500 until the first edit.
        addQuestionTextNum.setText("0/" + MAX_NUM);
        qacontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed length, so spaces count here, unlike in the trimmed text
                // that is sent.
                addQuestionTextNum.setText(s.length() + "/" + MAX_NUM);
            }
        });
    }

    private void sendQuestion() {
        // Sends the trimmed title as wenti and the trimmed description as miaoshu.
        OkHttpUtils.post().url(Constants.URL_PREFIX + Constants.ZIXUNADD)
                .addParams("wenti", qatitle.getText().toString().trim())
                .addParams("miaoshu", qacontent.getText().toString().trim())
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(InfoQaAdd.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            // On a non-success result "detail" is the message to show. On success
                            // it is an object carrying the new id.
                            if (!result.getString("result").equals("success")) {
                                ToastUtil.oneToast(InfoQaAdd.this, result.getString("detail"));
                                return;
                            }
                            // The new question's _id goes under "detail", the key InfoQaDetail
                            // reads. Finishing afterwards means back from the detail screen does
                            // not return to this filled-in form.
                            Intent intent = new Intent(InfoQaAdd.this, InfoQaDetail.class);
                            intent.putExtra("detail", result.getJSONObject("detail").getString("_id"));
                            startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                            // Reached when the reply is not JSON or lacks a key read above.
                            ToastUtil.oneToast(InfoQaAdd.this, getString(R.string.dataerro));
                        }
                    }
                });
    }
}
