/*
 * Lists test categories fetched from the server and opens TestActivity for the one tapped.
 * onCreate binds the views, then initView configures the top bar and the list adapter before
 * initData issues the request. The response callback appends the categories to that adapter, so
 * the adapter must exist before the request starts.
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
import com.garvivel.cyzk.model.test.TestClassifyEntity;
import com.garvivel.cyzk.model.test.TestClassifyListEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TestClassifyListActivity extends BaseActivity {
    private static final String TAG = "TestClassifyListActivity";

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private TestClassifyListAdapter mTestListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets up the title, the back control, a vertical list and the click handler before loading
     * data.
     */
    private void initView() {
        topbview.setCenterText("答题测试");
        topbview.setLeftViewFrag(true, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mTestListAdapter = new TestClassifyListAdapter(R.layout.item_test_list);
        mTestListAdapter.bindToRecyclerView(recyclerView);
        mTestListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped category's _id to TestActivity under the extra key "id".
                startActivity(new Intent(TestClassifyListActivity.this, TestActivity.class).putExtra("id", ((TestClassifyEntity) adapter.getData().get(position)).get_id()));
            }
        });
        initData();
    }

    /**
     * Sends a GET with the stored token as the Authorization header and the belong query parameter
     * fixed in the URL.
     */
    private void initData() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.TESTCLASSIFY_LIST + "?belong=research_center")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the list stays empty.
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed twice: first as the generic envelope to check that
                        // result equals "success", then as the category list.
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            TestClassifyListEntity entity = new Gson().fromJson(response, TestClassifyListEntity.class);
                            // A null entity or an empty detail list leaves the adapter untouched.
                            if (entity == null || entity.getDetail().size() == 0) {
                                return;
                            }
                            // addData appends, so the items add to whatever the adapter already
                            // holds.
                            mTestListAdapter.addData(entity.getDetail());
                        }
                    }
                });
    }
}
