/*
 * Shows the cached one-key list in a two-column grid and opens OneKeyTrueActivity for the tapped
 * item. onCreate binds the views, registers on EventBus and calls initView, which reads the list
 * from the "homeOneKeyTrueList" cache key and builds a new adapter. An EventRefreshInfo of type
 * "1" runs initView again to reload. The registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.garvivel.cyzk.activity.newproject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.SpaceItemGridDecoration;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.OneTrueEditAdapter;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.notification.ExampleApplication;
import com.garvivel.cyzk.util.EventRefreshInfo;
import com.garvivel.cyzk.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditOneTrueActivity extends BaseActivity {
    private static String TAG = "EditOneTrueActivity";
    private Context context;

    @BindView(R.id.editTobview)
    TopbarView editTobview;
    @BindView(R.id.carTypeList)
    RecyclerView carTypeList;

    /**
     * Replaced rather than updated on each reload, with the list freshly parsed from the cache.
     */
    private List<OneBean> oneBeanList = new ArrayList<>();//一键确定列表

    private OneTrueEditAdapter adapterOneTrue;//一键确定适配器
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_one_true);
        context = this;
        //管理stack集合中销毁的activity
        ExampleApplication.addDestoryActivity(this, "EditOneTrueActivity");
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    //收到刷新事件时重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventRefreshInfo eventRefreshInfo) {
        // Delivered on the main thread, so initView can touch views directly; other event types
        // are ignored.
        if (eventRefreshInfo.getEventType().equals("1")) {
            initView();
        }
    }

    /**
     * Runs on every reload. The layout manager is replaced each time, and the item decoration is
     * added only when none exists, so spacing does not stack up across reloads.
     */
    private void initView() {
        editTobview.setCenterText("一键确定");
        editTobview.setLeftViewFrag(true,true);
        carTypeList.setLayoutManager(new GridLayoutManager(context,2));
        carTypeList.setNestedScrollingEnabled(false);
        initNetType();
        if (carTypeList.getItemDecorationCount() == 0) {
            carTypeList.addItemDecoration(new SpaceItemGridDecoration(2, 20));
        }
    }

    //从缓存取
    private void initNetType() {
        // The stored JSON is parsed with fastjson into a new list on each call.
        oneBeanList = JSON.parseObject(ShareUtil.getString("homeOneKeyTrueList"), new TypeReference<List<OneBean>>() {
        });
        setOneTrueAdapter(oneBeanList);
    }

    //一键认定确定列表
    private void setOneTrueAdapter(final List<OneBean> dataList) {
        // A new adapter is made on every call instead of notifying the old one.
        adapterOneTrue = new OneTrueEditAdapter(context, R.layout.item_car_type, dataList);
        carTypeList.setAdapter(adapterOneTrue);

        adapterOneTrue.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, OneKeyTrueActivity.class);
                // The tapped item's name, use name and icon go as extras, and its index is stored
                // under "SaveOneListPositon" before the next screen starts.
                intent.putExtra("oneName", dataList.get(position).getName());
                intent.putExtra("oneUserName", dataList.get(position).getUseName());
                intent.putExtra("oneIcon",dataList.get(position).getIcon());
                ShareUtil.putData("SaveOneListPositon",position);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Unregistering before super stops further refresh events from reaching this activity once
        // it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
