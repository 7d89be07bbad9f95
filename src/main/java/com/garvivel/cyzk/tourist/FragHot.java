/*
 * Builds a two-tab pager screen. After the tab bar and pager are bound, setLoadData fills a title
 * list and a matching fragment list, gives them to a pager adapter and links the tab bar to the
 * pager. The adapter reads both lists by the same index, so they must keep the same length and
 * order. Tab taps move the pager.
 */
package com.garvivel.cyzk.tourist;

import android.content.Context;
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
import com.garvivel.cyzk.activity.fragment.BaseFragement;
import com.garvivel.cyzk.activity.widget.drag.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

//游客端底部热门Fragment
public class FragHot extends BaseFragement {

    @BindView(R.id.findTablayout)
    SlidingTabLayout findTablayout;
    @BindView(R.id.findViewpager)
    NoScrollViewPager findViewpager;
    MyFragHotPagerAdapter adapter;// ViewPager适配器
    Unbinder unbinder;
    private  List<String> listTitle=new ArrayList<>();
    private List<Fragment> fragments=new ArrayList<>();//ViewPager对应的显示的Fragment的集合
    private Context context = getContext();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before setLoadData, which uses findViewpager and findTablayout.
        unbinder = ButterKnife.bind(this, view);
        //加载数据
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
     * 设置适配器加载数据
     */
    private void setLoadData() {
        // Clearing first keeps the lists from doubling when onCreateView runs again on the same
        // instance.
        listTitle.clear();
        fragments.clear();
        listTitle.add("最新");
        listTitle.add("热门");
        // Each tab gets a fragment whose "typeNum" is its 1-based position as a string: i=0 ("最新")
        // gets "1", i=1 ("热门") gets "2".
        for (int i = 0; i < listTitle.size(); i++) {
            FragmentHotNew fragmentHotNew=FragmentHotNew.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("typeNum", (i + 1) + "");
            fragmentHotNew.setArguments(bundle);
            fragments.add(fragmentHotNew);
        }
        // The child manager makes the page fragments belong to this fragment rather than to the
        // activity.
        adapter = new MyFragHotPagerAdapter(getChildFragmentManager());
        findViewpager.setAdapter(adapter);
        // This comes after setAdapter because the tab bar takes its titles from the pager's
        // adapter.
        findTablayout.setViewPager(findViewpager);
        findTablayout.setCurrentTab(0);
        findViewpager.setCurrentItem(0);
        //点击监听
        findTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps both widgets on the tapped index. Reselecting a tab does nothing.
                findTablayout.setCurrentTab(position);
                findViewpager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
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
            // The page count follows the fragment list, not the title list.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty or null title becomes null.
            return !TextUtils.isEmpty(listTitle.get(position)) ? listTitle.get(position) : null;

        }

        @Override
        public Fragment getItem(int position) {
            //复用Fragment
            return fragments.get(position);
        }
    }

    private void initNetAll() {

    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_tourist_hot;
    }

    @Override
    protected void initView() {

    }

}
