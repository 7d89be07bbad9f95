/*
 * Shows a paged list of exams for the current user, loaded from the server with pull-to-refresh
 * and load-more. initNetAll sends a GET request for page pageNum, using the token and user id from
 * ShareUtil. The callback either fills or extends the ExamListAdapter, or switches the layout to
 * an empty view (rl_none) or an error view (commonLinData). onRefresh resets pageNum to 1 before a
 * request and onLoadMoreRequested increments it. The two callbacks share pageNum and the lazily
 * created adapter, and both check swipeRefresh for null so that a response arriving after the
 * views were unbound does nothing.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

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
import com.garvivel.cyzk.Entity.StringDetail;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.ExamDescActivity;
import com.garvivel.cyzk.activity.exam.ExamMistakesResultAtivity;
import com.garvivel.cyzk.activity.fragment.BaseFragement;
import com.garvivel.cyzk.adapter.ExamListAdapter;
import com.garvivel.cyzk.model.ExamListBean;
import com.garvivel.cyzk.model.home.BannerInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragExam extends BaseFragement implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the instance most recently created by getInstance; each call overwrites it.
     */
    public static FragExam fragExam;
    private List<BannerInfo> bannerBeanList = new ArrayList<>();
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    Unbinder unbinder;
    @BindView(R.id.commonLinData)
    LinearLayout commonLinData;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    private ExamListAdapter mExamListAdapter;
    /**
     * One-based page number sent as the "page" parameter. It is raised before a load-more request
     * and lowered again if that request fails.
     */
    private int pageNum = 1;
    private static String TAG = "FragExam";
    public static FragExam getInstance() {
        fragExam = new FragExam();

        return fragExam;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps the list's state from being saved and restored along with its parent's view
        // hierarchy.
        recyclerView.setSaveFromParentEnabled(false);
        // The refresh spinner is shown as soon as the view exists and is only turned off by a
        // request callback, so it keeps spinning until initNetAll finishes at least once.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(this);
        return view;
    }

    /**
     * The request asks for the list of one user, with the user id appended to the path and the
     * token sent as the Authorization header. Each call reads pageNum when the request is built,
     * so callers must set pageNum first.
     */
    public void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        String userId = ShareUtil.getString("userId");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.EXAM_LIST + userId).addHeader("Authorization", token).addParams("page", "" + pageNum).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // ButterKnife's unbind nulls the bound views in onDestroy, so a callback arriving
                // after that returns before touching any view.
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                // A failed load-more undoes its page increment so the next attempt asks for the
                // same page again: at pageNum 3 a failure brings it back to 2, and the next
                // onLoadMoreRequested asks for page 3 again.
                if (pageNum > 1 && mExamListAdapter != null) {
                    pageNum--;
                    mExamListAdapter.loadMoreFail();
                    return;
                }
                // A network failure on the first page shows the common placeholder and hides the list.
                commonLinData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                    // Same guard as in onError: once the views are unbound, the response is
                    // dropped without parsing.
                    if (swipeRefresh == null) {
                        return;
                    }
                    BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                    // The body is parsed twice: first as BaseResponseEntity to read the result
                    // flag, then, on "success", as ExamListBean for the items.
                    if (baseResponseEntity.getResult().equals("success")) {
                        ExamListBean examListBean = new Gson().fromJson(response, ExamListBean.class);
                        if (examListBean.getDetail() != null && examListBean.getDetail().size() != 0) {
                            // The first non-empty page creates the adapter, hooks up load-more and
                            // item clicks, and binds it to the RecyclerView. Later responses only
                            // replace or extend its data.
                            if (mExamListAdapter == null) {
                                mExamListAdapter = new ExamListAdapter(R.layout.item_exam);
                                mExamListAdapter.setOnLoadMoreListener(FragExam.this);
                                mExamListAdapter.bindToRecyclerView(recyclerView);
                                mExamListAdapter.setNewData(examListBean.getDetail());
                                mExamListAdapter.setEnableLoadMore(true);
                                mExamListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        ExamListBean.DataBean detailBean = (ExamListBean.DataBean) adapter.getData().get(position);
                                        // Exams already taken open the result page, others the exam description
                                        if(detailBean.getJoin()) {
                                            startActivity(new Intent(getActivity(), ExamMistakesResultAtivity.class).putExtra("id", detailBean.getId()));
                                        }else {
                                            startActivity(new Intent(mContext, ExamDescActivity.class).putExtra("id", detailBean.getId())
                                                    .putExtra("state", detailBean.getState()).putExtra("name", detailBean.getName()));
                                        }
                                    }
                                });
                                commonLinData.setVisibility(View.GONE);
                                rl_none.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                // Page 1 replaces the whole list, which is how a pull-to-refresh
                                // drops the old items, while later pages are appended.
                                if (pageNum == 1) {
                                    mExamListAdapter.setNewData(examListBean.getDetail());
                                } else {
                                    mExamListAdapter.addData(examListBean.getDetail());
                                }
                                commonLinData.setVisibility(View.GONE);
                                rl_none.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            // A page with fewer than 10 items is taken as the last one. For
                            // example, 7 items call loadMoreEnd, which stops further load-more
                            // requests, while exactly 10 items call loadMoreComplete and leave
                            // load-more active.
                            if (examListBean.getDetail().size() < 10) {
                                mExamListAdapter.loadMoreEnd();
                            } else {
                                mExamListAdapter.loadMoreComplete();
                            }
                        } else if (pageNum == 1) {
                            rl_none.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else if (mExamListAdapter != null) {
                            mExamListAdapter.loadMoreEnd();
                        }

                    } else {
                        try {
                            StringDetail stringDetail = new Gson().fromJson(response, StringDetail.class);
                            // This one server message, which reports that the user does not exist,
                            // is treated as an empty list. Any other failure message, or a body
                            // that cannot be parsed as StringDetail, shows the error view instead.
                            if (stringDetail.getDetail().equals("该用户不存在")) {
                                rl_none.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                commonLinData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            commonLinData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    // The spinner is stopped after every parsed response, whichever branch ran.
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }

            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum is raised before the request so initNetAll asks for the next page. onError
        // lowers it again if the request fails.
        pageNum++;
        initNetAll();
    }

    @Override
    public void onRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
            // Resetting to page 1 makes the response replace the adapter's data instead of
            // appending to it.
            pageNum = 1;
            initNetAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released here in onDestroy rather than in onDestroyView, and the null check
        // covers the case where onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void initView() {

    }
}
