/*
 * Shows the data-bank screen: a vertical list of four fixed groups, each holding entries that have
 * a title and an icon. onCreate finds the views and reads the stored "rule" value. It then sets up
 * the top bar and calls initData, which fills dataList and hands it to setRealAdapter for display.
 * The list content is built in code and does not come from a server or from saved state, so each
 * onCreate rebuilds it from scratch.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Unbinder;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.newadapter.databank.FragBankDataAdapter;
import com.garvivel.cyzk.model.home.FragDatabankInfo;
import com.garvivel.cyzk.model.home.FragDatabankTwo;
import com.garvivel.cyzk.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料库
 */
public class DataResourceActivity extends BaseActivity {

    RecyclerView fragCheckProjectRecyclerview;
    Unbinder unbinder;
    TopbarView topbview;
    /**
     * Groups shown by the list. initData replaces this initial empty list with a new one, so the
     * instance created here is never displayed.
     */
    private List<FragDatabankInfo> dataList = new ArrayList<>();
    private FragBankDataAdapter adapter;
    /**
     * Integer parsed from the stored "rule" string, or 0 when nothing is stored.
     */
    private int rule;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_rourse);
        fragCheckProjectRecyclerview = (RecyclerView) findViewById(R.id.fragCheckProjectRecyclerview);
        topbview = (TopbarView) findViewById(R.id.topbview);

        fragCheckProjectRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list does not take part in a parent's
        // nested-scroll handling.
        fragCheckProjectRecyclerview.setNestedScrollingEnabled(false);

        // An empty or missing stored string falls back to 0. A non-empty value must be a decimal
        // integer, because Integer.parseInt throws NumberFormatException otherwise. The value is
        // read from the store twice, once for the check and once to parse.
        if (!TextUtils.isEmpty(ShareUtil.getString("rule"))) {
            rule = Integer.parseInt(ShareUtil.getString("rule"));
        } else {
            rule = 0;
        }
        topbview.setCenterText("资料库");
        topbview.setFinish(true, true);
        // initData must run after the layout manager is set, because it ends by attaching the
        // adapter to the RecyclerView.
        initData();
    }


    /**
     * Builds four groups in a fixed order, each with four FragDatabankTwo entries that get a title
     * and an R.mipmap drawable. The order of the add calls is the order shown on screen. The same
     * local variables are reused for every group and entry, so each must be given a new object
     * before it is filled; otherwise the entry already added would be changed. Icon numbers do not
     * follow position: for example, the third group uses icons 9, 10, 13 and 14.
     */
    private void initData() {
        dataList = new ArrayList<>();
        List<FragDatabankTwo> twos = new ArrayList<>();
        FragDatabankInfo mFragment = new FragDatabankInfo();
        mFragment.setTitle("法律法规");
        List<FragDatabankTwo> mFragmentList = new ArrayList<>();
        FragDatabankTwo mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("法律");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_1));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("行政法规");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_2));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("部门规章");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_3));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("规范性文件");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_4));
        mFragmentList.add(mDatabankTwo);

        mFragment.setTwoList(mFragmentList);
        dataList.add(mFragment);


        mFragment = new FragDatabankInfo();
        mFragment.setTitle("技术标准");
        mFragmentList = new ArrayList<>();
        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("国家标准");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_5));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("公共安全标准");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_6));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("交通行业标准");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_7));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("其他标准");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_8));
        mFragmentList.add(mDatabankTwo);

        mFragment.setTwoList(mFragmentList);
        dataList.add(mFragment);


        mFragment = new FragDatabankInfo();
        mFragment.setTitle("学习培训");
        mFragmentList = new ArrayList<>();
        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("查验疑例解析");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_9));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("讲义课件");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_10));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("答题测试");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_13));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("关单式样特征");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_14));
        mFragmentList.add(mDatabankTwo);

        mFragment.setTwoList(mFragmentList);
        dataList.add(mFragment);


        mFragment = new FragDatabankInfo();
        mFragment.setTitle("其他");
        mFragmentList = new ArrayList<>();
        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("典型违规情形");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_11));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("查验工具");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_12));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("车辆唯一性");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_15));
        mFragmentList.add(mDatabankTwo);

        mDatabankTwo = new FragDatabankTwo();
        mDatabankTwo.setTitle("辅助信息平台");
        mDatabankTwo.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_16));
        mFragmentList.add(mDatabankTwo);

        mFragment.setTwoList(mFragmentList);
        dataList.add(mFragment);
        // The list is handed to the adapter only after all four groups have been added.
        setRealAdapter(dataList);
    }

    /**
     * Creates a fresh adapter over the given list and attaches it, replacing any adapter set
     * before.
     */
    private void setRealAdapter(List<FragDatabankInfo> entity) {
        adapter = new FragBankDataAdapter(this, entity);
        fragCheckProjectRecyclerview.setAdapter(adapter);
    }

}
