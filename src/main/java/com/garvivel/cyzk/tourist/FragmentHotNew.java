/*
 * Shows a paged list in a RecyclerView whose header is an image Banner, with pull-to-refresh and
 * load-more. onCreateView binds the views, shows the refresh spinner and requests banner data.
 * Only a successful banner response builds the FindNewAdapter, attaches the banner as its header
 * and then asks for page one through initNetAll. onLoadMoreRequested advances pageNum,
 * onLoadMoreFailed steps it back, and onRefresh resets it to 1, repeating the banner request if
 * the adapter was never built. Both network callbacks stop early once unbinding has nulled
 * swipeRefresh.
 */
package com.garvivel.cyzk.tourist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garvivel.cyzk.adapter.FindNewAdapter;
import com.garvivel.cyzk.model.FindListEntity;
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

public class FragmentHotNew extends BaseFragementNoview implements OnBannerListener,BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Read from the "typeNum" argument on every list request and sent as the sort parameter, so
     * the fragment needs arguments before initNetAll runs.
     */
    private String typeNum;
    /**
     * Null until the first successful banner response; the callbacks and onRefresh check it for
     * that reason.
     */
    private FindNewAdapter findNewAdapter;
    /**
     * The header view, inflated inside the banner response and configured by initBannerView.
     */
    Banner itemHotBannerShow;
    private List<BannerInfo> bannerBeanList = new ArrayList<>();
    /**
     * Image URLs for the banner, one per BannerInfo; list_title gets a blank entry for each, so
     * both lists stay the same length.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();
    /**
     * One-based page sent to the server: 1 after a refresh, raised by load-more and lowered again
     * when that page fails.
     */
    private int pageNum = 1;
    private static final String TAG="FragmentHotNew";

    /**
     * banner点击事件
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {

        // The clicked position is not used; every banner tap opens the same dialog.
        DialogUtil.getInstance().show(getActivity());
    }

    /**
     * 继承ImageLoader类----banner图片加载
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    /**
     * The fragment is created without arguments, so the caller must attach a Bundle holding
     * "typeNum" before the list is requested.
     */
    public static FragmentHotNew getInstance() {
        FragmentHotNew sf = new FragmentHotNew();
        return sf;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_new;
    }

    /**
     * Left empty: loading starts from onCreateView instead.
     */
    @Override
    protected void getDataFromServer() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps the list from having its state restored together with the parent's saved state.
        recyclerView.setSaveFromParentEnabled(false);
        // The spinner stays on until a banner error or a list response with data turns it off.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(this);
        // The adapter is created only in the banner response, which then asks for the list.
        initNetBanner();
        return view;
    }
    private void initNetAll(){
        typeNum= getArguments().getString("typeNum");
        // The token saved under "TOKEN" is sent as the Authorization header, as in the banner
        // request.
        String my_token= ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX+Constants.FINDINDEX_PAGE)
                .addParams("sort",""+typeNum)
                .addParams("page",""+pageNum)
                .addHeader("Authorization", my_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The response can arrive after onDestroyView; a null swipeRefresh means
                        // the views are unbound and nothing may be touched.
                        if (swipeRefresh == null) return;
                        swipeRefresh.setRefreshing(false);
                        LogUtils.i("Fragfind",e.getMessage());
                        onLoadMoreFailed();

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (swipeRefresh == null) return;

                        LogUtils.i("Fragfind",response);
                        BaseResponseEntity mData = new Gson()
                                .fromJson(response, BaseResponseEntity.class);
                        // The body is parsed twice: first as the generic type to read result, then
                        // as FindListEntity for the items.
                        if ((mData.getResult()).equals("success")) {

                            FindListEntity rlist=new Gson()
                                    .fromJson(response, FindListEntity.class);
                            if (rlist!=null&&rlist.getDetail()!=null){
                                // Page 1 replaces the adapter's data, as after a refresh, while
                                // later pages are appended after it.
                                if (pageNum==1){
                                    if (findNewAdapter!=null)
                                        findNewAdapter.setNewData(rlist.getDetail());
                                }else {
                                    findNewAdapter.addData(rlist.getDetail());
                                }
                                // The page size is 10: a page of 7 items ends paging with
                                // loadMoreEnd, while a full page of 10 lets another load-more
                                // happen.
                                if(rlist.getDetail().size() < 10){//本页数据少于每页条数（10）则显示没有更多数据布局
                                    if (findNewAdapter!=null)findNewAdapter.loadMoreEnd();
                                }else {//否则完成本次加载
                                    if (findNewAdapter!=null)findNewAdapter.loadMoreComplete();
                                }
                                swipeRefresh.setRefreshing(false);
                            }
                        } else {
                            // A non-success result is handled like a network error, rolling back a
                            // load-more page.
                            onLoadMoreFailed();
                        }

                    }
                });
    }
    private void initNetBanner() {
        String my_token= ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX+Constants.QUERYINDEX)
                .addParams("type","2")
                .addHeader("Authorization", my_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // getActivity is also checked, because the toast text and the header inflation
                // need an attached activity.
                if (swipeRefresh == null || getActivity() == null) return;
                Log.i(TAG,String.valueOf(e.getMessage()));
                swipeRefresh.setRefreshing(false);
                ToastUtil.oneToast(mContext, getString(R.string.lode_error));
            }

            @Override
            public void onResponse(String response, int i) {
                if (swipeRefresh == null || getActivity() == null) return;
                Log.i(TAG,response);
                BaseResponseEntity mData = new Gson()
                        .fromJson(response, BaseResponseEntity.class);
                if ((mData.getResult()).equals("success")) {
                    BannerInfoEntity bList=new Gson()
                            .fromJson(response, BannerInfoEntity.class);
                    if (bList!=null&&bList.getDetail()!=null){
                        // Replaces the banner list, and the loop rebuilds list_path and list_title
                        // from it.
                        bannerBeanList=bList.getDetail();
                        list_path.clear();
                        list_title.clear();
                        for (int index = 0; index <bannerBeanList.size(); index++) {
                            list_path.add(bannerBeanList.get(index).getFmtp().getOriginal());
                            list_title.add("");
                        }
                        // The banner items are also saved as JSON under "homeBannerList".
                        ShareUtil.putData("homeBannerList", JSON.toJSONString(bannerBeanList));
                    }
                    // A successful result builds the adapter even when detail is null; the banner
                    // then starts with whatever list_path holds, which is empty on the first load.
                    findNewAdapter = new FindNewAdapter(new ArrayList<>());
                    // banner 作为列表头布局
                    itemHotBannerShow = (Banner)getActivity().getLayoutInflater()
                            .inflate(R.layout.hread_banner, (ViewGroup) recyclerView.getParent(), false);
                    findNewAdapter.addHeaderView(itemHotBannerShow);
                    initBannerView();
                    findNewAdapter.setOnLoadMoreListener(FragmentHotNew.this);
                    // Binding also installs the adapter on recyclerView, which must happen before
                    // load-more is enabled.
                    findNewAdapter.bindToRecyclerView(recyclerView);
                    findNewAdapter.setEnableLoadMore(true);
                    findNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DialogUtil.getInstance().show(getActivity());
                        }
                    });
                    // The first page is requested only now, so its response finds an adapter to
                    // fill.
                    initNetAll();
                }

            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        Log.e("zw","--------------------------------");
        // For example, pageNum 2 becomes 3 and page 3 is requested; if that fails,
        // onLoadMoreFailed puts it back to 2.
        pageNum++;
        initNetAll();
    }
    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        pageNum=1;
        // If the banner request never succeeded there is no adapter yet, so the whole chain
        // restarts from the banner.
        if (findNewAdapter==null) initNetBanner(); else initNetAll();
    }

    private void onLoadMoreFailed() {
        // Only a load-more is rolled back; a failed page 1 keeps pageNum at 1 and reports no
        // load-more failure.
        if (pageNum > 1) {
            pageNum--;
            if (findNewAdapter != null) findNewAdapter.loadMoreFail();
        }
    }

    /**
     * 给banner设置参数,一般默认即可
     */
    private void initBannerView() {
        itemHotBannerShow.setImages(list_path)
                .setImageLoader(new MyLoader())    // 设置图片加载器
                .setOnBannerListener(this)           // 设置banner点击事件
                .setDelayTime(100000)    // 设置轮播时间
                .isAutoPlay(true)        // 设置是否允许自动轮播,默认为true
                .start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the network callbacks test before
        // touching the UI.
        unbinder.unbind();
    }
}
