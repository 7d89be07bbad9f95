/*
 * Shows a banner carousel above a list of hot items. Once the view exists, it binds the views with
 * ButterKnife and sets up the RecyclerView. It then starts two separate GET requests that both
 * send the stored token: one for items sorted by the "typeNum" argument, one for banner entries.
 * Each response is parsed with Gson twice: first as BaseResponseEntity to check for "success",
 * then as the specific entity. Banner image URLs go to the Banner widget through a Glide-based
 * loader, and a banner click opens FindHotDetialActivity with fields of the clicked entry. The
 * fragment's arguments must contain a Bundle, because initNetAll reads "typeNum" from it directly.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.adapter.newadapter.find.FragHotAdapter;
import com.garvivel.cyzk.model.find.FindEntity;
import com.garvivel.cyzk.model.find.HotBean;
import com.garvivel.cyzk.model.home.BannerInfo;
import com.garvivel.cyzk.model.home.BannerInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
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

public class FragHotHot extends BaseFragementNoview implements OnBannerListener {
    /**
     * Log tag used by the banner request callbacks.
     */
    private static String TAG = "FragHotHot";

    Unbinder unbinder;
    @BindView(R.id.itemHotBannerShow)
    Banner itemHotBannerShow;
    @BindView(R.id.itemHotRecyclerview)
    RecyclerView itemHotRecyclerview;

    /**
     * The same list object is passed to setGuideAdapter on every item response, and its contents
     * are refilled in place.
     */
    private List<HotBean> dalist = new ArrayList<>();
    private FragHotAdapter adapter;
    /**
     * Read from the arguments in initNetAll, sent as the "sort" parameter and handed to the
     * adapter.
     */
    String typeNum;

    /**
     * Replaced by each banner response. OnBannerClick indexes it by banner position, so its order
     * must match list_path.
     */
    private List<BannerInfo> bannerBeanList = new ArrayList<>();
    /**
     * Image URLs in the same order as bannerBeanList, one per entry.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * Holds one empty string per banner entry, so its size matches list_path.
     */
    private ArrayList<String> list_title = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base class's view creation, because the @BindView fields stay
        // null until bind runs on that view.
        unbinder = ButterKnife.bind(this, view);
        itemHotRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not scroll on its own inside its scrolling
        // parent.
        itemHotRecyclerview.setNestedScrollingEnabled(false);
        // Both requests are asynchronous, so the item and banner callbacks can arrive in either
        // order.
        initNetAll();
        initNetBanner();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, so callbacks that arrive later meet the null checks in
        // setGuideAdapter and initBannerView.
        unbinder.unbind();
    }


    /**
     * 获取item数据
     */
    private void initNetAll() {
        // getArguments() must be non-null here, or this line throws.
        typeNum = getArguments().getString("typeNum");
        // The token is read from shared storage on every request and sent unchanged as the
        // Authorization header.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.FINDINDEX)
                .addParams("sort", typeNum + "")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, and whatever list is already shown stays as it
                        // is.
                        LogUtils.i("Fragfind", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("Fragfind", response);
                        Gson gson = new Gson();
                        // The first parse reads only the result field, which decides whether to
                        // parse the body as a FindEntity.
                        BaseResponseEntity responseEntity = gson.fromJson(response, BaseResponseEntity.class);
                        if (responseEntity.getResult().equals("success")) {
                            FindEntity findEntity = gson.fromJson(response, FindEntity.class);
                            // A null entity, a null detail or an empty detail skips the update, so
                            // the previous items stay on screen.
                            if (findEntity != null && findEntity.getDetail() != null && findEntity.getDetail().size() != 0) {
                                // The field's contents are replaced with the server list, so later
                                // adapter updates read from the latest response.
                                dalist.clear();
                                dalist.addAll(findEntity.getDetail());
                                // Right after a non-empty addAll the list is non-empty, so the
                                // else branch is the one taken.
                                if (dalist == null || dalist.size() == 0) {
                                } else {
                                    setGuideAdapter(dalist);
                                }
                            }
                        }
                    }
                });
    }
    /**
     * 获取banner数据
     */
    private void initNetBanner() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.QUERYINDEX)
                .addParams("type", "2")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null"
                        // before logging.
                        Log.i(TAG, String.valueOf(e.getMessage()));
                        // The second argument is the text shown, read here from the string resource.
                        ToastUtil.oneToast(mContext, mContext.getString(R.string.lode_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, response);
                        Gson gson = new Gson();
                        BaseResponseEntity responseEntity = gson.fromJson(response, BaseResponseEntity.class);
                        if (responseEntity.getResult().equals("success")) {
                            BannerInfoEntity entity = gson.fromJson(response, BannerInfoEntity.class);
                            // Only a null detail is rejected: an empty detail clears both path
                            // lists and restarts the banner with no images.
                            if (entity != null && entity.getDetail() != null) {
                                // From here the field refers to the entity's list rather than the
                                // ArrayList it started with.
                                bannerBeanList = entity.getDetail();
                                list_path.clear();
                                list_title.clear();

                                // For example, three entries give three URLs and three empty
                                // titles, where index i of each matches bannerBeanList.get(i).
                                for (int i = 0; i < bannerBeanList.size(); i++) {
                                    // The image URL is the original field of each entry's fmtp
                                    // object.
                                    list_path.add(bannerBeanList.get(i).getFmtp().getOriginal());
                                    list_title.add("");
                                }
                                initBannerView();
                                // The banner list is also stored as JSON under "homeBannerList",
                                // serialized with fastjson rather than Gson.
                                ShareUtil.putData("homeBannerList", JSON.toJSONString(bannerBeanList));

                            }
                        }
                    }
                });
    }

    /**
     * 创建banner广告
     */
    private void initBannerView() {
        // A response that arrives after onDestroyView finds the banner unbound and returns without
        // drawing.
        if (itemHotBannerShow == null) {
            return;
        }
        //设置图片加载器
        itemHotBannerShow.setImages(list_path).setImageLoader(new MyLoader()).setOnBannerListener(this).setDelayTime(100000).isAutoPlay(true).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_hot_hot;
    }



    @Override
    protected void getDataFromServer() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns a new instance on every call, with no arguments attached.
     */
    public static FragHotHot getInstance() {
        return new FragHotHot();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void OnBannerClick(int position) {
        // Reads bannerBeanList at the clicked position, so it relies on the list and list_path
        // having the same order.
        Intent intent = new Intent(mContext, FindHotDetialActivity.class);
        // The date, name and from extras are added only when the entry has a createPerson.
        if (bannerBeanList.get(position).getCreatePerson() != null) {
            // Keeps the text before the first "T" of lastUpdateTime. For example, "abcTdef"
            // becomes "abc".
            intent.putExtra("date", bannerBeanList.get(position).getCreatePerson().getLastUpdateTime().substring(0, bannerBeanList.get(position).getCreatePerson().getLastUpdateTime().indexOf("T")));
            intent.putExtra("name", bannerBeanList.get(position).getCreatePerson().getName());
            intent.putExtra("from", bannerBeanList.get(position).getCreatePerson().getOrganization());
        }
        intent.putExtra("info", bannerBeanList.get(position).getWzbt());
        intent.putExtra("webwznr", bannerBeanList.get(position).getWznr());
        intent.putExtra("id", bannerBeanList.get(position).get_id());
        getActivity().startActivity(intent);
    }

    /**
     * Banner calls this for each entry of list_path. The cast to String holds because only strings
     * are added to that list.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    /**
     * Builds the adapter with beanList and attaches it when there is none or the current list view
     * lacks it; otherwise only asks the existing adapter to redraw.
     */
    private void setGuideAdapter(List<HotBean> beanList) {
        // Skipped when the item response arrives after the view is gone.
        if (itemHotRecyclerview == null) {
            return;
        }
        // A new adapter is also built when the RecyclerView is not holding the cached one, for
        // example after the view is recreated and its new RecyclerView has no adapter yet.
        if (adapter == null || itemHotRecyclerview.getAdapter() != adapter) {
            adapter = new FragHotAdapter(getActivity(), beanList, typeNum);
            itemHotRecyclerview.setAdapter(adapter);
        } else {
            // Redraws from the same list object that was just refilled in place.
            adapter.notifyDataSetChanged();
        }
    }

}
