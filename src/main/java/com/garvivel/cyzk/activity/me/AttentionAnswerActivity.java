/*
 * Shows a paged list of followed question-and-answer entries fetched from the server, with
 * pull-to-refresh and load-more. onCreate binds the views, attaches the adapter over dataList and
 * then requests page 1. The refresh and load-more listener sets currentPage and refreshType before
 * calling initNetAll. The response callback reads those shared fields to decide whether to replace
 * or append to dataList, and it steps currentPage back when a load-more fails or brings nothing.
 * requestSeq tags each request so that only the newest request's callback changes state, and
 * tapping a row opens the detail screen with that row's id.
 */
package com.garvivel.cyzk.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.MyAttentionAnswerListAdapter;
import com.garvivel.cyzk.model.exchange.NewAnswerDetailBean;
import com.garvivel.cyzk.model.me.NewAttenttionAnswerEntity;
import com.garvivel.cyzk.netUtil.Constants;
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

public class AttentionAnswerActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.attentionAnswerRecyclerview)
    XRecyclerView findRecyclerview;
    private MyAttentionAnswerListAdapter adapter;
    /**
     * The same list instance is handed to the adapter in setGuideAdapter and is only cleared or
     * appended to, never reassigned, so notifyDataSetChanged is enough for the adapter to show new
     * rows.
     */
    private List<NewAnswerDetailBean> dataList = new ArrayList<>();
    /**
     * Pages start at 1. The page is raised before a load-more request and lowered again if that
     * request fails or returns no rows, so the next attempt asks for the same page.
     */
    private int currentPage = 1;//当前页
    /**
     * Read inside the callbacks when the response arrives. Stale responses are dropped by the
     * requestSeq check, so the value still belongs to the request being handled.
     */
    private int refreshType = 1;//1是刷新,2是加载更多
    /**
     * Raised once per request. Example: a refresh gets seq 3, then a load-more gets seq 4 before
     * the refresh returns; the response for 3 sees requestSeq 4 and returns early, and 4 alone
     * updates the list and stops both indicators.
     */
    private int requestSeq = 0;
    private static String TAG = AttentionAnswerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_answer);
        ButterKnife.bind(this);
        context = this;
        initView();
        initNetAll();
    }

    private void initView() {
        topbview.setCenterText("关注的问答");
        topbview.setLeftViewFrag(true, true);
        findRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // This has to run before initNetAll, because onResponse calls adapter.notifyDataSetChanged
        // on the adapter created here.
        setGuideAdapter(dataList);
        findRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshType = 1;
                // Page 1 with refreshType 1 makes onResponse clear dataList and replace it with
                // the first page.
                currentPage = 1;
                initNetAll();
            }

            @Override
            public void onLoadMore() {
                refreshType = 2;
                // Example: going from page 2 to 3. If page 3 comes back empty, onResponse sets
                // currentPage back to 2 and shows a no-more toast.
                currentPage = currentPage + 1;
                initNetAll();
            }
        });
    }

    private void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        final int seq = ++requestSeq;
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.FOLLOWQA)
                .addParams("currentpage", currentPage + "")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error is logged before the sequence check, so superseded requests
                        // are still logged.
                        LogUtils.i(TAG, e.getMessage());
                        if (seq != requestSeq) {
                            return;
                        }
                        // Undoes the increment made in onLoadMore. A failed refresh leaves the
                        // page at 1.
                        if (refreshType == 2) {
                            currentPage = currentPage - 1;
                        }
                        // Both completion calls are made whichever gesture started the request, so
                        // any indicator that is showing stops.
                        findRecyclerview.refreshComplete();
                        findRecyclerview.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // The first parse only reads the result flag; the same body is parsed
                        // again below into the typed entity that holds the rows.
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            NewAttenttionAnswerEntity infoListEntity = new Gson().fromJson(response, NewAttenttionAnswerEntity.class);
                            if (infoListEntity != null) {
                                // On an empty page during a refresh, the current rows stay as they
                                // are and nothing is cleared. During a load-more, the page is
                                // rolled back and a toast is shown.
                                if (infoListEntity.getDetail().size() != 0) {
                                    if (refreshType == 1) {
                                        dataList.clear();
                                        dataList.addAll(infoListEntity.getDetail());
                                    } else {
                                        dataList.addAll(infoListEntity.getDetail());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (refreshType != 1) {
                                        currentPage = currentPage - 1;
                                        ToastUtil.oneToast(context, "没有更多了");
                                    }
                                }
                            }
                        } else if (refreshType == 2) {
                            currentPage = currentPage - 1;
                        }
                        findRecyclerview.refreshComplete();
                        findRecyclerview.loadMoreComplete();
                    }
                });
    }

    /**
     * Builds the adapter over the given list and opens the detail screen on click. position - 1
     * maps the reported click position onto datalists, so the first reported position is not
     * counted as a data row.
     */
    private void setGuideAdapter(final List<NewAnswerDetailBean> datalists) {
        adapter = new MyAttentionAnswerListAdapter(context, R.layout.item_zixun, datalists);
        findRecyclerview.setAdapter(adapter);
        //获取id传到另一个界面
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, AnswerDetailActivity.class);
                intent.putExtra("id", datalists.get(position - 1).get_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
}
