/*
 * Lists every execution standard and forwards the one the user picks to CheckUsageActivity, along
 * with the structure index this screen was opened with. onCreate reads structureIndex from the
 * intent, prepares the list and starts initNet. initNet flattens a success response into one row
 * per standard and hands it to setAdapter, and a tap on a row builds the next intent. The
 * standards request does not depend on the structure, so every structure sees the same list.
 */
package com.garvivel.cyzk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CheckStandarAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.CheckStandarInfo;
import com.garvivel.cyzk.model.home.StandardsBeanEntity;
import com.garvivel.cyzk.model.home.StandardsBeanTwo;
import com.garvivel.cyzk.model.home.StandardsBeans;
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
 * 选择执行标准: 所选车辆结构 (structureIndex) 按哪个标准查验, 然后选择使用性质
 */
public class CheckStandarActivity extends BaseActivity {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Read once in onCreate and only passed on to CheckUsageActivity; it is null when the
     * launching intent has no such extra.
     */
    private String structureIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_standar);
        context = this;
        structureIndex = getIntent().getStringExtra("structureIndex");
        TopbarView topbarView = (TopbarView) findViewById(R.id.topbview);
        topbarView.setCenterText("选择执行标准");
        topbarView.setLeftViewFrag(true, true);
        recyclerView = (RecyclerView) findViewById(R.id.checkStandarList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initNet();
    }

    private void initNet() {
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.GETSTANDARD2018)
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, and the list stays empty.
                        LogUtils.i("CheckStandarActivity", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed twice: first for the shared result alone, then as the
                        // full entity with its nested groups.
                        BaseResponseEntity res = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (res.getResult().equals("success")) {
                            //每个标准一行, 说明为其分组
                            List<CheckStandarInfo> list = new ArrayList<>();
                            // Groups are flattened in order. A group labelled A with standards s1
                            // and s2, followed by group B with s3, gives rows s1, s2, s3 with
                            // descriptions A, A, B.
                            for (StandardsBeans group : new Gson().fromJson(response, StandardsBeanEntity.class).getDetail()) {
                                for (StandardsBeanTwo bean : group.getStandards()) {
                                    CheckStandarInfo info = new CheckStandarInfo();
                                    info.setLabel(bean.getLabel());
                                    info.setDescription(group.getLabel());
                                    info.setIcon(bean.getIcon());
                                    info.setIndex(bean.getIndex());
                                    list.add(info);
                                }
                            }
                            setAdapter(list);
                        }
                    }
                });
    }

    private void setAdapter(final List<CheckStandarInfo> list) {
        CheckStandarAdapter adapter = new CheckStandarAdapter(context, R.layout.item_check_standar, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, CheckUsageActivity.class);
                // 1 marks this path; the business grid in CheckMenuActivity opens the same screen
                // with 2 and a businessIndex.
                intent.putExtra("isHaveTwo", 1);
                // The listener captures the final list, so a position maps to the same rows the
                // adapter shows.
                intent.putExtra("standardIndex", list.get(position).getIndex());
                intent.putExtra("structureIndex", structureIndex);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
