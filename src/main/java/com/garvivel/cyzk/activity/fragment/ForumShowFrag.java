/*
 * Forum home page: a ViewPager with two child fragments, dynamic and hot, linked to a
 * SlidingTabLayout. Two buttons open either the question form or the post form, and the page loads
 * no data itself.
 */
package com.garvivel.cyzk.activity.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.InfoQaAdd;
import com.garvivel.cyzk.activity.forum.SendDynamic.SendDynamicActivity;

/**
 * 论坛首页: 动态 / 热门 两页, 右上角提问和发布动态
 */
public class ForumShowFrag extends BaseFragementNoview {
    /**
     * Created once with this fragment and handed out by the adapter. fragments and titles must
     * keep the same length and order, because one position indexes both.
     */
    private Fragment[] fragments = {new ForumDynamicFrag(), new ForumHotFrag()};
    private int[] titles = {R.string.legacy_tab_dynamic, R.string.legacy_tab_hot};

    @Override
    protected void initView() {
        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.forumShowPager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.forumShowTab);
        // The child fragment manager nests the pages under this fragment rather than under the
        // activity.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // One listener serves both buttons: forumShowAsk opens InfoQaAdd, and any other id (here
        // forumShowSend) opens SendDynamicActivity.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), v.getId() == R.id.forumShowAsk ? InfoQaAdd.class : SendDynamicActivity.class));
            }
        };
        mView.findViewById(R.id.forumShowSend).setOnClickListener(listener);
        mView.findViewById(R.id.forumShowAsk).setOnClickListener(listener);
    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_forum_show;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the string resource at titles[position]; for example position 1 gives
            // legacy_tab_hot.
            return getString(titles[position]);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only when it has no
            // fragment stored for that position.
            return fragments[position];
        }
    }
}
