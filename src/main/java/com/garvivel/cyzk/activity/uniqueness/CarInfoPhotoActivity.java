/*
 * Shows the photos of one vehicle record as seven swipeable pages, one CarInfoPhotoFragment per
 * tab title, each given the same DetailBean and its page index as flag. The record, model and
 * brand are the extras ModelDetailActivity sends, and the top bar joins brand, model and
 * getLxggmc() with spaces. Listeners on both the tab strip and the pager keep them on the same
 * page. Results of activities started from the pages arrive here and are passed on to the fragment
 * on the current page.
 */
package com.garvivel.cyzk.activity.uniqueness;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.ModelDetailEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CarInfoPhotoActivity extends BaseActivity {
    @BindView(R.id.topbview)
    TopbarView topbview;
    private ModelDetailEntity.DetailBean detailBean;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String[] indicators = {"车辆识别代号", "柔性标签", "车辆标牌", "车辆左前", "车辆右后", "轮胎规格", "其他"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_photo);
        ButterKnife.bind(this);
        // The "bean" extra must be present, because detailBean is dereferenced when the title is
        // built just below.
        detailBean = (ModelDetailEntity.DetailBean) getIntent().getSerializableExtra("bean");
        String model = getIntent().getStringExtra("model");
        String brand = getIntent().getStringExtra("brand");
        topbview.setCenterText(brand + " " + model + " " + detailBean.getLxggmc());
        topbview.setLeftViewFrag(true, true);
        initViews();
    }

    private void initViews() {
        // Page i gets flag i, so the order of indicators decides which photo group each tab shows
        // through CarInfoPhotoFragment's switch.
        for (int i = 0; i < indicators.length; i++) {
            fragments.add(CarInfoPhotoFragment.newInstance(detailBean, i));
        }
        NewPagerAdapter mAdapter = new NewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // With seven pages, a limit of 7 keeps every fragment alive, so views and photos already
        // picked on one page survive switching tabs.
        viewPager.setOffscreenPageLimit(7);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragments start the camera, gallery and clipping screens through getActivity(), so
        // their results land here; instantiateItem returns the fragment already held for the
        // current page, and finishUpdate completes that adapter transaction before the result is
        // handed on.
        Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
        viewPager.getAdapter().finishUpdate(viewPager);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    private class NewPagerAdapter extends FragmentPagerAdapter {

        public NewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return indicators[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
