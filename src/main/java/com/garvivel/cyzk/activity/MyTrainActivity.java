/*
 * Shows the signed-in user's training records as a paged list with pull-to-refresh and load-more.
 * onCreate binds the views, turns the spinner on and requests page 1. onRefresh resets pageNum to
 * 1, and onLoadMoreRequested increments it; both then call initNetAll again. In the response, the
 * shared pageNum decides whether the list is replaced or appended to. onError rolls pageNum back
 * when a later page fails. The adapter is created on the first non-empty page and reused
 * afterwards, so only that response wires up load-more.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.TrainAdapter;
import com.garvivel.cyzk.model.me.TrainEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyTrainActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page index sent as the "page" query parameter. It starts at 1 and is changed only by
     * refresh, load-more and the rollback in onError.
     */
    private int pageNum = 1;
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.commonLinData)
    LinearLayout commonLinData;


    /**
     * Stays null until a non-empty page arrives. Because the load-more listener is attached to the
     * adapter, load-more cannot fire before then.
     */
    private TrainAdapter trainAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_train);
        ButterKnife.bind(this);
        topbview.setCenterText("我的培训");

        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSaveFromParentEnabled(false);
        swipeRefresh.setOnRefreshListener(this);
        // The indicator is shown before the first request and is cleared at the end of onResponse.
        // onError clears it as well.
        swipeRefresh.setRefreshing(true);
        initNetAll();

    }

    /**
     * Requests page pageNum with the stored token in the Authorization header, then updates the
     * placeholder, error view, list and spinner from the callback.
     */
    private void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.TRAINNING)
                .addHeader("Authorization", token)
                .addParams("page", pageNum + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("Fragfind", e.getMessage());
                        swipeRefresh.setRefreshing(false);
                        // Only a failed load-more is undone. For example, if page 3 fails, pageNum
                        // returns to 2 and the next load-more asks for page 3 again. A failed
                        // first page leaves the views as they were.
                        if (pageNum > 1) {
                            pageNum--;
                            if (trainAdapter != null) {
                                trainAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("Fragfind", response);
                        // The response is parsed twice: first as the common envelope, to read only
                        // its result field, then as TrainEntity for the list itself.
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            TrainEntity traninfoEntity = new Gson().fromJson(response, TrainEntity.class);
                            // A page counts as data only when detail is non-null and has at least
                            // one item.
                            if (traninfoEntity != null && traninfoEntity.getDetail() != null && traninfoEntity.getDetail().size() != 0) {
                                rl_none.setVisibility(View.GONE);
                                commonLinData.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // Runs on the first non-empty page. The adapter gets the load-more
                                // listener, is bound to the RecyclerView and receives its data in
                                // one step.
                                if (trainAdapter == null) {
                                    trainAdapter = new TrainAdapter();
                                    trainAdapter.setOnLoadMoreListener(MyTrainActivity.this);
                                    trainAdapter.bindToRecyclerView(recyclerView);
                                    trainAdapter.setNewData(traninfoEntity.getDetail());
                                    trainAdapter.setEnableLoadMore(true);
                                    trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        }
                                    });
                                } else {
                                    // Page 1, reached by refresh, replaces the data. Later pages
                                    // are appended after the items already shown.
                                    if (pageNum == 1) {
                                        trainAdapter.setNewData(traninfoEntity.getDetail());
                                    } else {
                                        trainAdapter.addData(traninfoEntity.getDetail());
                                    }
                                }
                                // A page with fewer than 10 items ends paging; for example, 7
                                // items call loadMoreEnd. A full page of 10 calls
                                // loadMoreComplete, so the next scroll requests another page. If
                                // that page is empty, it reaches loadMoreEnd in the else branch
                                // below.
                                if (traninfoEntity.getDetail().size() < 10) {
                                    trainAdapter.loadMoreEnd();
                                } else {
                                    trainAdapter.loadMoreComplete();
                                }
                            } else {
                                // An empty first page shows the rl_none placeholder instead of the
                                // list. An empty later page only stops load-more and keeps the
                                // items already shown.
                                if (pageNum == 1) {
                                    rl_none.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else if (trainAdapter != null) {
                                    trainAdapter.loadMoreEnd();
                                }

                            }
                        } else {
                            // Any result other than "success" shows commonLinData and hides the
                            // list, whatever page was asked for.
                            commonLinData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        swipeRefresh.setRefreshing(false);
                    }
                });


    }


    @Override
    public void onLoadMoreRequested() {
        // Advances the page before the request; onError undoes the step if the request fails.
        pageNum++;
        initNetAll();

    }

    @Override
    public void onRefresh() {

        swipeRefresh.setRefreshing(true);
        // Page 1 makes the response replace the adapter data instead of appending to it.
        pageNum = 1;
        initNetAll();

    }


}
