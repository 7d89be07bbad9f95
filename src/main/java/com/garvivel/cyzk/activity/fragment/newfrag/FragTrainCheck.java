/*
 * Hosts two child fragments, FragTrain and FragExam, in a ViewPager driven by a SegmentTabLayout.
 * Tab taps and page swipes each update the other, so both stay on the same index. FragExam is
 * refreshed when page 1 is selected, on every resume and whenever this fragment is shown again. An
 * offscreen limit of 2 keeps both pages alive.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragement;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FragTrainCheck extends BaseFragement {

    Unbinder unbinder;
    @BindView(R.id.tab_layout)
    SegmentTabLayout findTablayout;
    @BindView(R.id.viewpager)
    ViewPager findViewpager;
    /**
     * Serves the fragments list by index; it is built once in setLoadData.
     */
    MyFragHotPagerAdapter adapter;
    /**
     * Page titles for the pager adapter, in the same order as fragments.
     */
    private List<String> listTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Labels given to the tab layout itself.
     */
    private String titles[] = {"培训", "考核"};

    private FragTrain fragTrain;
    /**
     * Also used by the lifecycle hooks and the page listener to trigger refreshes.
     */
    private FragExam fragTest;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // setLoadData uses the bound tab layout and ViewPager, so it must run after bind.
        setLoadData();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible, not when it is hidden.
        if (fragTest!=null && !hidden){
            fragTest.onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first resume after creation, so FragExam is refreshed then as
        // well.
        if(fragTest!=null) {
            fragTest.onRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_check;
    }


    @Override
    protected void getDataFromServer() {


    }

    /**
     * 加载数据初始化分类菜单
     */
    private void setLoadData() {
        //加载tablayout
        listTitle.clear();
        // Clearing first keeps both lists at exactly two entries if this runs again.
        fragments.clear();
        listTitle.add("培训");
        listTitle.add("考核");

        // Created directly rather than through FragTrain.getInstance, so the static
        // FragTrain.fragTrain is not set here.
        fragTrain = new FragTrain();
        fragments.add(fragTrain);
        fragTest = FragExam.getInstance();
        fragments.add(fragTest);
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new MyFragHotPagerAdapter(getChildFragmentManager());
        findViewpager.setAdapter(adapter);
        // A limit of 2 keeps both page fragments attached while switching between them.
        findViewpager.setOffscreenPageLimit(2);

        // The tab labels come from the titles array, not from listTitle.
        findTablayout.setTabData(titles);
        findTablayout.setCurrentTab(0);
        findViewpager.setCurrentItem(0);
        findTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager here also fires onPageSelected below, which handles the refresh
                // for page 1.
                findViewpager.setCurrentItem(position);
                findTablayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        findViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                findViewpager.setCurrentItem(position);
                findTablayout.hideMsg(position);
                findTablayout.setCurrentTab(position);
                // Index 1 is FragExam, going by the order in which fragments were added.
                if(position==1){
                    fragTest.onRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private class MyFragHotPagerAdapter extends FragmentPagerAdapter {

        public MyFragHotPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Always 2 after setLoadData.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty title gives null instead of an empty string.
            if (!TextUtils.isEmpty(listTitle.get(position))) {
                return listTitle.get(position);
            } else {
                return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances rather than creating new ones.
            return fragments.get(position);
        }

    }

    @Override
    protected void initView() {

    }
}
