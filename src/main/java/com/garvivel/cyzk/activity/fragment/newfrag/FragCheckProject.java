/*
 * Shows the server's check-flow steps in a list and opens a detail page for a tapped step.
 * onCreateView binds the RecyclerView and the empty-state layout, then starts a GET request. That
 * request is built from four saved selections plus a stored token. A "success" reply with a
 * non-empty detail list becomes the adapter's data; an empty list swaps the RecyclerView for the
 * placeholder. Tapping a row starts WebDetailActivity with that step's label, step number and
 * child entries.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;
import com.garvivel.cyzk.activity.newproject.WebDetailActivity;
import com.garvivel.cyzk.adapter.CheckFragAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.home.CheckFragListInfo;
import com.garvivel.cyzk.model.home.CheckFragListInfoEntity;
import com.garvivel.cyzk.model.home.WebTypeInfoOne;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.Utils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragCheckProject extends BaseFragementNoview {
    RecyclerView fragCheckProjectRecyclerview;
    private List<CheckFragListInfo> dataList = new ArrayList<>();
    private CheckFragAdapter adapter;
    /**
     * Placeholder layout, made visible only when the server returns an empty detail list.
     */
    RelativeLayout rl_none;
    private int queryCount;

    @Override
    public int getLayoutId() {
        return R.layout.frag_look_check_project;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        fragCheckProjectRecyclerview = (RecyclerView) view.findViewById(R.id.frag_look_check_project);
        rl_none=(RelativeLayout)view.findViewById(R.id.rl_none);
        // The request is asynchronous, so the adapter is attached later, in the response callback,
        // not here.
        initNetAll();
        fragCheckProjectRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent.
        fragCheckProjectRecyclerview.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initNetAll() {

        // The stored token is sent unchanged as the Authorization header.
        String token = ShareUtil.getString("TOKEN");
        List<String> queryList = new ArrayList<>();
        queryList.clear();
        String businessType = ShareUtil.getString("SaveBussiness");
        String carStandard = ShareUtil.getString("SaveOneListStandardIndex");
        String vehicleType = ShareUtil.getString("SaveOneListSructIndex");
        String useProperty = ShareUtil.getString("SaveOneListThree");
        // Each saved value is appended as it was read, giving four key=value pairs that are joined
        // with "&" after a leading "?".
        queryList.add("businessType=" + businessType);
        queryList.add("carStandard=" + carStandard);
        queryList.add("vehicleType=" + vehicleType);
        queryList.add("useProperty=" + useProperty);
        String queryString = queryList.size() > 0 ? "?" + Utils.join("&", queryList) : "";
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.CHECK_FLOW + queryString)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    // A failed request is only logged; the list and the placeholder keep whatever
                    // visibility they had.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //网络请求失败
                        LogUtils.i("FragCheckProject", e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("FragCheckProject", response);
                        // The reply is parsed twice: first as BaseResponseEntity to read the
                        // result flag, then as CheckFragListInfoEntity for the detail list. Any
                        // result other than "success" leaves the screen unchanged.
                        BaseResponseEntity res = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (res.getResult().equals("success")) {
                            CheckFragListInfoEntity checkFragListInfoEntityn = new Gson().fromJson(response, CheckFragListInfoEntity.class);
                            if (checkFragListInfoEntityn.getDetail().size() != 0) {
                                dataList.clear();
                                // The field now refers to the parsed list itself, and that same
                                // list is handed to the adapter.
                                dataList = checkFragListInfoEntityn.getDetail();
                                setRealAdapter(dataList);
                            } else {
                                // nothing to show: display the empty placeholder instead of the list
                                rl_none.setVisibility(View.VISIBLE);
                                fragCheckProjectRecyclerview.setVisibility(View.GONE);
                            }

                        }

                    }

                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private List<WebTypeInfoOne> listChild = new ArrayList<WebTypeInfoOne>();

    /**
     * Builds a new adapter on each call. The click listener captures the same list the adapter
     * shows, so a row position indexes straight into it.
     */
    private void setRealAdapter(final List<CheckFragListInfo> datalistss) {

        adapter = new CheckFragAdapter(mContext, R.layout.item_check_usefrag, datalistss);
        fragCheckProjectRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(FragCheckProject.this.getContext(), WebDetailActivity.class);
                intent.putExtra("webTitleName", datalistss.get(position).getLabel());
                // Concatenating with "" sends the step as a String extra; for example, step 3
                // becomes "3".
                intent.putExtra("webTitleIndex", "" + datalistss.get(position).getStep());
                intent.putExtra("webTitleIndex", "" + datalistss.get(position).getStep());
                intent.putExtra("flag", 1);
                intent.putExtra("in", 1);
                // The listChild field is overwritten with the tapped row's children, then
                // serialized with fastjson into a string extra.
                listChild = datalistss.get(position).getChilds();
                intent.putExtra("listChild", JSON.toJSONString(listChild));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    /**
     * Left empty; view binding and loading happen in onCreateView instead.
     */
    @Override
    protected void initView() {


    }

    /**
     * Left empty; the request is started from onCreateView through initNetAll.
     */
    @Override
    protected void getDataFromServer() {

    }
}
