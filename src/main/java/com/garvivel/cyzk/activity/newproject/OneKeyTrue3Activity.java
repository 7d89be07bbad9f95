/*
 * Shows the one-key car type edit screen. It fills the header and edit fields from intent extras
 * and ShareUtil values, then fetches a use-property list and shows it in a RecyclerView. onCreate
 * binds the views and calls initView, which prepares the list and starts initNetType. On a success
 * reply, the callback passes the detail list to setAdapterType, which attaches the adapter once
 * and afterwards only refreshes it.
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
import com.garvivel.cyzk.adapter.CheckTypeOneAdapter6;
import com.garvivel.cyzk.model.home.UsePropertyEntity;
import com.garvivel.cyzk.model.home.UsePropertyInfo;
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

public class OneKeyTrue3Activity extends BaseActivity {

    private Context context;
    private static String TAG = "OneKeyTrue3Activity";
    @BindView(R.id.tobview3)
    TopbarView tobview;
    @BindView(R.id.typecarEditOne)
    EditText typecarEditOne;
    @BindView(R.id.typecarEditTwo)
    EditText typecarEditTwo;
    @BindView(R.id.typecarEditThree)
    EditText typecarEditThree;
    @BindView(R.id.checkChoiceListAllProject)
    RecyclerView checkChoiceListAllProject;
    @BindView(R.id.onekeyTextType)
    TextView onekeyTextType;
    @BindView(R.id.onekeyTextUse)
    TextView onekeyTextUse;
    @BindView(R.id.onekeyImageShow)
    ImageView onekeyImageShow;
    private List<UsePropertyInfo> usePropertyList = new ArrayList<>();
    private CheckTypeOneAdapter6 adapterType;
    private String show;
    private String index;
    private String typeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_true3);
        ExampleApplication.addDestoryActivity(OneKeyTrue3Activity.this, "OneKeyTrue3Activity");
        context = this;
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the launching intent is expected to carry
        // extras.
        show = this.getIntent().getExtras().getString("cartypeName5");
        index = this.getIntent().getExtras().getString("cartypeIndex5");
        typeIcon = this.getIntent().getExtras().getString("cartypeIndexIcon");

        initView();
    }

    private void initView() {
        tobview.setCenterText("编辑一键确定车型");
        tobview.setLeftViewFrag(true, true);
        typecarEditOne.setText(ShareUtil.getString("indexIntentName4"));
        typecarEditTwo.setText(show);
        // OneKeyTrueActivity stores its own intent extras under these three keys, so this header
        // repeats what that screen showed.
        onekeyTextType.setText(ShareUtil.getString("oneName"));
        onekeyTextUse.setText(ShareUtil.getString("oneUserName"));
        Glide.with(context).load(ShareUtil.getString("oneIcon")).into(onekeyImageShow);

        checkChoiceListAllProject.setLayoutManager(new LinearLayoutManager(context));
        checkChoiceListAllProject.setNestedScrollingEnabled(false);
        checkChoiceListAllProject.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        initNetType();
    }

    private void initNetType() {
        String tokenStr = ShareUtil.getString("TOKEN");
        String oneId = ShareUtil.getString("indexIntentIndex4");
        // The path is the prefix and endpoint constants followed by oneId, a slash and index; with
        // oneId 12 and index 3 it ends in 12/3. The token is sent as the raw Authorization header
        // value.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.GETUSEPROPERTY2018 + oneId + "/" + index)
                .addHeader("Authorization", tokenStr).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(TAG, String.valueOf(e.getMessage()));
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, response);
                BaseResponseEntity responseEntity;
                try {
                    // The response is parsed twice: first into the base entity to read its result
                    // flag, then into the typed entity. Malformed JSON is caught here, and the
                    // callback ends after logging it.
                    responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                } catch (JsonParseException e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                    return;
                }
                // A result other than success, or an empty body that parses to null, leaves the
                // list untouched.
                if (responseEntity != null && "success".equals(responseEntity.getResult())) {
                    UsePropertyEntity usePropertyEntity = new Gson().fromJson(response, UsePropertyEntity.class);
                    if (usePropertyEntity != null) {
                        usePropertyList = usePropertyEntity.getDetail();
                        setAdapterType(usePropertyList);
                    }
                    return;
                }
            }
        });
    }

    /**
     * The first call creates the adapter with the given list and attaches it to the RecyclerView.
     * Later calls reuse the existing adapter and only ask it to redraw.
     */
    private void setAdapterType(List<UsePropertyInfo> bsb) {
        if (adapterType == null) {
            adapterType = new CheckTypeOneAdapter6(context, bsb);
            checkChoiceListAllProject.setAdapter(adapterType);
        } else {
            adapterType.notifyDataSetChanged();
        }
    }
}
