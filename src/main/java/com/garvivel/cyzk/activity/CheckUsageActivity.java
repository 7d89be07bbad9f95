/*
 * Lists usage entries fetched from the server, either for a structure/standard pair or for a
 * business index, and opens the flow screen for the entry the user taps. onCreate reads the
 * caller's extras into fields, wires the back button and the list, then calls getData. getData
 * picks one of two GET requests by isHaveTwo and hands each successful response's list to
 * setAdapter. setAdapter binds that list and installs the click listener, which stores the tapped
 * entry's index in the application globals before starting CheckFlowActivity with its id. Requests
 * are asynchronous, so the list stays empty until a response arrives.
 */
package com.garvivel.cyzk.activity;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.UserNatureAdapter;
import com.garvivel.cyzk.model.UserNatureInfo;
import com.garvivel.cyzk.model.UserNatureInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CheckUsageActivity extends BaseActivity {
    private static String TAG = "CheckUsageActivity";
    RecyclerView recyclerView;
    View view;
    private Context context;
    /**
     * Selects the request. A value of 1 uses standardIndex and structureIndex, and 2 uses
     * businessIndex; getData sends nothing for any other value.
     */
    private Integer isHaveTwo;
    private String standardIndex, structureIndex,businessIndex ;
    private TopbarView topbarView;
    /**
     * Replaced wholesale by each successful response rather than filled in place.
     */
    private List<UserNatureInfo> dataList = new ArrayList<>();
    /**
     * Created on the first setAdapter call and reused after that.
     */
    private UserNatureAdapter adapter;
    protected AppGlobals appGlobals;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_usage);
        context = this;
        appGlobals = (AppGlobals) getApplication();
        // getExtras must be non-null, so the caller has to pass extras. getInt yields 0 when the
        // key is absent, which leads to the else branch below and then to no request in getData.
        isHaveTwo = getIntent().getExtras().getInt("isHaveTwo");
        if (isHaveTwo == 1) {
            standardIndex = getIntent().getExtras().getString("standardIndex");
            structureIndex = getIntent().getExtras().getString("structureIndex");
        }else {
            businessIndex = getIntent().getExtras().getString("businessIndex");
        }
        topbarView = (TopbarView) findViewById(R.id.topbview);
        topbarView.setCenterText(R.string.selectusage);
        topbarView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instrumentation's synchronous key injection refuses to run on the main thread,
                // so the BACK press is sent from a new thread. The system then handles it as an
                // ordinary back press.
                new Thread() {
                    public void run() {
                        try {
                            Instrumentation inst = new Instrumentation();
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewusage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Called last so the RecyclerView already has its layout manager when setAdapter attaches
        // the adapter.
        getData();
    }

    private void getData() {
        // The stored login token is sent unchanged as the Authorization header.
        String token = ShareUtil.getString("TOKEN");
        if (isHaveTwo == 1) {
            // The path is the standard-index endpoint followed by structureIndex, a slash and
            // standardIndex. For example, structure "3" and standard "7" give URL_PREFIX +
            // STANDARDINDEX + "3/7".
            OkHttpUtils
                    .get()
                    .url(Constants.URL_PREFIX + Constants.STANDARDINDEX + structureIndex + "/" + standardIndex)
                    .addHeader("Authorization", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures only show the exception message, and the list keeps
                            // whatever it showed before.
                            ToastUtil.oneToast(context, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(TAG, response);
                            // The body is parsed twice: first as the common envelope to read
                            // result, then as the typed entity for its detail list. Any result
                            // other than success leaves the screen unchanged.
                            BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                            String result = baseResponseEntity.getResult();
                            if (result.equals("success")) {
                                UserNatureInfoEntity infoEntity = new Gson().fromJson(response, UserNatureInfoEntity.class);
                                dataList = infoEntity.getDetail();
                                setAdapter(dataList);
                            }
                        }
                    });

        } else if (isHaveTwo == 2) {
            // Same handling as the first branch, with businessIndex appended directly to the
            // business endpoint.
            OkHttpUtils
                    .get()
                    .url(Constants.URL_PREFIX + Constants.getUseByBusiness + businessIndex)
                    .addHeader("Authorization", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.oneToast(context, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(TAG, response);
                            BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                            String result = baseResponseEntity.getResult();
                            if (result.equals("success")) {
                                UserNatureInfoEntity infoEntity = new Gson().fromJson(response, UserNatureInfoEntity.class);
                                dataList = infoEntity.getDetail();
                                setAdapter(dataList);
                            }
                        }
                    });

        }
    }


    private void setAdapter(final List<UserNatureInfo> datalists) {
        // The adapter keeps the list passed at creation; later calls only ask it to redraw.
        if (adapter == null) {
            adapter =
                    new UserNatureAdapter(context, R.layout.
                            activity_check_usage_item, datalists);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Reinstalled on each call, so a click indexes into the list passed most recently.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String usageId = datalists.get(position).get_id();
                // The index goes to the application globals for later screens, while the id
                // travels only in the intent extra.
                appGlobals.setUseProperty(datalists.get(position).getIndex());
                Intent intent = new Intent(context, CheckFlowActivity.class);
                intent.putExtra("usageId",usageId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


}
