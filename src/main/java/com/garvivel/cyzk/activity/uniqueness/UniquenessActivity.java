/*
 * Shows every car brand grouped under section headers. The data is fetched once over HTTP with a
 * stored token, a side bar jumps to a section, and a text box filters brands. onCreate must call
 * initViews before initData, because the response callback adds to uiquenessAdapter and fills the
 * side bar. dataList holds the full grouped list for the side bar, the search and the reset, and
 * stays null until a successful non-empty response. Typing swaps the RecyclerView's adapter
 * between the grouped UiquenessAdapter and a flat BrandAdapter of matches, with the side bar
 * hidden while filtered.
 */
package com.garvivel.cyzk.activity.uniqueness;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.webview.CarUniquenessEntity;
import com.garvivel.cyzk.model.webview.CarUniquenessEntity.DetailBean;
import com.garvivel.cyzk.model.webview.CarUniquenessEntity.DetailBean.ItemBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UniquenessActivity extends BaseActivity{
    private static final String TAG = "UniquenessActivity";
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    private UiquenessAdapter uiquenessAdapter;
    /**
     * Assigned only in initData's response, so searchBrand returns early while it is still null.
     */
    List<DetailBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uniqueness);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        topbview.setCenterText("车辆唯一性");
        topbview.setLeftViewFrag(true,true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        uiquenessAdapter=new UiquenessAdapter();
        uiquenessAdapter.bindToRecyclerView(recyclerView);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String x) {
                // Scans for the first section whose header equals the selected index text,
                // ignoring case. With headers A, B, C and "b" chosen, i is 1, the grouped
                // adapter's second row.
                for (int i=0;i<dataList.size();i++){
                    if (x.equalsIgnoreCase(dataList.get(i).getSectinHeader())){
                        recyclerView.scrollToPosition(i);
                        break;
                    }
                }
            }
        });

        etBrand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box rebuilds the grouped view. A new UiquenessAdapter replaces
                // whatever adapter is bound, possibly the BrandAdapter from searchBrand, and
                // reassigns the field so later calls use it.
                if (TextUtils.isEmpty(charSequence.toString())){
                    recyclerView.removeAllViews();
                    uiquenessAdapter=new UiquenessAdapter();
                    uiquenessAdapter.bindToRecyclerView(recyclerView);
                    uiquenessAdapter.setNewData(dataList);
                    sideBar.setVisibility(View.VISIBLE);
                }else {
                    searchBrand(charSequence.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Flattens every ItemBean from all sections whose getPpmc contains searchText,
     * case-sensitively and without section headers. For example, "本" would match both "本田" and
     * "日本车" across different sections.
     */
    private void searchBrand(String searchText) {
        if (dataList==null){
            return;
        }
        List<ItemBean> listResult=new ArrayList<>();
        for(DetailBean detailBean:dataList){
            for (ItemBean itemBean:detailBean.getItem()){
                if (itemBean.getPpmc().contains(searchText)){
                    listResult.add(itemBean);
                }
            }
        }
        // With no matches nothing changes, so the screen keeps the previous results or the grouped
        // list and the side bar's current visibility.
        if (listResult.size()>0){
            recyclerView.removeAllViews();
            BrandAdapter brandAdapter=new BrandAdapter();
            brandAdapter.bindToRecyclerView(recyclerView);
            brandAdapter.setNewData(listResult);
            // Same expand/collapse toggle as in UiquenessAdapter, needed here because matches are
            // shown without the section adapter.
            brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RecyclerView recyclerView=view.findViewById(R.id.recycler_view);
                    ImageView mIvIndicator=view.findViewById(R.id.iv_indicator);
                    if (recyclerView.getVisibility()==View.GONE){
                        recyclerView.setVisibility(View.VISIBLE);
                        mIvIndicator.setImageResource(R.mipmap.ic_car_up);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        mIvIndicator.setImageResource(R.mipmap.ic_car_down);
                    }
                }
            });
            // Hidden because its index letters map to positions in the grouped list, not in the
            // flat results.
            sideBar.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Token stored under "TOKEN" is sent as the Authorization header of the request.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX+Constants.ALL_CAR_MODEL).addHeader("Authorization",token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(TAG,e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Parsed twice: first only to check that result is "success", then fully as
                // CarUniquenessEntity.
                BaseResponseEntity baseResponseEntity=new Gson().fromJson(response,BaseResponseEntity.class);
                if(baseResponseEntity.getResult().equals("success")){
                    CarUniquenessEntity carUniquenessEntity=new Gson().fromJson(response,CarUniquenessEntity.class);
                    // A missing or empty detail list leaves dataList null and the list and side
                    // bar empty.
                    if(carUniquenessEntity==null||carUniquenessEntity.getDetail().size()==0){
                        return;
                    }
                    dataList=carUniquenessEntity.getDetail();
                    uiquenessAdapter.addData(carUniquenessEntity.getDetail());
                    /*
                    循环遍历detail
                     */
                    List<String> sectinHeaders=new ArrayList<>();
                    // One index item per section, in response order, so every side-bar entry
                    // matches a header that onSelectIndexItem can find.
                    for (DetailBean detailBean:carUniquenessEntity.getDetail()){
                        sectinHeaders.add(detailBean.getSectinHeader());
                    }
                    sideBar.setIndexItems(sectinHeaders.toArray(new String[sectinHeaders.size()]));
                }
            }
        });

    }

}
