/*
 * Shows a fixed two-level service library menu built in memory with no server call: four titled
 * groups, each holding entries that pair a title with an icon. onCreateView lets the base class
 * inflate the layout, binds the list with ButterKnife, gives it a vertical linear layout and then
 * fills it, so the adapter receives the whole list at once. The ButterKnife binding made in
 * onCreateView is released in onDestroyView.
 */
package com.garvivel.cyzk.tourist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;
import com.garvivel.cyzk.model.home.FragDatabankInfo;
import com.garvivel.cyzk.model.home.FragDatabankTwo;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务 - - - 服务资料库
 */
public class FragDataBank extends BaseFragementNoview {
    /**
     * A required binding: ButterKnife fails in onCreateView if frag_databank lacks this id, and
     * the field is null again after onDestroyView.
     */
    @BindView(R.id.fragCheckProjectRecyclerview)
    RecyclerView fragCheckProjectRecyclerview;
    private FragBankDataAdapter adapter;
    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run first.
     */
    Unbinder unbinder;
    /**
     * initData replaces this with a fresh list each time the view is created, so groups do not
     * pile up when the view is rebuilt.
     */
    private List<FragDatabankInfo> dataList = new ArrayList<FragDatabankInfo>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutId, so binding must come after this
        // call, once the views exist.
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mView);
        fragCheckProjectRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        fragCheckProjectRecyclerview.setNestedScrollingEnabled(false);//禁止滑动
        // This must follow binding, because setRealAdapter sets the adapter on the bound list, and
        // initData reads drawables through getResources, which needs the fragment attached.
        initData();
        return mView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_databank;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound list field so the fragment does not keep the
        // destroyed view.
        unbinder.unbind();
    }

    @Override
    protected void initView() {
    }

    private void initData() {
        dataList = new ArrayList<>();
        List<FragDatabankTwo> twoList = new ArrayList<>();//第二层标签集合
        FragDatabankInfo info = new FragDatabankInfo();//标签

        //法律法规
        info.setTitle("法律法规");
        // Each group builds its own child list, so groups never share entries, and entries are
        // added in the order they are shown.
        List<FragDatabankTwo> twoListFaGui = new ArrayList<>();
        FragDatabankTwo t = new FragDatabankTwo();t.setTitle("法律");t.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_1));twoListFaGui.add(t);//法律
        FragDatabankTwo t1 = new FragDatabankTwo();t1.setTitle("行政法规");t1.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_2));twoListFaGui.add(t1);//行政法规
        FragDatabankTwo t2 = new FragDatabankTwo();t2.setTitle("部门规章");t2.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_3));twoListFaGui.add(t2);//部门规章
        FragDatabankTwo t3 = new FragDatabankTwo();t3.setTitle("规范性文件");t3.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_4));twoListFaGui.add(t3);//规范性文件
        info.setTwoList(twoListFaGui);
        dataList.add(info);

        //技术标准
        FragDatabankInfo infoBiao = new FragDatabankInfo();
        infoBiao.setTitle("技术标准");
        List<FragDatabankTwo> twoListBiao = new ArrayList<>();
        FragDatabankTwo tBiao = new FragDatabankTwo();tBiao.setTitle("国家标准");tBiao.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_5));twoListBiao.add(tBiao);//国家标准
        FragDatabankTwo t1Biao = new FragDatabankTwo();t1Biao.setTitle("公共安全标准");t1Biao.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_6));twoListBiao.add(t1Biao);//公共安全标准
        FragDatabankTwo t2Biao = new FragDatabankTwo();t2Biao.setTitle("交通行业标准");t2Biao.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_7));twoListBiao.add(t2Biao);//交通行业标准
        FragDatabankTwo t3Biao = new FragDatabankTwo();t3Biao.setTitle("其他标准");t3Biao.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_8));twoListBiao.add(t3Biao);//其他标准
        infoBiao.setTwoList(twoListBiao);
        dataList.add(infoBiao);

        //学习培训
        FragDatabankInfo infoPei = new FragDatabankInfo();
        infoPei.setTitle("学习培训");
        List<FragDatabankTwo> twoListP = new ArrayList<>();
        FragDatabankTwo tP = new FragDatabankTwo();tP.setTitle("查验疑例解析");tP.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_9));twoListP.add(tP);//查验疑例解析
        FragDatabankTwo t1P = new FragDatabankTwo();t1P.setTitle("讲义课件");t1P.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_10));twoListP.add(t1P);//讲义课件
        // Icons do not follow resource number order: this group uses 9, 10, 13 and 14, and the
        // last group takes 11, 12, 15 and 16.
        FragDatabankTwo t2P = new FragDatabankTwo();t2P.setTitle("答题测试");t2P.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_13));twoListP.add(t2P);//答题测试
        FragDatabankTwo t3P = new FragDatabankTwo();t3P.setTitle("关单式样特征");t3P.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_14));twoListP.add(t3P);//关单式样特征
        infoPei.setTwoList(twoListP);
        dataList.add(infoPei);

        //其他
        FragDatabankInfo infoQita = new FragDatabankInfo();
        infoQita.setTitle("其他");
        List<FragDatabankTwo> twoListQ = new ArrayList<>();
        FragDatabankTwo tQ = new FragDatabankTwo();tQ.setTitle("典型违规情形");tQ.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_11));twoListQ.add(tQ);//典型违规情形
        FragDatabankTwo t1Q = new FragDatabankTwo();t1Q.setTitle("查验工具");t1Q.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_12));twoListQ.add(t1Q);//查验工具
        infoQita.setTwoList(twoListQ);
        // twoListQ grows to four entries in this order: violations, tools, vehicle uniqueness,
        // auxiliary platform.
        FragDatabankTwo t5Q = new FragDatabankTwo();t5Q.setTitle("车辆唯一性");t5Q.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_15));twoListQ.add(t5Q);//车辆唯一性
        infoQita.setTwoList(twoListQ);
        FragDatabankTwo t4Q = new FragDatabankTwo();t4Q.setTitle("辅助信息平台");t4Q.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_16));twoListQ.add(t4Q);//辅助信息平台
        infoQita.setTwoList(twoListQ);

        dataList.add(infoQita);
        // All four groups reach the adapter in a single call: technical law first, then standards,
        // training, and other.
        setRealAdapter(dataList);
    }


    /**
     * Builds a new adapter on every call and replaces any adapter already set on the list.
     */
    private void setRealAdapter(List<FragDatabankInfo> dataList) {
        adapter = new FragBankDataAdapter(getContext(), dataList);
        fragCheckProjectRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
