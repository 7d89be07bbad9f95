/*
 * Shows the check steps for the current selection and, when a step is tapped, shows that step's
 * method in a fragment below the list. onCreate sets up the list and calls initNet. initNet builds
 * a query from the business index saved in ShareUtil and the vehicle type and use property kept in
 * AppGlobals, fetches with the saved token, and on a success result passes the parsed steps to
 * setAdapter. The tapped step's id is saved in ShareUtil before the method fragment is created,
 * which is how that fragment learns what to show.
 */
package com.garvivel.cyzk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CheckFragAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.home.CheckFragListInfo;
import com.garvivel.cyzk.model.home.CheckFragListInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 查验流程: 所选业务、车辆结构和使用性质 (CheckUsageActivity 记在 AppGlobals) 的查验步骤;
 * 点一步在下方显示它的查验方法
 */
public class CheckFlowActivity extends BaseActivity {
    private Context context;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_flow);
        context = this;
        TopbarView topbarView = (TopbarView) findViewById(R.id.topbview);
        topbarView.setCenterText("查验流程");
        topbarView.setLeftViewFrag(true, true);
        recyclerView = (RecyclerView) findViewById(R.id.checkFlowList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initNet();
    }

    private void initNet() {
        AppGlobals appGlobals = (AppGlobals) getApplication();
        // A null vehicle type is sent as an empty value. For example, business 3, no vehicle type
        // and use property A give ?businessType=3&vehicleType=&useProperty=A.
        String query = "?businessType=" + ShareUtil.getString("SaveBussiness")
                + "&vehicleType=" + (appGlobals.getVehicleType() == null ? "" : appGlobals.getVehicleType())
                + "&useProperty=" + appGlobals.getUseProperty();
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.CHECK_FLOW + query)
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are only logged, and the list stays empty.
                        LogUtils.i("CheckFlowActivity", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed twice: first for the shared result alone, then as the
                        // full entity whose detail is the step list. Any result other than success
                        // leaves the list empty.
                        BaseResponseEntity res = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (res.getResult().equals("success")) {
                            setAdapter(new Gson().fromJson(response, CheckFragListInfoEntity.class).getDetail());
                        }
                    }
                });
    }

    private void setAdapter(final List<CheckFragListInfo> list) {
        CheckFragAdapter adapter = new CheckFragAdapter(context, R.layout.item_check_usefrag, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //查验方法页按这个 id 取内容
                ShareUtil.putData("CheckFlowListDetailActivityId", list.get(position).get_id());
                // Each tap replaces whatever method fragment is showing, with no back stack entry,
                // so back leaves the activity instead of returning to the previous method.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.checkFlowMethod, new CheckFlowListDetailMethodFragment()).commit();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
