/*
 * Builds the home screen: a banner carousel, three grids of entry tiles, a guide list and an
 * unread-message badge. When the view is created, a device without network fills everything from
 * JSON cached in ShareUtil; otherwise three asynchronous GET requests fetch the index data, the
 * banner and the message counts. Each successful response caches what it received under the same
 * keys the offline path reads, so a later offline start shows the last fetched content. Click
 * handlers store navigation state in ShareUtil, such as the selected index and layout flags, and
 * then open the matching screen. An EventBus event can ask the fragment to clear that state and
 * redraw from cache.
 */
package com.garvivel.cyzk.activity.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.garvivel.cyzk.activity.DataResourceActivity;
import com.garvivel.cyzk.activity.me.MyMessageActivity;
import com.garvivel.cyzk.activity.newproject.CarTypeRegisterActivity;
import com.garvivel.cyzk.activity.newproject.CarTypeUseNatureActivity;
import com.garvivel.cyzk.activity.newproject.CheckChoiceActivity;
import com.garvivel.cyzk.activity.newproject.CheckProjectActivity;
import com.garvivel.cyzk.activity.newproject.GuideActivity;
import com.garvivel.cyzk.activity.newproject.WebDetailActivity;
import com.garvivel.cyzk.activity.newproject.WebViewShowActivity;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.activity.newproject.find.FindListActivity;
import com.garvivel.cyzk.activity.search.SearchNewActivity;
import com.garvivel.cyzk.activity.test.TestClassifyListActivity;
import com.garvivel.cyzk.activity.widget.GridSpacingItemDecoration;
import com.garvivel.cyzk.adapter.CheckAllAdapter;
import com.garvivel.cyzk.adapter.CheckBusinessGuideAdapter;
import com.garvivel.cyzk.adapter.CheckGuideAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.databank.FragDatabankTwoAdapter;
import com.garvivel.cyzk.model.home.BannerInfo;
import com.garvivel.cyzk.model.home.BannerInfoEntity;
import com.garvivel.cyzk.model.home.BusinessBean;
import com.garvivel.cyzk.model.home.BusinessInfoEntity;
import com.garvivel.cyzk.model.home.FragDatabankTwo;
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
 * The fragment registers itself as the banner's click listener in initBannerView, so OnBannerClick
 * receives carousel taps.
 */
