/*
 * Runs a keyword search for the "SearchFind" tag, lists the results and opens
 * FindHotDetialActivity for a tapped row. Event stores the keyword from a MessageEvent and calls
 * getData, which sends a GET to the shared search URL with keyType 2 and the stored token. A
 * "success" reply that has a detail puts its list in data_info, and setGuideAdapter binds it; a
 * network error binds an empty list. As in SearchDataBank, the inflated view is kept and reused
 * when the view is created again, so the search in initView runs only once per fragment instance.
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
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.SearchRecord2Adapter2;
import com.garvivel.cyzk.adapter.newadapter.find.HotItemAdapter;
import com.garvivel.cyzk.db.RecordsDao2;
import com.garvivel.cyzk.model.find.HotItemBean;
import com.garvivel.cyzk.model.search.SearchFindEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.MessageEvent;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFind extends Fragment {
    private String inputStr;
    private Integer requestType;
    private RecyclerView recyclerView;
    private String TYPE;
    private String TAG="SearchFragShow1";
    private View rootView;
    private Context mContext;
    private RecordsDao2 recordDao;
    private SearchRecord2Adapter2 adapterRecord;
    private HotItemAdapter adapter;
    SharedPreferences sp;
    /**
     * The list last bound; each reply or error replaces it rather than appending to it.
     */
    private List<HotItemBean> data_info;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // On a later creation the kept view is detached from its old parent so the new container
        // can add it. initView is skipped, so the rows already shown remain.
        if (rootView!=null){
            ViewGroup viewGroup=(ViewGroup) rootView.getParent();
            if (viewGroup!=null){
                viewGroup.removeView(rootView);
            }
        }else {
            rootView=inflater.inflate(R.layout.activity_search_show_view,container,false);
            initView(rootView);
        }
        // Assigned after initView. setGuideAdapter builds the adapter with it, and the click
        // listener uses it to start activities.
        mContext=getActivity();
        return rootView;
    }

    private void initView(View view) {
        data_info=new ArrayList<>();
        sp= PreferenceManager.getDefaultSharedPreferences(getContext());
        recyclerView=view.findViewById(R.id.itemFragSearchShow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Only the "SearchFind" tag is handled, on the main thread. Its message replaces the
        // stored keyword before the search is sent.
        if (messageEvent.getTag().equals("SearchFind")) {
            inputStr=messageEvent.getMessage();
            getData();
        }
    }
    private void getData() {
        // A null or empty keyword sends nothing and leaves the list as it is.
        if (!TextUtils.isEmpty(inputStr)) {
            String token= ShareUtil.getString("TOKEN");
            OkHttpUtils.get()
                    .url(Constants.URL_PREFIX+ Constants.SEARCH)
                    .addParams("keyType","2")
                    .addParams("keyword",inputStr)
                    .addHeader("Authorization",token)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i("searchFind",response);
                             // result is read first through the generic entity. Any value other
                             // than "success" leaves the shown rows unchanged.
                             BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                            if (baseResponseEntity.getResult().equals("success")){
                                SearchFindEntity finds=new Gson().fromJson(response,SearchFindEntity.class);
                                // Only a null detail is skipped. The list is bound as returned, so
                                // an empty list replaces the previous rows.
                                if(finds.getDetail()!=null){
                                    data_info=finds.getDetail().getList();
                                    setGuideAdapter(data_info);
                                }
                            }
                        }
                        // On a network error the previous rows are cleared so they are not shown
                        // as results of the new keyword.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.i("searchFind",String.valueOf(e));
                            data_info=new ArrayList<>();
                            setGuideAdapter(data_info);
                        }
                    });
        }
    }
    public static SearchFind getInstance() {
        return new SearchFind();
    }

    private void setGuideAdapter(List<HotItemBean> datalists) {
        // A new adapter replaces the old one on each call. The listener captures datalists, so a
        // tap's position indexes the list that was bound.
        adapter=new HotItemAdapter(mContext,R.layout.item_hot_item,datalists);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HotItemBean itemBean=datalists.get(position);
                Intent intent = new Intent(mContext, FindHotDetialActivity.class);
                // fbrq is cut at its first "T", so a value of the form "YYYY-MM-DDThh:mm:ss" is
                // sent as "YYYY-MM-DD". A non-empty value must contain "T", because indexOf would
                // return -1 and substring(0, -1) would throw. A null or empty fbrq sends no date
                // extra.
                if (!TextUtils.isEmpty(itemBean.getFbrq())){
                    intent.putExtra("date",itemBean.getFbrq().substring(0,itemBean.getFbrq().indexOf("T")));
                }
                intent.putExtra("name",itemBean.getAuthor());
                intent.putExtra("info",itemBean.getWzbt());
                intent.putExtra("from",itemBean.getDanwei());
                intent.putExtra("webwznr",itemBean.getWznr());
                intent.putExtra("id",itemBean.get_id());
                // Started through mContext, the activity captured in onCreateView, rather than
                // through the fragment's own startActivity.
                mContext.startActivity(intent);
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
        // Events are delivered only while the fragment is resumed. Registration happens again
        // in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks first because onCreateView has already registered on first display, and EventBus
        // rejects a second register call for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
