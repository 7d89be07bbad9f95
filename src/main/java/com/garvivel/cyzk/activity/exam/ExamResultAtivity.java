/*
 * Shows an exam result in five text views. If "isFirst" is true, it shows the ExamResultBean
 * passed in "bean". Otherwise it sends a GET for the "id" extra and the stored userId, with the
 * stored TOKEN as Authorization, and shows the result only when the response's result is
 * "success". A failed request turns tv_result into a label that reissues the same request when
 * tapped.
 */
package com.garvivel.cyzk.activity.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.ExamResultBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 考试成绩 (培训的考试, 考试通知与我的考试打开的): 刚交卷时成绩在 "bean" 中 (isFirst), 否则按 "id" 查询
 */
public class ExamResultAtivity extends BaseActivity {

    /**
     * Found in onCreate before either path runs, because both initViews and the error callback
     * write to them.
     */
    private TextView tv_name, tv_result, tv_score, tv_right, tv_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        TopbarView topbview = (TopbarView) findViewById(R.id.topbview);
        topbview.setCenterText("考试成绩");
        topbview.setFinish(true, true);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_no = (TextView) findViewById(R.id.tv_no);
        findViewById(R.id.tv_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing isFirst defaults to false, so the request path is taken, and a missing id
        // defaults to 0.
        if (getIntent().getBooleanExtra("isFirst", false)) {
            initViews((ExamResultBean) getIntent().getSerializableExtra("bean"));
        } else {
            initData(getIntent().getIntExtra("id", 0));
        }
    }

    private void initViews(ExamResultBean bean) {
        // Nothing is shown when the bean or its detail is null, so the views stay as laid out.
        if (bean == null || bean.getDetail() == null) return;
        tv_name.setText(bean.getDetail().getName());
        tv_result.setText(bean.getDetail().getIsPass());
        // Values are joined into labels; for example a score of 85 gives "85分" and a rightCount of
        // 17 gives "答对17题".
        tv_score.setText(bean.getDetail().getScore() + "分");
        tv_right.setText("答对" + bean.getDetail().getRightCount() + "题");
        tv_no.setText("答错" + bean.getDetail().getErrorCount() + "题");
    }

    private void initData(int id) {
        // The URL is the prefix plus /checker/exam/tests/detail/{userId}/{id}; for example userId
        // u1 and id 7 end in /detail/u1/7.
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + "/checker/exam/tests/detail/" + ShareUtil.getString("userId") + "/" + id)
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("ExamResultAtivity", e.getMessage());
                        tv_result.setText("加载失败，点击重试");
                        tv_result.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener removes itself before retrying, so further taps do
                                // nothing until a new failure sets it again.
                                v.setOnClickListener(null);
                                tv_result.setText("");
                                // Reads the id from the intent again, because the callback's own
                                // id parameter hides the method argument here.
                                initData(getIntent().getIntExtra("id", 0));
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed twice: first as BaseResponseEntity to check result,
                        // then as ExamResultBean for the data. Any other result leaves the views
                        // unchanged.
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            initViews(new Gson().fromJson(response, ExamResultBean.class));
                        }
                    }
                });
    }
}
