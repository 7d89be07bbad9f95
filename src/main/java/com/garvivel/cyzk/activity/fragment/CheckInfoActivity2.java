/*
 * Same two-page checking screen as CheckInfoActivity, but with the pages in reverse order: page 0
 * is CheckFlowImageFragment and page 1 is FragCheckProject. The top bar title also depends on the
 * stored business code. The radio group switches between the pages, and the pager cannot be
 * swiped.
 */
package com.garvivel.cyzk.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.CheckFlowImageFragment;
import com.garvivel.cyzk.activity.fragment.newfrag.FragCheckProject;
import com.garvivel.cyzk.activity.widget.NoSlidingViewPaper;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.ShareUtil;

import java.util.ArrayList;

public class CheckInfoActivity2 extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.checkinfo_rb_flowimage2)
    RadioButton checkinfoRbFlowimage2;
    @BindView(R.id.checkinfo_rb_flowlist2)
    RadioButton checkinfoRbFlowlist2;
    @BindView(R.id.checkinfoAdiogroup2)
    RadioGroup checkinfoAdiogroup2;
    @BindView(R.id.checkinfoFlowviewpager)
    NoSlidingViewPaper checkinfoFlowviewpager;

    /**
     * Built fresh in initViewPager; its order (image first, then project) must match the radio
     * mapping below.
     */
    private ArrayList<Fragment> alFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_info2);
        ButterKnife.bind(this);
        initView();
        initViewPager();

    }

    private void initView() {
        String standard = ShareUtil.getString("SaveOneListStandard");
        String struct = ShareUtil.getString("SaveOneListSruct");
        String threeName = ShareUtil.getString("SaveOneListThreeName");

        // The stored business code must parse as a decimal integer, or parseInt throws. Codes of
        // 12 and above get a short title with only the business name; for example "12" gives the
        // short form and "5" gives the full name|standard-struct-third path.
        if (Integer.parseInt(ShareUtil.getString("SaveBussiness")) >= 12) {
            topbview.setLinCenterText("车辆类型", ShareUtil.getString("SaveBussinessName"));
        } else {
            topbview.setLinCenterText("查验内容", ShareUtil.getString("SaveBussinessName")
                    + "|"
                    + standard
                    + "-" + struct + "-" + threeName);
        }


        topbview.setLeftViewFrag(true, true);


        checkinfoAdiogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The mapping is the reverse of CheckInfoActivity's: the flow-image button scrolls
                // to page 0 with animation, and the flow-list button jumps to page 1 without
                // animation.
                switch (i) {

                    case R.id.checkinfo_rb_flowimage2:
                        checkinfoFlowviewpager.setCurrentItem(0,true);
                        break;
                    case R.id.checkinfo_rb_flowlist2:
                        checkinfoFlowviewpager.setCurrentItem(1,false);
                        break;

                }


            }
        });
    }

    private void initViewPager() {
        CheckFlowImageFragment checkFlowImageFragment = new CheckFlowImageFragment();
        FragCheckProject fragCheckProject = new FragCheckProject();
        // Replaced rather than cleared, so each call starts from an empty list.
        alFragment = new ArrayList<>();

        alFragment.add(checkFlowImageFragment);
        alFragment.add(fragCheckProject);
        FragmentManager fmMain = getSupportFragmentManager();
        // Once the manager holds a fragment for a position, getItem is not called again for it;
        // restored fragments take priority over this list.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(fmMain) {
            @Override
            public Fragment getItem(int position) {


                return alFragment.get(position);

            }

            @Override
            public int getCount() {
                return alFragment.size();
            }
        };
        checkinfoFlowviewpager.setAdapter(adapter);
        // The pager opens on the flow image page.
        checkinfoFlowviewpager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
