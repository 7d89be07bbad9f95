/*
 * Lists exam notifications and opens the matching exam screen when one is tapped. onCreate sets up
 * the list and calls initNetAll, which fetches the notifications and either fills the adapter or
 * shows the empty view. A tap calls isJoin, which asks the server whether this user has already
 * taken that exam. It opens the result screen if so and the detail screen otherwise, then calls
 * addRead and marks the row read locally. Every request sends the stored token in the
 * Authorization header.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.exam.ExamResultAtivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MessageExamListAdapter;
import com.garvivel.cyzk.model.ExamMessageBean;
import com.garvivel.cyzk.model.IsJoinExamBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 考试通知栏
 */

public class ExamMessageListActivity extends BaseActivity {
    @BindView(R.id.topbview)
    TopbarView topbview;

    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_message_list);
        ButterKnife.bind(this);
        topbview.setCenterText("考试通知");
        topbview.setFinish(true, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list does not save or restore its own state together with its parent's.
        recyclerView.setSaveFromParentEnabled(false);
        initNetAll();
    }

    /**
     * Fetches all exam notifications in one request. A non-success result leaves both the list and
     * the empty view as the layout defines them, and a network error is only logged.
     */
    private void initNetAll() {

        String token = ShareUtil.getString("TOKEN");

        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + "/notifications/examination")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("Fragfind", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("Fragfind", response);
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {

                            ExamMessageBean bean = new Gson().fromJson(response, ExamMessageBean.class);
                            // A null body, a null detail or an empty detail list all show the
                            // empty view instead of the list.
                            if (bean != null && bean.getDetail() != null && bean.getDetail().size() != 0) {
                                MessageExamListAdapter messageListAdapter = new MessageExamListAdapter();
                                messageListAdapter.bindToRecyclerView(recyclerView);
                                messageListAdapter.setNewData(bean.getDetail());
                                messageListAdapter.setEnableLoadMore(true);
                                messageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The tapped item is read from the adapter's current data
                                        // at the clicked position. This local bean hides the
                                        // response bean of the same name.
                                        ExamMessageBean.DetailBean bean=( ExamMessageBean.DetailBean)adapter.getData().get(position);
                                        isJoin(adapter,bean,position);
                                    }
                                });
                            }else {
                                rl_none.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
    /**
     * Builds the joined-check path from the stored userId and the notification's exam id.
     * Navigation and marking as read happen only when the result is "success". On a failed request
     * or any other result, the tap has no visible effect.
     */
    private void isJoin(BaseQuickAdapter adapter, ExamMessageBean.DetailBean bean, int position) {
        String token = ShareUtil.getString("TOKEN");
        String userId = ShareUtil.getString("userId");

        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + "/checker/exam/tests/joined/"+userId+"/"+bean.getExamId())
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {

                            IsJoinExamBean respone = new Gson().fromJson(response, IsJoinExamBean.class);
                            // true means the user has already taken this exam, so the result
                            // screen opens. false opens the detail screen with the exam id and the
                            // notification title as its name.
                            if (respone.isDetail()) {
                                startActivity(new Intent(ExamMessageListActivity.this, ExamResultAtivity.class)
                                        .putExtra("id", bean.getExamId())
                                );
                            } else {
                                startActivity(new Intent(ExamMessageListActivity.this, ExamDescActivity.class)
                                        .putExtra("id", bean.getExamId())
                                        .putExtra("name", bean.getTitle())
                                );
                            }

                            // The row is shown as read at once, without waiting for addRead to
                            // finish. notifyItemChanged redraws only that row.
                            addRead(bean.get_id());
                            bean.setIsRead(true);
                            adapter.notifyItemChanged(position);

                        }
                    }
                });
    }
    /**
     * Tells the server that the notification with this id has been read. Errors are ignored, and
     * the response does not change the list.
     */
    private void addRead(String id ) {

        String token = ShareUtil.getString("TOKEN");

        OkHttpUtils
                .post()
                .url(Constants.URL_PREFIX + "/notifications/examination/read/"+id)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success");
                    }
                });
    }
}
