/*
 * Shows the results of one keyword search in a list and opens a viewer screen when a row is
 * tapped. The keyword arrives over EventBus as a MessageEvent tagged "SearchDataBank". Event
 * stores it and calls getData, which sends a GET to the shared search URL with keyType 4 and the
 * stored token. A successful reply is parsed into data_info, and setAdapter rebuilds the list's
 * adapter from it; a network error empties the list. A tap is checked against two stored account
 * values before an Intent is built from the tapped row.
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
import com.garvivel.cyzk.activity.webview.WebShowProjectWznrActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.SearchRecord2Adapter2;
import com.garvivel.cyzk.adapter.newadapter.Search.SearchDataBankAdapter;
import com.garvivel.cyzk.db.RecordsDao2;
import com.garvivel.cyzk.model.search.SearchDataBankBean;
import com.garvivel.cyzk.model.search.SearchDataBankEntity;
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

public class SearchDataBank extends Fragment {
    private String inputStr;
    private Integer requestType;
    private RecyclerView recyclerView;
    private String TYPE;
    private String TAG="SearchFragShow1";
    private View rootView;
    private Context mContext;
    private RecordsDao2 recordDao;
    private SearchRecord2Adapter2 adapterRecord;
    private SearchDataBankAdapter adapter;
    SharedPreferences sp;
    /**
     * The rows last bound to the adapter. The click listener reads this field at tap time, not a
     * captured copy, so it must always be the same list that setAdapter was last given; each reply
     * or error replaces it rather than appending.
     */
    private List<SearchDataBankBean> data_info;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering before the view is built means a keyword event posted while the fragment is
        // shown reaches Event.
        EventBus.getDefault().register(this);
        // When the view is created again, the view built earlier is reused. It is detached from
        // its old parent so the new container can add it, and initView and its getData call are
        // not repeated, so the last results stay on screen.
        if (rootView!=null){
            ViewGroup viewGroup=(ViewGroup) rootView.getParent();
            if (viewGroup!=null){
                viewGroup.removeView(rootView);
            }
        }else {
            rootView=inflater.inflate(R.layout.activity_search_show_view,container,false);
            initView(rootView);
        }
        // Assigned on every call, after initView; the click listener in setAdapter uses it to
        // build Intents and show messages.
        mContext=getActivity();
        return rootView;
    }

    /**
     * Runs once per inflated view. On the first pass inputStr is still null, so the getData call
     * here sends nothing until a keyword event arrives.
     */
    private void initView(View view) {
        data_info=new ArrayList<>();
        sp= PreferenceManager.getDefaultSharedPreferences(getContext());
        recyclerView=view.findViewById(R.id.itemFragSearchShow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL,3, getResources().getColor(R.color.linecolor)));
        getData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getTag().equals("SearchDataBank")) {
            inputStr=messageEvent.getMessage();
            getData();
        }
    }
    private void getData() {
        // A null or empty keyword sends no request and leaves the shown rows as they are.
        if (!TextUtils.isEmpty(inputStr)) {
            String token= ShareUtil.getString("TOKEN");
            OkHttpUtils.get()
                    .url(Constants.URL_PREFIX+ Constants.SEARCH)
                    .addParams("keyType","4")
                    .addParams("keyword",inputStr)
                    .addHeader("Authorization",token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Shows the exception text, then binds an empty list so rows from an
                            // earlier keyword are cleared.
                            ToastUtil.oneToast(getActivity(),e.getMessage());
                            data_info=new ArrayList<>();
                            setAdapter();

                        }
                        @Override
                        public void onResponse(String response, int id) {
                             // The reply is parsed twice: first only to read result, then, when it
                             // equals "success", into the typed entity. Any other result leaves
                             // the current rows unchanged. The raw reply is logged after either
                             // path.
                             BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                            if (baseResponseEntity.getResult().equals("success")){
                                SearchDataBankEntity finds=new Gson().fromJson(response,SearchDataBankEntity.class);
                                // A missing list is treated as an empty one, so setAdapter then
                                // shows no rows.
                                if(finds.getDetail()!=null&&finds.getDetail().getList()!=null){
                                    data_info=finds.getDetail().getList();
                                }else {
                                    data_info=new ArrayList<>();
                                }
                                setAdapter();
                            }
                            LogUtils.i("searchDataBank",response);
                        }
                    });
        }
    }

    public static SearchDataBank getInstance() {
        return new SearchDataBank();
    }

    /**
     * Creates a new adapter over the current data_info on each call instead of updating the old
     * one, and attaches a fresh click listener to it.
     */
    private void setAdapter() {
        adapter=new SearchDataBankAdapter(getContext(),R.layout.item_seach_databank,data_info);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Two stored account values gate opening a row: an empty payString stops with a
                // message asking the user to log in again, and a false pay flag stops with a
                // members-only message.
                if (TextUtils.isEmpty(ShareUtil.getString("payString"))){
                    ToastUtil.show(mContext,"查询不到账户状态,请尝试重新登录");
                    return;
                }
                if (!ShareUtil.getBoolean("pay")){
                    ToastUtil.show(mContext,"仅限查验员管理平台会员单位查阅");
                    return;
                }
                SearchDataBankBean bankBean=data_info.get(position);
                // map the document type to the zylx value passed to the viewer
                int zylx;
                // Example: doctype 1 gives zylx 4 and doctype 2 gives 5; any other value, such as
                // 0 or 3, gives 6. The value is sent below as text, so 5 becomes "5".
                if(bankBean.getDoctype()==1){
                    zylx=4;
                }else if(bankBean.getDoctype()==2){
                    zylx=5;
                }else {
                    zylx=6;
                }
                // With a non-empty id the viewer gets wznr when it has text and wj otherwise,
                // never both, plus the title fields, the id and zylx.
                if(!TextUtils.isEmpty(bankBean.get_id())){
                    Intent intent=new Intent(mContext, WebShowProjectWznrActivity.class);
                    if(!TextUtils.isEmpty(bankBean.getWznr())){
                        intent.putExtra("wznr",bankBean.getWznr());
                    }else {
                        intent.putExtra("wj",bankBean.getWj());
                    }
                    intent.putExtra("wzmc",bankBean.getWzmc());
                    intent.putExtra("id",bankBean.get_id());
                    intent.putExtra("wzbt",bankBean.getWzbt());
                    intent.putExtra("zylx",""+zylx);
                    startActivity(intent);
                }else {
                    // Without an id the extras differ: id is an empty string for zylx 4 or 5, and
                    // wzfl is added as text while wznr is sent as it is, even when empty.
                    Intent intent=new Intent(mContext, WebShowProjectWznrActivity.class);
                    if(zylx==4||zylx==5){
                        intent.putExtra("id","");
                    }
                    if(zylx==6){
                        intent.putExtra("id",bankBean.get_id());
                    }
                    intent.putExtra("wzbt",bankBean.getWzbt());
                    intent.putExtra("wzmc",bankBean.getWzmc());
                    intent.putExtra("zylx",""+zylx);
                    intent.putExtra("wzfl",""+bankBean.getWzfl());
                    intent.putExtra("wznr",bankBean.getWznr());
                    startActivity(intent);
                }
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

    /**
     * Checks first because onCreateView has already registered on first display, and EventBus
     * rejects a second register call for the same subscriber.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events are delivered only between onCreateView and onPause. Registration happens again
        // in onResume, or when the view is created again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
