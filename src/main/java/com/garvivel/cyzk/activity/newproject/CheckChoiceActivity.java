/*
 * Shows the business list cached through ShareUtil in two grids and sends a tap on any business to
 * the next screen. The top grid has eight columns and the full grid has four. initNoNet reads two
 * cached JSON strings and parses them with fastjson. It passes each list to a setter that builds a
 * new adapter and a click listener bound to that same list. initNetAll fetches the index endpoint
 * and, on code "200", fills both grids with the server's business list. A tap on the edit row
 * opens EditActivity.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.fragment.CheckInfoActivity2;
import com.garvivel.cyzk.activity.widget.GridSpacingItemDecoration;
import com.garvivel.cyzk.activity.widget.MyGridLayoutManager;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CheckAllAdapter;
import com.garvivel.cyzk.adapter.CheckOnlyImageAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.home.BusinessBean;
import com.garvivel.cyzk.model.home.BusinessInfoEntity;
import com.garvivel.cyzk.model.home.ItemsBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description :按业务和车型
 */
public class CheckChoiceActivity extends BaseActivity {
    @BindView(R.id.checkTobview)
    TopbarView checkTobview;
    @BindView(R.id.checkChoiceLinEdit)
    LinearLayout checkChoiceLinEdit;
    @BindView(R.id.checkChoiceListOften)
    RecyclerView checkChoiceListOften;
    @BindView(R.id.checkChoiceListAllProject)
    RecyclerView checkChoiceListAllProject;
    private Context context;
    private static String TAG = "CheckChoiceActivity";
    private CheckOnlyImageAdapter adapter;
    private CheckAllAdapter adapterAll;
    /**
     * Replaced by the server list in initNetAll; the adapters keep the list they were built with,
     * not this field.
     */
    private List<BusinessBean> businessInfoList = new ArrayList<>();
    private List<ItemsBean> itemsBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_choice);
        // Kept so the anonymous click listeners can build Intents with it.
        this.context = this;
        // Fills the @BindView fields, so it must come after setContentView and before any bound
        // view such as checkTobview is used.
        ButterKnife.bind(this);
        checkTobview.setCenterText("按业务和车型");
        // onResume always follows onCreate, so on first start the cache is parsed and both
        // adapters are built twice.
        initNoNet();
        checkTobview.setLeftViewFrag(true, true);
        List<BusinessBean> datalists = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Eight-column grid for the list stored under homeBussinessListEight, with scrolling
        // turned off through setScrollEnabled(false).
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(context, 8);
        myGridLayoutManager.setScrollEnabled(false);
        checkChoiceListOften.setLayoutManager(myGridLayoutManager);
        // Four-column grid for the full business list.
        checkChoiceListAllProject.setLayoutManager(new GridLayoutManager(context, 4));
        //禁止滑动滚动
        checkChoiceListAllProject.setNestedScrollingEnabled(false);
        // The spacing decoration is added only to the full grid, not to the eight-column one.
        checkChoiceListAllProject.addItemDecoration(new GridSpacingItemDecoration(context));
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so each time the screen returns the grids are rebuilt from
        // whatever the cache holds at that moment.
        initNoNet();
        super.onResume();
    }

    //读取本地缓存的业务列表
    private void initNoNet() {
        List<BusinessBean> bean = new ArrayList<>();
        List<BusinessBean> beanEight = new ArrayList<>();
        String json = ShareUtil.getString("homeBussinessListAll");
        String jsonEight = ShareUtil.getString("homeBussinessListEight");
        // The anonymous TypeReference keeps the generic type, so fastjson builds BusinessBean
        // elements rather than plain JSON objects.
        bean = JSON.parseObject(json, new TypeReference<List<BusinessBean>>() {});
        beanEight = JSON.parseObject(jsonEight, new TypeReference<List<BusinessBean>>() {});
        // The full cached list goes to the four-column grid, and the eight list goes to the
        // eight-column grid.
        setRealAdapter(bean);
        setOnlyOneAdapter(beanEight);
    }

    private void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        // Whole seconds since the epoch, sent as parameter t; for example, 12,345 ms gives 12.
        Long seconds = System.currentTimeMillis() / 1000;
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.INDEX)
                .addParams("n", "1")
                .addParams("t", "" + seconds)
                .addHeader("Authorization", token)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, response);
                        // The body is parsed twice: first for the result field, then as
                        // BusinessInfoEntity for the code and detail.
                        BaseResponseEntity baseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseEntity.getResult().equals("success")) {
                            BusinessInfoEntity businessInfoEntity = new Gson().fromJson(response, BusinessInfoEntity.class);
                            if (businessInfoEntity != null) {
                                if (businessInfoEntity.getCode().equals("200")) {
                                    //保存数据
                                    businessInfoList = businessInfoEntity.getDetail().getBusiness();
                                    setOnlyOneAdapter(businessInfoList);
                                    setRealAdapter(businessInfoList);
                                }
                                if (businessInfoEntity.getCode().equals("304")) {
                                }
                            }
                        }
                    }
                });
    }

    private void setOnlyOneAdapter(final List<BusinessBean> datalistss) {
        // Each call builds a fresh adapter and replaces the one already set on the eight-column
        // grid.
        adapter = new CheckOnlyImageAdapter(context, R.layout.item_only_image, datalistss);
        checkChoiceListOften.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes datalistss, the list captured when this adapter was built.
                BusinessBean bean = datalistss.get(position);
                // Index and label are stored as strings before any branch, for example index 5
                // becomes "5". They stay stored even when unified is neither 0 nor 1 and no screen
                // opens.
                ShareUtil.putData("SaveBussiness", bean.getIndex() + "");
                ShareUtil.putData("SaveBussinessName", bean.getLabel() + "");
                // Routing: unified 0 opens CarTypeRegisterActivity. With unified 1, usePropernty 0
                // opens CheckInfoActivity2 and usePropernty 1 opens CarTypeUseNatureActivity.
                if (bean.getUnified() == 0) {
                    //不统一评估--》车型选择界面
                    startActivity(new Intent(context, CarTypeRegisterActivity.class));
                }
                if (bean.getUnified() == 1) {
                    if (bean.getUsePropernty() == 0) {
                        // isTransLayout is set to 1 before CheckInfoActivity2 starts.
                        ShareUtil.putData("isTransLayout", 1);
                        Intent intent = new Intent(context, CheckInfoActivity2.class);
                        startActivity(intent);
                    }
                    //启用使用性质--》使用性质页面
                    if (bean.getUsePropernty() == 1) {
                        Intent intent = new Intent(context, CarTypeUseNatureActivity.class);
                        // The business index travels as isUseIndex; for example, index 5 gives
                        // isUseIndex 5.
                        intent.putExtra("isUseIndex", bean.getIndex());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    private void setRealAdapter(final List<BusinessBean> datalistss) {
        // Same routing as the eight-column grid, applied to the full list.
        adapterAll = new CheckAllAdapter(context, R.layout.item_home_check_info, datalistss);
        checkChoiceListAllProject.setAdapter(adapterAll);
        adapterAll.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BusinessBean bean = datalistss.get(position);
                ShareUtil.putData("SaveBussiness", bean.getIndex() + "");
                ShareUtil.putData("SaveBussinessName", bean.getLabel() + "");
                if (bean.getUnified() == 0) {
                    //不统一评估--》车型选择界面
                    startActivity(new Intent(context, CarTypeRegisterActivity.class));
                }
                if (bean.getUnified() == 1) {
                    if (bean.getUsePropernty() == 0) {
                        ShareUtil.putData("isTransLayout", 1);
                        Intent intent = new Intent(context, CheckInfoActivity2.class);
                        // Only this grid adds usageId, taken from get_id(), on the way to
                        // CheckInfoActivity2.
                        intent.putExtra("usageId", bean.get_id());
                        startActivity(intent);
                    }
                    //启用使用性质--》使用性质页面
                    if (bean.getUsePropernty() == 1) {
                        Intent intent = new Intent(context, CarTypeUseNatureActivity.class);
                        intent.putExtra("isUseIndex", bean.getIndex());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.checkChoiceLinEdit)
    public void onViewClicked() {
        startActivity(new Intent(context, EditActivity.class));
    }
}
