/*
 * Shows the inspection items cached through ShareUtil in two grids, and opens WebDetailActivity
 * for a tapped item. The top grid has eight columns and the full grid has four. onCreate sets up
 * the grids in initView and then loads the cache with initNoNet. onResume loads it again.
 * initNoNet parses the two cached JSON lists and passes each one to a setter that builds a new
 * adapter and a listener bound to that list. initNetAll fetches the index endpoint and, on code
 * "200", fills both grids with the server's item list. The edit row opens EditProjectActivity.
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
import com.garvivel.cyzk.activity.widget.GridSpacingItemDecoration;
import com.garvivel.cyzk.activity.widget.MyGridLayoutManager;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CheckGuideAdapter;
import com.garvivel.cyzk.adapter.CheckOnlyImageProjectAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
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
 * Description :按查验项目
 */
public class CheckProjectActivity extends BaseActivity {
    @BindView(R.id.checkTobview)
    TopbarView checkTobview;
    @BindView(R.id.checkProjectLinEdit)
    LinearLayout checkProjectLinEdit;
    @BindView(R.id.checkProjectListOften)
    RecyclerView checkProjectListOften;
    @BindView(R.id.checkProjectListAllProject)
    RecyclerView checkProjectListAllProject;
    private Context context;
    private static String TAG = "CheckProjectActivity";
    private CheckOnlyImageProjectAdapter adapterOnlyOne;
    private CheckGuideAdapter adapterAll;
    /**
     * Replaced by the server item list in initNetAll; the adapters keep the list they were given.
     */
    private List<ItemsBean> itemsBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_project);
        this.context = this;
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        // Runs here and again in onResume, so on first start the cache is parsed and the adapters
        // are built twice.
        initNoNet();
    }

    private void initNoNet() {
        List<ItemsBean> bean = new ArrayList<>();
        List<ItemsBean> beanEight = new ArrayList<>();
        String json = ShareUtil.getString("homeItemList");
        String jsonEight = ShareUtil.getString("homeItemListEight");
        // The TypeReference keeps List<ItemsBean>, so the elements come out as ItemsBean objects.
        bean = JSON.parseObject(json, new TypeReference<List<ItemsBean>>() {});
        beanEight = JSON.parseObject(jsonEight, new TypeReference<List<ItemsBean>>() {});
        // The full item list goes to the four-column grid, and the eight list goes to the
        // eight-column grid.
        setBaiAdapter(bean);
        setOnlyOneAdapter(beanEight);
    }

    @Override
    protected void onResume() {
        // Reloads from the cache before super.onResume each time the screen becomes visible.
        initNoNet();
        super.onResume();
    }

    private void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        // Whole seconds sent as parameter t; for example, 12,345 ms gives 12.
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
                        // The first parse reads only the result field; the second reads the code
                        // and the detail holding the items.
                        BaseResponseEntity baseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseEntity.getResult().equals("success")) {
                            BusinessInfoEntity businessInfoEntity = new Gson().fromJson(response, BusinessInfoEntity.class);
                            if (businessInfoEntity != null) {
                                if (businessInfoEntity.getCode().equals("200")) {
                                    //保存数据
                                    itemsBeanList = businessInfoEntity.getDetail().getItems();
                                    setOnlyOneAdapter(itemsBeanList);
                                    setBaiAdapter(itemsBeanList);
                                }
                                if (businessInfoEntity.getCode().equals("304")) {
                                }
                            }
                        }
                    }
                });
    }

    private void initView() {
        checkTobview.setCenterText("按查验项目");
        checkTobview.setLeftViewFrag(true, true);
        List<ItemsBean> dataLists = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Eight columns with scrolling turned off through setScrollEnabled(false).
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(context, 8);
        myGridLayoutManager.setScrollEnabled(false);
        checkProjectListOften.setLayoutManager(myGridLayoutManager);
        checkProjectListAllProject.setLayoutManager(new GridLayoutManager(context, 4));
        //禁止滑动滚动
        checkProjectListAllProject.setNestedScrollingEnabled(false);
        checkProjectListAllProject.addItemDecoration(new GridSpacingItemDecoration(context));
    }

    private void setOnlyOneAdapter(final List<ItemsBean> datalistss) {
        // A fresh adapter replaces the old one on each call.
        adapterOnlyOne = new CheckOnlyImageProjectAdapter(context, R.layout.item_only_image, datalistss);
        checkProjectListOften.setAdapter(adapterOnlyOne);
        adapterOnlyOne.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ItemsBean itemsBean = datalistss.get(position);
                // Stores the item index as a string, for example 7 becomes "7", under the same
                // SaveBussiness key used by CheckChoiceActivity.
                ShareUtil.putData("SaveBussiness", datalistss.get(position).getIndex() + "");
                Intent intent = new Intent(context, WebDetailActivity.class);
                intent.putExtra("webTitleName", itemsBean.getLabel());
                // The label and index go to WebDetailActivity as extras.
                intent.putExtra("webTitleIndex", itemsBean.getIndex());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    private void setBaiAdapter(final List<ItemsBean> datalistss) {
        // The full grid opens the same detail screen with the same extras as the eight-column
        // grid.
        adapterAll = new CheckGuideAdapter(context, R.layout.item_home_check_info, datalistss);
        checkProjectListAllProject.setAdapter(adapterAll);
        adapterAll.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ItemsBean itemsBean = datalistss.get(position);
                ShareUtil.putData("SaveBussiness", datalistss.get(position).getIndex() + "");

                Intent intent = new Intent(context, WebDetailActivity.class);
                intent.putExtra("webTitleName", itemsBean.getLabel());
                intent.putExtra("webTitleIndex", itemsBean.getIndex());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.checkProjectLinEdit)
    public void onViewClicked() {
        startActivity(new Intent(context, EditProjectActivity.class));
    }
}
