/*
 * Shows a vertical list of business guides fetched from the server and opens the chosen guide in
 * WebViewShowActivity. onCreate binds the views, and initView sets up the top bar and layout
 * manager before starting the request. The response is parsed twice: first as BaseResponseEntity
 * to check for a "success" result, then as GudieEntity, whose detail list is handed to
 * CheckBusinessGuideAdapter. A tap on a row passes that guide's description as the page URL,
 * together with its id and collect flags.
 */
package com.garvivel.cyzk.activity.newproject;

import android.content.Context;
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
import com.garvivel.cyzk.adapter.CheckBusinessGuideAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.home.GudieEntity;
import com.garvivel.cyzk.model.home.GuidesBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.guideTobview)
    TopbarView guideTobview;
    @BindView(R.id.guideTypeList)
    RecyclerView guideTypeList;
    private Context context;
    private CheckBusinessGuideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        context = this;
        // The views must be bound before initView, which uses both bound views and starts the
        // request.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        guideTobview.setCenterText("业务指引");
        guideTobview.setLeftViewFrag(true, true);


        guideTypeList.setLayoutManager(new LinearLayoutManager(context));
        // The list stays empty until the asynchronous response arrives. On a network error only
        // the message is logged.
        initNetGuide();

    }

    //业务指引的数据
    private List<GuidesBean> dataList = new ArrayList<>();

    private void initNetGuide() {
        String TOKEN = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.QUERYALL)
                .addHeader("Authorization", TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("aaa", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("aaa", response);
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        // A response that parses to null gives a null result.
                        // "success".equals(null) is false, so nothing is shown in that case.
                        String result = baseResponseEntity == null ? null : baseResponseEntity.getResult();
                        if ("success".equals(result)) {
                            GudieEntity guidesEntity = new Gson().fromJson(response, GudieEntity.class);
                            if (guidesEntity != null) {
                                // dataList is replaced by the server's list and is not merged with
                                // earlier data.
                                dataList = guidesEntity.getDetail();
                                setGuideAdapter(dataList);
                            }
                        }
                    }
                });
    }

    /**
     * The first call creates the adapter over the given list. Later calls only refresh the
     * existing adapter, and the click listener is set again each time.
     */
    private void setGuideAdapter(List<GuidesBean> datalists) {
        if (adapter == null) {
            adapter = new CheckBusinessGuideAdapter(context, R.layout.item_home_business_guide, datalists);
            guideTypeList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, WebViewShowActivity.class);
                // The guide's description is what is passed as the URL to load.
                intent.putExtra("webviewUrl", datalists.get(position).getDescription());
                intent.putExtra("id", datalists.get(position).get_id());
                // collectType 2 marks the page as a guide, and isHaveCollect is always 1 from this
                // screen.
                intent.putExtra("isHaveCollect", 1);
                intent.putExtra("collectType", 2);//1查询，2指引
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
