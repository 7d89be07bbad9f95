/*
 * Fragment that is the entry to a check. onCreateView wires two buttons that swap
 * CheckMenuRecordActivity or CheckMenuSchoolActivity into the container, fills a four-column
 * business grid from JSON cached in ShareUtil, and starts the structure request. Creating the view
 * first clears the saved business index and the vehicle type in AppGlobals, so later screens do
 * not reuse an earlier pick. Tapping a business saves its index and label and opens
 * CheckUsageActivity. Structures from the network are grouped and handed to CheckStructureAdapter
 * together with AppGlobals.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CheckMenuAdapter;
import com.garvivel.cyzk.adapter.CheckStructureAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.CheckMenuInfo;
import com.garvivel.cyzk.model.StructureGridItemTwo;
import com.garvivel.cyzk.model.home.BusinessBean;
import com.garvivel.cyzk.model.home.StandardsBeanTwo;
import com.garvivel.cyzk.model.home.StructuresEntity;
import com.garvivel.cyzk.model.home.StructuresInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 查验菜单 (放在 CheckActivity 的容器里): 注册登记与校车的查验项目, 按业务选使用性质, 按车辆结构选执行标准
 */
public class CheckMenuActivity extends Fragment {
    private RecyclerView structureList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_check_menu, container, false);
        //尚未选择业务和车辆结构
        ShareUtil.putData("SaveBussiness", "");
        ((AppGlobals) getActivity().getApplication()).setVehicleType("");
        // Both buttons replace the menu with a sub-page in the same container. Since the menu is
        // already there, initFragment puts it on the back stack, so back returns to the menu.
        view.findViewById(R.id.checkMenuRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckActivityContainer.initFragment(R.id.checkmenucontainer, new CheckMenuRecordActivity());
            }
        });
        view.findViewById(R.id.checkMenuSchool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckActivityContainer.initFragment(R.id.checkmenucontainer, new CheckMenuSchoolActivity());
            }
        });
        RecyclerView businessList = (RecyclerView) view.findViewById(R.id.checkMenuBusiness);
        // Nested scrolling is turned off on both lists so they do not scroll separately from their
        // parent.
        businessList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        businessList.setNestedScrollingEnabled(false);
        setBusinessAdapter(businessList);
        structureList = (RecyclerView) view.findViewById(R.id.checkMenuStructure);
        structureList.setLayoutManager(new LinearLayoutManager(getContext()));
        structureList.setNestedScrollingEnabled(false);
        initNetStructure();
        return view;
    }

    //业务类型来自首页缓存
    private void setBusinessAdapter(RecyclerView businessList) {
        final List<CheckMenuInfo> menus = new ArrayList<>();
        String json = ShareUtil.getString("homeBussinessListAll");
        // A missing or empty cache leaves the grid empty instead of handing an empty string to the
        // parser.
        if (!TextUtils.isEmpty(json)) {
            // fastjson needs the anonymous TypeReference subclass to keep the List<BusinessBean>
            // element type at runtime.
            for (BusinessBean bean : JSON.parseObject(json, new TypeReference<List<BusinessBean>>() {
            })) {
                CheckMenuInfo menu = new CheckMenuInfo();
                menu.setLabel(bean.getLabel());
                menu.setIcon(bean.getIcon());
                menu.setIndex(bean.getIndex());
                menus.add(menu);
            }
        }
        CheckMenuAdapter adapter = new CheckMenuAdapter(getContext(), R.layout.item_check_menu, menus);
        businessList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The index saved here is what CheckFlowActivity and CheckFlowImageFragment send
                // as businessType.
                ShareUtil.putData("SaveBussiness", menus.get(position).getIndex());
                ShareUtil.putData("SaveBussinessName", menus.get(position).getLabel());
                Intent intent = new Intent(getContext(), CheckUsageActivity.class);
                // isHaveTwo is 2 on this path. CheckStandarActivity opens the same screen with 1,
                // and sends standardIndex and structureIndex instead of businessIndex.
                intent.putExtra("isHaveTwo", 2);
                intent.putExtra("businessIndex", menus.get(position).getIndex());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    //全部车辆结构 (不限执行标准)
    private void initNetStructure() {
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.GETSTRUCT2018)
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, and the structure list stays empty.
                        LogUtils.i("CheckMenuActivity", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity res = new Gson().fromJson(response, BaseResponseEntity.class);
                        // A failed result, or a fragment no longer attached, stops here, since
                        // getContext and getActivity would then have nothing to give the adapter.
                        if (!res.getResult().equals("success") || !isAdded()) {
                            return;
                        }
                        // Each server group becomes one row with a label and its structures as
                        // items. For example, a group with two structures yields one
                        // StructureGridItemTwo holding two ItemsBean, each with its label, index
                        // and icon copied across.
                        List<StructureGridItemTwo> groups = new ArrayList<>();
                        for (StructuresInfo info : new Gson().fromJson(response, StructuresEntity.class).getDetail()) {
                            StructureGridItemTwo group = new StructureGridItemTwo();
                            group.setLabel(info.getLabel());
                            List<StructureGridItemTwo.ItemsBean> items = new ArrayList<>();
                            for (StandardsBeanTwo s : info.getStructures()) {
                                StructureGridItemTwo.ItemsBean item = new StructureGridItemTwo.ItemsBean();
                                item.setLabel(s.getLabel());
                                item.setIndex(s.getIndex());
                                item.setIcon(s.getIcon());
                                items.add(item);
                            }
                            group.setItems(items);
                            groups.add(group);
                        }
                        structureList.setAdapter(new CheckStructureAdapter(getContext(), groups,
                                (AppGlobals) getActivity().getApplication()));
                    }
                });
    }
}
