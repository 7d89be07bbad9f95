/*
 * Loads one category's document list and shows it as a vertical list. initView finds the list and
 * gives it a linear layout and a divider. It then requests the category named by the
 * "LawFragShowIndex" argument, and a successful reply fills the list through an
 * InfoLawListAdapter. The request is asynchronous, so the list stays empty until a successful
 * reply arrives.
 */
package com.garvivel.cyzk.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.adapter.InfoLawListAdapter;
import com.garvivel.cyzk.model.InfoDownLoadLawInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 法规标准一个分类下的资料列表; 分类序号由 LawFragShow 以 "LawFragShowIndex" 传入
 */
public class InfoDownloadListFragment extends BaseFragementNoview {
    private static String TAG = "InfoDownloadList";
    private RecyclerView recyclerView;

    /**
     * Returns a fragment with no arguments. The caller must set a bundle holding
     * "LawFragShowIndex" before initView runs, or getArguments() yields null.
     */
    public static InfoDownloadListFragment getInstance() {
        return new InfoDownloadListFragment();
    }

    @Override
    protected void initView() {
        // mView must already hold the layout from getLayoutId, since the list is looked up inside
        // it.
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerviewinfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        getData(getArguments().getString("LawFragShowIndex"));
    }

    private void getData(String index) {
        // The index is appended as a path segment: index "2" requests the GETCATEORYBYTYPE path
        // followed by "/2". The stored TOKEN goes in the Authorization header.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.GETCATEORYBYTYPE + "/" + index)
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(getContext(), e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        // The reply is parsed twice, first only for its result flag and then in
                        // full on "success". Any other result leaves the list empty with no
                        // message.
                        BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (entity.getResult().equals("success")) {
                            InfoDownLoadLawInfoEntity lawEntity = new Gson().fromJson(response, InfoDownLoadLawInfoEntity.class);
                            recyclerView.setAdapter(new InfoLawListAdapter(getContext(), R.layout.item_download_list, lawEntity.getDetail()));
                        }
                    }
                });
    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        // The layout that holds recyclerviewinfoList, which initView looks up.
        return R.layout.activity_info_list;
    }
}
