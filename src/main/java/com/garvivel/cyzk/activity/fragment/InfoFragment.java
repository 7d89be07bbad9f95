/*
 * Puts a title from float_info over a ViewPager of four child fragments whose tabs come from
 * titles. It requests nothing from the server itself.
 */
package com.garvivel.cyzk.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.InfoSpecialtopic2List;
import com.garvivel.cyzk.activity.InfoSpecialtopic3List;
import com.garvivel.cyzk.activity.InfoSpecialtopic4List;

// 资讯: 专题列表, 法规标准和疑例分析
public class InfoFragment extends BaseFragementNoview {
    /**
     * Position i pairs fragments[i] with titles[i], and LawFragShow sits third, so both arrays
     * must be changed together.
     */
    private Fragment[] fragments = {new InfoSpecialtopic2List(), new InfoSpecialtopic3List(), new LawFragShow(), new InfoSpecialtopic4List()};
    private int[] titles = {R.string.legacy_tab_topic2, R.string.legacy_tab_topic3, R.string.legacy_tab_law, R.string.legacy_tab_yilie};

    @Override
    protected void initView() {
        TextView textTitle = (TextView) mView.findViewById(R.id.text_title);
        textTitle.setText(R.string.float_info);
        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.infoPager);
        // The adapter is set before setViewPager, which reads it to build one tab per page title.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        ((SlidingTabLayout) mView.findViewById(R.id.infoTab)).setViewPager(viewPager);
    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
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
            // Returns the string resource for the position; for example position 2 gives
            // legacy_tab_law.
            return getString(titles[position]);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }
}
