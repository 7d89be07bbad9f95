/*
 * Shows the user's online and offline exams as two fragments in a ViewPager controlled by a
 * two-segment tab bar. setLoadData adds the fragments in tab order, attaches a
 * FragmentPagerAdapter over that list, and keeps the selected tab and page in step with a
 * tab-select listener and a page-change listener. Tapping the back image closes the screen.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.FragOnlineExam;
import com.garvivel.cyzk.activity.fragment.FragOutlineExam;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyTestActivity extends BaseActivity {

    @BindView(R.id.tl_exam)
    SegmentTabLayout tl_exam;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.imageview_topbar_left_backImage)
    ImageView imageviewTopbarLeftBackImage;
    private List<String> listTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private MyFragHotPagerAdapter adapter;
    /**
     * The titles are in the same order as the fragments added in setLoadData, because tab i
     * selects page i.
     */
    private String[] mTitles = {"线上考试", "线下考试"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test);
        ButterKnife.bind(this);
        imageviewTopbarLeftBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTestActivity.this.finish();
            }
        });
        tl_exam.setTabData(mTitles);
        setLoadData();
    }
    private void setLoadData() {
        FragOnlineExam fragOnlineExam = FragOnlineExam.getInstance();
        fragments.add(fragOnlineExam);
        FragOutlineExam fragOutlineExam = FragOutlineExam.getInstance();
        fragments.add(fragOutlineExam);
        // The adapter reads the fragments list by index, so both fragments are added before it is
        // attached to the pager.
        adapter = new MyFragHotPagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
        tl_exam.setCurrentTab(0);
        view_pager.setCurrentItem(0);
        tl_exam.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager; the page-change listener then sets the tab to
                // the same index again.
                view_pager.setCurrentItem(position);
                tl_exam.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Called when a swipe or a tab selection changes the page; setting the tab to the
                // same index keeps the segment bar on the page being shown.
                view_pager.setCurrentItem(i);
                tl_exam.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Serves pages straight from the activity's fragments list; FragmentPagerAdapter keeps the
     * fragments it has created in the FragmentManager.
     */
    private class MyFragHotPagerAdapter extends FragmentPagerAdapter {
        public MyFragHotPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // After setLoadData this is 2, one page for each tab title.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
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
}
