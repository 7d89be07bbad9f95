/*
 * Shows the vehicle-type screen: a two-column grid of one-key car-type presets read from local
 * storage, and a vertical list of standards fetched from the server. onCreate binds the views with
 * ButterKnife and then calls initView, which wires the edit row to EditOneTrueActivity, sets up
 * both RecyclerViews and starts the standards request. onResume reloads the presets every time the
 * screen becomes visible, so the grid shows whatever list is stored at that moment. Tapping a
 * preset stores its standard, structure and use codes and names in ShareUtil under fixed keys,
 * then opens CheckInfoActivity.
 */
package com.garvivel.cyzk.activity.newproject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.fragment.CheckInfoActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.SpaceItemGridDecoration;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CheckTypeOneAdapter;
import com.garvivel.cyzk.adapter.ChoiceCarTypeAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.model.home.StandardsBeanEntity;
import com.garvivel.cyzk.model.home.StandardsBeans;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 车型登记Activity
 */

public class CarTypeRegisterActivity extends BaseActivity {
    /**
     * Log tag used by the network callback for both the response body and errors.
     */
    private static String TAG = "CarTypeRegisterActivity";

    /**
     * The binder fills this field, but initView looks the same view up again by id to attach its
     * click listener.
     */
    @BindView(R.id.checkChoiceLinEdit)
    LinearLayout cartypeLinEdit;
    @BindView(R.id.tobview)
    TopbarView tobview;
    @BindView(R.id.checkChoiceListOften)
    RecyclerView tobviewLisOneTure;
    @BindView(R.id.checkChoiceListAllProject)
    RecyclerView tobviewListAllProject;
    @BindView(R.id.cartypeImageNum1)
    ImageView cartypeImageNum1;
    @BindView(R.id.cartypeTextNorms1)
    TextView cartypeTextNorm1;
    @BindView(R.id.cartypeImageNum2)
    ImageView cartypeImageNum2;
    @BindView(R.id.cartypeTextNorm2)
    TextView cartypeTextNorm2;
    @BindView(R.id.cartypeImageNum3)
    ImageView cartypeImageNum3;
    @BindView(R.id.cartypeTextNorms3)
    TextView cartypeTextNorms3;
    @BindView(R.id.typecarEditOne)
    EditText typecarEditOne;
    @BindView(R.id.typecarEditTwo)
    EditText typecarEditTwo;
    @BindView(R.id.typecarEditThree)
    EditText typecarEditThree;
    /**
     * Set to this activity in onCreate before initView runs, because the listeners, layout
     * managers and adapters all take it.
     */
    Context context;
    /**
     * Replaced, not appended to, by each initOneKey call with the list parsed from storage.
     */
    private List<OneBean> oneBeanList = new ArrayList<OneBean>();
    /**
     * Replaced by the server's detail list after a successful response.
     */
    private List<StandardsBeans> standardsBeansList = new ArrayList<>();
    /**
     * Created on the first setAdapterOneTrue call and reused afterwards.
     */
    private ChoiceCarTypeAdapter adapterOneTrue;
    /**
     * Created on the first setAdapterType call and reused afterwards.
     */
    private CheckTypeOneAdapter adapterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks up every
        // annotated id in the inflated layout and fails on a missing one.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type_register);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        // The edit row opens EditOneTrueActivity, where the preset list can be changed.
        findViewById(R.id.checkChoiceLinEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditOneTrueActivity.class);
                startActivity(intent);
            }
        });
        // Shows the fixed title together with the business name stored under "SaveBussinessName".
        tobview.setLinCenterText("车辆类型", ShareUtil.getString("SaveBussinessName"));
        tobview.setLeftViewFrag(true, true);
        // Two columns; the spacing decoration below is given the same span count of 2, plus a gap
        // of 20.
        tobviewLisOneTure.setLayoutManager(new GridLayoutManager(context, 2));
        tobviewLisOneTure.setNestedScrollingEnabled(false);
        tobviewLisOneTure.addItemDecoration(new SpaceItemGridDecoration(2, 20));
        // The request is asynchronous, so the all-project list is configured below before any
        // response can fill it.
        initNetType();

        //所有车型item
        tobviewListAllProject.setLayoutManager(new LinearLayoutManager(context));
        tobviewListAllProject.setNestedScrollingEnabled(false);
        tobviewListAllProject.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
    }

    @Override
    protected void onResume() {
        // The presets are loaded here rather than in onCreate, so returning from another screen
        // re-reads the stored list.
        super.onResume();
        initOneKey();
    }

    //车辆类型三个Item数据获取
    private void initNetType() {
        // The stored token is sent unchanged as the Authorization header.
        String token = ShareUtil.getString("TOKEN");
        long mTime = System.currentTimeMillis();
        Long mTime2 = mTime / 1000;      //时间戳秒数
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.GETSTANDARD2018).addHeader("Authorization", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.i(TAG, String.valueOf(e.getMessage()), e);
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i(TAG, s);
                // The body is parsed twice: first as BaseResponseEntity, only to check that result
                // equals "success", then in full as StandardsBeanEntity for the detail list. Any
                // other result leaves the list and adapter unchanged.
                BaseResponseEntity base = new Gson().fromJson(s, BaseResponseEntity.class);
                String result = base.getResult();
                if (result.equals("success")) {
                    StandardsBeanEntity standardsEntity = new Gson().fromJson(s, StandardsBeanEntity.class);
                    if (standardsEntity != null) {
                        standardsBeansList = standardsEntity.getDetail();
                        setAdapterType(standardsBeansList);
                    }
                }
            }
        });
    }

    /**
     * The first call creates the adapter with the list; later calls pass the new list through
     * setList. The click listener is attached again on every call, so it captures the latest list
     * and positions index into that list.
     */
    private void setAdapterOneTrue(final List<OneBean> datalistss) {
        if (adapterOneTrue == null) {
            adapterOneTrue = new ChoiceCarTypeAdapter(context,
                    R.layout.item_car_type_nochoice, datalistss);
            tobviewLisOneTure.setAdapter(adapterOneTrue);
        } else {
            adapterOneTrue.setList(datalistss);
        }
        adapterOneTrue.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //每一个按钮的点击事件
                OneBean onebean = datalistss.get(position);
                // Each value is stored as a string by appending "", so a null value is stored as
                // the text "null" and a number 2 as "2".
                ShareUtil.putData("SaveOneListStandardIndex", onebean.getStandard() + "");//执行标准
                ShareUtil.putData("SaveOneListSructIndex", onebean.getStruct() + "");//车辆结构
                ShareUtil.putData("SaveOneListThree", onebean.getUse() + "");//使用性质
                ShareUtil.putData("SaveOneListStandard", onebean.getStandardName() + "");//执行标准
                ShareUtil.putData("SaveOneListSruct", onebean.getStructsName() + "");//车辆结构
                ShareUtil.putData("SaveOneListThreeName", onebean.getUseName() + "");//使用性质
                Intent intent = new Intent(context, CheckInfoActivity.class);
                context.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                //长按事件
                return false;
            }
        });
    }

    //读取本地保存的一键确定车型列表
    private void initOneKey() {
        // TypeReference keeps the generic element type, so the stored JSON text under
        // "homeOneKeyTrueList" becomes a List of OneBean and not of plain maps.
        oneBeanList = JSON.parseObject(ShareUtil.getString("homeOneKeyTrueList")
                , new TypeReference<List<OneBean>>() {
                });
        setAdapterOneTrue(oneBeanList);
    }

    /**
     * The first call creates the adapter with beans. Later calls only call notifyDataSetChanged on
     * the existing adapter and do not pass beans to it.
     */
    private void setAdapterType(List<StandardsBeans> beans) {
        if (adapterType == null) {
            adapterType = new CheckTypeOneAdapter(context, beans);
            tobviewListAllProject.setAdapter(adapterType);
        } else {
            adapterType.notifyDataSetChanged();
        }
    }
}
