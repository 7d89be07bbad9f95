/*
 * Shows one training's details: title, validity dates, hours and progress, an optional exam block,
 * and lists of types, labels and courses. Each onResume, and each return from a course opened with
 * request code 120, fetches the detail for the stored userId and the intent's id. Every view is
 * then rebuilt from the parsed response. Only a response whose result is "success" is parsed into
 * TrainDetailBean and shown; errors are only logged. Tapping a course opens ClassDetailActivity
 * when the training allows learning, and otherwise shows a toast.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.TrainDetailListAdapter;
import com.garvivel.cyzk.adapter.TrainLabelAdapter;
import com.garvivel.cyzk.adapter.TrainTypeAdapter;
import com.garvivel.cyzk.model.TrainDetailBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TrainDetailActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.rv_label)
    RecyclerView rv_label;
    @BindView(R.id.rv_train)
    RecyclerView rv_train;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_study_time)
    TextView tv_study_time;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_exam)
    TextView tv_exam;
    @BindView(R.id.tv_go_exam)
    TextView tv_go_exam;
    @BindView(R.id.rl_exam)
    RelativeLayout rl_exam;

    private int times;
    private int second;
    private int time;
    /**
     * A fresh adapter is stored here on each initViews call, so a reload never adds onto the
     * previous course list.
     */
    private TrainDetailListAdapter trainDetailListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_detail);
        ButterKnife.bind(this);
        topbview.setCenterText("培训详情");
        // The top bar's left button closes the screen.
        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Refetches on every resume so progress changed elsewhere appears. onCreate has already bound
     * the views by then, so initViews can use them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // The token and user id come from shared preferences. The token goes into the
        // Authorization header unchanged, and the user id into the path.
        final String key = ShareUtil.getString("TOKEN");
        final String userId = ShareUtil.getString("userId");
        // The URL is the prefix, then TRAIN_DETAIL, then userId, "/" and the intent's id extra.
        // For example, userId 7 and id "15" end the URL with TRAIN_DETAIL7/15.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.TRAIN_DETAIL
                + userId + "/" + getIntent().getStringExtra("id"))
                .addHeader("Authorization", key)
                .build().execute(new StringCallback() {
            // Network errors are only logged, and the screen keeps whatever it showed before.
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("Fragfind", e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("Fragfind", response);
                // The body is parsed twice: first into BaseResponseEntity just to read result,
                // then, only on success, into the full TrainDetailBean.
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    TrainDetailBean entity = new Gson().fromJson(response, TrainDetailBean.class);
                    initViews(entity);
                }
            }
        });
    }

    /**
     * Rebuilds all content from one parsed detail. It runs on every successful fetch, so it must
     * tolerate running repeatedly on the same views.
     */
    private void initViews(TrainDetailBean entity) {
        tv_title.setText(entity.getDetail().getTrainingName());
        tv_start.setText("有效时间：" + entity.getDetail().getStarttime());
        tv_end.setText(entity.getDetail().getEndtime());
        // For example, totalScore 20 and learnProgress 60 produce "总学时：20学时  进度：60%".
        tv_study_time.setText("总学时：" + entity.getDetail().getTotalScore() + "学时  进度：" + entity.getDetail().getLearnProgress() + "%");
        // The exam block is only ever made visible here, never hidden, so without an exam it keeps
        // the layout's initial visibility.
        if (entity.getDetail().isHasExam()) {
            rl_exam.setVisibility(View.VISIBLE);
            tv_exam.setText(entity.getDetail().getExamName());
            // The exam button changes only when learnFinishState is 2. For any other value,
            // tv_go_exam keeps its layout style and gets no listener, and tv_2 is left unchanged.
            if (entity.getDetail().getLearnFinishState() == 2) {
                // trainingState arrives as a string and must parse as an integer, or parseInt
                // throws. Above 1, the button is hidden and tv_2 shows the score: "85" gives
                // "考试成绩：85分", and a null or empty score gives "--".
                if (Integer.parseInt(entity.getDetail().getTrainingState()) > 1) {
                    tv_go_exam.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(entity.getDetail().getExamScore())) {
                        tv_2.setText("考试成绩：--");
                    } else {
                        tv_2.setText("考试成绩：" + entity.getDetail().getExamScore() + "分");
                    }
                } else {
                    // At 1 or below, the button gets the blue background and white text and
                    // becomes clickable.
                    tv_go_exam.setBackground(getResources().getDrawable(R.drawable.shape_train_blue));
                    tv_go_exam.setTextColor(getResources().getColor(R.color.white));
                    tv_go_exam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // examId is parsed from a string to an int for the extra, and isFrom 1
                            // is passed along with the exam name.
                            startActivity(new Intent(TrainDetailActivity.this, ExamDescActivity.class).putExtra("isFrom", 1)
                                    .putExtra("id", Integer.parseInt(entity.getDetail().getExamId()))
                                    .putExtra("name", entity.getDetail().getExamName()));
                        }
                    });
                }
            }
        }
        // Types and labels scroll horizontally. Each list gets its own layout manager, because a
        // RecyclerView cannot share one with another.
        LinearLayoutManager layoutManager = new LinearLayoutManager(rv_type.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_type.setLayoutManager(layoutManager);
        TrainTypeAdapter trainTypeAdapter = new TrainTypeAdapter();
        trainTypeAdapter.bindToRecyclerView(rv_type);
        // addData appends, but the adapter is new on each call, so it holds only this response's
        // attributes.
        trainTypeAdapter.addData(entity.getDetail().getAttributes());

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(rv_label.getContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_label.setLayoutManager(layoutManager2);
        TrainLabelAdapter trainLabelAdapter = new TrainLabelAdapter();
        trainLabelAdapter.bindToRecyclerView(rv_label);
        trainLabelAdapter.addData(entity.getDetail().getLabels());

        rv_train.setLayoutManager(new LinearLayoutManager(this));
        trainDetailListAdapter = new TrainDetailListAdapter();
        trainDetailListAdapter.bindToRecyclerView(rv_train);
        // setNewData replaces the course list with this response's courses.
        trainDetailListAdapter.setNewData(entity.getDetail().getCourses());
        trainDetailListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // canLearn is read from the detail captured when the listener was set, not
                // refetched on each tap.
                if(!entity.getDetail().isCanLearn()){
                    ToastUtil.show(TrainDetailActivity.this,"不在培训有效期");
                }else{
                    // position indexes the adapter's current data, which is the courses list set
                    // above.
                    List<TrainDetailBean.DetailBean.CoursesBean> data = adapter.getData();
                    TrainDetailBean.DetailBean.CoursesBean item = data.get(position);
                    Intent intent = new Intent(TrainDetailActivity.this, ClassDetailActivity.class);
                    intent.putExtra("id",item.getCourseId());
                    // trainId and trainCourseId are converted to strings; id, title and percent
                    // are passed as the bean returns them.
                    intent.putExtra("trainId",String.valueOf(entity.getDetail().getId()));
                    intent.putExtra("trainCourseId",String.valueOf(item.getId()));
                    intent.putExtra("title",item.getCourseName());
                    intent.putExtra("percent",entity.getDetail().getVideoPassHours());
                    intent.putExtra("isFrom",1);
                    // Request code 120 is what onActivityResult checks before reloading the
                    // detail.
                    startActivityForResult(intent,120);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return from a course opened here, whatever resultCode it set, so
        // updated progress shows.
        if(requestCode==120){
            initData();
        }
    }
}
