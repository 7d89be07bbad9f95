/*
 * Main screen after login: a bottom tab bar of seven entries, each pairing a title and two icons
 * with one fragment shown in mainFrame. A chat message listener forwards arrivals to the consult
 * tab and is removed on destroy. The saved "index" chooses the starting tab, both at creation and
 * when an existing instance receives a new intent. Two presses of back within two seconds log out
 * of chat and close the screen.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.TabEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.FragNewHome;
import com.garvivel.cyzk.activity.fragment.newfrag.FragClass;
import com.garvivel.cyzk.activity.fragment.newfrag.FragDataBank;
import com.garvivel.cyzk.activity.fragment.newfrag.FragHot;
import com.garvivel.cyzk.activity.fragment.newfrag.FragTrainCheck;
import com.garvivel.cyzk.util.ShareUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garvivel.cyzk.tourist.FragConsultNew;
import com.garvivel.cyzk.tourist.MineActivity;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * main 管理fragment (登录后)
 */
public class MainActivity extends AppCompatActivity {
    private static String TAG = "MainActivity";
    public CommonTabLayout commonTab;

    @BindView(R.id.mainFrame)
    FrameLayout mainFrame;

    /**
     * Kept apart from mFragments so the message listener can reach the consult tab directly.
     */
    private FragConsultNew fragConsult;

    /** 收到私信时通知交流页 */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Chat callbacks may arrive off the main thread, so the tab is updated on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragConsult.onMessageReceived();
                }
            });
        }
    };

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Titles and both icon arrays are read by the same index. All three must stay in the same
     * order, and the icon arrays must be at least as long as the titles.
     */
    private String[] mTitles = {"首页" , "发现" , "交流","资料库" , "课程" , "培训" , "我的"};//设置导航栏
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();//导航栏实体类

    private int[] mIconselectIds = {R.mipmap.ic_menu_home_checked, R.mipmap.ic_menu_find_checked, R.mipmap.ic_menu_interflow_checked, R.mipmap.ic_menu_info_checked, R.mipmap.ic_menu_class_checked, R.mipmap.ic_menu_train_checked, R.mipmap.ic_menu_mine_checked};//设置选中图片数组
    private int[] mIconNoSelectIds = {R.mipmap.ic_menu_home_nor,R.mipmap.ic_menu_find_nor,  R.mipmap.ic_menu_interflow_nor,R.mipmap.ic_menu_info_nor, R.mipmap.ic_menu_class_nor, R.mipmap.ic_menu_train_nor, R.mipmap.ic_menu_mine_nor};//设置未选中图片数组

    /** 交流页收到新消息时由 MainActivity 通知 */
    public interface OnMessageReceived {
        void onMessageReceived();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        commonTab = (CommonTabLayout) findViewById(R.id.tl_main);//定义导航栏

        // Tab i pairs mTitles[i] with mIconselectIds[i] and mIconNoSelectIds[i].
        for (int i = 0; i < mTitles.length; i++) {//遍历导航栏名称
            mTabEntities.add(new TabEntity(mTitles[i] , mIconselectIds[i] , mIconNoSelectIds[i]));
        }
        // Fragments must be added in title order, since setTabData matches tab i to fragment i.
        mFragments.add(new FragNewHome());//首页
        mFragments.add(new FragHot());//发现
        fragConsult = new FragConsultNew();
        mFragments.add(fragConsult);//交流
        mFragments.add(new FragDataBank());//资料库
        FragClass fragClass = FragClass.getInstance();
        mFragments.add(fragClass);//课程
        mFragments.add(new FragTrainCheck());//培训
        mFragments.add(new MineActivity());//我的

        // The tab entities and the fragment list must both be complete before this call.
        commonTab.setTabData(mTabEntities , this , R.id.mainFrame , mFragments);//添加页
        // Called after setTabData, on the same FragClass instance that was added as the 课程 tab.
        fragClass.getClassTypeAll();
        // Joins BaseActivity's shared list even though this class extends AppCompatActivity
        // directly; onDestroy removes it.
        BaseActivity.allActivityList.add(this);
        // Added only after fragConsult exists, since the listener calls it.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Runs after setTabData, so the tab to select already exists.
        selectTab();
    }

    @Override
    protected void onDestroy() {
        // Removed first, so no later message is forwarded to the consult tab of a destroyed
        // screen.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        BaseActivity.allActivityList.remove(this);
        super.onDestroy();
        // 首页按它向服务器询问数据是否更新 (秒)
        ShareUtil.putData("updateTime", "" + System.currentTimeMillis() / 1000L);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reading index lets a running MainActivity switch tabs when it is brought back with a
        // new choice.
        selectTab();
    }

    /** 悬浮球保存的 "index": 1 首页, 5 我的 (资讯、论坛、学习由 LegacyActivity 显示) */
    private void selectTab() {
        // 1 selects tab 0 and 5 selects the last tab, index 6. Any other value keeps the current
        // tab.
        int index = ShareUtil.getInt("index");
        if (index == 1) {
            commonTab.setCurrentTab(0);
        } else if (index == 5) {
            commonTab.setCurrentTab(mFragments.size() - 1);
        }
    }

    /**
     * Time of the last hinted back press in ms. Starting at 0 makes the first press always show
     * the hint.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Each press more than 2000 ms after the last hint shows the hint again and restarts
            // the window. Presses at t and t+1500 exit, while presses at t and t+2500 only hint
            // twice.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Chat logout happens before finish, so the session ends together with the screen.
                EMClient.getInstance().logout(true);//退出登录
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
