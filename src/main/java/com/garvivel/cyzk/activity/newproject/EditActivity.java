/*
 * Lets the user pick and reorder the eight "common" business entries shown on the home page.
 * initNoNet reads two cached JSON lists and rebuilds them as fresh beans in businessInfoList, the
 * common grid that can be dragged through ItemTouchHelper and this activity's RecycleCallBack
 * methods, and businessInfoListAll, the full grid. Each bean is marked with isChoice 1 for
 * selected or 2 for not selected, and taps in either grid keep the two lists and that flag in
 * step. The done button writes both lists back to the same cache keys, posts refresh events and
 * closes, but only once the common list holds at least eight entries.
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
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.SpaceItemGridDecoration;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.activity.widget.drag.DragItemCallBack;
import com.garvivel.cyzk.activity.widget.drag.RecycleCallBack;
import com.garvivel.cyzk.adapter.CheckAllChoiceProjectAdapter;
import com.garvivel.cyzk.adapter.DragSwapAdapter;
import com.garvivel.cyzk.model.home.BusinessBean;
import com.garvivel.cyzk.model.home.BusinessInfoEntity;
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
 * 编辑常用模块
 */
public class EditActivity extends BaseActivity implements RecycleCallBack{
    private static String TAG = "EditActivity";
    private Context context;

    @BindView(R.id.editTobview)
    TopbarView editTobview;

    @BindView(R.id.editListOften)
    RecyclerView editListOften;//常用已经选中的项目

    @BindView(R.id.editListAllProject)
    RecyclerView editListAllProject;//全部项目列表 8不能添加

    /**
     * Built from businessInfoList in setRealAdapter; edits to that list made in this activity are
     * shown after a notify call.
     */
    private DragSwapAdapter adapterDrap;//常用已选适配器

    private CheckAllChoiceProjectAdapter adapterAll;//全部项目列表适配器

    private ItemTouchHelper mItemTouchHelper;//拖拽回调
    /**
     * Holds the tapped index while a removal runs and is reset to -1 afterwards, so -1 means no
     * removal is pending.
     */
    private int deletePosition = -1;//常用选中移除下标
    /**
     * Follows the same pattern as deletePosition for the full grid: it holds the tapped index
     * during a click and then returns to -1.
     */
    private int addPosition = -1;//全部复选添加到常用
    /**
     * Ordered common selection; this order is the one that gets saved, and onMove reorders it in
     * place.
     */
    private List<BusinessBean> businessInfoList = new ArrayList<>();//常用已选列表

