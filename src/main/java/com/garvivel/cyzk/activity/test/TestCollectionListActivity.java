/*
 * Lists the user's collected questions grouped by category and opens the quiz screen for a tapped
 * category. Each onResume fetches the categories from the server with the stored token and, on a
 * success result, replaces the adapter's rows. Tapping a row passes that category's question list
 * as the "list" extra to TestCollectionActivity.
 */
package com.garvivel.cyzk.activity.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.test.TestCollectionListEntity;
import com.garvivel.cyzk.model.test.TestCollectionsEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;

import okhttp3.Call;

/**
 * 收藏的考题分类列表
 */
public class TestCollectionListActivity extends BaseActivity {


    private static final String TAG = "TestCollectionListActivity";
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TestCollectionAdapter testCollectionAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_collection);
        ButterKnife.bind(this);
        topbview.setCenterText("\u8003\u9898\u6536\u85cf");
        topbview.setLeftViewFrag(true, true);
        initViews();

    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        testCollectionAdapter = new TestCollectionAdapter();
        testCollectionAdapter.bindToRecyclerView(recyclerView);

        testCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The cast needs the runtime list from getTests to be Serializable. No "id" extra
                // is put, so the quiz screen receives none.
                startActivity(new Intent(TestCollectionListActivity.this, TestCollectionActivity.class)
                        .putExtra("list", (Serializable) ((TestCollectionsEntity) adapter.getData().get(position)).getTests()));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reruns the request each time the screen returns to
        // the front, such as back from the quiz screen, where questions can be uncollected.
        initData();
    }

    private void initData() {
        String token = ShareUtil.getString("TOKEN");

        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.TEST_COLLETS)
                .addHeader("Authorization", token).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, and the rows already shown stay.
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed twice: first as a base entity to read result,
                        // then, on success, as the list entity whose detail fills the rows.
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            TestCollectionListEntity listEntity = new Gson().fromJson(response, TestCollectionListEntity.class);
                            // An empty detail list replaces the rows already shown with an empty
                            // list.
                            if (listEntity == null)
                                return;
                            testCollectionAdapter.setNewData(listEntity.getDetail());

                        }
                    }
                });
    }
}
