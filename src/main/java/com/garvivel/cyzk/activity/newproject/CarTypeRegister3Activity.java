/*
 * Shows the third selection screen for a vehicle type. It takes a second-level name, index and
 * icon value from the launching Intent and reads the first-level name and index saved by
 * CarTypeRegister2Activity. The title, the first two edit fields and the request URL are built
 * from both levels. The server's use-property list fills the lower list, and a cached JSON list
 * fills the upper grid, whose item taps save three fields and open CheckInfoActivity.
 * ButterKnife.bind and the extras must come before initView, which reads the bound views and these
 * fields.
 */
package com.garvivel.cyzk.activity.newproject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.fragment.CheckInfoActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.SpaceItemGridDecoration;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CheckTypeOneAdapter3;
import com.garvivel.cyzk.adapter.ChoiceCarTypeAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.model.home.UsePropertyEntity;
import com.garvivel.cyzk.model.home.UsePropertyInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.notification.ExampleApplication;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CarTypeRegister3Activity extends BaseActivity {

    /**
     * Set to this activity in onCreate, and used for adapters, layout managers and Intents.
     */
    Context context;
    private static String TAG = "CheckChoiceActivity3";
    @BindView(R.id.tobview)
    TopbarView tobview;
    @BindView(R.id.checkChoiceLinEdit)
    LinearLayout cartypeLinEdit;
    @BindView(R.id.checkChoiceListOften)
    RecyclerView tobviewLisOneTure;
    private ChoiceCarTypeAdapter adapterOneTrue;
    private CheckTypeOneAdapter3 adapterType;
    @BindView(R.id.checkChoiceListAllProject)
    RecyclerView tobviewListAllProject;
    private List<OneBean> oneBeanList = new ArrayList<>();
    /**
     * Replaced by the detail list of a successful server response.
     */
    private List<UsePropertyInfo> usePropertyList = new ArrayList<>();
    @BindView(R.id.cartypeImageNum1)
    ImageView cartypeImageNum1;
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
    @BindView(R.id.typecarEditOne)
    EditText typecarEditOne;
    @BindView(R.id.typecarEditTwo)
    EditText typecarEditTwo;
    @BindView(R.id.typecarEditThree)
    EditText typecarEditThree;
    /**
     * The second-level index from the "cartypeIndex2" extra. It forms the last segment of the
     * request URL.
     */
    private String index;
    /**
     * The second-level name from the "cartypeName2" extra. It appears in the title and in the
     * second edit field.
     */
    private String show;
    private String typeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type_register3);
        ExampleApplication.addDestoryActivity(this, "CarTypeRegister3Activity");
        ButterKnife.bind(this);
        context = this;
        // getExtras() returns null when the Intent has no extras, so the launcher must supply
        // these keys.
        show = getIntent().getExtras().getString("cartypeName2");
        index = getIntent().getExtras().getString("cartypeIndex2");
        typeIcon = getIntent().getExtras().getString("cartypeIndexIcon");
        initView();
    }

    private void initView() {
        findViewById(R.id.checkChoiceLinEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditOneTrueActivity.class);
                startActivity(intent);
            }
        });
        // The subtitle joins the business name, the saved first-level name and show. For example,
        // "Shop", "Car" and "Van" give "Shop|Car-Van".
        tobview.setLinCenterText("车辆类型", ShareUtil.getString("SaveBussinessName") + "|" + ShareUtil.getString("indexIntentName1") + "-" + show);
        tobview.setLeftViewFrag(true, true);
        // The first-level name comes from ShareUtil, not from this Intent, so
        // CarTypeRegister2Activity must have saved it first.
        typecarEditOne.setText(ShareUtil.getString("indexIntentName1"));
        typecarEditTwo.setText(show);
        // The request is asynchronous, so the lower list appears only after a successful response.
        initNetType();
        initOneKey();
        // Two-column grid with 20-unit spacing. Nested scrolling is off so the grid scrolls with
        // its parent.
        tobviewLisOneTure.setLayoutManager(new GridLayoutManager(context, 2));
        tobviewLisOneTure.setNestedScrollingEnabled(false);
        tobviewLisOneTure.addItemDecoration(new SpaceItemGridDecoration(2, 20));
        tobviewListAllProject.setLayoutManager(new LinearLayoutManager(context));
        tobviewListAllProject.setNestedScrollingEnabled(false);
        tobviewListAllProject.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));

    }

    /**
     * 查询车辆类型
     */
    private void initNetType() {
        String token = ShareUtil.getString("TOKEN");
        // The first-level index saved by CarTypeRegister2Activity supplies the middle segment of
        // the URL.
        String indexId = ShareUtil.getString("indexIntentIndex1");
        // The URL is URL_PREFIX + GETUSEPROPERTY2018 + indexId + "/" + index. For example, indexId
        // "3" and index "7" end the URL with "3/7".
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.GETUSEPROPERTY2018 + indexId + "/" + index).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and the lower list stays empty.
                Log.i(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, response);
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                // Only a result of exactly "success" leads to parsing the body again as
                // UsePropertyEntity. Any other result leaves the screen unchanged.
                if (baseResponseEntity.getResult().equals("success")) {
                    UsePropertyEntity tableEntity = new Gson().fromJson(response, UsePropertyEntity.class);
                    if (tableEntity != null) {
                        // Replaces usePropertyList rather than adding to it.
                        usePropertyList = tableEntity.getDetail();
                        setAdapterType(usePropertyList);
                    }
                }
            }
        });
    }

    private void initOneKey() {
        // The TypeReference makes fastjson produce a List of OneBean from the cached JSON.
        oneBeanList = JSON.parseObject(ShareUtil.getString("homeOneKeyTrueList"), new TypeReference<List<OneBean>>() {
        });
        setAdapterOneTrue(oneBeanList);
    }

    /**
     * The adapter is created on the first call's list, and later calls only refresh it. The
     * listener is replaced each time and reads the list passed in that call.
     */
    private void setAdapterOneTrue(final List<OneBean> datalistss) {
        if (adapterOneTrue == null) {
            adapterOneTrue = new ChoiceCarTypeAdapter(context, R.layout.item_car_type_nochoice, datalistss);
            tobviewLisOneTure.setAdapter(adapterOneTrue);
        } else {
            adapterOneTrue.notifyDataSetChanged();
        }
        adapterOneTrue.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                OneBean info = datalistss.get(position);
                // Appending "" turns a null field into the text "null" before it is stored.
                ShareUtil.putData("SaveOneListStandard",info.getStandardName()+"");
                ShareUtil.putData("SaveOneListSruct",info.getStructsName()+"");
                ShareUtil.putData("SaveOneListThreeName",info.getUseName()+"");
                Intent intent = new Intent(CarTypeRegister3Activity.this.context,CheckInfoActivity.class);
                context.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }


    /**
     * The first call builds the adapter and attaches it to the lower list. Later calls only notify
     * the adapter that already exists.
     */
    private void setAdapterType(List<UsePropertyInfo> datalistss) {

        if (adapterType == null) {
            adapterType = new CheckTypeOneAdapter3(context, datalistss);
            tobviewListAllProject.setAdapter(adapterType);
        } else {
            adapterType.notifyDataSetChanged();
        }
    }
}
