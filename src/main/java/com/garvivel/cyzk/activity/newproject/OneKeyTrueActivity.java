/*
 * Opens the one-key car type edit screen from three intent extras, shows them in the header, and
 * fetches a list of standards into a RecyclerView. onCreate reads the extras, saves them to
 * ShareUtil under the same keys, and calls initView. initView fills the header, prepares the list
 * and starts initNetType. On a success reply, the callback hands the parsed detail list to
 * setAdapterType, which attaches the adapter on the first call and afterwards only refreshes it.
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
import com.garvivel.cyzk.adapter.CheckTypeOneAdapter4;
import com.garvivel.cyzk.adapter.ChoiceCarTypeAdapter;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.model.home.StandardsBeanEntity;
import com.garvivel.cyzk.model.home.StandardsBeans;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.notification.ExampleApplication;
import com.garvivel.cyzk.util.ShareUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OneKeyTrueActivity extends BaseActivity {

    private Context context;
    private static String TAG = "OneKeyTrueActivity";
    /**
     * These fields are package-private so that the binding class in this package can assign them.
     */
    @BindView(R.id.tobview)
    TopbarView tobview;
    @BindView(R.id.typecarEditOne)
    EditText typecarEditOne;
    @BindView(R.id.typecarEditTwo)
    EditText typecarEditTwo;
    @BindView(R.id.typecarEditThree)
    EditText typecarEditThree;
    @BindView(R.id.checkChoiceListAllProject)
    RecyclerView checkChoiceListAllProject;
    @BindView(R.id.onekeyImageShow)
    ImageView onekeyImageShow;
    @BindView(R.id.onekeyTextType)
    TextView onekeyTextType;
    @BindView(R.id.onekeyTextUse)
    TextView onekeyTextUse;
    @BindView(R.id.cartypeTextNorms1)
    TextView cartypeTextNorms1;
    @BindView(R.id.cartypeImageNum2)
    ImageView cartypeImageNum2;
    @BindView(R.id.cartypeTextNorm2)
    TextView cartypeTextNorm2;
    @BindView(R.id.cartypeImageNum3)
    ImageView cartypeImageNum3;
    @BindView(R.id.cartypeTextNorms3)
    TextView cartypeTextNorms3;
    private List<OneBean> oneBeanList = new ArrayList<>();
    private ChoiceCarTypeAdapter adapterOneTrue;
    private List<StandardsBeans> standardsBeansList = new ArrayList<>();
    private CheckTypeOneAdapter4 adapterType;
    private String oneName;
    private String oneUserName;
    private String oneIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_true);
        ExampleApplication.addDestoryActivity(OneKeyTrueActivity.this, "OneKeyTrueActivity");
        context = this;
        // This must come after setContentView so the views exist, and before initView, which reads
        // the bound fields.
        ButterKnife.bind(this);
        // The extras are read through getExtras() without a null check, so the starting intent
        // must carry them.
        oneName = this.getIntent().getExtras().getString("oneName");
        oneUserName = this.getIntent().getExtras().getString("oneUserName");
        oneIcon = this.getIntent().getExtras().getString("oneIcon");
        // These are stored so OneKeyTrue3Activity can fill its own header from the same three
        // keys.
        ShareUtil.putData("oneName", oneName);
        ShareUtil.putData("oneUserName", oneUserName);
        ShareUtil.putData("oneIcon", oneIcon);
        initView();
    }

    private void initView() {
        tobview.setCenterText("编辑一键确定车型");
        tobview.setLeftViewFrag(true, true);
        onekeyTextType.setText(oneName);
        onekeyTextUse.setText(oneUserName);
        Glide.with(context).load(oneIcon).into(onekeyImageShow);
        checkChoiceListAllProject.setLayoutManager(new LinearLayoutManager(context));
        checkChoiceListAllProject.setNestedScrollingEnabled(false);
        checkChoiceListAllProject.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        initNetType();
    }

    private void initNetType() {
        String tokenStr = ShareUtil.getString("TOKEN");
        Long typeTime = System.currentTimeMillis() / 1000;
        // Requests the standards endpoint with the stored token as the raw Authorization value.
        // Unlike the use-property request, this path has no extra segments.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.GETSTANDARD2018)
                .addHeader("Authorization", tokenStr).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Request failures are only logged, and the list stays as it was.
                Log.i(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, response);
                // The whole body is parsed first into the base entity just to read its result
                // flag. A success reply is then parsed again as StandardsBeanEntity to get the
                // detail list.
                BaseResponseEntity responseEntity = new Gson().fromJson(response,BaseResponseEntity.class);
                // Any other result value ends the callback without touching the list.
                if (responseEntity.getResult().equals("success")){
                    StandardsBeanEntity standardEntity = new Gson().fromJson(response, StandardsBeanEntity.class);
                    if (standardEntity != null) {
                        standardsBeansList = standardEntity.getDetail();
                        setAdapterType(standardsBeansList);
                    }
                    return;
                }
            }
        });
    }

    /**
     * The first call builds the adapter around the list it is given and attaches it. Every later
     * call keeps that adapter and only asks it to redraw.
     */
    private void setAdapterType(List<StandardsBeans> bsb) {
        if (adapterType == null) {
            adapterType = new CheckTypeOneAdapter4(context, bsb);
            checkChoiceListAllProject.setAdapter(adapterType);
        } else {
            adapterType.notifyDataSetChanged();
        }
    }
}
