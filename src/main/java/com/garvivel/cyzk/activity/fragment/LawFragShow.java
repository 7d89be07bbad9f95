/*
 * Loads law-and-regulation categories from the server and shows one InfoDownloadListFragment per
 * category in a tabbed pager. initView finds the pager and tab views in mView and starts getData.
 * A success response fills datalist and fragments, and then initData attaches the adapter and the
 * tab layout. The pager adapter reads both lists by position, so they must stay aligned index for
 * index. Selecting a tab or changing the page moves the pager and hides that tab's message marker.
 */
package com.garvivel.cyzk.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.InfoDownloadListFragment;
import com.garvivel.cyzk.activity.widget.ViewPagerNoScollView;
import com.garvivel.cyzk.model.CheckLawInfo;
import com.garvivel.cyzk.model.CheckLawInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 法律法规
 */
public class LawFragShow extends BaseFragement {
    /**
     * Bundle key under which each category's label is handed to its child fragment.
     */
    public static String KEY = "LawFragShow";
    private SlidingTabLayout            layout;
    private ViewPagerNoScollView        viewPager;
    private View                        currentView;
    /**
     * Categories from the last successful response; getPageTitle reads labels from it by position.
     */
    private List<CheckLawInfo> datalist = new ArrayList<>();
    private MyPagerAdapterS             mAdapter;
    /**
     * Child pages in category order; getCount and getItem read from this list.
     */
    private List<Fragment>              fragments = new ArrayList<>();
    private static String TAG = "LawFragShow";

    @Override
    protected void initView() {
        viewPager = (ViewPagerNoScollView) mView.findViewById(R.id.frag_law_vp);
        layout = (SlidingTabLayout) mView.findViewById(R.id.frag_law_tablayout);
        datalist.clear();
        getData();
    }

    /**
     * Call only after fragments is filled, because getCount is read from it. Pages go through this
     * fragment's child manager.
     */
    private void initData() {
        mAdapter = new MyPagerAdapterS(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        layout.setViewPager(viewPager);
        // Tab and pager both start on the first category.
        layout.setCurrentTab(0);
        viewPager.setCurrentItem(0);
        viewPager.setScanScroll(false);
        layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                layout.hideMsg(position);
                viewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Keeps the pager on the selected page and hides that tab's marker, mirroring what
                // onTabSelect does from the tab side.
                viewPager.setCurrentItem(position);
                layout.hideMsg(position);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {


            }
        });
    }

    private void getData() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.GETCATEORYBYTYPE)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // isAdded is false once the fragment has left its activity, when
                        // getContext may be null, so the result is dropped.
                        if (!isAdded()) {
                            return;    //已离开页面
                        }
                        // The exception message is shown directly as a toast.
                        ToastUtil.oneToast(getContext(),e.getMessage() );

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (!isAdded()) {
                            return;    //已离开页面
                        }
                        BaseResponseEntity data = new Gson().fromJson(response, BaseResponseEntity.class);
                        // Only a success result builds pages; any other result leaves the pager
                        // without an adapter.
                        if (data.getResult().equals("success")) {
                            CheckLawInfoEntity midDetail = new Gson().fromJson(response, CheckLawInfoEntity.class);
                            datalist.clear();
                            // datalist now refers to the parsed list, which getPageTitle reads.
                            datalist = midDetail.getDetail();
                            if (datalist.size() != 0) {
                                // Each category becomes one page with its label under KEY and its
                                // index under LawFragShowIndex, so fragments keeps the same order
                                // as datalist.
                                for (int index = 0; index < datalist.size(); index++) {
                                    InfoDownloadListFragment downloadListFragment = InfoDownloadListFragment.getInstance();
                                    Bundle bundle = new Bundle();
                                    bundle.putString(KEY, datalist.get(index).getLabel());
                                    bundle.putString("LawFragShowIndex", datalist.get(index).getIndex());
                                    downloadListFragment.setArguments(bundle);
                                    fragments.add(downloadListFragment);
                                }
                            }
                            // Runs even when the category list is empty, which gives a pager with
                            // zero pages.
                            initData();
                        }


                        LogUtils.i(TAG, response);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        datalist.clear();
    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {

        return R.layout.frag_law_show;
    }

    /**
     * Pager adapter backed by the outer fragments and datalist lists. FragmentPagerAdapter
     * detaches pages that are out of range instead of removing them from the child manager.
     */
    private class MyPagerAdapterS extends FragmentPagerAdapter {
        public MyPagerAdapterS(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty or missing label gives that tab a null title.
            if (!TextUtils.isEmpty(datalist.get(position).getLabel())) {
                return datalist.get(position).getLabel();
            } else return null;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
