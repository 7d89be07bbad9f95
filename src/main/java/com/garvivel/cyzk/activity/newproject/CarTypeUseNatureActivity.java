/*
 * Shows the use-nature screen: the same grid of stored one-key presets, plus a list of use
 * properties fetched from the server for the business index passed in the launching intent.
 * onCreate binds the views and calls initView. initView wires the edit row to EditOneTrueActivity,
 * fills the first edit box from ShareUtil, starts the request and loads the presets once. Unlike
 * the register screen, presets are read only in initView, not in onResume, and no item click
 * listener is set on the grid.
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
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.SpaceItemGridDecoration;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CheckTypeOneAdapter3;
import com.garvivel.cyzk.adapter.ChoiceCarTypeAdapter;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.model.home.UsePropertyEntity;
import com.garvivel.cyzk.model.home.UsePropertyInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CarTypeUseNatureActivity extends BaseActivity {
    /**
     * Log tag for the network callback's response and error output.
     */
    private static String TAG = "CarTypeUseNatureActivity";
    /**
     * Assigned in onCreate before initView, which needs it for intents, layout managers and
     * adapters.
     */
    private Context context;

    @BindView(R.id.tobview)
    TopbarView tobview;
    @BindView(R.id.checkChoiceLinEdit)
    LinearLayout checkChoiceLinEdit;
    @BindView(R.id.checkChoiceListOften)
    RecyclerView checkChoiceListOften;
    @BindView(R.id.cartypeImageNum1)
    ImageView cartypeImageNum1;
    @BindView(R.id.cartypeTextNorms1)
    TextView cartypeTextNorms1;
    @BindView(R.id.cartypeLin1)
    LinearLayout cartypeLin1;
    @BindView(R.id.cartypeImageNum2)
    ImageView cartypeImageNum2;
    @BindView(R.id.cartypeTextNorm2)
    TextView cartypeTextNorm2;
    @BindView(R.id.cartypeLin2)
    LinearLayout cartypeLin2;
    @BindView(R.id.cartypeImageNum3)
    ImageView cartypeImageNum3;
    @BindView(R.id.cartypeTextNorms3)
    TextView cartypeTextNorms3;
    @BindView(R.id.cartypeLin3)
    LinearLayout cartypeLin3;
    @BindView(R.id.typecarEditOne)
    EditText typecarEditOne;
    @BindView(R.id.typecarEditTwo)
    EditText typecarEditTwo;
    @BindView(R.id.typecarEditThree)
    EditText typecarEditThree;
    @BindView(R.id.checkChoiceListAllProject)
    RecyclerView checkChoiceListAllProject;
    /**
     * Holds the list parsed from "homeOneKeyTrueList" by initOneKey.
     */
    private List<OneBean> oneBeanList = new ArrayList<>();
    /**
     * Replaced by the server's detail list after a successful response.
     */
    private List<UsePropertyInfo> usePropertyList = new ArrayList<>();
    private ChoiceCarTypeAdapter adapterOneTrue;
    private CheckTypeOneAdapter3 adapterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because every annotated id is required
        // to exist in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type_use_nature);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        findViewById(R.id.checkChoiceLinEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditOneTrueActivity.class);
                startActivity(intent);
            }
        });
        // The top bar gets a fixed centre title and the same left-view flags as the register
        // screen.
        tobview.setCenterText("编辑一键确定车型");
        tobview.setLeftViewFrag(true, true);
        // The first edit box starts with the text stored under "indexIntentName1".
        typecarEditOne.setText(ShareUtil.getString("indexIntentName1"));
        initNetType();

        // The grid adapter can be attached before its layout manager is set below; the
        // RecyclerView lays items out only once the manager is in place.
        initOneKey();

        checkChoiceListOften.setLayoutManager(new GridLayoutManager(context, 2));
        checkChoiceListOften.setNestedScrollingEnabled(false);
        checkChoiceListOften.addItemDecoration(new SpaceItemGridDecoration(2, 20));

        checkChoiceListAllProject.setLayoutManager(new LinearLayoutManager(context));
        checkChoiceListAllProject.setNestedScrollingEnabled(false);
        checkChoiceListAllProject.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
    }

    //车辆类型三个Item数据获取
    private void initNetType() {
        String token = ShareUtil.getString("TOKEN");
        // getExtras() must return a bundle, so the launching intent has to carry extras. The
        // "isUseIndex" value is appended to the path with no separator; an index of "3" makes the
        // URL end in GETUSEBYBUSINESS2018 followed by "3".
        String index = getIntent().getExtras().getString("isUseIndex");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.GETUSEBYBUSINESS2018 + index).addHeader("Authorization", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.i(TAG, String.valueOf(e.getMessage()), e);
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i(TAG, s);
                // Parsed once to check that result equals "success", then again as
                // UsePropertyEntity for the detail list. Any other result leaves the list shown
                // unchanged.
                BaseResponseEntity base = new Gson().fromJson(s, BaseResponseEntity.class);
                String result = base.getResult();
                if (result.equals("success")) {
                    UsePropertyEntity usePropertyEntity = new Gson().fromJson(s, UsePropertyEntity.class);
                    if (usePropertyEntity != null) {
                        usePropertyList = usePropertyEntity.getDetail();
                        setAdapterType(usePropertyList);
                    }
                }
            }
        });
    }

    //读取本地保存的一键确定车型列表
    private void initOneKey() {
        // TypeReference keeps the List of OneBean element type when parsing the stored JSON text.
        oneBeanList = JSON.parseObject(ShareUtil.getString("homeOneKeyTrueList")
                , new TypeReference<List<OneBean>>() {
                });
        setAdapterOneTrue(oneBeanList);
    }

    /**
     * The first call creates the adapter with beans; later calls only notify the existing adapter
     * and do not pass beans to it.
     */
    private void setAdapterOneTrue(List<OneBean> beans) {
        if (adapterOneTrue == null) {
            adapterOneTrue = new ChoiceCarTypeAdapter(context,
                    R.layout.item_car_type_nochoice, beans);
            checkChoiceListOften.setAdapter(adapterOneTrue);
        } else {
            adapterOneTrue.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern for the use-property list: create and attach the adapter once, and only notify
     * it on later calls.
     */
    private void setAdapterType(List<UsePropertyInfo> beans) {
        if (adapterType == null) {
            adapterType = new CheckTypeOneAdapter3(context, beans);
            checkChoiceListAllProject.setAdapter(adapterType);
        } else {
            adapterType.notifyDataSetChanged();
        }
    }
}
