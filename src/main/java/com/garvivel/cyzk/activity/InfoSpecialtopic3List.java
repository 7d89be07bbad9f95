/*
 * Fragment that lists type-3 special topics. It follows the same path as the type-2 list:
 * onCreateView inflates and initialises only once and keeps the view in rootView. initView
 * prepares the RecyclerView and sends a single authorised GET request to the type-3 endpoint. A
 * success response with rows is bound through setAdapter, where tapping a row starts
 * InfoSpecial1DetailActivity with the row's id and description.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.adapter.MenuForumInfoAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.ForumMenuInfo;
import com.garvivel.cyzk.model.ForumMenuInfoEneity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class InfoSpecialtopic3List extends Fragment {
    private AppGlobals appGlobals;
    SharedPreferences sp;
    private String token;
    LinearLayout listContainer;
    private View mProgressView;
    Bitmap bitmap = null;
    MenuForumInfoAdapter adapter;
    RecyclerView recyclerView;
    private List<ForumMenuInfo> topicList;
    private static String TAG = "InfoSpecialtopic1List";
    SearchView mSearchView = null;
    /**
     * Holds the inflated view across view recreations, so the request in initView is sent once for
     * each fragment instance.
     */
    private View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the cached view, detaching it from its previous parent
        if (rootView != null) {
            // The cached view must be removed from its old parent before it is returned, because a
            // view attached to two parents makes addView throw IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // The container is passed only so layout parameters resolve; attachToRoot is false
            // because the fragment manager attaches the view.
            rootView = inflater.inflate(R.layout.activity_info_list, container, false);
            initView();
        }
        return rootView;
    }

    protected void initView() {
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        token = sp.getString("token", "");

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerviewinfoList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Divider between rows, coloured with linecolor.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        appGlobals =(AppGlobals)getActivity().getApplication();
        getNetData();
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    private void getNetData(){
        // The header value comes from ShareUtil's TOKEN entry, not from the preferences token read
        // in initView.
        String authToken = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.SPECIALTOPICS_INFOTYPE3)
                .addHeader("Authorization", authToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, with no message to the user. String.valueOf
                        // turns a null exception message into the text "null" rather than passing
                        // null to Log.
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response,
                                BaseResponseEntity.class);
                        // A result other than success skips the second parse and leaves the list
                        // as it is.
                        if (baseResponseEntity.getResult().equals("success")){
                            ForumMenuInfoEneity eneity = new Gson().fromJson(response,ForumMenuInfoEneity.class);
                            // Rows are shown only when detail is non-null and non-empty; otherwise
                            // the previous state stays on screen.
                            if (eneity.getDetail()!=null&&eneity.getDetail().size()!=0){
                                topicList= eneity.getDetail();
                                setAdapter(topicList);

                            }
                        }
                        Log.i(TAG, response);
                    }
                });
    }

    private void setAdapter(final List<ForumMenuInfo> datalist) {
        // On the first call, the adapter wraps datalist. Later calls just notify it, so it keeps
        // showing its original list. The click listener is replaced each time and resolves
        // positions against the list passed in.
        if (adapter == null) {
            adapter = new MenuForumInfoAdapter(getActivity(), R.layout.activity_info_list_item, datalist);
            recyclerView.setAdapter(adapter);
        } else {

            adapter.notifyDataSetChanged();;
        }
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), InfoSpecial1DetailActivity.class);
                // The row id becomes the detail extra and its description the description extra
                // for the detail activity.
                String detail=datalist.get(position).get_id();
                String description=datalist.get(position).getDescription();
                intent.putExtra("detail",detail);
                intent.putExtra("description",description);
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
