package com.garvivel.cyzk.tourist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.exchange.FragConsultMineAdapter;
import com.garvivel.cyzk.model.exchange.ConsultMineBean;
import com.garvivel.cyzk.model.exchange.ConsultMineEntity;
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

/**
 * 云服务的 - 我的
 */
public class FragConsultMine extends BaseFragementNoview {
    /**
     * The "我的" consult list under 云服务. Pages come from the server; a pull-down reloads page 1 and
     * a scroll to the bottom appends the next page.
     */
    private static String TAG = "FragConsultMine";
    @BindView(R.id.consultMineRecyclerview)
    XRecyclerView consultMineRecyclerview;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    private FragConsultMineAdapter adapter;
    private List<ConsultMineBean> dalist = new ArrayList<ConsultMineBean>();
    /**
     * Sent as the "currentpage" query value. It is reset to 1 on refresh and on the refresh event,
     * and raised by 1 before each load-more request.
     */
    private int currentpage = 1;
    /**
     * 1 means refresh: replace the list, or show rl_none when the page is empty. 2 means load
     * more: append, or show a toast when the page is empty.
     */
    private int refreshType = 1;
    private Integer sort;
    /**
     * Static, so it is shared by every instance; the last listener passed to getInstance wins.
     */
    private static OnReadListener mOnReadListener;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts again, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)/*使用eventbus*/
    public void handleEvent(EventRefreshInfo eventBusInfo) {
        // Only the "refreshFragConsultMine" event is handled; it refetches from page 1.
        if (eventBusInfo.getEventType().equals("refreshFragConsultMine")) {
            currentpage = 1;
            initNetAll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mView);

        consultMineRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets dalist itself. The response handler changes that same list and then
        // calls notifyDataSetChanged, so dalist must be changed in place, never replaced.
        setGuideAdapter(dalist);
        consultMineRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshType = 1;
                currentpage = 1;
                initNetAll();
            }

            @Override
            public void onLoadMore() {
                refreshType = 2;
                // The page number goes up before the request and is lowered again if the
                // request fails.
                currentpage++;
                initNetAll();
            }
        });

        initNetAll();
        return mView;
    }

    /**
     * Always asks with sort=1 and type=2. The token stored under "TOKEN" goes out as the
     * Authorization header.
     */
    private void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.ZIXUNALL).addParams("sort", "1").addParams("type", "2").addParams("currentpage", currentpage + "").addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request is logged; the list stays as it was, a failed load-more steps the
                // page back, and the refresh and load-more indicators are completed.
                LogUtils.i(TAG, e.getMessage());
                if (refreshType == 2 && currentpage > 1) {
                    currentpage -= 1;
                }
                if (consultMineRecyclerview != null) {
                    consultMineRecyclerview.refreshComplete();
                    consultMineRecyclerview.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(TAG, s);
                // The reply is parsed twice: first to read result, then, only when result is
                // "success", into the full ConsultMineEntity.
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(s, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    ConsultMineEntity data = new Gson().fromJson(s, ConsultMineEntity.class);
                    if (data.getDetail().size() == 0 || data == null) {
                        // An empty first page swaps the list for the rl_none placeholder.
                        if (refreshType == 1) {//刷新
                            rl_none.setVisibility(View.VISIBLE);
                            consultMineRecyclerview.setVisibility(View.GONE);
                        } else {//底部
                            ToastUtil.oneToast(mContext, "没有更多了");
                        }
                    } else {
                        // A refresh replaces the rows and shows the list again in case an earlier
                        // empty page hid it.
                        if (refreshType == 1) {//刷新
                            dalist.clear();
                            dalist.addAll(data.getDetail());
                            rl_none.setVisibility(View.GONE);
                            consultMineRecyclerview.setVisibility(View.VISIBLE);
                        } else {
                            dalist.addAll(data.getDetail());
                        }
                        //红点
                        int num = 0;
                        for (ConsultMineBean db : data.getDetail()) {
                            if (!db.isRead()) {//未读
                                num++;
                            }
                        }
                        ShareUtil.putData("redPriont", num);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Both calls run for every reply, including a non-success result, so whichever
                // indicator is spinning stops.
                consultMineRecyclerview.refreshComplete();
                consultMineRecyclerview.loadMoreComplete();
            }
        });
    }

    private void setGuideAdapter(List<ConsultMineBean> list) {
        adapter = new FragConsultMineAdapter(getContext(), R.layout.item_consult_me, list);
        consultMineRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tourist's click opens the DialogUtil dialog; the long click is not consumed.
                if (MineActivity.isTourist()) {
                    DialogUtil.getInstance().show(getActivity());
                    return;
                }
                // 打开未读的咨询时去掉红点
                ConsultMineBean bean = dalist.get(position - 1);
                if (!bean.isRead()) {
                    bean.setRead(true);
                    adapter.notifyDataSetChanged();
                    mOnReadListener.onReadListener();
                }
                startActivity(new Intent(getActivity(), AnswerDetailActivity.class).putExtra("id", bean.get_id()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    Unbinder unbinder;

    /**
     * The listener goes into the static field, not the fragment's arguments, so a fragment rebuilt
     * by the system still sees the last one set.
     */
    public static FragConsultMine getInstance(OnReadListener listener) {
        FragConsultMine drFragment = new FragConsultMine();
        mOnReadListener = listener;
        return drFragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_consult_mine;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration done in onStart. Bindings are released once here; calling unbind
        // a second time throws.
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected void getDataFromServer() {
    }

    //更新未读状态
    interface OnReadListener {
        void onReadListener();
    }
}
