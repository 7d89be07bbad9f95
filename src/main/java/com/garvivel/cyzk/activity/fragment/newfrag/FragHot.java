/*
 * Hosts a three-page ViewPager with a SlidingTabLayout on top, each page being a child fragment.
 * onCreateView binds the views and calls setLoadData, which rebuilds the parallel title and
 * fragment lists, attaches MyFragHotPagerAdapter and links the tabs to the pager. Two listeners
 * keep the selected tab and the current page in step in both directions. The adapter reads the
 * shared fragments and listTitle lists directly, so both lists must be filled before the adapter
 * is set on the pager.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.content.Context;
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
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-tab pager (最新, 热门, 本地). listTitle and fragments are parallel lists: the title at index i belongs to the
 * page at index i.
 */
public class FragHot extends BaseFragement {

    @BindView(R.id.findViewpager)
    ViewPager findViewpager;
    @BindView(R.id.findTablayout)
    SlidingTabLayout findTablayout;
    Unbinder unbinder;
    private List<String> listTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private Context context = getContext();
    MyFragHotPagerAdapter adapter;

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_hot;
    }

    @Override
    protected void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // setLoadData needs the bound ViewPager and tab layout, so it must run after
        // ButterKnife.bind. The initView and initNetAll calls that follow do nothing here.
        setLoadData();
        initView();
        initNetAll();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The lists are cleared first because onCreateView can run again on the same fragment
     * instance. Without the clear, a second view creation would leave six titles and six pages
     * instead of three.
     */
    private void setLoadData() {
        listTitle.clear();
        fragments.clear();
        listTitle.add("最新");
        FragmentHotNew fragment = FragmentHotNew.getInstance();
        Bundle args = new Bundle();
        // The first page gets typeNum "1" as a string argument and the second "2", while the third
        // page gets no arguments.
        args.putString("typeNum","1");
        fragment.setArguments(args);
        fragments.add(fragment);
        listTitle.add("热门");
        FragHotHot fragmentHot = FragHotHot.getInstance();
        Bundle argsHot = new Bundle();
        argsHot.putString("typeNum", "2");
        fragmentHot.setArguments(argsHot);
        fragments.add(fragmentHot);
        listTitle.add("本地");
        FragmentLocation fragmentLocation = FragmentLocation.getInstance();

        fragments.add(fragmentLocation);

        // The pages are hosted by this fragment's child manager, not by the activity's fragment
        // manager.
        adapter = new MyFragHotPagerAdapter(getChildFragmentManager());
        findViewpager.setAdapter(adapter);
        // setViewPager takes the page titles from the adapter, so the adapter has to be set on the
        // pager before this call.
        findTablayout.setViewPager(findViewpager);
        // Both the tab layout and the pager are put on index 0 explicitly, so the first page is
        // the one selected when the view is created.
        findTablayout.setCurrentTab(0);
        findViewpager.setCurrentItem(0);
        findTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on a tab moves the pager, and the pager's listener below then selects the
                // same tab again.
                findViewpager.setCurrentItem(position);
                findTablayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        findViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                findViewpager.setCurrentItem(i);
                // Selecting a page also hides the message badge on its tab.
                findTablayout.hideMsg(i);
                findTablayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initNetAll() {


    }

    private class MyFragHotPagerAdapter extends FragmentPagerAdapter {
        public MyFragHotPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null instead of an empty string when a title is empty, so that tab is shown
            // with no text.
            if (!TextUtils.isEmpty(listTitle.get(position))) {
                return listTitle.get(position);
            } else {
                return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for that position. FragmentPagerAdapter calls getItem
            // only when its fragment manager has no fragment for that position yet.
            return fragments.get(position);
        }

    }
}
