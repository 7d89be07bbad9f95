/*
 * Lets the user choose and reorder eight favourite inspection items from the full item list, then
 * saves both lists back to preferences. initNoNet reads the two lists as JSON from ShareUtil and
 * builds new ItemsBean copies: favourites get flag 1, and each item in the full list gets 1 if a
 * favourite has the same index, else 2. Both lists go to two four-column grids. Taps in either
 * grid change the lists and flags in both, and drags in the favourites grid reorder that list
 * through onMove. The "完成" button writes both lists back and posts a refresh event, but only when
 * at least eight favourites remain.
 */
package com.garvivel.cyzk.activity.newproject;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.SpaceItemGridDecoration;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.activity.widget.drag.DragItemCallBack;
import com.garvivel.cyzk.activity.widget.drag.RecycleCallBack;
import com.garvivel.cyzk.adapter.CheckAllChoiceAdapter;
import com.garvivel.cyzk.adapter.DragSwapItemAdapter;
import com.garvivel.cyzk.model.home.BusinessInfoEntity;
import com.garvivel.cyzk.model.home.ItemsBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.EventRefreshInfo;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑常用项目
 */
public class EditProjectActivity extends BaseActivity implements RecycleCallBack {
    @BindView(R.id.editTobview)
    TopbarView editTobview;
    @BindView(R.id.editListOften)
    RecyclerView editListOften;
    @BindView(R.id.editListAllProject)
    RecyclerView editListAllProject;
    private static String TAG = "EditProjectActivity";
    private Context context;
    private CheckAllChoiceAdapter adapterAll;
    private DragSwapItemAdapter adapterDrap;//常用项目Adapter
    private ItemTouchHelper mItemTouchHelper;
    private int deletePosition = -1;//删除的位置
    private int addPosition = -1;//增加的位置
    private List<ItemsBean> businessInfoList = new ArrayList<>();//常用项目数据列表
    private List<ItemsBean> businessInfoListAll = new ArrayList<>();//全部项目数据列表
    //全部项目的常用项目的更新是通过修改list数据同时修改标记
    //更新真实项目的数据需要更新具体的列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_project);
        // Binding has to happen before initView, because initView configures the three bound views
        // and initNoNet then attaches adapters to them.
        ButterKnife.bind(this);
        context = this;
        initView();
        initNoNet();
    }

    private void initView() {
        editTobview.setCenterText("按查验项目");
        editTobview.setLeftViewFrag(true, true);
        editTobview.setRightText("完成");
        editTobview.setRightTextColor(getResources().getColor(R.color.textColorBlue));
        // The lists are saved only from here. Leaving by the back arrow keeps the stored
        // preferences unchanged.
        editTobview.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改了两个值，一个是全部，一个是常用
                if (businessInfoList.size() < 8) {
                    ToastUtil.oneToast(context, "常用必须为8个");
                } else {
                    //修改数据
                    ShareUtil.putData("homeItemListEight", JSON.toJSONString(businessInfoList));
                    ShareUtil.putData("homeItemList", JSON.toJSONString(businessInfoListAll));
                    EventRefreshInfo eventRefreshInfo = new EventRefreshInfo();
                    eventRefreshInfo.setEventType("refreshFragNewHome");
                    // Subscribers that listen for the "refreshFragNewHome" event type are told to
                    // reload after the save.
                    EventBus.getDefault().post(eventRefreshInfo);

                    finish();
                }
            }
        });

        //存放常用的图标
        editListOften.setLayoutManager(new GridLayoutManager(context, 4));
        // The callback receives this activity as its RecycleCallBack, which provides the onMove
        // and itemOnClick handlers below.
        mItemTouchHelper = new ItemTouchHelper(new DragItemCallBack(this));
        mItemTouchHelper.attachToRecyclerView(editListOften);
        editListOften.addItemDecoration(new SpaceItemGridDecoration(4, 20));

        editListOften.setNestedScrollingEnabled(false);

        //全部项目列表
        editListAllProject.setLayoutManager(new GridLayoutManager(context, 4));
        editListAllProject.setNestedScrollingEnabled(false);
        editListAllProject.addItemDecoration(new SpaceItemGridDecoration(4, 20));
    }

    /**
     * Rebuilds both lists from preferences alone, with no network request. Both lists are cleared
     * first, so calling it again does not duplicate entries.
     */
    private void initNoNet() {
        List<ItemsBean> allList = new ArrayList<>();
        List<ItemsBean> eightList = new ArrayList<>();
        String homeItemListJsonall = ShareUtil.getString("homeItemList");
        String homeItemListJonseight = ShareUtil.getString("homeItemListEight");
        allList = JSON.parseObject(homeItemListJsonall, new TypeReference<List<ItemsBean>>() {
        });
        eightList = JSON.parseObject(homeItemListJonseight, new TypeReference<List<ItemsBean>>() {
        });
        businessInfoList.clear();
        businessInfoListAll.clear();
        // Expects at least eight stored favourites. Only the first eight are used, and each copy
        // keeps just the icon, index and label, so any other fields of the stored beans are
        // dropped.
        for (int i = 0; i < 8; i++) {
            ItemsBean businessInfo = new ItemsBean();
            businessInfo.setIcon(eightList.get(i).getIcon());
            businessInfo.setIndex(eightList.get(i).getIndex());
            businessInfo.setLabel(eightList.get(i).getLabel());
            businessInfo.setIsChoice(1);
            businessInfoList.add(businessInfo);
        }

        for (int i = 0; i < allList.size(); i++) {
            ItemsBean businessInfo = new ItemsBean();
            businessInfo.setIcon(allList.get(i).getIcon());
            businessInfo.setIndex(allList.get(i).getIndex());
            businessInfo.setLabel(allList.get(i).getLabel());
            // The choice flag is 1 when a favourite has the same index value, otherwise 2.
            boolean chosen = false;
            // Linear scan by index value using equals. With 8 favourites and 20 items that is at
            // most 160 comparisons. An item with index "3" is flagged 1 when any favourite also
            // has index "3".
            for (int j = 0; j < businessInfoList.size(); j++) {
                if (businessInfo.getIndex().equals(businessInfoList.get(j).getIndex())) {
                    chosen = true;
                    break;
                }
            }
            if (!chosen) {//不在常用中表示未选择的
                businessInfo.setIsChoice(2);
            } else {
                businessInfo.setIsChoice(1);
            }
            businessInfoListAll.add(businessInfo);
        }

        // Both adapters exist before any tap can happen. Each click listener relies on this,
        // because it notifies the other grid's adapter as well as its own.
        setRealAdapter(businessInfoList);
        setAllAdapter(businessInfoListAll);
    }


    /**
     * Builds the lists from the server instead of from preferences. The first eight returned items
     * become favourites, and the rest are flagged 2. For 12 items, positions 0 to 7 get flag 1 and
     * positions 8 to 11 get flag 2. Entries are appended to the current lists.
     */
    private void initNetAll() {
        String TOKEN = ShareUtil.getString("TOKEN");
        // The "t" parameter is the current time in whole seconds since the epoch.
        Long tsLong = System.currentTimeMillis() / 1000;
        String ts = tsLong.toString();
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.INDEX)
                .addParams("n", "1")
                .addParams("t", ts + "")
                .addHeader("Authorization", TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, response);
                        BusinessInfoEntity busInfoEntity = new Gson().fromJson(response, BusinessInfoEntity.class);
                        if (busInfoEntity != null) {
                            // Lists are only built when the response code string is "200".
                            if (busInfoEntity.getCode().equals("200")) {
                                List<ItemsBean> allList = new ArrayList<>();
                                allList = busInfoEntity.getDetail().getItems();
                                for (int i = 0; i < 8; i++) {
                                    ItemsBean businessInfo = new ItemsBean();
                                    businessInfo.setIcon(allList.get(i).getIcon());
                                    businessInfo.setIndex(allList.get(i).getIndex());
                                    businessInfo.setLabel(allList.get(i).getLabel());
                                    businessInfo.setIsChoice(1);
                                    businessInfoList.add(businessInfo);
                                }

                                for (int i = 0; i < allList.size(); i++) {
                                    ItemsBean businessInfo = new ItemsBean();
                                    businessInfo.setIcon(allList.get(i).getIcon());
                                    businessInfo.setIndex(allList.get(i).getIndex());
                                    businessInfo.setLabel(allList.get(i).getLabel());
                                    if (i > 7) {//大于8表示未选择的
                                        businessInfo.setIsChoice(2);
                                    } else {
                                        businessInfo.setIsChoice(1);
                                    }
                                    businessInfoListAll.add(businessInfo);
                                }

                                setRealAdapter(businessInfoList);
                                setAllAdapter(businessInfoListAll);
                            }
                            if (busInfoEntity.getCode().equals("304")) {
                            }
                        }
                    }
                });
    }

    /**
     * The first call creates the drag adapter over the favourites list. Later calls only refresh
     * it. The delete listener is registered again on every call.
     */
    private void setRealAdapter(List<ItemsBean> businessInfoList) {
        if (adapterDrap == null) {
            adapterDrap = new DragSwapItemAdapter(this, businessInfoList, context);
            editListOften.setAdapter(adapterDrap);
        } else {
            adapterDrap.notifyDataSetChanged();
        }
        adapterDrap.setOnDeleteClickListener(new DragSwapItemAdapter.onDeleteClickListener() {
            @Override
            public void onDeletetemOnclick(int position) {
                deletePosition = position;
                ItemsBean business = businessInfoList.get(position);
                // Only a favourite flagged 1 is acted on. It is flipped to 2 before the adapter is
                // asked to remove that position.
                if (business.getIsChoice() == 1) {//常用状态
                    business.setIsChoice(2);// 改状态
                    adapterDrap.removePosition(deletePosition);
                    adapterDrap.notifyItemChanged(deletePosition);
                    deletePosition = -1;

                    //全部列表状态也改变
                    for (int i = 0; i < businessInfoList.size(); i++) {
                        for (int j = 0; j < businessInfoListAll.size(); j++) {
                            // Matching is by index value rather than by object, so it finds the
                            // entry in the full list whether the favourite is a separate copy from
                            // initNoNet or the same bean added by a tap in the full grid.
                            if (business.getIndex().equals(businessInfoListAll.get(j).getIndex())) {
                                businessInfoListAll.get(j).setIsChoice(2);
                                adapterAll.notifyItemChanged(j);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Same create-or-refresh pattern as setRealAdapter, for the full-item grid. Its tap listener
     * toggles an item in or out of the favourites.
     */
    private void setAllAdapter(List<ItemsBean> businessInfoListAll) {
        if (adapterAll == null) {
            adapterAll = new CheckAllChoiceAdapter(context, R.layout.item_home_check_info_have_check, businessInfoListAll);
            editListAllProject.setAdapter(adapterAll);
        } else {
            adapterAll.notifyDataSetChanged();
        }
        adapterAll.setOnDeleteClickListener(new CheckAllChoiceAdapter.onDeleteClickListener() {
            @Override
            public void onCollectItemOnclick(int position) {
                addPosition = position;
                ItemsBean businesschoice = businessInfoListAll.get(position);
                switch (businesschoice.getIsChoice()) {
                    // Deselecting flips the tapped item to 2 and removes the first favourite with
                    // the same index. With an empty favourites list only a toast is shown,
                    // although the flag is still flipped.
                    case 1://已经选择的,选择完毕之后数字会变成2
                        if (addPosition != -1) {
                            businesschoice.setIsChoice(2);// 又变成未选择的了
                            adapterAll.notifyItemChanged(addPosition);
                            if (businessInfoList.size() != 0) {
                                for (int i = 0; i < businessInfoList.size(); i++) {
                                    if (businesschoice.getIndex().equals(businessInfoList.get(i).getIndex())) {
                                        businessInfoList.remove(i);
                                        break;
                                    }
                                }
                            } else {
                                ToastUtil.oneToast(context, "常用不能为空");
                            }
                        }
                        adapterDrap.notifyDataSetChanged();
                        addPosition = -1;
                        break;
                    case 2://未选择的，改成已选择的
                        // Caps the favourites at eight. With 8 favourites, 8 > 7, so the tap shows
                        // a toast and returns without changing any flag.
                        if (businessInfoList.size() > 7) {
                            ToastUtil.oneToast(context, "最多添加8个");
                            return;
                        }
                        if (addPosition != -1) {
                            businesschoice.setIsChoice(1);// 改成已选择
                            businesschoice.setLabel(businesschoice.getLabel());
                            businesschoice.setIndex(businesschoice.getIndex());
                        }
                        adapterAll.notifyItemChanged(addPosition);
                        // The very bean from the full list is appended, so from then on both lists
                        // hold the same object and a flag change made through either list shows in
                        // both.
                        businessInfoList.add(businesschoice);
                        adapterDrap.notifyDataSetChanged();

                        addPosition = -1;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //点击监听
    @Override
    public void itemOnClick(int position, View vi) {
        // The delete icon removes the favourite at that position and animates its removal. Any
        // other view only shows the position and redraws the grid.
        if (vi.getId() == R.id.typeChoiceImageDelete) {
            businessInfoList.remove(position);
            adapterDrap.setData(businessInfoList);
            adapterDrap.notifyItemRemoved(position);
        } else {
            Toast.makeText(context, "当前点击的是" + position, Toast.LENGTH_SHORT).show();
            adapterDrap.notifyDataSetChanged();
        }
    }

    //拖动监听
    @Override
    public void onMove(int fromPosition, int toPosition) {
        synchronized (this) {
            if (fromPosition < toPosition) {
                for (int step = 0; step < toPosition - fromPosition; step++) {
                    Collections.swap(businessInfoList, fromPosition + step, fromPosition + step + 1);
                }
            }
            if (fromPosition > toPosition) {
                for (int step = 0; step < fromPosition - toPosition; step++) {
                    Collections.swap(businessInfoList, fromPosition - step, fromPosition - step - 1);
                }
            }
            adapterDrap.setList(businessInfoList);
            adapterDrap.notifyItemMoved(fromPosition, toPosition);
            // The adapter's show map is reset so that it holds a single entry, with toPosition as
            // both key and value.
            adapterDrap.show.clear();
            adapterDrap.show.put(toPosition, toPosition);

        }
    }
}
