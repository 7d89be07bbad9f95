package com.garvivel.cyzk.tourist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.MainActivity;
import com.garvivel.cyzk.activity.fragment.BaseFragement;
import com.garvivel.cyzk.activity.fragment.newfrag.FragmentConversationList;
import com.garvivel.cyzk.activity.widget.drag.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 云服务首页
 */

public class FragConsultNew extends BaseFragement implements MainActivity.OnMessageReceived {
    @BindView(R.id.findTablayout)
    SlidingTabLayout findTablayout;
    @BindView(R.id.findViewpager)
    NoScrollViewPager findViewpager;
    /* 页面下的标题land*/
    private List<String> listTitle = new ArrayList<>();
    /* 页面对象的集合*/
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private MyFragHotPagerAdapter adapter;
    Unbinder unbinder;
    private FragmentConversationList fragmentMessage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_tourist_consult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mView);
        setLoadData();
        initView();
        return mView;
    }

    @Override
    protected void initView() {

    }

    /**
     * The two title lists and the two fragment lists must stay aligned by index, since
     * getPageTitle and getItem read the same position. Tab 0 is 咨询 and tab 1 is 私信.
     */
    private void setLoadData() {
        listTitle.add("咨询");
        listTitle.add("私信");
        FragConsult fragConsult = new FragConsult();
        fragmentMessage = new FragmentConversationList();
        fragments.add(fragConsult);
        fragments.add(fragmentMessage);
        adapter = new MyFragHotPagerAdapter(getChildFragmentManager());
        findViewpager.setAdapter(adapter);
        findTablayout.setViewPager(findViewpager);
        findTablayout.setCurrentTab(0);
        findViewpager.setCurrentItem(0);
        // Every selection snaps back to tab 0. Picking tab 1 only shows the DialogUtil dialog, so
        // the conversation page is never shown.
        findTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1 && MineActivity.isTourist()) {
                    DialogUtil.getInstance().show(getActivity());
                    position = 0;
                }
                findTablayout.setCurrentTab(position);
                findViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void onMessageReceived() {
        // The badge is set up only when it is not already visible, so repeated messages leave it
        // as it is.
        if (findTablayout.getMsgView(1).getVisibility() != View.VISIBLE) {
            findTablayout.showMsg(1, 0);
            findTablayout.setMsgMargin(2, 5.f, 0.f);
            MsgView msgView = findTablayout.getMsgView(1);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msgView.getLayoutParams();
            // LayoutParams sizes are in pixels, so the dot is 25 px at every screen density.
            lp.height = 25;
            lp.width = 25;
            msgView.setLayoutParams(lp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Count, titles and pages all come from the outer fields, so listTitle and fragments must be
     * filled before setAdapter.
     */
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
            // A tab with an empty title gets null instead of an empty string.
            if (!TextUtils.isEmpty(listTitle.get(position))) {
                return listTitle.get(position);
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    /**
     * The instance made in setLoadData; null until onCreateView has run.
     */
    public FragmentConversationList getFragmentConversationList() {
        return fragmentMessage;
    }

    @Override
    protected void getDataFromServer() {

    }


}
