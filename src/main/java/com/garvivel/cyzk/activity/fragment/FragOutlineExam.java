/*
 * Shows a paged, pull-to-refresh list of offline exams from the same examination endpoint, with
 * participateMethod set to 0. onCreateView binds the views and loads page 1. Swipe refresh and
 * load-more each change the shared pageNum and then call initNetAll, whose callbacks use pageNum
 * to choose between replacing and appending TestAdapter data. Item taps are registered but do
 * nothing. onDestroyView unbinds the views, which the callbacks notice as a null swipeRefresh, and
 * it resets adapter and page for the next view.
 */
package com.garvivel.cyzk.activity.fragment;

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
import com.garvivel.cyzk.adapter.TestAdapter;
import com.garvivel.cyzk.model.me.TestEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FragOutlineExam extends BaseFragement implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.commonLinData)
    LinearLayout commonLinData;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    private Unbinder unbinder;
    /**
     * Built lazily on the first page that has items and null again after onDestroyView, so the
     * load-more status calls check it for null.
     */
    private TestAdapter testAdapter;
    /**
     * Page to request next. It starts at 1, is raised by onLoadMoreRequested and is restored by
     * onError when a later page fails.
     */
    private int pageNum = 1;

    public static FragOutlineExam getInstance() {
        return new FragOutlineExam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is not saved or restored with its parent's view state; its content comes from
        // the network load.
        recyclerView.setSaveFromParentEnabled(false);
        swipeRefresh.setOnRefreshListener(this);
        // The first load is not started by a pull, so the spinner is set by hand and cleared by
        // whichever callback runs.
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
     * Requests page pageNum of offline exams. Page 1 replaces the list and later pages are
     * appended. An empty page 1 shows rl_none, and a non-success result or a first-page network
     * error shows commonLinData.
     */
    private void initNetAll() {
        // Sent unchanged as the Authorization header.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + "/examination")
                .addHeader("Authorization", token)
                .addParams("participateMethod", "0")//0线下 1线上
                .addParams("page", pageNum + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Unbinding nulls the ButterKnife fields, so this skips results that
                        // arrive after the view is destroyed.
                        if (swipeRefresh == null) {
                            return;
                        }
                        // A failure on page 2 or later rewinds pageNum, e.g. from 4 to 3, and
                        // tells the adapter that load-more failed. A failure on page 1 shows
                        // commonLinData in place of the list.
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
                        // Parsed once for the result field, then again as TestEntity for the
                        // items.
                        if (data.getResult().equals("success")) {
                            TestEntity midDetail = new Gson().fromJson(response, TestEntity.class);
                            if (midDetail != null && midDetail.getDetail() != null && midDetail.getDetail().size() != 0) {
                                commonLinData.setVisibility(View.GONE);
                                rl_none.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // The adapter is set up once, and later responses reuse it.
                                if (testAdapter == null) {
                                    testAdapter = new TestAdapter();
                                    testAdapter.setOnLoadMoreListener(FragOutlineExam.this);
                                    testAdapter.bindToRecyclerView(recyclerView);
                                    testAdapter.setNewData(midDetail.getDetail());
                                    testAdapter.setEnableLoadMore(true);
                                    testAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        // The listener body is empty, so tapping an offline exam
                                        // opens nothing.
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        }
                                    });
                                } else {
                                    // A refresh (page 1) replaces the list; pages 2 and up are
                                    // appended.
                                    if (pageNum == 1) {
                                        testAdapter.setNewData(midDetail.getDetail());
                                    } else {
                                        testAdapter.addData(midDetail.getDetail());
                                    }
                                }
                                // Ten items is the threshold: a page of 6 ends load-more, while a
                                // full page of 10 leaves it open for the next request.
                                if (midDetail.getDetail().size() < 10) {
                                    testAdapter.loadMoreEnd();
                                } else {
                                    testAdapter.loadMoreComplete();
                                }
                            } else {
                                // An empty first page shows rl_none and hides the list, leaving
                                // commonLinData's visibility as it was. An empty later page only
                                // ends load-more.
                                if (pageNum == 1) {
                                    rl_none.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                                if (testAdapter != null) {
                                    testAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // Any non-success result, on the first page or a later one, replaces
                            // the list with commonLinData.
                            commonLinData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments first so the request carries the following page.
        pageNum++;
        initNetAll();
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        // Back to page 1 so the response calls setNewData instead of addData.
        pageNum = 1;
        initNetAll();
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as the online exam list.
        return R.layout.fragment_on_line_exma;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A new view needs a new adapter bound to its RecyclerView, and its first request should
        // be page 1.
        testAdapter = null;
        pageNum = 1;
    }
}
