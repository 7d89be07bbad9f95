/*
 * Hosts five tab fragments in one activity. onCreate builds one CommonTabLayout entry per title
 * from the selected and unselected icon arrays and hands the layout a fragment list in the same
 * order, to be shown inside mainFrame. The activity stays in BaseActivity.allActivityList while
 * alive, resets the launcher badge on create, and saves the current time in seconds under
 * "updateTime" when destroyed. Back must be pressed twice within two seconds; the second press
 * logs out of EMClient and finishes.
 */
package com.garvivel.cyzk.tourist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.TabEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.CheckActivityContainer;
import com.garvivel.cyzk.notification.BadgeUtil;
import com.garvivel.cyzk.util.ShareUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

/**
 * main 管理fragment
 */
public class MainTouristActivity extends AppCompatActivity  {
    private static String TAG = "MainActivity";
    public CommonTabLayout commonTab;

    @BindView(R.id.mainFrame)
    FrameLayout mainFrame;

    /**
     * Kept as a field, while the other tab fragments stay local to onCreate.
     */
    private FragConsultNew fragConsult;

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * The two icon arrays below are read with the same index as this array, so all three need the
     * same length and order.
     */
    private String[] mTitles = {"首页" , "发现" , "交流","资料库" , "我的"};//设置导航栏
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();//导航栏实体类
    private AppGlobals appGlobals;
    private int exchangeMsgCount;

    private int[] mIconselectIds = {R.mipmap.ic_menu_home_checked, R.mipmap.ic_menu_find_checked, R.mipmap.ic_menu_interflow_checked, R.mipmap.ic_menu_info_checked, R.mipmap.ic_menu_mine_checked};//设置选中图片数组
    private int[] mIconNoSelectIds = {R.mipmap.ic_menu_home_nor,R.mipmap.ic_menu_find_nor,  R.mipmap.ic_menu_interflow_nor,R.mipmap.ic_menu_info_nor,R.mipmap.ic_menu_mine_nor};//设置未选中图片数组

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appGlobals=(AppGlobals)getApplication();
        ButterKnife.bind(this);
        commonTab = (CommonTabLayout) findViewById(R.id.tl_main);//定义导航栏

        CheckActivityContainer ft=new CheckActivityContainer();//管理碎片
        FragNewHome frgHome=new FragNewHome();//首页碎片
        FragHot fragHot=new FragHot();//发现碎片
        FragDataBank fragData=new FragDataBank();//资料库碎片
        fragConsult=new FragConsultNew();//交流碎片
        MineActivity fragMine=new MineActivity();//我的碎片

        // One entry per title; an icon array shorter than mTitles would throw inside this loop.
        for (int i = 0; i < mTitles.length; i++) {//遍历导航栏名称
            mTabEntities.add(new TabEntity(mTitles[i] , mIconselectIds[i] , mIconNoSelectIds[i]));
        }
        // The add order must match mTitles: the consult fragment goes third and the data bank
        // fourth, even though they are created in the other order.
        mFragments.add(frgHome);
        mFragments.add(fragHot);
        mFragments.add(fragConsult);
        mFragments.add(fragData);
        mFragments.add(fragMine);

        commonTab.setTabData(mTabEntities , this , R.id.mainFrame , mFragments);//添加页
        BaseActivity.allActivityList.add(this);
        // 重置角标显示
        BadgeUtil.resetBadgeCount(this,R.mipmap.ic_launcher);

    }
    @Override
    protected void onDestroy() {
        BaseActivity.allActivityList.remove(this);
        super.onDestroy();
        // Milliseconds divided by 1000 gives whole seconds; for example 12345678 ms is stored as
        // "12345".
        ShareUtil.putData("updateTime", "" + System.currentTimeMillis() / 1000L);
    }

    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a second press 1500 ms after the first logs out, while one 2500 ms
            // later only shows the toast again and resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                EMClient.getInstance().logout(true);//退出登录
                finish();
            }
            // The back press is consumed in both branches, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
