/*
 * Shows the type-2 special-topic list in a fragment. The first onCreateView inflates the layout
 * and runs initView, which sets up a vertical RecyclerView and sends one GET request carrying the
 * token that ShareUtil stores under TOKEN. A successful response with a non-empty detail list goes
 * to setAdapter, which binds the rows and makes a tap open InfoSpecial1DetailActivity for that
 * row. The inflated view is kept in rootView, so later onCreateView calls return it instead of
 * building and loading it again.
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
import android.widget.Toast;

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

public class InfoSpecialtopic2List extends Fragment {
    private AppGlobals appGlobals;
    SharedPreferences sp;
    private String token;
    LinearLayout listContainer;
    private View mProgressView;
    RecyclerView recyclerView;
    Bitmap bitmap = null;
    MenuForumInfoAdapter adapter;
    private List<ForumMenuInfo> topicList;
    private static String TAG = "InfoSpecialtopic1List";
    SearchView mSearchView = null;
    /**
     * Cached root view. Once it is set it is never replaced, so initView and the network load run
     * only once per fragment instance.
     */
    private View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the cached view, detaching it from its previous parent
        if (rootView != null) {
            // A view can have only one parent, and the framework's addView throws
            // IllegalStateException if the returned view is still attached to the old container.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_info_list, container, false);
            initView();
        }
        return rootView;
    }
    private void initView() {
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        token = sp.getString("token", "");

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerviewinfoList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Draws a divider in the linecolor colour between the rows of the vertical list.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        // The cast throws ClassCastException unless the activity's Application object is an
        // AppGlobals.
        appGlobals =(AppGlobals)getActivity().getApplication();
        getNetData();

    }
    private void getNetData(){
        // The Authorization header uses the value ShareUtil keeps under TOKEN, not the token field
        // read from default preferences above.
        String authToken = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.SPECIALTOPICS_INFOTYPE2)
                .addHeader("Authorization", authToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "topic list request failed", e);
                        // The callback can arrive after the fragment is detached, when getActivity
                        // returns null, so the toast is skipped in that case.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response,
                                BaseResponseEntity.class);
                        // The body is parsed twice: first as BaseResponseEntity to check result,
                        // then as ForumMenuInfoEneity for the rows. Any result other than success
                        // only logs the response.
                        if (baseResponseEntity.getResult().equals("success")){
                            ForumMenuInfoEneity eneity = new Gson().fromJson(response,ForumMenuInfoEneity.class);
                            // A null or empty detail list leaves the screen unchanged; if that
                            // happens on the first load, no adapter is created.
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
        // The first call builds the adapter over datalist. Later calls only notify the existing
        // adapter, which keeps the list it was built with, while the listener below is registered
        // again and reads from the newest datalist.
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
                // position indexes datalist. The item's id goes out as the detail extra and its
                // description as the description extra.
                String detail=datalist.get(position).get_id();
                String description=datalist.get(position).getDescription();
                intent.putExtra("detail",detail);
                intent.putExtra("description",description);
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

}
