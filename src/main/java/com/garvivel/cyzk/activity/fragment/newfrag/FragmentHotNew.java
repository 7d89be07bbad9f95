/*
 * Shows a paged, pull-to-refresh list of FindNewEntity items, with an auto-playing image banner as
 * the list header. initNetAll fetches one page by the typeNum sort argument and pageNum.
 * initNetBanner fetches banner entries into bannerBeanList and list_path. The first non-empty page
 * builds the adapter, inflates the banner header and wires load-more and item clicks; later pages
 * replace or append data depending on pageNum. onRefresh, setUserVisibleHint and
 * onLoadMoreRequested share pageNum, resetting it to 1 or advancing it, and a failed load-more
 * steps it back.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.adapter.FindNewAdapter;
import com.garvivel.cyzk.model.FindListEntity;
import com.garvivel.cyzk.model.FindNewEntity;
import com.garvivel.cyzk.model.home.BannerInfo;
import com.garvivel.cyzk.model.home.BannerInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 发现
 */
public class FragmentHotNew extends BaseFragementNoview implements OnBannerListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "FragmentHotNew";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    Unbinder unbinder;
    private FindNewAdapter findNewAdapter;
    /**
     * Read from the arguments on every request, so the fragment must be created with arguments. A
     * missing typeNum is sent as the text null.
     */
    private String typeNum;
    /**
     * Inflated only when the first non-empty page arrives and null until then. For that reason
     * initNetBanner checks it before restarting the banner.
     */
    Banner itemHotBannerShow;
    /**
     * Replaced as a whole by each banner response. OnBannerClick indexes it by banner position, so
     * it must stay in the same order as list_path.
     */
    private List<BannerInfo> bannerBeanList=new ArrayList<>();

    /**
     * Image URLs handed to the banner, rebuilt by initNetBanner in bannerBeanList order.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();

    /**
     * 1-based index of the page most recently requested.
     */
    private int pageNum = 1;

    public static FragmentHotNew getInstance() {
        return new FragmentHotNew();
    }


    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_new;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding must happen before the views are used below; onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Stops the list from saving and restoring its state together with its parent; its
        // contents come from the requests instead.
        recyclerView.setSaveFromParentEnabled(false);
        // The spinner shows before the first request; initNetAll turns it off when the request
        // finishes.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(this);
        // Fetches page 1 as soon as the view exists. setUserVisibleHint may request page 1 again
        // when the tab becomes visible.
        initNetAll();
        return view;
    }

    private void initNetAll() {
        typeNum = getArguments().getString("typeNum");
        String s = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.FINDINDEX_PAGE)
                .addParams("sort", typeNum + "")
                .addParams("page", pageNum + "")
                .addHeader("Authorization", s)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("Fragfind", e.getMessage());
                // Only failed load-more requests roll the counter back, so the next load-more
                // retries the same page. For example, a failed page 3 leaves pageNum at 2, and the
                // next load-more asks for 3 again.
                if (pageNum > 1) {
                    pageNum--;
                    // Butter Knife nulls recyclerView on unbind, so this skips the adapter once
                    // the view is gone.
                    if (findNewAdapter != null && recyclerView != null) {
                        findNewAdapter.loadMoreFail();
                    }
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("Fragfind", response);
                // The response may arrive after the view was unbound or the fragment detached;
                // returning here keeps it away from released views.
                if (swipeRefresh == null || getActivity() == null) {
                    return;
                }
                // The body is parsed twice: once for the result flag, then as the full list type.
                // A non-success result only stops the spinner.
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    FindListEntity findListEntity = new Gson().fromJson(response, FindListEntity.class);
                    // A missing or empty detail list ends load-more on an existing adapter.
                    if (findListEntity != null && findListEntity.getDetail() != null && findListEntity.getDetail().size() != 0) {
                        // Only the first non-empty page builds the adapter, the banner header,
                        // load-more and item clicks.
                        if (findNewAdapter == null) {
                            findNewAdapter = new FindNewAdapter(findListEntity.getDetail());
                            // Inflated against the list's parent for its layout params but not
                            // attached; addHeaderView places it above the items.
                            itemHotBannerShow = (Banner) getActivity().getLayoutInflater().inflate(R.layout.hread_banner, (ViewGroup) recyclerView.getParent(), false);
                            findNewAdapter.addHeaderView(itemHotBannerShow);
                            // Starts the banner with whatever list_path holds now, which is empty
                            // if the banner response has not come yet. initNetBanner restarts the
                            // banner when its data arrives.
                            initBannerView();
                            findNewAdapter.setOnLoadMoreListener(FragmentHotNew.this);
                            findNewAdapter.bindToRecyclerView(recyclerView);
                            findNewAdapter.setEnableLoadMore(true);
                            findNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    FindNewEntity findNewEntity = (FindNewEntity) adapter.getData().get(position);
                                    Intent intent = new Intent(getActivity(), FindHotDetialActivity.class);
                                    intent.putExtra("titleName", findNewEntity.getWzbt());
                                    if (!TextUtils.isEmpty(findNewEntity.getFbrq())) {
                                        // Only the text before the first T is passed as the date;
                                        // for example, "xTy" gives "x".
                                        intent.putExtra("date", findNewEntity.getFbrq().substring(0, findNewEntity.getFbrq().indexOf("T")));
                                    }
                                    intent.putExtra("name", findNewEntity.getAuthor());
                                    intent.putExtra("info", findNewEntity.getWzbt());
                                    intent.putExtra("from", findNewEntity.getDanwei());
                                    intent.putExtra("webwznr", findNewEntity.getWznr());
                                    intent.putExtra("id", findNewEntity.get_id());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Later pages also restart the banner so that it shows the current
                            // list_path.
                            initBannerView();
                            // Page 1 comes from a refresh or from the tab becoming visible and
                            // replaces the list; higher pages append to it.
                            if (pageNum == 1) {
                                findNewAdapter.setNewData(findListEntity.getDetail());
                            } else {
                                findNewAdapter.addData(findListEntity.getDetail());
                            }
                        }

                        // A page with fewer than 10 items is taken as the last one. For example, 7
                        // items ends load-more, while 10 items leaves it open for the next
                        // pageNum.
                        if (findListEntity.getDetail().size() < 10) {
                            findNewAdapter.loadMoreEnd();
                        } else {
                            findNewAdapter.loadMoreComplete();
                        }
                    } else if (findNewAdapter != null) {
                        // An empty page after the adapter exists also means there is no more data.
                        findNewAdapter.loadMoreEnd();
                    }
                }
                // Runs for both success and non-success results unless the early return above
                // fired.
                swipeRefresh.setRefreshing(false);
            }
        });


    }

    /**
     * Loads banner entries of type "2". It rebuilds list_path from each entry's original cover
     * image and adds one empty title per image, then caches the list as JSON under
     * "homeBannerList". It restarts the banner with the new images once the banner exists.
     */
    private void initNetBanner() {

        String s = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.QUERYINDEX)
                .addParams("type", "2")
                .addHeader("Authorization", s)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // String.valueOf turns a null exception message into the text null.
                Log.i(TAG, String.valueOf(e.getMessage()));
                ToastUtil.oneToast(mContext, mContext.getString(R.string.lode_error));

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, response);
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    BannerInfoEntity bannerInfoEntity = new Gson().fromJson(response, BannerInfoEntity.class);
                    // A null detail list leaves the earlier banner data and images in place.
                    if(bannerInfoEntity!=null&&bannerInfoEntity.getDetail()!=null){
                        bannerBeanList = bannerInfoEntity.getDetail();
                        list_path.clear();
                        list_title.clear();
                        for (int i = 0; i < bannerBeanList.size(); i++) {
                            // Each entry's original cover URL becomes one banner image, in the
                            // order the server sent them.
                            list_path.add(bannerBeanList.get(i).getFmtp().getOriginal());
                            list_title.add("");
                        }
                        ShareUtil.putData("homeBannerList", JSON.toJSONString(bannerBeanList));
                        if (itemHotBannerShow != null) {
                            initBannerView();
                        }
                    }
                }
            }
        });
    }

    private void initBannerView() {
        // Calling start again replaces the banner's images. Taps come back to OnBannerClick with
        // the image position.
        itemHotBannerShow.setImages(list_path)
                .setImageLoader(new MyLoader())
                .setOnBannerListener(this)
                .setDelayTime(3000)
                .isAutoPlay(true)
                .start();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before fetching; onError steps the counter back if the request fails.
        pageNum++;
        initNetAll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, the list restarts at page 1 and the banner reloads.
        // This can run before onCreateView, and then the null checks on swipeRefresh and
        // itemHotBannerShow in the handlers drop the results.
        if (isVisibleToUser) {
            pageNum = 1;
            initNetAll();
            initNetBanner();
        }
    }


    @Override
    public void onRefresh() {
        // Page 1 and the banner are fetched together, and the list request stops the spinner.
        swipeRefresh.setRefreshing(true);
        pageNum = 1;
        initNetAll();
        initNetBanner();
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent= new Intent(mContext, FindHotDetialActivity.class);
        // position indexes bannerBeanList directly, which matches the order list_path was built
        // in.
        intent.putExtra("titleName",bannerBeanList.get(position).getWzbt());
        // Date, author and organization are passed only when createPerson is present. The date
        // keeps the text before the first T.
        if(bannerBeanList.get(position).getCreatePerson()!=null){
            intent.putExtra("date",bannerBeanList.get(position).getCreatePerson().getLastUpdateTime().substring(0, bannerBeanList.get(position).getCreatePerson().getLastUpdateTime().indexOf("T")));
            intent.putExtra("name", bannerBeanList.get(position).getCreatePerson().getName());
            intent.putExtra("from", bannerBeanList.get(position).getCreatePerson().getOrganization());
        }
        intent.putExtra("info", bannerBeanList.get(position).getWzbt());
        intent.putExtra("webwznr", bannerBeanList.get(position).getWznr());
        intent.putExtra("id", bannerBeanList.get(position).get_id());
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so late network callbacks find swipeRefresh null and return.
        unbinder.unbind();
    }

    @Override
    protected void initView() {

    }


    //自定义的图片加载器
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner paths always come from list_path, a list of String URLs, so this cast holds.
            Glide.with(context).load((String) path).into(imageView);
        }
    }
}
