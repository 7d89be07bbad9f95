/*
 * Runs a keyword search for the "SearchExchange" tag, lists the results and opens
 * AnswerDetailActivity for a tapped row. Event receives the keyword over EventBus and calls
 * getData, which sends a GET to the shared search URL with keyType 3 and the stored token. A
 * "success" reply is parsed into dalist, and setGuideAdapter binds it through a new adapter; a
 * network error binds an empty list. Unlike SearchDataBank and SearchFind, the view is inflated
 * again on each onCreateView, so initView and getData run again with the last keyword.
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
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.SearchRecord2Adapter2;
import com.garvivel.cyzk.adapter.newadapter.exchange.FragConsultHotAdapter;
import com.garvivel.cyzk.db.RecordsDao2;
import com.garvivel.cyzk.model.SearchHomeBean;
import com.garvivel.cyzk.model.exchange.ConsultHotBean;
import com.garvivel.cyzk.model.search.SearchExchangeEntity;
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

public class SearchExchange extends Fragment {
    private String inputStr;
    private Integer requestType;
    private RecyclerView recyclerView;
    private String TYPE;
    private String TAG="SearchFragShow1";
    private View rootView;
    private Context mContext;
    private RecordsDao2 recordDao;
    private SearchRecord2Adapter2 adapterRecord;
    private FragConsultHotAdapter adapter;

    SharedPreferences sp;
    private List<SearchHomeBean> data_info;
    /**
     * The rows last bound. It starts empty and is replaced, not appended to, on each reply or
     * error.
     */
    private List<ConsultHotBean> dalist=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering before the view is built means a keyword event posted while the fragment is
        // shown reaches Event.
        EventBus.getDefault().register(this);
        // A new view is built every time, so the RecyclerView and adapter of any earlier view are
        // dropped. The getData call in initView repeats the search if a keyword was already
        // stored.
        rootView=inflater.inflate(R.layout.activity_search_show_view,container,false);
        initView(rootView);
        mContext=getActivity();
        return rootView;
    }

    private void initView(View view) {
        data_info=new ArrayList<>();
        sp= PreferenceManager.getDefaultSharedPreferences(getContext());
        recyclerView=view.findViewById(R.id.itemFragSearchShow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // On the first creation inputStr is null and no request is sent.
        getData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Only the "SearchExchange" tag is handled, on the main thread. Its message replaces the
        // stored keyword before the search is sent.
        if (messageEvent.getTag().equals("SearchExchange")) {
            inputStr=messageEvent.getMessage();
            getData();
        }
    }
    private void getData() {
        if (!TextUtils.isEmpty(inputStr)) {
            String token= ShareUtil.getString("TOKEN");
            OkHttpUtils.get()
                    .url(Constants.URL_PREFIX+ Constants.SEARCH)
                    .addParams("keyType","3")
                    .addParams("keyword",inputStr)
                    .addHeader("Authorization",token)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i("aaa",response);
                            // result is read first through the generic entity. Only "success"
                            // leads to the typed parse; any other result leaves the shown rows
                            // unchanged.
                            BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                            if (baseResponseEntity.getResult().equals("success")){
                                SearchExchangeEntity searchExchangeResponse=new Gson().fromJson(response,SearchExchangeEntity.class);
                                // Each list replaces the rows; an empty one shows none.
                                if(searchExchangeResponse!=null){
                                    if(dalist!=null){
                                        // Empties the old list, which the current adapter still
                                        // holds, before the field is pointed at the new one.
                                        dalist.clear();
                                    }
                                    dalist=searchExchangeResponse.getDetail().getList();
                                    // A null list in the reply is swapped for an empty one, so
                                    // setGuideAdapter is always given a non-null list.
                                    if(dalist!=null){
                                        setGuideAdapter(dalist);
                                    }else {
                                        dalist=new ArrayList<>();
                                        setGuideAdapter(dalist);
                                    }
                                }
                            }
                        }
                        // On a network error the previous rows are cleared so they are not shown
                        // as results of the new keyword.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dalist=new ArrayList<>();
                            setGuideAdapter(dalist);
                        }
                    });
        }
    }

    public static SearchExchange getInstance() {
        return new SearchExchange();
    }

    /**
     * Each call creates a new adapter over datalists. The click listener captures that same list,
     * so a tap's position indexes the rows that are on screen.
     */
    private void setGuideAdapter(List<ConsultHotBean> datalists) {
        adapter=new FragConsultHotAdapter(getContext(),R.layout.item_hot_item,datalists);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent (mContext,AnswerDetailActivity.class);
                // Only the row's _id is passed, as the "id" extra.
                intent.putExtra("id",datalists.get(position).get_id());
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
    public void onResume() {
        super.onResume();
        // Checks first because onCreateView has already registered on first display, and EventBus
        // rejects a second register call for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events are delivered only between onCreateView and onPause. Registration happens again
        // in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
