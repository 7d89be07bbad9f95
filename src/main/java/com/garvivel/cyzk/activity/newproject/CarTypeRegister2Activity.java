/*
 * Shows the second selection screen for a vehicle type. It takes a first-level name and index from
 * the launching Intent and saves both to ShareUtil, where CarTypeRegister3Activity reads them
 * back. It then requests the entries for that index from the server and shows them in the lower
 * list. The upper grid is filled from a JSON list already cached in ShareUtil, and tapping a grid
 * item saves three of its fields before CheckInfoActivity opens. ButterKnife.bind and the two
 * extras must come before initView, because initView reads the bound views and the show1 and index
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
import com.garvivel.cyzk.adapter.CheckTypeOneAdapter2;
import com.garvivel.cyzk.adapter.ChoiceCarTypeAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.model.home.StructuresEntity;
import com.garvivel.cyzk.model.home.StructuresInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.notification.ExampleApplication;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CarTypeRegister2Activity extends BaseActivity {

    /**
     * Set to this activity in onCreate, and used as the Context for adapters, layout managers and
     * Intents.
     */
    Context context;
    private static String TAG = "CheckChoiceActivity2";
    @BindView(R.id.tobview)
    TopbarView tobview;
    @BindView(R.id.checkChoiceLinEdit)
    LinearLayout cartypeLinEdit;
    @BindView(R.id.checkChoiceListOften)
    RecyclerView tobviewLisOneTure;
    private ChoiceCarTypeAdapter adapterOneTrue;
    private CheckTypeOneAdapter2 adapterType;
    @BindView(R.id.checkChoiceListAllProject)
    RecyclerView tobviewListAllProject;
    /**
     * Holds the cached grid entries. initOneKey replaces it with the parsed list.
     */
    private List<OneBean> oneBeanList = new ArrayList<>();
    /**
     * Replaced by the server's detail list when a successful response arrives.
     */
    private List<StructuresInfo> infoList = new ArrayList<>();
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
     * The first-level name from the "cartypeName1" extra. It is shown in the top bar and in the
     * first edit field.
     */
    private String show1;
    /**
     * The first-level index from the "cartypeIndex1" extra. It is appended to the request URL.
     */
    private String index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type_register2);
        ExampleApplication.addDestoryActivity(this, "CarTypeRegister2Activity");
        ButterKnife.bind(this);
        context = this;
        // getExtras() returns null when the Intent has no extras, so the launcher must supply both
        // keys.
        show1 = getIntent().getExtras().getString("cartypeName1");
        index = getIntent().getExtras().getString("cartypeIndex1");
        // Saved under these keys so the next screen can rebuild its title and request URL without
        // receiving them as extras.
        ShareUtil.putData("indexIntentName1",show1);
        ShareUtil.putData("indexIntentIndex1",index);
        initView();
    }

    private void initView() {
        typecarEditOne.setText(show1);
        // Opens EditOneTrueActivity and passes no extras.
        findViewById(R.id.checkChoiceLinEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,EditOneTrueActivity.class);
                startActivity(intent);
            }
        });
        // The subtitle joins the saved business name and show1 with "|". For example, "Shop" and
        // "Car" give "Shop|Car".
        tobview.setLinCenterText("车辆类型",ShareUtil.getString("SaveBussinessName")+"|"+show1);
        tobview.setLeftViewFrag(true, true);
        // The request runs asynchronously, so the lower list stays empty until onResponse sets its
        // adapter.
        initNetType();
        initOneKey();
        // Two-column grid with 20-unit spacing. Nested scrolling is turned off so the list scrolls
        // with its parent instead of by itself.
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
        long current = System.currentTimeMillis() / 1000;
        Long timestamp = Long.valueOf(current);
        // The URL is URL_PREFIX + GETSTRUCT2018 + index, and the saved token is sent as the
        // Authorization header.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.GETSTRUCT2018 + index).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the exception message is only logged, and the list stays empty.
                Log.i(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, response);
                // The body is parsed once for its result flag. Only a result of exactly "success"
                // reaches the branch that parses it again as StructuresEntity.
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (!(baseResponseEntity.getResult().equals("success"))) {
                } else {
                    if (baseResponseEntity.getResult().equals("error")) {

                    } else {
                        StructuresEntity tableEntity = new Gson().fromJson(response, StructuresEntity.class);
                        if (tableEntity != null) {
                            // Swaps in the server's list object rather than copying its items into
                            // the old list.
                            infoList = tableEntity.getDetail();
                            setAdapterType(infoList);
                        }
                    }

                }
            }
        });
    }

    private void initOneKey() {
        // Parses the cached JSON through a TypeReference, so fastjson builds a List of OneBean and
        // not a list of generic maps.
        oneBeanList = JSON.parseObject(ShareUtil.getString("homeOneKeyTrueList"), new TypeReference<List<OneBean>>() {
        });
        setAdapterOneTrue(oneBeanList);
    }

    /**
     * The first call creates the adapter on the given list, and later calls only refresh it. The
     * click listener is attached again on every call and reads from the list passed in that call.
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
                // position indexes the list captured by this listener.
                OneBean info = datalistss.get(position);
                // Concatenating with "" stores a null field as the text "null" rather than
                // failing.
                ShareUtil.putData("SaveOneListStandard",info.getStandardName()+"");
                ShareUtil.putData("SaveOneListSruct",info.getStructsName()+"");
                ShareUtil.putData("SaveOneListThreeName",info.getUseName()+"");
                Intent intent = new Intent(CarTypeRegister2Activity.this.context,CheckInfoActivity.class);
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
     * The first call creates the adapter and attaches it to the lower list. Later calls only
     * notify the adapter that already exists.
     */
    private void setAdapterType(List<StructuresInfo> datalistss) {

        if (adapterType == null) {
            adapterType = new CheckTypeOneAdapter2(context, datalistss);
            tobviewListAllProject.setAdapter(adapterType);
        } else {
            adapterType.notifyDataSetChanged();
        }
    }
}
