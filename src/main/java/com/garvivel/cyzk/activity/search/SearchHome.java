/*
 * Fragment that shows search results for keywords posted over EventBus with the tag "SearchHome",
 * and always queries keyType "1". Each keyword triggers an authorized GET. A "success" response
 * with a non-empty list replaces data_info and rebuilds the adapter, while an empty list hides the
 * RecyclerView. Each row opens WebViewShowActivity with its description as the page URL. The root
 * view is inflated once and reused, and EventBus registration is switched on and off in
 * onCreateView, onResume, onPause and onDestroy.
 */
package com.garvivel.cyzk.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.WebViewShowActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.SearchNewHomeAdapter;
import com.garvivel.cyzk.adapter.SearchRecord2Adapter2;
import com.garvivel.cyzk.db.RecordsDao2;
import com.garvivel.cyzk.model.SearchHomeBean;
import com.garvivel.cyzk.model.SearchHomeEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.MessageEvent;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchHome extends Fragment {

    private RecyclerView recyclerView;
    private Context mContext;
    private SearchNewHomeAdapter adapter;
    private SearchRecord2Adapter2 adapterRecord;
    private RecordsDao2 recordDao;
    /**
     * Replaced rather than refilled by each non-empty result, so it points to the list the current
     * adapter was built over.
     */
    private List<SearchHomeBean> data_info;
    private View rootView;
    private String TAG = "SearchFragShow1";
    SharedPreferences sp;
    private String TYPE;
    private String inputStr;
    private Integer requestType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered on each view creation and again on resume. onPause and onDestroy both
        // unregister, so keywords arrive while the fragment is resumed.
        EventBus.getDefault().register(this);


        if (rootView != null) {//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误

            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.activity_search_show_view, container, false);

            initView(rootView);
        }


        // Set before any request can run, because the first getData sends nothing; the callbacks
        // use it for their toasts.
        mContext = getActivity();
        return rootView;
    }

    /**
     * Reads no fragment arguments, so an instance from getInstance can be used as it is.
     */
    private void initView(View view) {
        data_info = new ArrayList<>();
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());

        recyclerView = view.findViewById(R.id.itemFragSearchShow);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // inputStr is null on first creation, so no request goes out until a keyword event
        // arrives.
        getData();
    }


    /**
     * 搜索关键字事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only events tagged "SearchHome" start a search here; other tags on the same event type
        // are skipped.
        if (event.getTag().equals("SearchHome")) {
            inputStr = event.getMessage();
            getData();
        }
    }

    private void getData() {

        // Null or empty keywords are ignored and leave the current results visible.
        if ((!TextUtils.isEmpty(inputStr))) {
            final String token = ShareUtil.getString("TOKEN");
            OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.SEARCH)
                    .addParams("keyType", "1")
                    .addParams("keyword", inputStr)
                    .addHeader("Authorization", token)
                    .build().execute(new StringCallback() {
                // A network error hides the current list and shows a toast.
                @Override
                public void onError(Call call, Exception e, int i) {
                    recyclerView.setVisibility(View.GONE);
                    ToastUtil.oneToast(mContext, "网络请求失败");

                }

                @Override
                public void onResponse(String response, int i) {
                    SearchHomeEntity entity;
                    LogUtils.i("searchHome", response);
                    BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                    // Any result other than exactly "success" leaves the list and its visibility
                    // unchanged and shows nothing.
                    if (baseResponseEntity.getResult().equals("success")) {
                        entity = new Gson().fromJson(response, SearchHomeEntity.class);
                        // Gson returns null for an empty body, which ends in the "no data" toast
                        // below.
                        if (entity!=null) {
                            // An empty result hides the view but keeps data_info and the old
                            // adapter; a later non-empty search still replaces both.
                            if (entity.getDetail().getList() == null || entity.getDetail().getList().size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                // With 5 old rows and 3 new ones, the old list is emptied,
                                // data_info is repointed to the entity's 3-row list, and
                                // setAdapter builds an adapter over it.
                                data_info.clear();
                                data_info = entity.getDetail().getList();
                                setAdapter();
                                // Shows the list again after an earlier empty result or network
                                // error had hidden it.
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            ToastUtil.oneToast(mContext, "无数据");
                        }
                    }

                }
            });
        }
    }


    public SearchHome() {

    }

    public static SearchHome getInstance() {
        return new SearchHome();
    }

    /**
     * A fresh adapter is built for each successful response instead of notifying the old one.
     */
    private void setAdapter() {
        adapter = new SearchNewHomeAdapter(getContext(), R.layout.item_seach_home, data_info);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row's description is passed as the page address; title and doctype go along
                // as the page title and document type.
                Intent intent = new Intent(mContext, WebViewShowActivity.class);
                intent.putExtra("webviewUrl", data_info.get(position).getDescription());
                intent.putExtra("webTitleName", data_info.get(position).getTitle());
                intent.putExtra("getDoctype", data_info.get(position).getDoctype());
                // Uses the fragment's startActivity, so the fragment must still be attached when
                // the row is clicked.
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops keyword events while paused; onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering an already registered subscriber throws in EventBus, and onCreateView has
        // registered before the first resume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // rootView survives this call, which lets the next onCreateView reuse it.
        super.onDestroyView();

    }


}
