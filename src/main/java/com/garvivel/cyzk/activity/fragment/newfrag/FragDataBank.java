/*
 * Builds a fixed, two-level menu in memory and shows it in a vertical list, with no network
 * request. onCreateView binds the views, sets up the RecyclerView, then calls initData, which
 * creates four titled FragDatabankInfo groups of four FragDatabankTwo entries each, every entry a
 * title plus a drawable. setRealAdapter then hands the whole list to a FragBankDataAdapter. The
 * list is rebuilt each time the view is created, and the bound views are released in
 * onDestroyView.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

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
import com.garvivel.cyzk.adapter.newadapter.databank.FragBankDataAdapter;
import com.garvivel.cyzk.model.home.FragDatabankInfo;
import com.garvivel.cyzk.model.home.FragDatabankTwo;

import java.util.ArrayList;
import java.util.List;

public class FragDataBank extends BaseFragementNoview {

    /**
     * Filled in by ButterKnife.bind in onCreateView and cleared by unbinder.unbind in
     * onDestroyView, so it may only be touched while the view exists.
     */
    @BindView(R.id.fragCheckProjectRecyclerview)
    RecyclerView fragCheckProjectRecyclerview;
    Unbinder unbinder;
    private FragBankDataAdapter adapter;
    /**
     * Replaced by a fresh list in initData, so the groups from an earlier view are never carried
     * into a new one.
     */
    private List<FragDatabankInfo> dataList = new ArrayList<>();
    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_databank;
    }

    @Override
    protected void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before the RecyclerView is configured and before initData, because
        // both dereference fragCheckProjectRecyclerview, which is null until this call.
        unbinder = ButterKnife.bind(this,view);
        fragCheckProjectRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off nested scrolling so the list does not pass its scroll events to a scrolling
        // parent.
        fragCheckProjectRecyclerview.setNestedScrollingEnabled(false);
        // Runs on every onCreateView, so a re-created view gets a new list and a new adapter
        // rather than reusing the old ones.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the RecyclerView field must not be used
        // after this until the view is created again.
        unbinder.unbind();
    }

    /**
     * Assembles the groups in display order: each FragDatabankInfo gets a title and a list of
     * FragDatabankTwo items, and the order of the add calls fixes the order shown. The same
     * pattern repeats for all four groups, so adding an entry means creating one more
     * FragDatabankTwo, setting its title and drawable, and adding it to that group's list before
     * the group is added to dataList.
     */
    private void initData(){
        dataList = new ArrayList<>();
        List<FragDatabankTwo> list = new ArrayList<>();
        FragDatabankInfo info = new FragDatabankInfo();
        info.setTitle("法律法规");

        FragDatabankTwo two = new FragDatabankTwo();
        two.setTitle("法律");
        // Each entry's icon is loaded from a mipmap resource, which needs the fragment to be
        // attached, as it is during onCreateView.
        two.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_1));
        list.add(two);

        FragDatabankTwo two1 = new FragDatabankTwo();
        two1.setTitle("行政法规");
        two1.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_2));
        list.add(two1);

        FragDatabankTwo two2 = new FragDatabankTwo();
        two2.setTitle("部门规章");
        two2.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_3));
        list.add(two2);

        FragDatabankTwo two3 = new FragDatabankTwo();
        two3.setTitle("规范性文件");
        two3.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_4));
        list.add(two3);

        info.setTwoList(list);
        dataList.add(info);


        FragDatabankInfo info1 = new FragDatabankInfo();
        info1.setTitle("技术标准");
        List<FragDatabankTwo> list1 = new ArrayList<>();
        FragDatabankTwo two4 = new FragDatabankTwo();
        two4.setTitle("国家标准");
        two4.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_5));
        list1.add(two4);

        FragDatabankTwo two5 = new FragDatabankTwo();
        two5.setTitle("公共安全标准");
        two5.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_6));
        list1.add(two5);

        FragDatabankTwo two6 = new FragDatabankTwo();
        two6.setTitle("交通行业标准");
        two6.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_7));
        list1.add(two6);

        FragDatabankTwo two7 = new FragDatabankTwo();
        two7.setTitle("其他标准");
        two7.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_8));
        list1.add(two7);
        info1.setTwoList(list1);
        dataList.add(info1);


        FragDatabankInfo info2 = new FragDatabankInfo();
        info2.setTitle("学习培训");
        List<FragDatabankTwo> list2 = new ArrayList<>();
        FragDatabankTwo two8 = new FragDatabankTwo();
        two8.setTitle("查验疑例解析");
        two8.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_9));
        list2.add(two8);

        FragDatabankTwo two9 = new FragDatabankTwo();
        two9.setTitle("讲义课件");
        two9.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_10));
        list2.add(two9);

        FragDatabankTwo two10 = new FragDatabankTwo();
        two10.setTitle("答题测试");
        two10.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_13));
        list2.add(two10);

        FragDatabankTwo two11 = new FragDatabankTwo();
        two11.setTitle("关单式样特征");
        two11.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_14));
        list2.add(two11);
        info2.setTwoList(list2);
        dataList.add(info2);


        FragDatabankInfo info3 = new FragDatabankInfo();
        info3.setTitle("其他");
        List<FragDatabankTwo> list3 = new ArrayList<>();
        FragDatabankTwo two12 = new FragDatabankTwo();
        two12.setTitle("典型违规情形");
        two12.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_11));
        list3.add(two12);

        FragDatabankTwo two13 = new FragDatabankTwo();
        two13.setTitle("查验工具");
        two13.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_12));
        list3.add(two13);
        info3.setTwoList(list3);

        FragDatabankTwo two14 = new FragDatabankTwo();
        two14.setTitle("车辆唯一性");
        two14.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_15));
        list3.add(two14);
        info3.setTwoList(list3);

        FragDatabankTwo two15 = new FragDatabankTwo();
        two15.setTitle("辅助信息平台");
        two15.setImageShow(getResources().getDrawable(R.mipmap.ic_databank_16));
        list3.add(two15);
        info3.setTwoList(list3);
        dataList.add(info3);

        // Called only after all four groups have been added, so the adapter sees the complete list
        // from the start.
        setRealAdapter(dataList);
    }

    private void setRealAdapter(List<FragDatabankInfo> infos){
        // A new adapter is created on each call and replaces whatever adapter the RecyclerView had
        // before.
        adapter = new FragBankDataAdapter(getContext(),infos);
        fragCheckProjectRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
