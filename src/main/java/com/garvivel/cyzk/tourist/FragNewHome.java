package com.garvivel.cyzk.tourist;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.Entity.MessageNumEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragement;
import com.garvivel.cyzk.activity.widget.GridSpacingItemDecoration;
import com.garvivel.cyzk.adapter.CheckAllAdapter;
import com.garvivel.cyzk.adapter.CheckBusinessGuideAdapter;
import com.garvivel.cyzk.adapter.CheckGuideAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.home.BannerInfo;
import com.garvivel.cyzk.model.home.BannerInfoEntity;
import com.garvivel.cyzk.model.home.BusinessBean;
import com.garvivel.cyzk.model.home.BusinessInfoEntity;
import com.garvivel.cyzk.model.home.GuidesBean;
import com.garvivel.cyzk.model.home.ItemsBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.EventRefreshInfo;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.NetWorkUtil;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 新的四个Tab的Fragment
 */

public class FragNewHome extends BaseFragement implements OnBannerListener {

    private static String TAG = "FragNewHome";
    @BindView(R.id.homeText5)
    TextView homeText5;
    @BindView(R.id.homeText6)
    TextView homeText6;
    @BindView(R.id.homeTextAll2)
    TextView homeTextAll2;
    @BindView(R.id.searchTextSearch)
    ImageView searchTextSearch;
    @BindView(R.id.bannerHomeShow)
    Banner bannerHomeShow;
    @BindView(R.id.recyclerHomeBai)
    RecyclerView recyclerHomeBai;
    @BindView(R.id.recyclerHomeBusiness)
    RecyclerView recyclerHomeBusiness;
    @BindView(R.id.recyclerviewReal)
    RecyclerView recyclerviewReal;
    @BindView(R.id.imgBlue2)
    ImageView imgBlue2;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.homeLinBaiAll)
    LinearLayout homeLinBaiAll;
    @BindView(R.id.homeLinGuideAll)
    LinearLayout homeLinGuideAll;
    Unbinder unbinder;
    private CheckAllAdapter realAdapter;
    private CheckGuideAdapter baiAdapter;
    private CheckBusinessGuideAdapter adapter;
    private Context context;
    private List<BusinessBean> businessInfoList = new ArrayList<>();
    private List<GuidesBean> guidesBeansList = new ArrayList<>();
    private List<ItemsBean> itemsBeanList = new ArrayList<>();
    private List<BannerInfo> bannerBeanList = new ArrayList<>();
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The hosting activity serves as the context for adapters, layout managers and toasts.
        context = getActivity();
        //注册EventBus
        EventBus.getDefault().register(this);
        // The offline path only reads cached data, while the online path fetches and refreshes
        // that cache.
        if (!NetWorkUtil.isNetworkConnected(getContext())) {
            initNoNet();
            ToastUtil.oneToast(context,"当前手机无网络，请检查网络！");
        } else {
            //调用“全部”接口。
            initNetAll();
            //调用Banner轮播图
            initNetBanner();
            //请求获取未读消息总数
            initUnReadMsg();
        }
        recyclerHomeBai.setLayoutManager(new GridLayoutManager(context, 4));
        //添加每个item之间的分割线
        recyclerHomeBai.addItemDecoration(new GridSpacingItemDecoration(context));
        // With nested scrolling off, these lists move with the outer scrolling container.
        recyclerHomeBai.setNestedScrollingEnabled(false);
        recyclerviewReal.setLayoutManager(new GridLayoutManager(context, 4));
        //禁止RecyclerView平滑不顺滑的问题
        recyclerviewReal.setNestedScrollingEnabled(false);
        //添加每个item之间的分割线
        recyclerviewReal.addItemDecoration(new GridSpacingItemDecoration(context));
        recyclerHomeBusiness.setLayoutManager(new LinearLayoutManager(context));
        recyclerHomeBusiness.setNestedScrollingEnabled(false);
        //跳转动态UI界面
        ShareUtil.putData("isTransLayout", 0);
        //保存businessBean对象界面
        ShareUtil.putData("SaveOneListStandardIndex", "");
        //保存最后一个Item对象界面
        ShareUtil.putData("SaveBussiness", "");
        //保存三个办事流程的businessBean界面
        ShareUtil.putData("SaveOneListSructIndex", "");
        //保存三个办事流程的guiedeBean的界面
        ShareUtil.putData("SaveOneListThree", "");
        return view;
    }

    /**
     * 获取未读消息数
     */
    private void initUnReadMsg() {
        /**
         * 请求网络代码
         * 获取点赞、我的粉丝、系统消息数
         *
         * */
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.XIAOXIINDEX)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        BaseResponseEntity baseInfo = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseInfo.getResult().equals("success")) {
                            MessageNumEntity msgNum = new Gson().fromJson(response, MessageNumEntity.class);
                            if (msgNum != null) {
                                // Sum of likes, new fans and system notices, e.g. 60 + 30 + 15 =
                                // 105, shown as "99+". Zero hides the badge but keeps its space.
                                int count = msgNum.getDetail().getLikes() + msgNum.getDetail().getNewFans() + msgNum.getDetail().getSysnotices();
                                if (tvMsgCount == null) {
                                    //视图已销毁, 仅保存数量
                                } else if (count > 99) {
                                    tvMsgCount.setVisibility(View.VISIBLE);
                                    tvMsgCount.setText("99+");
                                } else if (count > 0) {
                                    tvMsgCount.setVisibility(View.VISIBLE);
                                    tvMsgCount.setText(String.valueOf(count));
                                } else {
                                    tvMsgCount.setVisibility(View.INVISIBLE);
                                }
                                // Stored so onResume can restore the badge without a new request.
                                ShareUtil.putData("count", count);
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same thresholds as initUnReadMsg, read from the last stored count.
        int count = ShareUtil.getInt("count");
        if (count > 99) {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText("99+");
        } else if (count > 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(count));
        } else {
            tvMsgCount.setVisibility(View.INVISIBLE);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshInfo eventRefreshInfo) {
        // Only "refreshFragNewHome" is handled. It clears the saved keys and rebuilds from the
        // cache without a network call.
        if (eventRefreshInfo.getEventType().equals("refreshFragNewHome")) {
            //保存businessBean对象界面
            ShareUtil.putData("SaveOneListStandardIndex", "");
            //保存最后一个Item对象界面
            ShareUtil.putData("SaveBussiness", "");
            //保存三个办事流程的businessBean界面
            ShareUtil.putData("SaveOneListSructIndex", "");
            //保存三个办事流程的guiedeBean的界面
            ShareUtil.putData("SaveOneListThree", "");

            initNoNet();
        }
    }


    /**
     * 当地网络获取失败，调用本地保存的网址以及服务器信息
     */
    private void initNoNet() {
        List<BusinessBean> businessBeanList = new ArrayList<>();
        List<ItemsBean> itemsBeanList = new ArrayList<>();
        List<GuidesBean> guidesBeanList = new ArrayList<>();
        List<BannerInfo> bannerInfoList = new ArrayList<>();

        String homeBussiness = ShareUtil.getString("homeBussinessListEight");
        String homeItem = ShareUtil.getString("homeItemListEight");

        String homeGuide = ShareUtil.getString("homeGuideList");
        //获取到内存中的Banner轮播对象
        String homeJsonBanner = ShareUtil.getString("homeBannerList");
        // These strings are written by initNetAll and initNetBanner. An empty cache leaves these
        // lists without data, and the banner is then not started.
        businessBeanList = JSON.parseObject(homeBussiness, new TypeReference<List<BusinessBean>>() {
        });
        itemsBeanList = JSON.parseObject(homeItem, new TypeReference<List<ItemsBean>>() {
        });
        guidesBeanList = JSON.parseObject(homeGuide, new TypeReference<List<GuidesBean>>() {
        });
        bannerInfoList = JSON.parseObject(homeJsonBanner, new TypeReference<List<BannerInfo>>() {
        });
        //初始轮播图
        if (bannerInfoList != null && bannerInfoList.size() != 0) {
            list_path.clear();
            list_title.clear();

            //初始化banner轮播控件
            for (int a = 0; a < bannerInfoList.size(); a++) {
                // Entries without a cover image are skipped, so list_path and list_title stay the
                // same length.
                if (bannerInfoList.get(a).getFmtp() != null) {
                    list_path.add(bannerInfoList.get(a).getFmtp().getOriginal());
                    list_title.add("");
                }
            }
            initBannerView();
        }
        //设置实战办事、一键代办的Adapter
        setRealAdapter(businessBeanList);
        setBaiAdapter(itemsBeanList);
        setGuideAdapter(guidesBeanList);
    }

    private void initBannerView() {
        //设置banner
        bannerHomeShow.setImages(list_path)
                .setImageLoader(new MyLoader())
                .setOnBannerListener(this)
                //设置轮播时间
                .setDelayTime(10000)
                //设置是否自动轮播（不设置则默认自动）
                .isAutoPlay(true)
                .start();
    }

    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide
            Glide.with(context).load((String) path).into(imageView);

        }
    }

    @Override
    public void OnBannerClick(int position) {
        // A banner tap shows the same dialog as the other entries, whatever the position.
        DialogUtil.getInstance().show(getActivity());
    }

    /**
     * 设置Adapter的请求网络数据的方法
     */
    private void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        String updateTime = ShareUtil.getString("updateTime");
        // With no stored update time, "0" asks for everything (the current time would be answered
        // 304, leaving an empty cache empty).
        if (TextUtils.isEmpty(updateTime)) {
            updateTime = "0";    //没有缓存时间: 取全部数据
        }
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.INDEX)
                .addParams("n", "1")
                .addParams("t", updateTime)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);

                        BaseResponseEntity baseInfo = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseInfo.getResult().equals("success")) {

                            BusinessInfoEntity infoItem = new Gson().fromJson(response, BusinessInfoEntity.class);
                            if (infoItem != null) {

                                // "200" means fresh data to show and cache. "304" falls back to
                                // the cached lists.
                                if (infoItem.getCode().equals("200")) {

                                    List<BusinessBean> businessBeanList = new ArrayList<>();
                                    businessBeanList = infoItem.getDetail().getBusiness();
                                    // Copies at most the first eight business entries.
                                    businessInfoList = new ArrayList<>();
                                    for (int a = 0; a < 8 && a < businessBeanList.size(); a++) {
                                        BusinessBean businessBean1 = new BusinessBean();
                                        businessBean1.set_id(businessBeanList.get(a).get_id());
                                        businessBean1.setDescription(businessBeanList.get(a).getDescription());
                                        businessBean1.setIcon(businessBeanList.get(a).getIcon());
                                        businessBean1.setIndex(businessBeanList.get(a).getIndex());
                                        businessBean1.setIsLeaf(businessBeanList.get(a).isIsLeaf());
                                        businessBean1.setIsUsual(businessBeanList.get(a).isIsUsual());
                                        businessBean1.setLabel(businessBeanList.get(a).getLabel());
                                        businessBean1.setOrderNumber(businessBeanList.get(a).getOrderNumber());
                                        businessBean1.setParentIndex(businessBeanList.get(a).getParentIndex());
                                        businessBean1.setUnified(businessBeanList.get(a).getUnified());
                                        businessBean1.setUsePropernty(businessBeanList.get(a).getUsePropernty());
                                        businessInfoList.add(businessBean1);
                                    }

                                    itemsBeanList = new ArrayList<>();
                                    for (int a = 0; a < 8 && a < infoItem.getDetail().getItems().size(); a++) {
                                        ItemsBean itemsBean = new ItemsBean();
                                        itemsBean.setIcon(infoItem.getDetail().getItems().get(a).getIcon());
                                        itemsBean.setIndex(infoItem.getDetail().getItems().get(a).getIndex());
                                        itemsBean.setLabel(infoItem.getDetail().getItems().get(a).getLabel());
                                        itemsBeanList.add(itemsBean);
                                    }

                                    //保存八个Item到内存中
                                    ShareUtil.putData("homeBussinessListEight", JSON.toJSONString(businessInfoList));
                                    ShareUtil.putData("homeItemListEight", JSON.toJSONString(itemsBeanList));
                                    //保存全部Item到内存中
                                    ShareUtil.putData("homeBussinessListAll", JSON.toJSONString(infoItem.getDetail().getBusiness()));
                                    ShareUtil.putData("homeItemList", JSON.toJSONString(infoItem.getDetail().getItems()));
                                    ShareUtil.putData("homeOneKeyTrueList", JSON.toJSONString(infoItem.getDetail().getOne()));
                                    ShareUtil.putData("homeGuideList", JSON.toJSONString(infoItem.getDetail().getGuides()));

                                    guidesBeansList = infoItem.getDetail().getGuides();
                                    if (recyclerviewReal == null) {
                                        return;    //视图已销毁, 仅缓存数据
                                    }

                                    setRealAdapter(businessInfoList);
                                    setBaiAdapter(itemsBeanList);
                                    setGuideAdapter(guidesBeansList);

                                }

                                //先去查询自己本地内存中的信息，如果仍然没有则返回。
                                if (infoItem.getCode().equals("304") && recyclerviewReal != null) {
                                    initNoNet();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 初始化Banner轮播网络请求
     */
    private void initNetBanner() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.QUERYINDEX)
                .addParams("type", "1")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                        ToastUtil.oneToast(mContext, mContext.getString(R.string.lode_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, response);
                        BaseResponseEntity baseInfo = new Gson().fromJson(response, BaseResponseEntity.class);

                        if (baseInfo.getResult().equals("success")) {
                            BannerInfoEntity bannerInfoItem = new Gson().fromJson(response, BannerInfoEntity.class);
                            if (bannerInfoItem != null && bannerInfoItem.getDetail() != null) {
                                bannerBeanList = bannerInfoItem.getDetail();
                                //初始化banner轮播控件
                                list_path.clear();
                                list_title.clear();
                                for (int a = 0; a < bannerBeanList.size(); a++) {
                                    list_path.add(bannerBeanList.get(a).getFmtp().getOriginal());
                                    list_title.add("");
                                }
                                if (bannerHomeShow != null) {
                                    initBannerView();
                                }
                                // Cached under the key initNoNet reads, so the banner can be
                                // rebuilt offline.
                                ShareUtil.putData("homeBannerList", JSON.toJSONString(bannerBeanList));
                            }

                        }

                    }

                });
    }


    private void setRealAdapter(List<BusinessBean> businessInfoList1) {
        // Like the guide list, the grid adapters are rebuilt on every call, so each call shows
        // exactly the list passed in.
        realAdapter = new CheckAllAdapter(context, R.layout.item_home_check_info, businessInfoList1);
        recyclerviewReal.setAdapter(realAdapter);

        realAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DialogUtil.getInstance().show(getActivity());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void setBaiAdapter(List<ItemsBean> itemsBeanList1) {

        baiAdapter = new CheckGuideAdapter(context, R.layout.item_home_check_info, itemsBeanList1);
        recyclerHomeBai.setAdapter(baiAdapter);

        baiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DialogUtil.getInstance().show(getActivity());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void setGuideAdapter(List<GuidesBean> guidesBeansList1) {

        adapter = new CheckBusinessGuideAdapter(context, R.layout.item_home_business_guide, guidesBeansList1);
        recyclerHomeBusiness.setAdapter(adapter);
        // The click listener is set again on every call, replacing the previous one.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DialogUtil.getInstance().show(getActivity());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in onCreateView, so events stop reaching
        // a destroyed view.
        unbinder.unbind();
        //取消注册Eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * All five targets show the same dialog.
     */
    @OnClick({R.id.homeLinBaiAll, R.id.homeLinAllGuide, R.id.homeLinGuideAll, R.id.ll_search, R.id.searchTextSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homeLinAllGuide:
            case R.id.homeLinBaiAll:
            case R.id.homeLinGuideAll:
            case R.id.searchTextSearch:
            case R.id.ll_search:
                DialogUtil.getInstance().show(getActivity());
                break;

        }
    }


}
