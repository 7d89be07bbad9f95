/*
 * Lists type-4 special topics with per-row like and collect toggles. initView builds the
 * RecyclerView around the shared topicList, registers the row-click, like and collect listeners,
 * then calls initNetData to append the server rows. A row tap sends a view-count request through
 * addTimes and opens InfoSpecial4CommentDetailActivity. A like tap calls httpZan or httpDisZan
 * depending on the row's isIsLiked flag, and a collect tap calls netCollect or netDisCollect
 * depending on isColed. On a success response, each of these four updates the row's flag and
 * counter in memory and refreshes only that row.
 */
package com.garvivel.cyzk.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragement;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.SpecialToppic4ListAdapter;
import com.garvivel.cyzk.model.InfoSpacialToppic4Entity;
import com.garvivel.cyzk.model.YilieInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Type-4 special-topic list with like and collect toggles per row. mView and mContext come from
 * BaseFragement, which keeps the view, so initView fills the list once; the layout is the one
 * given by getLayoutId.
 */
public class InfoSpecialtopic4List extends BaseFragement {
    private AppGlobals appGlobals;
    SharedPreferences sp;
    private String token;
    LinearLayout listContainer;
    private View mProgressView;
    Bitmap bitmap = null;
    private SpecialToppic4ListAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Starts empty and is the same list instance the adapter was built with, so addAll followed by
     * notifyDataSetChanged shows the new rows without swapping adapters.
     */
    private List<YilieInfo> topicList = new ArrayList<>();
    private static String TAG = "InfoSpecialtopic4List";
    /**
     * myPosition and position_collect hold the row of the pending like or collect request, with -1
     * meaning none. A second tap before the response overwrites it; like responses update the row
     * they were sent for, and collect responses update the most recently tapped row.
     */
    private int myPosition =-1;
    private int position_collect=-1;
    @Override
    protected void initView() {
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        token = sp.getString("token", "");

        recyclerView = (RecyclerView)mView.findViewById(R.id.recyclerviewinfoList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        // Takes the RecyclerView out of nested scrolling with its parents.
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        appGlobals =(AppGlobals)getActivity().getApplication();
        listContainer = (LinearLayout)mView.findViewById(R.id.listcontainer);
        mProgressView = mView.findViewById(R.id.progressbar);
        // The adapter is created before any data arrives, over the still-empty topicList.
        adapter = new SpecialToppic4ListAdapter(getContext(), R.layout.activity_info_list_item_change, topicList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The view-count request is sent and forgotten; its outcome is only logged and
                // does not hold up opening the detail screen.
                addTimes(topicList.get(position).get_id());
                Intent intent = new Intent(mContext, InfoSpecial4CommentDetailActivity.class);
                // sourceId and detail both carry the row id as a string. The empty-string
                // concatenation turns a null id into the text "null" rather than a null extra.
                intent.putExtra("sourceId",""+topicList.get(position).get_id());
                intent.putExtra("detail", "" + topicList.get(position).get_id());
                intent.putExtra("sourceType","2");
                mContext.startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        adapter.setOnDianzanListener(new SpecialToppic4ListAdapter.onDianzanListener() {
            @Override
            public void onDianzanItemOnclick(int position) {
                myPosition = position;
                YilieInfo yilieInfo = topicList.get(position);
                // The tap toggles the row. For example, a row with isIsLiked true and 5 likes
                // sends the unlike request, and on success it shows not-liked with 4 likes.
                if (yilieInfo.isIsLiked()){
                    httpDisZan(yilieInfo);
                }else {
                    httpZan(yilieInfo);
                }
            }
        });
        adapter.setOnCollectListener(new SpecialToppic4ListAdapter.onCollectListener() {
            @Override
            public void onCollectItemOnclick(int position) {
                position_collect=position;
                YilieInfo yilieInfo = topicList.get(position);
                if (yilieInfo.isColed()){
                    netDisCollect(yilieInfo);
                }else {
                    netCollect(yilieInfo);
                }
            }
        });
        initNetData();
    }
    /**
     * 点赞
     */
    private void httpZan(final YilieInfo yilieInfo) {
        String auth = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.LIKE + 2 + "/2/"+yilieInfo.get_id())
                .addHeader("Authorization", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request shows the exception message and leaves the row's flag
                        // and count unchanged.
                        ToastUtil.oneToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                        // Any result other than success changes nothing and shows no message.
                        if (entity.getResult().equals("success")){
                            yilieInfo.setIsLiked(true);
                            yilieInfo.setLikes(yilieInfo.getLikes()+1);
                            // The row is found by indexOf on the captured item rather than by the
                            // tapped position, so the update still lands on the right row if rows
                            // moved. An index of -1 means the item is gone and skips the refresh.
                            int index = topicList.indexOf(yilieInfo);
                            if (index != -1){
                                adapter.notifyItemChanged(index);
                            }
                            myPosition = -1;
                        }
                    }
                });
    }

    private void httpDisZan(final YilieInfo yilieInfo) {
        String auth = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.DISLIKE + 2 + "/2/" +yilieInfo.get_id() )
                .addHeader("Authorization", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (entity.getResult().equals("success")){
                            yilieInfo.setIsLiked(false);
                            // Reverses httpZan: the flag is cleared and the count drops by one,
                            // for example 5 to 4.
                            yilieInfo.setLikes(yilieInfo.getLikes()-1);
                            int index = topicList.indexOf(yilieInfo);
                            if (index != -1){
                                adapter.notifyItemChanged(index);
                            }
                            myPosition = -1;
                        }
                    }
                });
    }
    /**
     * 收藏
     */
    private void netCollect(YilieInfo yilieInfo) {
        String auth = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.COLLE + 2 + "/" + yilieInfo.get_id())
                .addHeader("Authorization", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(mContext,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (entity.getResult().equals("success")){
                            if (position_collect != -1){
                                // This local shadows the parameter. The row is read back from
                                // topicList at position_collect, so its collections count goes,
                                // for example, from 7 to 8.
                                YilieInfo yilieInfo = topicList.get(position_collect);
                                yilieInfo.setColed(true);
                                yilieInfo.setCollections(yilieInfo.getCollections()+1);
                            }

                            adapter.notifyItemChanged(position_collect);
                            // Clearing the position means a response that arrives with no pending
                            // tap skips the flag and count update.
                            position_collect = -1;
                        }
                    }
                });
    }

    private void netDisCollect(YilieInfo yilieInfo) {
        String auth = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.DISCOLLE +2 +
                        "/"  + yilieInfo.get_id())
                .addHeader("Authorization", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(mContext,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (entity.getResult().equals("success")){
                            if (position_collect != -1){
                                YilieInfo yilieInfo = topicList.get(position_collect);
                                // Mirror of netCollect: the row is marked not collected and its
                                // count drops by one, for example 8 to 7.
                                yilieInfo.setColed(false);
                                yilieInfo.setCollections(yilieInfo.getCollections()-1);
                            }
                            adapter.notifyItemChanged(position_collect);
                            position_collect = -1;
                        }
                    }
                });
    }
    @Override
    public int getLayoutId() {
        // Layout that BaseFragement inflates into mView, which must contain recyclerviewinfoList,
        // listcontainer and progressbar for initView's lookups.
        return R.layout.activity_info_list44;
    }

    @Override
    protected void getDataFromServer() {

    }
    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * The returned rows are appended to topicList rather than replacing it, so each call adds
     * them after any rows already shown.
     */
    private void initNetData(){
        String authToken = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.SPECIALTOPICS_INFOTYPE4)
                .addHeader("Authorization", authToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "topic list request failed", e);
                        // The user sees a generic load-failure toast; the exception itself goes
                        // only to the log.
                        ToastUtil.oneToast(mContext, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response,
                                BaseResponseEntity.class);
                        // The response is parsed first only to read result. A result other than
                        // success leaves topicList as it is and only logs the body.
                        if (baseResponseEntity.getResult().equals("success")){
                            InfoSpacialToppic4Entity entity = new Gson().fromJson(response, InfoSpacialToppic4Entity.class);
                            if (entity != null) {
                                topicList.addAll(entity.getDetail());
                            }
                            // Runs on every success response, even when entity was null and
                            // nothing was appended.
                            adapter.notifyDataSetChanged();
                        }
                        Log.i(TAG, response);
                    }
                });
    }

    private void addTimes(String source_id){
        String authToken = ShareUtil.getString("TOKEN");
        // The source id is appended directly after the VIEWADDTIMES path.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.VIEWADDTIMES + source_id)
                .addHeader("Authorization", authToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "view count request failed", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG,response);
                    }
                });
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // Skips all work once the fragment has no activity.
        if (this.getActivity() != null) {
            // HONEYCOMB_MR2 is API 13. On that level and above, the views fade; below it, they
            // only switch visibility. @TargetApi keeps lint from flagging the animate calls, which
            // this runtime check guards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                int shortAnimTime = AppGlobals.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

                // The list and the progress view always take opposite states: show true hides the
                // list and shows the spinner, and show false does the reverse.
                listContainer.setVisibility(show ? View.GONE : View.VISIBLE);
                listContainer.animate().setDuration(shortAnimTime).alpha(
                        show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Visibility is set again when the fade ends, so the final state matches
                        // show once the alpha animation completes.
                        listContainer.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                });

                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                mProgressView.animate().setDuration(shortAnimTime).alpha(
                        show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
            } else {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                listContainer.setVisibility(show ? View.GONE : View.VISIBLE);
            }

        }

    }
}
