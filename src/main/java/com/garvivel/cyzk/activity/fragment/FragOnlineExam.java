/*
 * Shows a paged, pull-to-refresh list of online exams from the examination endpoint, and tapping
 * an item opens a result screen for it. onCreateView binds the views, turns on the spinner and
 * requests page 1. Swipe refresh resets the shared pageNum to 1 and load-more raises it, and both
 * then call initNetAll, whose callbacks use pageNum to decide whether to replace or append the
 * adapter data. onDestroyView unbinds the views, which the callbacks detect as a null
 * swipeRefresh, and it resets adapter and page so a recreated view starts fresh.
 */
package com.garvivel.cyzk.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.exam.ExamResultAtivity;
import com.garvivel.cyzk.adapter.ExamOnLineAdapter;
import com.garvivel.cyzk.model.me.TestEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FragOnlineExam extends BaseFragement implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView                     recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout               swipeRefresh;
    @BindView(R.id.commonLinData)
    LinearLayout                     commonLinData;
    @BindView(R.id.rl_none)
    RelativeLayout                   rl_none;
    private Unbinder                 unbinder;
    /**
     * Created on the first page that has items and reused after that. It is null before then and
     * after onDestroyView, so the load-more status calls check it first.
     */
    private ExamOnLineAdapter testAdapter;
    /**
     * One-based page sent with each request. onLoadMoreRequested raises it before the call, and
     * onError lowers it again when a later page fails, so a retry asks for the same page.
     */
    private int                      pageNum = 1;

    public static FragOnlineExam getInstance() {
        return new FragOnlineExam();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps the RecyclerView out of its parent's saved-state pass, so a recreated view does
        // not restore old list state over freshly loaded data.
        recyclerView.setSaveFromParentEnabled(false);
        swipeRefresh.setOnRefreshListener(this);
        // The first load starts without a user pull, so the spinner is shown here and turned off
        // by whichever callback runs.
        swipeRefresh.setRefreshing(true);
        initNetAll();
        return v;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getDataFromServer() {

    }

    /**
     * Requests page pageNum of online exams. On success, page 1 replaces the list and later pages
     * are appended. An empty page 1 shows rl_none, and a non-success result or a first-page
     * network error shows commonLinData.
     */
    private void initNetAll() {
        // The value saved under TOKEN goes into the Authorization header unchanged.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + "/examination")
                .addHeader("Authorization", token)
                .addParams("participateMethod", "1")//0线下 1线上
                .addParams("page", pageNum + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // ButterKnife's unbind in onDestroyView nulls the bound views, so a null
                        // swipeRefresh means the view is gone and the late result is dropped.
                        if (swipeRefresh == null) {
                            return;
                        }
                        // A failed later page, e.g. page 3, sets pageNum back to 2 and marks
                        // load-more failed while the list stays. A failed first page swaps the
                        // list for commonLinData.
                        if (pageNum > 1) {
                            pageNum--;
                            if (testAdapter != null) {
                                testAdapter.loadMoreFail();
                            }
                        } else {
                            commonLinData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (swipeRefresh == null) {
                            return;
                        }
                        LogUtils.i("Fragfind", response);
                        BaseResponseEntity data = new Gson().fromJson(response, BaseResponseEntity.class);
                        // The response is first parsed only for its result field, then parsed a
                        // second time as TestEntity to get the items.
                        if (data.getResult().equals("success")) {
                            TestEntity midDetail = new Gson().fromJson(response, TestEntity.class);
                            if (midDetail != null && midDetail.getDetail() != null && midDetail.getDetail().size() != 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                commonLinData.setVisibility(View.GONE);
                                rl_none.setVisibility(View.GONE);
                                // On the first page with items the adapter is created, wired for
                                // load-more and clicks, and bound to the RecyclerView. Later
                                // responses only change its data.
                                if (testAdapter == null) {
                                    testAdapter = new ExamOnLineAdapter();
                                    testAdapter.setOnLoadMoreListener(FragOnlineExam.this);
                                    testAdapter.bindToRecyclerView(recyclerView);
                                    testAdapter.setNewData(midDetail.getDetail());
                                    testAdapter.setEnableLoadMore(true);
                                    testAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Takes the id from the adapter's current data at the
                                            // tapped position and passes it to ExamResultAtivity
                                            // as the id extra.
                                            startActivity(new Intent(getActivity(), ExamResultAtivity.class).putExtra("id", testAdapter.getData().get(position).getId()));
                                        }
                                    });
                                } else {
                                    // pageNum 1 means a refresh, so the list is replaced; higher
                                    // pages are appended.
                                    if (pageNum == 1) {
                                        testAdapter.setNewData(midDetail.getDetail());
                                    } else {
                                        testAdapter.addData(midDetail.getDetail());
                                    }
                                }
                                // Fewer than 10 items is taken as the last page: 7 items ends
                                // load-more, while exactly 10 allows another request, which may
                                // come back empty and end it through the else branch.
                                if (midDetail.getDetail().size() < 10) {
                                    testAdapter.loadMoreEnd();
                                } else {
                                    testAdapter.loadMoreComplete();
                                }
                            } else {
                                // An empty later page leaves the shown list in place and only ends
                                // load-more. An empty first page shows rl_none instead.
                                if (pageNum == 1) {
                                    commonLinData.setVisibility(View.GONE);
                                    rl_none.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                                if (testAdapter != null) {
                                    testAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-success result hides the list on any page, including a
                            // load-more page.
                            commonLinData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before the request so initNetAll sends the next page.
        pageNum++;
        initNetAll();
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        // Resetting to 1 makes the response call setNewData rather than addData.
        pageNum = 1;
        initNetAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_on_line_exma;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropping the adapter makes the next onCreateView build a new one bound to the new
        // RecyclerView, and the reset page makes its first request page 1.
        testAdapter = null;
        pageNum = 1;
    }
}
