/*
 * Shows project checking details in a pager that cannot be swiped, with radio buttons to switch
 * pages. Page 0 is FragCheckProject and page 1 is CheckFlowImageFragment. The top bar title is
 * built from business and list values stored through ShareUtil. onCreate binds the views, then
 * sets up the title and radio listener, then the pager.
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

public class CheckInfoActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.checkinfo_rb_flowimage)
    RadioButton checkinfoRbFlowimage;
    @BindView(R.id.checkinfo_rb_flowlist)
    RadioButton checkinfoRbFlowlist;
    @BindView(R.id.checkinfoAdiogroup)
    RadioGroup checkinfoAdiogroup;
    @BindView(R.id.checkinfoFlowviewpager)
    NoSlidingViewPaper checkinfoFlowviewpager;

    /**
     * Index order must match the radio mapping in initView: 0 is the project list, 1 is the flow
     * image.
     */
    private ArrayList<Fragment> alFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_info);
        ButterKnife.bind(this);
        initView();
        initViewPager();


    }

    private void initView() {
        // These keys, spelled exactly as they are, must match the ones used when the values were
        // saved.
        String standard = ShareUtil.getString("SaveOneListStandard");
        String struct = ShareUtil.getString("SaveOneListSruct");
        String threeName = ShareUtil.getString("SaveOneListThreeName");
        // Example: name "A", standard "S", struct "T" and third name "N" give the subtitle
        // "A|S-T-N".
        topbview.setLinCenterText(

                "查验内容", ShareUtil.getString("SaveBussinessName")
                        + "|"
                        + standard
                        + "-" + struct + "-" + threeName);

        topbview.setLeftViewFrag(true, true);


        checkinfoAdiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The flow-image button jumps to page 1 without animation; the flow-list button
                // scrolls to page 0 with animation.
                switch (i) {

                    case R.id.checkinfo_rb_flowimage:
                        checkinfoFlowviewpager.setCurrentItem(1,false);
                        break;
                    case R.id.checkinfo_rb_flowlist:
                        checkinfoFlowviewpager.setCurrentItem(0,true);
                        break;

                }


            }
        });


    }

    private void initViewPager() {
        FragCheckProject fragCheckProject = new FragCheckProject();
        CheckFlowImageFragment checkFlowImageFragment = new CheckFlowImageFragment();
        // Clearing first keeps a repeated call from adding the two fragments twice.
        alFragment.clear();
        alFragment.add(fragCheckProject);
        alFragment.add(checkFlowImageFragment);
        FragmentManager fmMain = getSupportFragmentManager();
        // FragmentPagerAdapter calls getItem only when the manager has no fragment yet for that
        // position, so fragments restored after recreation are used instead of the ones in this
        // list.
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
        // The pager opens on the project list page.
        checkinfoFlowviewpager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
