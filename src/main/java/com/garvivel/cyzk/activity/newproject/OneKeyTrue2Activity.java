/*
 * Screen for editing the one-key vehicle type. It takes a type name and index from the launching
 * intent, stores both in preferences, shows saved display values, and loads the structure list for
 * that index. onCreate reads the extras before binding and initView. initView fills the header
 * from preferences and calls initNetType. The response is checked for a "success" result, then
 * parsed again as StructuresEntity, and its detail list is shown through CheckTypeOneAdapter5.
 */
package com.garvivel.cyzk.activity.newproject;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CheckTypeOneAdapter5;
import com.garvivel.cyzk.adapter.ChoiceCarTypeAdapter;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.model.home.StructuresEntity;
import com.garvivel.cyzk.model.home.StructuresInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.notification.ExampleApplication;
import com.garvivel.cyzk.util.ShareUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OneKeyTrue2Activity extends BaseActivity {
    @BindView(R.id.tobview2)
    TopbarView tobview;
    @BindView(R.id.onekeyImageShow)
    ImageView onekeyImageShow;
    @BindView(R.id.onekeyTextType)
    TextView onekeyTextType;
    @BindView(R.id.onekeyTextUse)
    TextView onekeyTextUse;
    @BindView(R.id.checkChoiceListAllProject)
    RecyclerView checkChoiceListAllProject;
    @BindView(R.id.typecarEditOne)
    EditText typecarEditOne;
    @BindView(R.id.typecarEditTwo)
    EditText typecarEditTwo;
    @BindView(R.id.typecarEditThree)
    EditText typecarEditThree;

    private ChoiceCarTypeAdapter adapterOneTrue;

    private Context context;
    private String index;
    private String show1;
    private static String TAG = "OneKeyTrue2Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_true2);
        ExampleApplication.addDestoryActivity(this, "OneKeyTrue2Activity");
        context = this;
        // The activity must be started with extras holding "cartypeName4" and "cartypeIndex4". The
        // index is later appended to the request URL.
        Bundle b = getIntent().getExtras();
        show1 = b.getString("cartypeName4");
        index = b.getString("cartypeIndex4");
        // Both values are persisted under their own keys, so other screens can read the current
        // selection after this one closes.
        ShareUtil.putData("indexIntentName4", show1);
        ShareUtil.putData("indexIntentIndex4", index);
        // Binding comes after reading the extras but before initView, which writes show1 into the
        // first edit field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tobview.setCenterText("编辑一键确定车型");
        tobview.setLeftViewFrag(true, true);
        typecarEditOne.setText(show1);
        // The type label, user label and icon come from values already stored in ShareUtil under
        // "oneName", "oneUserName" and "oneIcon", not from this intent.
        onekeyTextType.setText(ShareUtil.getString("oneName"));
        onekeyTextUse.setText(ShareUtil.getString("oneUserName"));
        // Glide loads the stored "oneIcon" string asynchronously into the header image.
        Glide.with(context).load(ShareUtil.getString("oneIcon")).into(onekeyImageShow);
        checkChoiceListAllProject.setLayoutManager(new LinearLayoutManager(context));
        checkChoiceListAllProject.setNestedScrollingEnabled(false);
        checkChoiceListAllProject.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        initNetType();
    }

    private void initNetType() {
        String TOKEN = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.GETSTRUCT2018 + index)
                .addHeader("Authorization", TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, response);
                        BaseResponseEntity baseResponseEntity;
                        // A malformed body is only logged and the list stays empty. Without the
                        // catch, the JsonParseException would escape from the callback.
                        try {
                            baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        } catch (JsonParseException ex) {
                            Log.i(TAG, String.valueOf(ex.getMessage()));
                            return;
                        }
                        // The body is parsed a second time as StructuresEntity only when the
                        // generic result is "success".
                        if (baseResponseEntity != null && "success".equals(baseResponseEntity.getResult())) {
                            StructuresEntity structuresEntity = new Gson().fromJson(response, StructuresEntity.class);
                            if (structuresEntity != null) {
                                // The field is replaced with the server's list, which is then
                                // handed to the adapter.
                                structuresList = structuresEntity.getDetail();
                                setAdapterType(structuresList);
                            }
                        }
                    }
                });
    }

    //所有类型列表
    private List<StructuresInfo> structuresList = new ArrayList<>();
    private CheckTypeOneAdapter5 adapterType;
    private List<OneBean> oneBeanList = new ArrayList<>();

    /**
     * The first response creates the adapter over the given list. Later calls only refresh the
     * existing adapter and do not pass in the new list.
     */
    private void setAdapterType(List<StructuresInfo> structuresList) {
        if (adapterType == null) {
            adapterType = new CheckTypeOneAdapter5(context, structuresList);
            checkChoiceListAllProject.setAdapter(adapterType);
        } else {
            adapterType.notifyDataSetChanged();
        }
    }
}
