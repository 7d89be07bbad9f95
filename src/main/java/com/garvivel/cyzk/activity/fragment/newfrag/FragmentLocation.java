/*
 * Shows a paged, pull-to-refresh list for the location stored under the location preference.
 * rl_none is the placeholder for no results and commonLinData for a non-success result. With no
 * stored location, onCreateView makes no request and keeps refresh disabled; otherwise it hides
 * rl_p. initNetAll fetches one page by pageNum: the first non-empty page builds the adapter, and
 * later responses replace data on page 1 or append on higher pages. onRefresh, setUserVisibleHint
 * and onLoadMoreRequested set pageNum before they call it.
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
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.LocationPageDetailActivity;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;
import com.garvivel.cyzk.adapter.LocationAdapter;
import com.garvivel.cyzk.model.LocationBean;
import com.garvivel.cyzk.model.home.BannerInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 同城
 */
public class FragmentLocation extends BaseFragementNoview  implements  BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "FragmentHotNew";
    @BindView(R.id.commonLinData)
    LinearLayout commonLinData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    Unbinder unbinder;
    private LocationAdapter locationAdapter;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    @BindView(R.id.rl_p)
    RelativeLayout rl_p;
    private List<BannerInfo> bannerBeanList=new ArrayList<>();

    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();

    /**
     * 1-based page index. It is reset to 1 by refresh or visibility, raised by load-more and
     * lowered again when a load-more fails.
     */
    private int pageNum = 1;

    public static FragmentLocation getInstance() {
        return new FragmentLocation();
    }


    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_location;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        // Pull-to-refresh stays off unless a location is stored; the branch below turns it on.
        swipeRefresh.setEnabled(false);

        // The layout manager, the spinner and the refresh listener are set up only when a
        // non-empty location is stored.
        if (!ShareUtil.getString("location").isEmpty()) {
            rl_p.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setSaveFromParentEnabled(false);
            swipeRefresh.setRefreshing(true);
            swipeRefresh.setEnabled(true);
            swipeRefresh.setOnRefreshListener(this);
            initNetAll();
        }
        return view;
    }

    private void initNetAll() {
        String s = ShareUtil.getString("TOKEN");
        String location = ShareUtil.getString("location");
        // The location string is appended to the URL path as it is, not sent as a query parameter.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.LOCATION + location)
                .addParams("page", pageNum + "")
                .addHeader("Authorization", s)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("Fragfind", e.getMessage());
                // A failed page 3 leaves pageNum at 2, so the next load-more retries page 3. A
                // failed page 1 keeps pageNum at 1.
                if (pageNum > 1) {
                    pageNum--;
                    if (locationAdapter != null && recyclerView != null) {
                        locationAdapter.loadMoreFail();
                    }
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("Fragfind", response);
                // After onDestroyView unbinds, swipeRefresh is null and the response is dropped
                // before any bound view is touched.
                if (swipeRefresh == null) {
                    return;
                }
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    // Any success on page 1 hides a failure placeholder left by an earlier
                    // attempt.
                    if (pageNum == 1) {
                        commonLinData.setVisibility(View.GONE);
                    }
                    LocationBean bean = new Gson().fromJson(response, LocationBean.class);
                    // On page 1 a non-empty result shows the list, an empty one shows rl_none and
                    // a non-success result shows commonLinData. On later pages an empty response
                    // ends load-more and a failed one leaves the list unchanged.
                    if (bean!=null&&bean.getDetail()!=null&&bean.getDetail().size()!=0) {
                        if (locationAdapter == null) {
                            // The first adapter gets its data directly and shows the list in
                            // place of rl_none.
                            rl_none.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Data is set before bindToRecyclerView, so the adapter is attached
                            // with its first page already in place.
                            locationAdapter = new LocationAdapter();
                            locationAdapter.setNewData(bean.getDetail());
                            locationAdapter.setOnLoadMoreListener(FragmentLocation.this);
                            locationAdapter.bindToRecyclerView(recyclerView);
                            locationAdapter.setEnableLoadMore(true);
                            locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The title and id of the tapped row are all the detail screen
                                    // receives.
                                    LocationBean.DetailBean bean= (LocationBean.DetailBean) adapter.getData().get(position);
                                    Intent intent=new  Intent(getActivity(),LocationPageDetailActivity.class);
                                    intent.putExtra("title",bean.getTitle());
                                    intent.putExtra("id",bean.getId());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // A page-1 response on an existing adapter replaces its data and
                            // undoes an rl_none shown earlier.
                            if (pageNum == 1) {
                                rl_none.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                locationAdapter.setNewData(bean.getDetail());
                            } else {
                                locationAdapter.addData(bean.getDetail());
                            }
                        }

                        // Fewer than 10 items marks the last page. For example, 4 items ends
                        // load-more, while 10 keeps it open for the next page.
                        if (bean.getDetail().size() < 10) {
                            locationAdapter.loadMoreEnd();
                        } else {
                            locationAdapter.loadMoreComplete();
                        }
                    }else{
                        if (pageNum == 1) {
                            // The adapter keeps its old rows, but they stay hidden until a later
                            // non-empty page 1 shows the list again.
                            rl_none.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else if (locationAdapter != null) {
                            locationAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    if(pageNum==1){
                        // The failure placeholder replaces the list; rl_none keeps whatever
                        // visibility it had.
                        commonLinData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                // The spinner is cleared after every response here, whatever its result; onError
                // clears it too.
                swipeRefresh.setRefreshing(false);
            }
        });


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Page 1 reloads each time the tab becomes visible, but only when a location is
            // stored. If this runs before the view exists, the handlers find swipeRefresh null and
            // drop the result.
            if (!ShareUtil.getString("location").isEmpty()) {
                pageNum = 1;
                initNetAll();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before the request; onError steps it back when the request fails.
        pageNum++;
        initNetAll();
    }


    @Override
    public void onRefresh() {
        // Refresh reloads only page 1 and replaces the adapter's data when that page is not empty.
        swipeRefresh.setRefreshing(true);
        pageNum = 1;
        initNetAll();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so pending responses find swipeRefresh null and stop.
        unbinder.unbind();
    }

    @Override
    protected void initView() {

    }



}