public class FragNewHome extends BaseFragement  implements OnBannerListener {
    private static String TAG = "FragNewHome";
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.recyclerviewReal)
    RecyclerView recyclerviewReal;

    @BindView(R.id.homeLinGuideAll)
    LinearLayout homeLinGuideAll;
    @BindView(R.id.recyclerHomeBai)
    RecyclerView recyclerHomeBai;
    @BindView(R.id.homeLinBaiAll)
    LinearLayout homeLinBaiAll;
    @BindView(R.id.homeTextAll2)
    TextView homeTextAll2;
    @BindView(R.id.homeText6)
    TextView homeText6;
    @BindView(R.id.recyclerHomeData)
    RecyclerView recyclerHomeData;
    @BindView(R.id.homeTextAll3)
    TextView homeTextAll3;
    @BindView(R.id.homeText5)
    TextView homeText5;


    @BindView(R.id.imgBlue2)
    ImageView imgBlue2;
    @BindView(R.id.recyclerHomeBusiness)
    RecyclerView recyclerHomeBusiness;
    @BindView(R.id.searchTextSearch)
    ImageView searchTextSearch;
    @BindView(R.id.bannerHomeShow)
    Banner bannerHomeShow;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView. After unbinding, the
     * bound view fields are null, which is why the network callbacks check a view for null before
     * touching the UI.
     */
    Unbinder unbinder;
    private CheckAllAdapter realAdapter;
    private CheckGuideAdapter baiAdapter;
    private CheckBusinessGuideAdapter adapter;
    /**
     * The hosting activity, captured in onCreateView. It is used to build adapters and intents,
     * including inside the network callbacks.
     */
    private Context context;



    /**
     * The trimmed lists that initNetAll builds from a 200 response before it caches and displays
     * them.
     */
    private List<BusinessBean> businessInfoList = new ArrayList<>();
    private List<GuidesBean> guidesBeansList = new ArrayList<>();
    private List<ItemsBean> itemsBeanList = new ArrayList<>();
    //轮播图数据
    private List<BannerInfo> bannerBeanList = new ArrayList<>();
    /**
     * Parallel to bannerBeanList: the image at index i belongs to bannerBeanList.get(i), and
     * OnBannerClick relies on that match. list_title gets one empty string per image.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();


    @Override
    protected void getDataFromServer() {

    }

    @Override
    protected void initView() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view. ButterKnife must bind after that so the @BindView
        // fields point at this view's children.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        //注册EventBus
        EventBus.getDefault().register(this);

        // Only one of the two paths runs. Offline draws from cache right away. Online starts
        // requests whose callbacks fire later, so the lists stay empty until the responses arrive.
        if (!NetWorkUtil.isNetworkConnected(getContext())) {
            initNoNet();
            ToastUtil.oneToast(context, "当前手机无网络，请检查网络！");

        } else {
            // The three requests are independent and can finish in any order. Each one updates
            // only its own part of the screen and its own cache keys.
            initNetAll();
            initNetBanner();
            initUnReadMsg();
        }


        //首页
        //查验+推广
        recyclerHomeBai.setLayoutManager(new GridLayoutManager(context, 4));
        // Decorations are added each time the view is created, which happens on a freshly inflated
        // RecyclerView.
        recyclerHomeBai.addItemDecoration(new GridSpacingItemDecoration(context));
        recyclerHomeBai.setNestedScrollingEnabled(false);

        //办事类型
        recyclerviewReal.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerviewReal.setNestedScrollingEnabled(false);
        recyclerviewReal.addItemDecoration(new GridSpacingItemDecoration(context));
        //数据
        recyclerHomeData.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerHomeData.setNestedScrollingEnabled(false);
        recyclerHomeData.addItemDecoration(new GridSpacingItemDecoration(context));
        //指南类

        recyclerHomeBusiness.setLayoutManager(new LinearLayoutManager(context));
        recyclerHomeBusiness.setNestedScrollingEnabled(false);


        //重置保存的页面记录
        ShareUtil.putData("isTransLayout", 0);
        // Together with isTransLayout set to 0 above, these are the same saved-click keys that
        // onEvent clears. Every new home view therefore starts without a remembered selection.
        ShareUtil.putData("SaveOneListStandardIndex", "");
        ShareUtil.putData("SaveBussiness", "");
        ShareUtil.putData("SaveOneListSructIndex", "");
        ShareUtil.putData("SaveOneListThree", "");

        //数据
        final List<FragDatabankTwo> twoList = new ArrayList<>();
        // Eight fixed tiles built locally, not from the server. Their order matters because the
        // click handler below switches on the adapter position.
        FragDatabankTwo bankTwo0 = new FragDatabankTwo();
        bankTwo0.setTitle("法律");
        bankTwo0.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_1));
        twoList.add(bankTwo0);

        FragDatabankTwo bankTwo = new FragDatabankTwo();
        bankTwo.setTitle("行政法规");
        bankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_2));
        twoList.add(bankTwo);

        FragDatabankTwo bankTwo2 = new FragDatabankTwo();
        bankTwo2.setTitle("国家标准");
        bankTwo2.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_5));
        twoList.add(bankTwo2);

        FragDatabankTwo bankTwo3 = new FragDatabankTwo();
        bankTwo3.setTitle("公共安全标准");
        bankTwo3.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_6));
        twoList.add(bankTwo3);

        FragDatabankTwo bankTwo4 = new FragDatabankTwo();
        bankTwo4.setTitle("查验疑例解析");
        bankTwo4.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_9));
        twoList.add(bankTwo4);

        FragDatabankTwo bankTwo5 = new FragDatabankTwo();
        bankTwo5.setTitle("答题测试");
        bankTwo5.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_13));
        twoList.add(bankTwo5);

        FragDatabankTwo bankTwo6 = new FragDatabankTwo();
        bankTwo6.setTitle("典型违规情形");
        bankTwo6.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_11));
        twoList.add(bankTwo6);

        FragDatabankTwo bankTwo7 = new FragDatabankTwo();
        bankTwo7.setTitle("查验工具");
        bankTwo7.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_12));
        twoList.add(bankTwo7);


        // twoList is final so the click listener can read the tapped tile's title.
        final FragDatabankTwoAdapter adapterAll = new FragDatabankTwoAdapter(getActivity(),
                R.layout.item_main_databank_item, twoList);
        recyclerHomeData.setAdapter(adapterAll);
        adapterAll.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), FindListActivity.class);

                int itemPosition = 0;
                int titlePosition = 0;

                // Maps the tile position to two numbers. For example, position 3 ("公共安全标准") gives
                // itemPosition 2 and titlePosition 2, and position 7 gives 3 and 4. Position 5
                // leaves both at 0 because it takes the other branch below.
                switch (position) {
                    case 0:
                        itemPosition = 1;
                        titlePosition = 1;
                        break;
                    case 1:
                        itemPosition = 1;
                        titlePosition = 2;
                        break;
                    case 2:
                        itemPosition = 2;
                        titlePosition = 1;
                        break;
                    case 3:
                        itemPosition = 2;
                        titlePosition = 2;
                        break;
                    case 4:
                        itemPosition = 3;
                        titlePosition = 1;
                        break;
                    case 5: //测试
                        break;
                    case 6:
                        itemPosition = 3;
                        titlePosition = 3;
                        break;
                    case 7:
                        itemPosition = 3;
                        titlePosition = 4;
                        break;
                }
                // The "答题测试" tile, position 5, opens the test classification list instead of
                // FindListActivity and sends no extras.
                if (position == 5) {
                    startActivity(new Intent(getActivity(),TestClassifyListActivity.class));
                } else {
                    // The numbers are sent as strings, with the keys crossed. For position 2,
                    // itemPosition is 2 and titlePosition is 1, so the extra "titlePosition" is
                    // "2" and "itemPosition" is "1".
                    intent.putExtra("titleName", twoList.get(position).getTitle());
                    intent.putExtra("titlePosition", itemPosition + "");
                    intent.putExtra("itemPosition", titlePosition + "");
                    getActivity().startActivity(intent);
                }



            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false means a long press is not consumed.
                return false;
            }
        });

        return view;
    }

    private void initUnReadMsg() {
        // The stored token is sent as-is as the Authorization header.
        final String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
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

                        // The response is parsed twice. First the generic envelope is read to
                        // check result, and only "success" goes on to a second parse into the
                        // message-count type.
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);

                        if (baseResponseEntity.getResult().equals("success")) {
                            //获取成功
                            MessageNumEntity entity = new Gson().fromJson(response, MessageNumEntity.class);
                            if (entity != null) {
                                // The badge total is the sum of four counters. For example, 40
                                // likes, 30 new fans, 20 system notices and 15 exam notices give
                                // 105, which shows as "99+".
                                int count = entity.getDetail().getLikes() + entity.getDetail().getNewFans() + entity.getDetail().getSysnotices() + entity.getDetail().getExamNotices();
                                // The response can arrive after onDestroyView has unbound the
                                // views. The count is then only saved below, not drawn.
                                if (tvMsgCount == null) {
                                    //视图已销毁, 仅保存数量
                                } else if(count>99){
                                    tvMsgCount.setVisibility(View.VISIBLE);
                                    tvMsgCount.setText("99+");
                                }else if( count>0){
                                    tvMsgCount.setVisibility(View.VISIBLE);
                                    tvMsgCount.setText(String.valueOf(count));
                                }else {
                                    tvMsgCount.setVisibility(View.INVISIBLE);
                                }
                            // The count is saved even when the view is gone, so onResume can show
                            // it without a new request.
                            ShareUtil.putData("count", count);
                            }
                        }

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the same thresholds as initUnReadMsg to the last saved count: above 99 shows
        // "99+", 1 to 99 shows the number, and 0 or less hides the badge. Since onResume follows
        // onCreateView, the badge first shows the stored value and is replaced when the request
        // returns.
        int count=ShareUtil.getInt("count");
        if(count>99){
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText("99+");
        }else if( count>0){
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(count));
        }else {
            tvMsgCount.setVisibility(View.INVISIBLE);
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)  //声明在主线程刷新
    public void onEvent(EventRefreshInfo event) {
        // Only the "refreshFragNewHome" event type acts. Other EventRefreshInfo events are
        // ignored.
        if (event.getEventType().equals("refreshFragNewHome")) {

            //清空保存的点击Index
            ShareUtil.putData("SaveOneListStandardIndex", "");
            ShareUtil.putData("SaveBussiness", "");
            ShareUtil.putData("SaveOneListSructIndex", "");
            ShareUtil.putData("SaveOneListThree", "");

            // Redraws from cache without a network request, so an unchanged cache shows the same
            // content with the saved selections cleared.
            initNoNet();
        }
    }

    /**
     * 从本地缓存加载首页数据
     */
    private void initNoNet() {
        List<BusinessBean> realList = new ArrayList<>();
        List<ItemsBean> baiList = new ArrayList<>();
        List<GuidesBean> guideList = new ArrayList<>();
        List<BannerInfo> bannerInfoList = new ArrayList<>();
        // These keys are written by initNetAll and initNetBanner. The business and item keys hold
        // at most eight entries each.
        String bussinessJson = ShareUtil.getString("homeBussinessListEight");
        String baiJson = ShareUtil.getString("homeItemListEight");
        String guideJson = ShareUtil.getString("homeGuideList");
        String bannerJson = ShareUtil.getString("homeBannerList");
        // fastjson turns each cached JSON array back into a typed list through an anonymous
        // TypeReference.
        realList = JSON.parseObject(bussinessJson, new TypeReference<List<BusinessBean>>() {
        });
        baiList = JSON.parseObject(baiJson, new TypeReference<List<ItemsBean>>() {
        });
        guideList = JSON.parseObject(guideJson, new TypeReference<List<GuidesBean>>() {
        });
        bannerInfoList = JSON.parseObject(bannerJson, new TypeReference<List<BannerInfo>>() {
        });

        //初始化轮播图
        if (bannerInfoList != null && bannerInfoList.size() != 0) {
            list_path.clear();
            list_title.clear();
            bannerBeanList = new ArrayList<>();
            for (int i = 0; i < bannerInfoList.size(); i++) {
                // Entries without an image object are skipped. bannerBeanList is rebuilt in the
                // same loop so its indices match list_path. For example, if the middle one of
                // three cached banners has no image, both lists end up with two entries.
                if (bannerInfoList.get(i).getFmtp() != null) {
                    list_path.add(bannerInfoList.get(i).getFmtp().getOriginal());
                    list_title.add("");
                    bannerBeanList.add(bannerInfoList.get(i));
                }
            }
            initBannerView();
        }
        // The three adapters are always replaced with whatever the cache parse returned.
        setRealAdapter(realList);
        setBaiAdapter(baiList);
        setGuideAdapter(guideList);
    }

    /**
     * 初始化轮播图
     */
    private void initBannerView() {
        //初始化bannner视图
        bannerHomeShow.setImages(list_path)
                .setImageLoader(new MyLoader())
                .setOnBannerListener(FragNewHome.this)
                .setDelayTime(10000)
                .isAutoPlay(true)
                .start();
    }

    /**
     * 点击轮播图实现跳转
     *
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {
        // position is the carousel index and is used directly on bannerBeanList, which matches
        // list_path.
        Intent intent = new Intent(context, FindHotDetialActivity.class);
        intent.putExtra("titleName", bannerBeanList.get(position).getWzbt());
        if (bannerBeanList.get(position).getCreatePerson() != null) {
            // Keeps the part of lastUpdateTime before "T". A value shaped like
            // "YYYY-MM-DDThh:mm:ss" yields "YYYY-MM-DD".
            intent.putExtra("date", bannerBeanList.get(position).getCreatePerson().getLastUpdateTime().substring(0,
                    bannerBeanList.get(position).getCreatePerson().getLastUpdateTime().indexOf("T")));    //截取"T"之前的日期部分
            intent.putExtra("name", bannerBeanList.get(position).getCreatePerson().getName());
            intent.putExtra("from", bannerBeanList.get(position).getCreatePerson().getOrganization());
        }
        // "info" carries the same article title as "titleName". The article body goes in
        // "webwznr", and the id goes in "id".
        intent.putExtra("info", bannerBeanList.get(position).getWzbt());
        intent.putExtra("webwznr", bannerBeanList.get(position).getWznr());
        intent.putExtra("id", bannerBeanList.get(position).get_id());
        context.startActivity(intent);
    }


    /**
     * 首页数据
     */
    private void initNetAll() {
        // The token is sent as the Authorization header, and the stored update time is sent as
        // parameter "t".
        String token = ShareUtil.getString("TOKEN");
        String updateTime = ShareUtil.getString("updateTime");
        String actualUpdateTime;
        // With no stored update time, "t" is "0". That is the case the server's 200 path and full
        // data are meant for.
        if (TextUtils.isEmpty(updateTime)) {
            actualUpdateTime = "0";    //没有缓存时间: 取全部数据
        } else {
            actualUpdateTime = updateTime;
        }
        // Parameter "n" is always "1". The response code decides the outcome: "200" refreshes the
        // cache and screen, "304" redraws from cache, and any other code leaves everything
        // unchanged.
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.INDEX)
                .addParams("n", "1")
                .addParams("t", actualUpdateTime)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, response);

                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);

                        // Same two-step parse as the message request: the envelope result must be
                        // "success" before the full index type is read.
                        if (baseResponseEntity.getResult().equals("success")) {
                            //获取成功
                            BusinessInfoEntity entity = new Gson().fromJson(response, BusinessInfoEntity.class);
                            if (entity != null) {

                                //code=200 时更新并缓存数据, code=304 时使用本地缓存
                                if (entity.getCode().equals("200")) {
                                    List<BusinessBean> businessBeanList = new ArrayList<>();

                                    // The full business list from the response. Only its first
                                    // eight entries are shown and cached as the "Eight" list.
                                    List<BusinessBean> businessBeanListAll = entity.getDetail().getBusiness();
                                    businessInfoList = new ArrayList<>();
                                    // Copies at most eight entries. A list of 5 gives 5, and a
                                    // list of 12 gives the first 8.
                                    for (int i = 0; i < 8 && i < businessBeanListAll.size(); i++) {
                                        // Eleven fields are copied into a new BusinessBean, so the
                                        // shown and cached list holds its own objects rather than
                                        // the response's.
                                        BusinessBean businessBean = new BusinessBean();
                                        businessBean.set_id(businessBeanListAll.get(i).get_id());
                                        businessBean.setDescription(businessBeanListAll.get(i).getDescription());
                                        businessBean.setIcon(businessBeanListAll.get(i).getIcon());
                                        businessBean.setIndex(businessBeanListAll.get(i).getIndex());
                                        businessBean.setIsLeaf(businessBeanListAll.get(i).isIsLeaf());
                                        businessBean.setIsUsual(businessBeanListAll.get(i).isIsUsual());
                                        businessBean.setLabel(businessBeanListAll.get(i).getLabel());
                                        businessBean.setOrderNumber(businessBeanListAll.get(i).getOrderNumber());
                                        businessBean.setParentIndex(businessBeanListAll.get(i).getParentIndex());
                                        businessBean.setUnified(businessBeanListAll.get(i).getUnified());
                                        businessBean.setUsePropernty(businessBeanListAll.get(i).getUsePropernty());

                                        businessInfoList.add(businessBean);
                                    }


                                    //白类型
                                    itemsBeanList = new ArrayList<>();
                                    // Also limited to eight entries, with only icon, index and
                                    // label copied per item.
                                    for (int i = 0; i < 8 && i < entity.getDetail().getItems().size(); i++) {
                                        ItemsBean itemsBean = new ItemsBean();
                                        itemsBean.setIcon(entity.getDetail().getItems().get(i).getIcon());
                                        itemsBean.setIndex(entity.getDetail().getItems().get(i).getIndex());
                                        itemsBean.setLabel(entity.getDetail().getItems().get(i).getLabel());

                                        itemsBeanList.add(itemsBean);
                                    }

                                    // These two trimmed lists are what initNoNet reads back for
                                    // the business and item grids.
                                    ShareUtil.putData("homeBussinessListEight", JSON.toJSONString(
                                            businessInfoList));
                                    ShareUtil.putData("homeItemListEight", JSON.toJSONString(
                                            itemsBeanList));


                                    // The complete business, item and "one" lists are stored under
                                    // separate keys. This fragment never reads them back.
                                    ShareUtil.putData("homeBussinessListAll", JSON.toJSONString(
                                            entity.getDetail().getBusiness()));

                                    ShareUtil.putData("homeItemList", JSON.toJSONString(
                                            entity.getDetail().getItems()));

                                    ShareUtil.putData("homeOneKeyTrueList", JSON.toJSONString(
                                            entity.getDetail().getOne()));


                                    // The guide list is cached untrimmed, and the same list is
                                    // displayed below.
                                    ShareUtil.putData("homeGuideList", JSON.toJSONString(
                                            entity.getDetail().getGuides()));

                                    //指南
                                    guidesBeansList = entity.getDetail().getGuides();
                                    // Here the data is already cached. If the view was destroyed
                                    // meanwhile, the adapters are skipped, because all bound views
                                    // are null after unbinding.
                                    if (recyclerviewReal == null) {
                                        return;    //视图已销毁, 仅缓存数据
                                    }

                                    //首页-->办事类型
                                    setRealAdapter(businessInfoList);
                                    //白类型
                                    setBaiAdapter(itemsBeanList);

                                    //指南
                                    setGuideAdapter(guidesBeansList);
                                }
                                // A 304 answer means the cached lists are used, but only while the
                                // view exists.
                                if (entity.getCode().equals("304") && recyclerviewReal != null) {
                                    initNoNet();
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 首页轮播
     */
    private void initNetBanner() {
        // Fetches the banner list with type "1", using the same token header.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.QUERYINDEX)
                .addParams("type", "1")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                        // Only the banner request shows a toast on failure. The other two requests
                        // just log.
                        ToastUtil.oneToast(mContext, mContext.getString(R.string.lode_error));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, response);

                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);

                        if (baseResponseEntity.getResult().equals("success")) {
                            //获取成功
                            BannerInfoEntity entity = new Gson().fromJson(response, BannerInfoEntity.class);
                            // A successful answer with a null detail changes nothing, so the
                            // previous banner stays.
                            if (entity != null && entity.getDetail() != null) {
                                // Every entry is used here, with no filter on a missing image. The
                                // list is then cached as-is for initNoNet, which does filter.
                                bannerBeanList = entity.getDetail();
                                //初始化图片视图
                                list_path.clear();
                                list_title.clear();
                                for (int i = 0; i < bannerBeanList.size(); i++) {
                                    list_path.add(bannerBeanList.get(i).getFmtp().getOriginal());
                                    list_title.add("");
                                }
                                //初始化bannner视图
                                if (bannerHomeShow != null) {
                                    // The carousel is started only while the view still exists.
                                    // The cache below is written either way.
                                    initBannerView();
                                }
                                // Saved after the view update, so the offline path sees the latest
                                // banner list.
                                ShareUtil.putData("homeBannerList", JSON.toJSONString(bannerBeanList));
                            }
                        }

                    }
                });

    }


    /**
     * 办事类型
     *
     * @param dataList
     */
    private void setRealAdapter(final List<BusinessBean> dataList) {
        // A new adapter is built on each call. The listener captures this call's dataList, so
        // positions refer to the list that was passed in.
        realAdapter = new CheckAllAdapter(context,
                R.layout.item_home_check_info, dataList);
        recyclerviewReal.setAdapter(realAdapter);

        realAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Click state is written to ShareUtil before navigating, so the opened screens can
                // read it: the web-network flag, the selected business index and its label.
                ShareUtil.putData("isWebNeedNet", 0);

                BusinessBean businessBean = dataList.get(position);
                ShareUtil.putData("SaveBussiness", businessBean.getIndex() + "");
                ShareUtil.putData("SaveBussinessName", businessBean.getLabel() + "");

                // unified 0 opens the registration screen with the label as title. unified 1 goes
                // on to check usePropernty. Any other combination does nothing beyond saving the
                // state above.
                if (businessBean.getUnified() == 0) {
                    Intent intent = new Intent(context, CarTypeRegisterActivity.class);
                    intent.putExtra("title", businessBean.getLabel());
                    getActivity().startActivity(intent);
                }
                if (businessBean.getUnified() == 1) {
                    if (businessBean.getUsePropernty() == 0) {
                        Intent intent = new Intent(getActivity(), CheckInfoActivity2.class);
                        intent.putExtra("usageId", businessBean.get_id());
                        getActivity().startActivity(intent);
                        // Marks the transformed layout only on this path. The tiles grid sets the
                        // same flag for every tap.
                        ShareUtil.putData("isTransLayout", 1);

                    }
                    if (businessBean.getUsePropernty() == 1) {
                        Intent intent = new Intent(getActivity(), CarTypeUseNatureActivity.class);
                        intent.putExtra("isUseIndex", businessBean.getIndex());
                        getActivity().startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 白类型
     */
    private void setBaiAdapter(final List<ItemsBean> dataList) {
        // Uses the same item layout as the business grid, but opens a web detail page for each
        // item.
        baiAdapter = new CheckGuideAdapter(context,
                R.layout.item_home_check_info, dataList);
        recyclerHomeBai.setAdapter(baiAdapter);

        baiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ShareUtil.putData("isWebNeedNet", 0);

                ItemsBean itemsBean = dataList.get(position);
                // Stores the item's index under the same "SaveBussiness" key the business grid
                // uses, so the last tap in either grid wins.
                ShareUtil.putData("SaveBussiness", dataList.get(position).getIndex() + "");
                ShareUtil.putData("isTransLayout", 1);
                Intent intent = new Intent(getActivity(), WebDetailActivity.class);
                intent.putExtra("webTitleName", itemsBean.getLabel());
                intent.putExtra("webTitleIndex", itemsBean.getIndex());
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * 指南
     */
    private void setGuideAdapter(final List<GuidesBean> dataList) {
        // Guides are shown in full, with no eight-item limit.
        adapter = new CheckBusinessGuideAdapter(context, R.layout.item_home_business_guide, dataList);
        recyclerHomeBusiness.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, WebViewShowActivity.class);
                // A guide's description field is passed as the URL to load, and its title as the
                // page title.
                intent.putExtra("webviewUrl", dataList.get(position).getDescription());
                intent.putExtra("id", dataList.get(position).get_id());
                // Flags passed to the web screen: collection is enabled, with collect type 2.
                intent.putExtra("isHaveCollect", 1);
                intent.putExtra("collectType", 2);
                intent.putExtra("webTitleName", dataList.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * 轮播图加载
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // list_path holds image URLs as strings, so each path is cast and loaded with Glide.
            Glide.with(context).load(((String) path)).into(imageView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the two registrations from onCreateView. Without the unregister, EventBus would
        // keep this instance and deliver events to a fragment with no view.
        unbinder.unbind();
        //解绑eventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * One handler for the six clickable header and "all" entries, dispatched on the view id.
     */
    @OnClick({R.id.homeLinGuideAll, R.id.homeLinBaiAll, R.id.homeLinAllGuide, R.id.homeLinDataAll, R.id.ll_search, R.id.searchTextSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homeLinGuideAll:
                //办事类型
                getActivity().startActivity(new Intent(getActivity(), CheckChoiceActivity.class));
                break;
            case R.id.homeLinBaiAll:
                //查验+推广
                getActivity().startActivity(new Intent(getActivity(), CheckProjectActivity.class));
                break;
            case R.id.homeLinAllGuide:
                //指南
                getActivity().startActivity(new Intent(getActivity(), GuideActivity.class));
                break;
            case R.id.homeLinDataAll:
                getActivity().startActivity(new Intent(getActivity(), DataResourceActivity.class));
                break;
            // The searchTextSearch image opens the message screen, not search. Search goes through
            // ll_search below.
            case R.id.searchTextSearch:
                getActivity().startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            case R.id.ll_search:
                // The search screen is started from the context captured in onCreateView.
                Intent intent = new Intent(context, SearchNewActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
