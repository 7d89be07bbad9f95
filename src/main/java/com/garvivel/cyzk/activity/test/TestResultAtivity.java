/*
 * Shows the result of a quiz. It reads the right and wrong counts and related extras from the
 * launching intent, fills the counters, and sets the circular bar to the percentage answered
 * correctly. It may also upload credit points. For a video quiz where the correct count equals the
 * "total" extra, it posts a completion record to the server and then awards video credit. The
 * "again" button returns RESULT_OK before closing, while "end" just closes.
 */
package com.garvivel.cyzk.activity.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.activity.widget.drag.CustomCircleProgressBar;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.NumberFormat;

import okhttp3.Call;

public class TestResultAtivity extends BaseActivity {

    @BindView(R.id.cp_bar)
    CustomCircleProgressBar cpBar;
    @BindView(R.id.tv_yse)
    TextView tvYse;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Holds the "id" extra, which becomes a path segment of the completion URL in subLookVideo.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result_ativity);
        ButterKnife.bind(this);
        topbview.setCenterText("测试结果");
        topbview.setFinish(false, false);
        int yseCount = getIntent().getIntExtra("right", 0);
        int noCount = getIntent().getIntExtra("wrong", 0);
        id = getIntent().getStringExtra("id");
        courseId = getIntent().getStringExtra("courseId");
        random = getIntent().getIntExtra("random", 0);
        int countNum = yseCount + noCount;
        tvNum.setText("本次共回答" + countNum + "题");
        // Skips the percentage math when nothing was answered, since the division and integer
        // parse below rely on a non-zero total.
        if (countNum == 0) {
            cpBar.setProgress(0);
        } else {
            NumberFormat numberFormat = NumberFormat.getInstance();
            // 设置精确到小数点后0位
            numberFormat.setMaximumFractionDigits(0);
            // Rounds to a whole percent, so 7 right of 9 gives 77.78, formatted as "78" and then
            // parsed back to an int.
            String result = numberFormat.format((float) yseCount / (float) countNum * 100);
            cpBar.setProgress(Integer.valueOf(result));
        }
        tvYse.setText(String.valueOf(yseCount));
        tvNo.setText(String.valueOf(noCount));

        String video = getIntent().getStringExtra("video");
        // Random quizzes without a video earn test credit only when more than 10 answers were
        // correct.
        if (TextUtils.isEmpty(video) && random == 1 && yseCount > 10) {
            CreditUtils.getInstance().uploadCredit(Constants.TESTSCORE);
        }

        // The "total" extra defaults to 0 when absent, so the check then passes only when no
        // answer was correct.
        if (!TextUtils.isEmpty(video) && getIntent().getIntExtra("total", 0) == yseCount) {
            subLookVideo();
            // Runs right after the asynchronous post starts, so credit is awarded whether or not
            // the submission succeeds.
            CreditUtils.getInstance().uploadCredit(Constants.VEDIOSCORE);
        }

    }

    private int random;
    @OnClick({R.id.tv_again, R.id.tv_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_again://再来一次
                // Tells the caller that the user chose to take the quiz again.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_end://完成
                finish();
                break;
        }
    }

    private String courseId;

    /**
     * 提交视频课程
     */
    private void subLookVideo() {
        String token = ShareUtil.getString("TOKEN");
        // The URL combines the course id with the stored userId, and the stored token is sent as
        // the Authorization header. Both outcomes are only logged.
        OkHttpUtils.post().url(Constants.URL_PREFIX + "/course/trainee/" + id + "/" + ShareUtil.getString("userId"))
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetComment", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.i("video", "提交成功");
                    }
                });
    }

}
