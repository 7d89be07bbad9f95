/*
 * Lists the trainee's classes page by page, with pull-to-refresh and load-more. onCreate binds the
 * views, shows the refresh spinner and calls initNetAll for page 1; onRefresh resets pageNum to 1
 * and onLoadMoreRequested increments it, and both call initNetAll again. The adapter is created on
 * the first non-empty response; later responses replace its data on page 1 and append to it
 * otherwise. The response decides what is visible: the list, rl_none for an empty first page, or
 * commonLinData when the server reports a non-success result.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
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
import com.garvivel.cyzk.adapter.ClassTypeAdapter;
import com.garvivel.cyzk.model.ClassEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyClassActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    @BindView(R.id.commonLinData)
    LinearLayout commonLinData;
    private ClassTypeAdapter classAdapter;
    /**
     * pageNum is 1-based and sent as the page parameter. A load-more increments it before the
     * request, and a failed load-more decrements it again.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        ButterKnife.bind(this);
        topbview.setCenterText("我的课程");
        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyClassActivity.this.finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This keeps the RecyclerView out of the state its parent saves and restores.
        recyclerView.setSaveFromParentEnabled(false);
        swipeRefresh.setOnRefreshListener(this);
        // The spinner shows before the first request and is cleared when the request finishes.
        swipeRefresh.setRefreshing(true);
        initNetAll();
    }

    private void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        // The URL is CLASS_LIST plus "/trainee/" plus the stored userId, with the token sent in
        // the Authorization header.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.CLASS_LIST + "/trainee/" + ShareUtil.getString("userId")).addHeader("Authorization", token).addParams("page", pageNum + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("Fragfind", e.getMessage());
                swipeRefresh.setRefreshing(false);
                // Only a failed load-more is rolled back: page 3 failing puts pageNum back to 2,
                // and loadMoreFail lets the adapter offer another try. A failed first page only
                // stops the spinner.
                if (classAdapter != null && pageNum > 1) {
                    pageNum--;
                    classAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("Fragfind", response);
                boolean success = new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success");
                if (success) {
                    ClassEntity classEntity = new Gson().fromJson(response, ClassEntity.class);
                    // Null checks on the entity and its detail list send a missing list down the
                    // same empty-page path as an empty one.
                    if (classEntity != null && classEntity.getDetail() != null && classEntity.getDetail().size() != 0) {
                        rl_none.setVisibility(View.GONE);
                        commonLinData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The first non-empty page creates the adapter, registers this activity
                        // for load-more and attaches it with bindToRecyclerView. Later pages reuse
                        // that adapter.
                        if (classAdapter == null) {
                            classAdapter = new ClassTypeAdapter(1);
                            classAdapter.setOnLoadMoreListener(MyClassActivity.this);
                            classAdapter.bindToRecyclerView(recyclerView);
                            classAdapter.setNewData(classEntity.getDetail());
                            classAdapter.setEnableLoadMore(true);
                            classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The click position indexes the adapter's data directly, and
                                    // the class id and title are passed on to the detail screen.
                                    ClassEntity.DetailBean classBean = (ClassEntity.DetailBean) adapter.getData().get(position);
                                    Intent intent = new Intent(MyClassActivity.this, ClassDetailActivity.class);
                                    intent.putExtra("id", classBean.get_id());
                                    intent.putExtra("title",classBean.getTitle());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            if (pageNum == 1) {
                                classAdapter.setNewData(classEntity.getDetail());
                            } else {
                                classAdapter.addData(classEntity.getDetail());
                            }
                        }
                        // Pages are taken to hold 10 items. Seven items mark the last page and
                        // stop load-more; exactly 10 keep it on, and if the next page then comes
                        // back empty, the empty branch below ends load-more.
                        if (classEntity.getDetail().size() < 10) {
                            classAdapter.loadMoreEnd();
                        } else {
                            classAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty first page swaps the list for the empty view. An empty later
                        // page ends load-more.
                        if(pageNum == 1){
                            rl_none.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else if (classAdapter != null) {
                            classAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A non-success result hides the list and shows commonLinData on any page,
                    // even if earlier pages were loaded.
                    commonLinData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // The spinner is stopped after each parsed response, whatever its result.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        initNetAll();
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        pageNum = 1;
        initNetAll();
    }
}
