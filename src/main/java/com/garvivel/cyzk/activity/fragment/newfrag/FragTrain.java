/*
 * Shows a paged training list with pull-to-refresh and load-more. pageNum is shared state:
 * onRefresh resets it to 1, onLoadMoreRequested increments it, and a failed later page decrements
 * it again. Each request fetches one page for the stored userId and token. The adapter is created
 * on the first non-empty page and reused after that, replacing its data on page 1 and appending on
 * later pages. Four views swap visibility: commonLinData for errors, rl_none for empty results,
 * rl_p for no permission, and recyclerView for content. Tapping an item opens TrainDetailActivity
 * with that item's id.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.garvivel.cyzk.activity.TrainDetailActivity;
import com.garvivel.cyzk.activity.fragment.BaseFragement;
import com.garvivel.cyzk.adapter.TrainListAdapter;
import com.garvivel.cyzk.model.TrainListBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FragTrain extends BaseFragement implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.commonLinData)
    LinearLayout commonLinData;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    @BindView(R.id.rl_p)
    RelativeLayout rl_p;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    Unbinder unbinder;
    private TrainListAdapter mTrainListAdapter;
    /**
     * Set only by getInstance, so it holds the last instance created that way.
     */
    public static FragTrain fragTrain;

    /**
     * One-based page number sent as the "page" parameter.
     */
    private int pageNum = 1;

    public static FragTrain getInstance() {
        fragTrain = new FragTrain();
        return fragTrain;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        // This RecyclerView is left out when its parent saves and restores view state.
        recyclerView.setSaveFromParentEnabled(false);
        // The spinner shows before the first request; the callbacks turn it off once they run with
        // the view still bound.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(this);
        initNetAll();
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train;
    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    protected void initView() {
    }

    /**
     * 获取所有数据
     */
    public void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        // userId is appended directly to the URL path.
        String userId = ShareUtil.getString("userId");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.TRAIN_LIST + userId)
                .addHeader("Authorization", token)
                .addParams("page", pageNum + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Callbacks that arrive after unbind find swipeRefresh null and change
                        // nothing.
                        if(swipeRefresh==null){
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
                        // A failed later page rolls pageNum back so the next load-more asks for
                        // the same page again. For example, page 3 fails, pageNum returns to 2,
                        // and the next request asks for 3 again.
                        if (pageNum > 1 && mTrainListAdapter != null) {
                            pageNum--;
                            mTrainListAdapter.loadMoreFail();
                            return;
                        }
                      // A failure on the first page, or before any adapter exists, swaps the list
                      // for the error view.
                      commonLinData.setVisibility(View.VISIBLE);
                      recyclerView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (swipeRefresh == null) {
                            return;
                        }
                        Log.e("zzw", response.toString());
                        Gson gson = new Gson();
                        BaseResponseEntity baseEntity = gson.fromJson(response, BaseResponseEntity.class);
                        if (baseEntity.getResult().equals("success")) {
                            TrainListBean bean = gson.fromJson(response, TrainListBean.class);

                            // getList() is reached only when detail is non-null.
                            if (bean.getDetail() != null && bean.getDetail().getList().size() != 0) {
                                if (mTrainListAdapter == null) {

                                    // The first non-empty response creates the adapter whatever
                                    // pageNum is.
                                    mTrainListAdapter = new TrainListAdapter(R.layout.item_train);
                                    mTrainListAdapter.setOnLoadMoreListener(FragTrain.this);
                                    // The adapter is attached to the RecyclerView before data is
                                    // set, so setNewData and the load-more calls below have a list
                                    // to drive.
                                    mTrainListAdapter.bindToRecyclerView(recyclerView);
                                    mTrainListAdapter.setNewData(bean.getDetail().getList());
                                    mTrainListAdapter.setEnableLoadMore(true);
                                    mTrainListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Reads from the adapter's own data, so positions also
                                            // cover pages added by addData.
                                            TrainListBean.DetailBean.ListBean item = (TrainListBean.DetailBean.ListBean) adapter.getData().get(position);
                                            startActivity(new Intent(getActivity(),TrainDetailActivity.class).putExtra("id",String.valueOf(item.getId())));
                                        }
                                    });

                                    commonLinData.setVisibility(View.GONE);
                                    rl_none.setVisibility(View.GONE);
                                    rl_p.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    // A refresh (pageNum 1) replaces the data and restores the
                                    // list view; later pages only append.
                                    if (pageNum == 1) {
                                        mTrainListAdapter.setNewData(bean.getDetail().getList());
                                        commonLinData.setVisibility(View.GONE);
                                        rl_none.setVisibility(View.GONE);
                                        rl_p.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    } else {
                                        mTrainListAdapter.addData(bean.getDetail().getList());
                                    }
                                }

                                // A page with fewer than 10 items counts as the last one. For
                                // example, 7 items end load-more, while 10 items allow a request
                                // for the next page.
                                if (bean.getDetail().getList().size() < 10) {
                                    //数据全部加载完毕
                                    mTrainListAdapter.loadMoreEnd();
                                } else {
                                    //成功获取更多数据
                                    mTrainListAdapter.loadMoreComplete();
                                }


                            } else {
                                // An empty page 1 shows the no-permission view when detail is
                                // flagged, otherwise the empty view. Empty later pages end
                                // load-more.
                                if (pageNum == 1) {
                                    if(bean.getDetail() != null && bean.getDetail().isNoPermission()){
                                        rl_p.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_none.setVisibility(View.VISIBLE);
                                    }

                                    recyclerView.setVisibility(View.GONE);
                                } else if (mTrainListAdapter != null) {
                                    mTrainListAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            try {
                                // A non-success body is parsed for a string detail. A parse
                                // failure, or a null detail that fails in equals, lands in the
                                // catch and shows the error view.
                                String result = new Gson().fromJson(response, StringDetail.class).getDetail();
                                // Only this exact server message shows the empty view; any other
                                // message shows the error view.
                                if (result.equals("该用户不存在")) {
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
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; onError rolls it back if that page fails.
        pageNum++;
        initNetAll();
    }

    @Override
    public void onRefresh() {
        // Refresh is ignored once the views are unbound.
        if (null != swipeRefresh) {
            swipeRefresh.setRefreshing(true);
            pageNum = 1;
            initNetAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here in onDestroy, guarded against a null unbinder.
        if (unbinder != null)
            unbinder.unbind();
    }

}
