/*
 * Lists answers fetched with the saved token from the first page of the answer-list endpoint, and
 * opens an answer's detail when an item is tapped. initNetAll refills dataList in place and
 * notifies the adapter it was given to. onViewClicked sends the search button to MyAnswerActivity
 * and any other view to PublishConsultActivity.
 */
package com.garvivel.cyzk.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.activity.newproject.exchange.PublishConsultActivity;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.MyAnswerListAdapter;
import com.garvivel.cyzk.model.me.ZixunInfo;
import com.garvivel.cyzk.model.me.ZixunInfoEntity;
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
 * 我的回答 (旧版): 回答过的问题, 搜索进入可筛选的"我的回答", 提问进入发布咨询
 */
public class MeAnswerActivity extends BaseActivity {
    private static String TAG = "MeAnswerActivity";
    ImageView infoBtnSearch;
    TextView infoTextTitle;
    TextView infoBtnAddMessage;
    RecyclerView recyclerviewinfo;
    private Context context;
    /**
     * Passed to the adapter at creation and refilled in place by initNetAll rather than
     * reassigned.
     */
    private List<ZixunInfo> dataList = new ArrayList<>();
    private MyAnswerListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_answer);
        ButterKnife.bind(this);
        context = this;
        recyclerviewinfo.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAnswerListAdapter(context, R.layout.item_zixun, dataList, 1);
        recyclerviewinfo.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the tapped item from dataList by the adapter position.
                startActivity(new Intent(context, AnswerDetailActivity.class).putExtra("id", dataList.get(position).get_id()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
        initNetAll();
    }

    private void initNetAll() {
        // Only page 1 is fetched. There is no paging, and each successful call replaces the whole
        // list.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.ANSWERLIST)
                .addParams("currentpage", "1")
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the list keeps whatever it showed before.
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed once for the result flag and, on success, again as
                        // ZixunInfoEntity. Any other result leaves the list unchanged.
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            // The list is refilled in place, and then notifyDataSetChanged redraws
                            // it.
                            dataList.clear();
                            dataList.addAll(new Gson().fromJson(response, ZixunInfoEntity.class).getDetail());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Branches only on infoBtnSearch. Every other id opens PublishConsultActivity with an empty
     * dataList_bottomStr extra.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.infoBtnSearch) {
            startActivity(new Intent(context, MyAnswerActivity.class));
        } else {
            startActivity(new Intent(context, PublishConsultActivity.class).putExtra("dataList_bottomStr", ""));
        }
    }
}
