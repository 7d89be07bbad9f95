/*
 * Shows one page-by-page list of consult entries in an XRecyclerView with pull-to-refresh and
 * load-more. refreshType and currentPage are shared between the loading listener, the EventBus
 * handler and the network callback: type 1 restarts from page 1 and replaces the list, and type 2
 * asks for the next page and appends. initNetAll sends the request, fills dalist, which the
 * adapter shares, and then ends both loading indicators. The EventBus subscription lasts from
 * onStart until onDestroy, so a matching refresh event can reload the list while the fragment
 * lives.
 */
package com.garvivel.cyzk.tourist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.exchange.FragConsultHotAdapter;
import com.garvivel.cyzk.model.exchange.ConsultHotBean;
import com.garvivel.cyzk.model.exchange.ConsultHotEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.EventRefreshInfo;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragConsultDynamic extends BaseFragementNoview {
    private static String TAG = "FragConsultDynamic";
    @BindView(R.id.consultHotRecyclerview)
    XRecyclerView consultHotRecyclerview;
    Unbinder unbinder;
    /**
     * The adapter holds this same list object, so it is changed only in place; assigning a new
     * list would detach it from the adapter.
     */
    private List<ConsultHotBean> dalist = new ArrayList<>();
    private FragConsultHotAdapter adapter;
    private int currentPage = 1;
    /**
     * 1 means refresh from the first page (replace), 2 means load more (append).
     */
    private int refreshType = 1;
    String typeNum;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every start but unregistering happens only in onDestroy, and EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        consultHotRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before initNetAll, because the response handler calls
        // adapter.notifyDataSetChanged.
        setGuideAdapter(dalist);
        // 请求网络数据
        initNetAll();

        consultHotRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshType = 1;
                currentPage = 1;
                initNetAll();
            }

            @Override
            public void onLoadMore() {
                refreshType = 2;
                // The page is advanced before the request; onError steps it back if the request
                // fails.
                currentPage += 1;
                initNetAll();
            }
        });
        return view;
    }

    /**
     * 收到刷新事件时从第一页重新加载列表
     *
     * @param refreshstate
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventRefreshInfo refreshstate) {
        // getEventType must not be null; other event types are ignored.
        if (refreshstate.getEventType().equals("refreshFragConsultDynamic")) {
            refreshType = 1;
            currentPage = 1;
            initNetAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        // Needs arguments holding "typeNum", which is sent as the sort parameter; getInstance does
        // not set them.
        typeNum = getArguments().getString("typeNum");
        OkHttpUtils.get().
                url(Constants.URL_PREFIX + Constants.ZIXUNALL)
                .addParams("sort", typeNum + "")
                .addParams("type", "1")
                .addParams("currentpage", currentPage + "")
                .addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(TAG, e.getMessage());
                // Undoes the load-more step: if loading page 3 fails, currentPage returns to 2, so
                // the next load-more asks for page 3 again.
                if (refreshType == 2 && currentPage > 1) {
                    currentPage -= 1;
                }
                // The callback can arrive after onDestroyView, when the bound view is gone.
                if (consultHotRecyclerview != null) {
                    consultHotRecyclerview.refreshComplete();
                    consultHotRecyclerview.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(TAG, response);
                // Parsed once generically to check the result field, then again as
                // ConsultHotEntity to read the list.
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    ConsultHotEntity consultBaseEntity = new Gson().fromJson(response, ConsultHotEntity.class);
                    // An empty page leaves dalist unchanged; only a load-more tells the user there
                    // is nothing more.
                    if (consultBaseEntity.getDetail().size() != 0 && consultBaseEntity != null) {
                        if (refreshType == 1) {
                            dalist.clear();
                            dalist.addAll(consultBaseEntity.getDetail());
                        } else {
                            dalist.addAll(consultBaseEntity.getDetail());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        if (refreshType != 1)
                            ToastUtil.oneToast(mContext, "没有更多了");
                    }
                }
                // Runs whatever the result was, so neither the refresh header nor the load-more
                // footer keeps spinning.
                if (consultHotRecyclerview != null) {
                    consultHotRecyclerview.refreshComplete();
                    consultHotRecyclerview.loadMoreComplete();
                }
            }
        });
    }


    private void setGuideAdapter(List<ConsultHotBean> mData) {
        adapter = new FragConsultHotAdapter(getContext(), R.layout.item_hot_item, mData);
        consultHotRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Tourists only get the DialogUtil dialog. Other users open AnswerDetailActivity with
            // the bean's id, where adapter position 1 maps to dalist index 0.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (MineActivity.isTourist()) {
                    DialogUtil.getInstance().show(getActivity());
                    return;
                }
                // XRecyclerView 的刷新头占第 0 行
                startActivity(new Intent(getActivity(), AnswerDetailActivity.class).putExtra("id", dalist.get(position - 1).get_id()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * Returns a new fragment each time, with no arguments attached.
     */
    public static FragConsultDynamic getInstance() {
        FragConsultDynamic dynamicFragment = new FragConsultDynamic();
        return dynamicFragment;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here rather than in onDestroyView lets refresh events still trigger
            // loads while the view is gone; the view null checks in the callback cover that case.
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_consult_dynamic_hot;
    }

    @Override
    protected void initView() {

    }

    /**
     * Nothing to do here; loading goes through initNetAll from onCreateView, the loading listener
     * and handleEvent.
     */
    @Override
    protected void getDataFromServer() {

    }
}