    /**
     * Every business entry; the isChoice flag on each element mirrors whether its _id is in
     * businessInfoList.
     */
    private List<BusinessBean> businessInfoListAll = new ArrayList<>();//全部列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        context = this;
        // initView must run first so both RecyclerViews have layout managers before initNoNet
        // attaches adapters.
        initView();
        initNoNet();
    }

    //从缓存取
    private void initNoNet() {
        List<BusinessBean> allList = new ArrayList<>();

        List<BusinessBean> eightList = new ArrayList<>();

        // These are the keys the done button writes, so reopening the screen shows the last saved
        // state.
        String allListJson = ShareUtil.getString("homeBussinessListAll");
        String eightListJson = ShareUtil.getString("homeBussinessListEight");
        TypeReference<List<BusinessBean>> type = new TypeReference<List<BusinessBean>>() {
        };
        allList = JSON.parseObject(allListJson, type);
        eightList = JSON.parseObject(eightListJson, new TypeReference<List<BusinessBean>>() {
        });
        businessInfoList.clear();
        businessInfoListAll.clear();
        // Takes exactly the first eight cached entries, so the cached common list must hold at
        // least eight or get throws IndexOutOfBoundsException. Each entry is copied field by field
        // into a new bean and flagged 1.
        for (int i = 0; i < 8; i++) {
            BusinessBean typeBeanOld = new BusinessBean();
            typeBeanOld.set_id(eightList.get(i).get_id());
            typeBeanOld.setDescription(eightList.get(i).getDescription());
            typeBeanOld.setIcon(eightList.get(i).getIcon());
            typeBeanOld.setIndex(eightList.get(i).getIndex());
            typeBeanOld.setIsLeaf(eightList.get(i).isIsLeaf());
            typeBeanOld.setIsUsual(eightList.get(i).isIsUsual());
            typeBeanOld.setLabel(eightList.get(i).getLabel());
            typeBeanOld.setOrderNumber(eightList.get(i).getOrderNumber());
            typeBeanOld.setParentIndex(eightList.get(i).getParentIndex());
            typeBeanOld.setUnified(eightList.get(i).getUnified());
            typeBeanOld.setUsePropernty(eightList.get(i).getUsePropernty());

            typeBeanOld.setIsChoice(1);
            businessInfoList.add(typeBeanOld);
        }

        // Copies every cached entry the same way; because the copies are new objects, the two
        // lists share no beans right after loading.
        for (int i = 0; i < allList.size(); i++) {
            BusinessBean typeBeanOld = new BusinessBean();
            typeBeanOld.set_id(allList.get(i).get_id());
            typeBeanOld.setDescription(allList.get(i).getDescription());
            typeBeanOld.setIcon(allList.get(i).getIcon());
            typeBeanOld.setIndex(allList.get(i).getIndex());
            typeBeanOld.setIsLeaf(allList.get(i).isIsLeaf());
            typeBeanOld.setIsUsual(allList.get(i).isIsUsual());
            typeBeanOld.setLabel(allList.get(i).getLabel());
            typeBeanOld.setOrderNumber(allList.get(i).getOrderNumber());
            typeBeanOld.setParentIndex(allList.get(i).getParentIndex());
            typeBeanOld.setUnified(allList.get(i).getUnified());
            typeBeanOld.setUsePropernty(allList.get(i).getUsePropernty());

            // The selected flag comes from matching ids with the common list.
            // Entries whose id is not in the common list get flag 2.
            if(!isInCommonList(typeBeanOld)){
                typeBeanOld.setIsChoice(2);
            }else{
                typeBeanOld.setIsChoice(1);
            }
            businessInfoListAll.add(typeBeanOld);
        }
        // The common list is filled before the full list is flagged, because isInCommonList reads
        // businessInfoList.
        setRealAdapter(businessInfoList);
        setAllAdapter(businessInfoListAll);
    }

    /**
     * Linear scan by _id over the common list. equals is called on the common entry's id, so a
     * common entry with a null _id throws NullPointerException.
     */
    private boolean isInCommonList(BusinessBean bean) {
        for (BusinessBean often : businessInfoList) {
            if (often.get_id().equals(bean.get_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets up the title bar, the done button and two four-column grids; only the common grid gets
     * the drag helper.
     */
    private void initView() {
        editTobview.setCenterText("常用业务编辑");
        editTobview.setLeftViewFrag(true,true);
        editTobview.setRightText("完成");
        editTobview.setRightTextColor(getResources().getColor(R.color.textColorBlue));
        editTobview.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With fewer than eight common entries, saving is blocked by a toast, nothing is
                // written and the screen stays open.
                if(businessInfoList.size()<8){
                    ToastUtil.oneToast(context,"常用必须为8个");
                }else{
                    // Both lists are stored as fastjson strings, isChoice flags included, under
                    // the keys initNoNet reads.
                    ShareUtil.putData("homeBussinessListEight", JSON.toJSONString(businessInfoList));
                    ShareUtil.putData("homeBussinessListAll", JSON.toJSONString(businessInfoListAll));
                    //更新首页
                    EventRefreshInfo eventRefreshInfo = new EventRefreshInfo();
                    eventRefreshInfo.setEventType("refreshFragNewHome");
                    // Two events go out, an EventRefreshInfo typed "refreshFragNewHome" and a bare
                    // Object, so subscribers of either type are reached.
                    EventBus.getDefault().post(eventRefreshInfo);
                    EventBus.getDefault().post(new Object());
                    finish();
                }

            }
        });
        editListOften.setLayoutManager(new GridLayoutManager(context,4));
        // DragItemCallBack gets this activity as its RecycleCallBack, so drags arrive in onMove
        // and clicks in itemOnClick.
        mItemTouchHelper = new ItemTouchHelper(new DragItemCallBack(this));
        mItemTouchHelper.attachToRecyclerView(editListOften);
        editListOften.addItemDecoration(new SpaceItemGridDecoration(4, 15));
        editListOften.setNestedScrollingEnabled(false);

        editListAllProject.setLayoutManager(new GridLayoutManager(context,4));
        editListAllProject.setNestedScrollingEnabled(false);
        editListAllProject.addItemDecoration(new SpaceItemGridDecoration(4, 15));
    }
    //从网络获取业务列表
    private void initNetAll() {
        // Fetches the business list with the stored token as Authorization and the current Unix
        // time in seconds as parameter t. On a success result with code 200, the first eight
        // entries become the common list and every entry goes into the full list, flagged 1 for
        // indexes 0 to 7 and 2 from index 8 on. Unlike initNoNet, it appends to the two lists
        // without clearing them first.
        String TOKEN = ShareUtil.getString("TOKEN");
        Long t = System.currentTimeMillis() / 1000;
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.INDEX).addParams("n", "1").addParams("t", t + "")
                .addHeader("Authorization", TOKEN).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.i(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String json, int id) {
                Log.i(TAG, json);
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(json, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    BusinessInfoEntity mBusinessInfoEntity = new Gson().fromJson(json, BusinessInfoEntity.class);

                    if (null != mBusinessInfoEntity) {
                        if (mBusinessInfoEntity.getCode().equals("200")) {
                            List<BusinessBean> allList = new ArrayList<>();
                            allList = mBusinessInfoEntity.getDetail().getBusiness();
                            // The response must contain at least eight entries, otherwise get
                            // throws.
                            for (int i = 0; i < 8; i++) {
                                BusinessBean typeBeanOld = new BusinessBean();
                                typeBeanOld.set_id(allList.get(i).get_id());
                                typeBeanOld.setDescription(allList.get(i).getDescription());
                                typeBeanOld.setIcon(allList.get(i).getIcon());
                                typeBeanOld.setIndex(allList.get(i).getIndex());
                                typeBeanOld.setIsLeaf(allList.get(i).isIsLeaf());
                                typeBeanOld.setIsUsual(allList.get(i).isIsUsual());
                                typeBeanOld.setLabel(allList.get(i).getLabel());
                                typeBeanOld.setOrderNumber(allList.get(i).getOrderNumber());
                                typeBeanOld.setParentIndex(allList.get(i).getParentIndex());
                                typeBeanOld.setUnified(allList.get(i).getUnified());
                                typeBeanOld.setUsePropernty(allList.get(i).getUsePropernty());

                                typeBeanOld.setIsChoice(1);
                                businessInfoList.add(typeBeanOld);
                            }

                            for (int i = 0; i < allList.size(); i++) {
                                BusinessBean typeBeanOld = new BusinessBean();
                                typeBeanOld.set_id(allList.get(i).get_id());
                                typeBeanOld.setDescription(allList.get(i).getDescription());
                                typeBeanOld.setIcon(allList.get(i).getIcon());
                                typeBeanOld.setIndex(allList.get(i).getIndex());
                                typeBeanOld.setIsLeaf(allList.get(i).isIsLeaf());
                                typeBeanOld.setIsUsual(allList.get(i).isIsUsual());
                                typeBeanOld.setLabel(allList.get(i).getLabel());
                                typeBeanOld.setOrderNumber(allList.get(i).getOrderNumber());
                                typeBeanOld.setParentIndex(allList.get(i).getParentIndex());
                                typeBeanOld.setUnified(allList.get(i).getUnified());
                                typeBeanOld.setUsePropernty(allList.get(i).getUsePropernty());

                                if(i>7){
                                    typeBeanOld.setIsChoice(2);
                                }else{
                                    typeBeanOld.setIsChoice(1);
                                }

                                businessInfoListAll.add(typeBeanOld);
                            }

                            setRealAdapter(businessInfoList);
                            setAllAdapter(businessInfoListAll);

                        }

                        if (mBusinessInfoEntity.getCode().equals("304")) {
                        }
                    }

                }
            }
        });
    }
    //常用适配器
    private void setRealAdapter(final List<BusinessBean> realList) {
        // The first call creates the adapter; later calls only notify the existing adapter instead
        // of passing it the new list.
        if(adapterDrap == null){
            adapterDrap = new DragSwapAdapter(this,realList,context);
            editListOften.setAdapter(adapterDrap);
        }else{
            adapterDrap.notifyDataSetChanged();
        }

        //点击事件类似ListView点击事件
        adapterDrap.setOnDeleteClickListener(new DragSwapAdapter.onDeleteClickListener() {
            @Override
            public void onDeletetemOnclick(int position) {
                deletePosition = position;//当前选中移除下标
                // The bean is read before anything is removed, so its _id is still at hand for
                // updating the full list below.
                BusinessBean bussnesBean = businessInfoList.get(position);
                if (bussnesBean.getIsChoice() == 1) {
                    //移除
                    bussnesBean.setIsChoice(2);
                    adapterDrap.removePosition(deletePosition);
                    adapterDrap.notifyItemChanged(deletePosition);
                    deletePosition = -1;
                    // The full-list entry whose _id matches the removed bean is set to 2 and its
                    // cell is redrawn, so the full grid shows it as available again.
                    for (int i = 0; i < businessInfoList.size(); i++) {
                        for (int j = 0; j < businessInfoListAll.size(); j++) {
                            if (bussnesBean.get_id().equals(businessInfoListAll.get(j).get_id())) {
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

    //全部适配器
    private void setAllAdapter(List<BusinessBean> allList) {
        // Same create-once-then-notify pattern as setRealAdapter; the click listener is set again
        // on every call.
        if(adapterAll == null){
            adapterAll = new CheckAllChoiceProjectAdapter(context, R.layout.item_home_check_info_have_check,allList);
            editListAllProject.setAdapter(adapterAll);
        }else{
            adapterAll.notifyDataSetChanged();
        }

        //点击事件类似ListView点击事件
        adapterAll.setOnDeleteClickListener(new CheckAllChoiceProjectAdapter.onDeleteClickListener() {
            @Override
            public void onCollectItemOnclick(int position) {
                addPosition = position;//添加下标
                BusinessBean allBeane = businessInfoListAll.get(position);
                // isChoice decides the action: 1 takes the entry out of the common list and 2 adds
                // it.
                switch (allBeane.getIsChoice()) {
                    case 1:
                        if(addPosition!=-1){
                            allBeane.setIsChoice(2);//全部列表移除项目取消选中
                            adapterAll.notifyItemChanged(addPosition);
                            // Removal goes by matching _id, so it works whether the common entry
                            // is this same bean or a copy made by initNoNet. The toast appears
                            // only when the common list is already empty.
                            if (businessInfoList.size() != 0) {
                                for (int i = 0; i < businessInfoList.size(); i++) {
                                    if (allBeane.get_id().equals(businessInfoList.get(i).get_id())) {
                                        businessInfoList.remove(i);//常用列表移除项目
                                        break;
                                    }

                                }
                            }else{
                                ToastUtil.oneToast(context,"常用不能为空");
                            }
                        }
                        adapterDrap.notifyDataSetChanged();
                        addPosition = -1;
                        break;

                    case 2:
                        // Eight or more common entries block adding; for example, at size 8 the
                        // tap shows a toast and returns before any flag changes.
                        if(businessInfoList.size()>7){
                            ToastUtil.oneToast(context,"最多添加8个");
                            return;
                        }
                        if(addPosition!=-1){
                            allBeane.setIsChoice(1);//全部列表添加项目选中
                            allBeane.setLabel(allBeane.getLabel());
                            allBeane.setIndex(allBeane.getIndex());
                            allBeane.setUsePropernty(allBeane.getUsePropernty());
                            allBeane.setUnified(allBeane.getUnified());
                            allBeane.setParentIndex(allBeane.getParentIndex());
                        }
                        adapterAll.notifyItemChanged(addPosition);
                        // Adds the full-list bean itself, not a copy, so this bean is then held by
                        // both lists and later isChoice changes on it show in both.
                        businessInfoList.add(allBeane);//常用列表添加项目
                        adapterDrap.notifyDataSetChanged();
                        addPosition = -1;
                        break;
                }

            }
        });
    }

    /**
     * Click callback from the drag helper. A tap on the delete icon removes the entry from the
     * common list by position without touching any isChoice flag in the full list. Any other tap
     * shows the index in a toast and redraws the grid.
     */
    @Override
    public void itemOnClick(int position,View view) {

        if(view.getId()==(R.id.typeChoiceImageDelete)){
            businessInfoList.remove(position);
            adapterDrap.setData(businessInfoList);
            adapterDrap.notifyItemRemoved(position);
        }else{
            Toast.makeText(EditActivity.this,"当前点击的是"+position,Toast.LENGTH_SHORT).show();
            //吐司提示 当前点击下标
            adapterDrap.notifyDataSetChanged();
        }
    }

    /**
     * Moves the dragged entry by a chain of adjacent swaps, so the items in between shift by one.
     * Example: formPos 3 and targetPos 1 give two steps, swap(3,2) then swap(2,1); the item from 3
     * ends at 1, and the old items at 1 and 2 move to 2 and 3. The adapter's show map is then
     * cleared and given the single key targetPos.
     */
    @Override
    public void onMove(int formPos, int targetPos) {
        synchronized (EditActivity.this) {
            if (formPos > targetPos) {
                int steps = formPos - targetPos;
                for (int i = 0; i < steps; i++) {
                    Collections.swap(businessInfoList, formPos - i, formPos - i - 1);
                }
            }
            if (formPos < targetPos) {
                int steps = targetPos - formPos;
                for (int i = 0; i < steps; i++) {
                    Collections.swap(businessInfoList, formPos + i, formPos + i + 1);
                }
            }

            adapterDrap.setList(businessInfoList);
            adapterDrap.notifyItemMoved(formPos, targetPos);
            adapterDrap.show.clear();
            adapterDrap.show.put(targetPos, targetPos);
        }
    }
}
