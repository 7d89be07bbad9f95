/*
 * Lists the user's own answers page by page and filters them by question text as the user types.
 * initNetAll fetches the page held in currentPage with the stored token. A refresh resets to page
 * 1 and replaces dataList, while load-more advances the page and appends. Typing rebuilds
 * mSearchList from dataList and installs a new adapter over it; each response refills mSearchList
 * by the current filter and notifies the current adapter. A sequence counter lets only the latest
 * request's callback act, and a failed or empty load-more rolls currentPage back.
 */
package com.garvivel.cyzk.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.MyAnswerListAdapter;
import com.garvivel.cyzk.model.me.ZixunInfo;
import com.garvivel.cyzk.model.me.ZixunInfoEntity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class MyAnswerActivity extends BaseActivity {

    private static String TAG = MyAnswerActivity.class.getSimpleName();
    private Context context;
    @BindView(R.id.tobView)
    TopbarView tobView;
    @BindView(R.id.etFindlistInput)
    EditText etFindlistInput;
    @BindView(R.id.findlistLin)
    LinearLayout findlistLin;
    @BindView(R.id.findlistRecyclerview)
    XRecyclerView findlistRecyclerview;
    /**
     * Every fetched answer in page order; this is the unfiltered source for both the first adapter
     * and the search filter.
     */
    private List<ZixunInfo> dataList = new ArrayList<>();
    private MyAnswerListAdapter adapter;
    private String fragType;
    /**
     * Answers from dataList whose question text contains the search input. It is replaced on each
     * keystroke and cleared and refilled after each response.
     */
    private List<ZixunInfo> mSearchList = new ArrayList<>();
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);
        context = this;
        ButterKnife.bind(this);
        initView();
        initNetAll();
    }

    private void initView() {
        tobView.setCenterText("我的回答");
        tobView.setLeftViewFrag(true, true);
        findlistRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // This first adapter shows dataList until the user types into the search box.
        setGuideAdapter(dataList);
        findlistRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh sets type 1 and page 1, so the response replaces the list. Load-more
                // sets type 2 and increments the page, so the response is appended; for example,
                // after pages 1 and 2 a load-more asks for page 3.
                refreshType = 1;
                currentPage = 1;
                initNetAll();
            }
            @Override
            public void onLoadMore() {
                refreshType = 2;
                currentPage++;
                initNetAll();
            }
        });
        etFindlistInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//输入框在变化时，对相关数据进行检索处理
                // the input is matched literally, not as a regular expression
                Pattern pattern = Pattern.compile(Pattern.quote(s.toString()));
                // A fresh list on each keystroke, so the adapter built below holds only this
                // keystroke's matches.
                mSearchList = new ArrayList<>();

                // Before any data has loaded, the current adapter stays in place. Matching is a
                // substring search on getWenti, and empty input matches every item.
                if (dataList.size() != 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        Matcher matcher = pattern.matcher(dataList.get(i).getWenti());
                        if (matcher.find())
                            mSearchList.add(dataList.get(i));
                    }
                    // The filtered results get their own adapter, and taps on its items open
                    // the answer's detail.
                    adapter = new MyAnswerListAdapter(context, R.layout.item_zixun, mSearchList, 1);
                    findlistRecyclerview.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(context, AnswerDetailActivity.class);
                            // The list index is position - 1, the same offset that setGuideAdapter
                            // uses.
                            intent.putExtra("id", mSearchList.get(position - 1).get_id());
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
            }
        });
    }

    private int currentPage = 1;//当前刷新页数
    private int refreshType = 1;//刷新方式 1默认刷新 2上拉刷新
    /**
     * Incremented by each initNetAll call. Each callback compares the seq it captured with this
     * value and returns early if a newer request has started, so a stale page cannot overwrite
     * newer results.
     */
    private int requestSeq = 0;

    private void initNetAll() {
        String TOKEN = ShareUtil.getString("TOKEN");
        final int seq = ++requestSeq;
        // The page number goes out as a decimal string, and the raw token as the Authorization
        // header.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.ANSWERLIST)
                .addParams("currentpage", currentPage + "")
                .addHeader("Authorization", TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                        // Only the newest request reports a failure. A failed load-more rolls the
                        // page back: if page 3 fails, currentPage returns to 2, and the next
                        // load-more asks for 3 again.
                        if (seq != requestSeq) {
                            return;
                        }
                        ToastUtil.oneToast(context, "网络请求失败");
                        if (refreshType == 2) {
                            currentPage--;
                        }
                        // Both completion calls run for either refresh type, so neither indicator
                        // is left spinning.
                        findlistRecyclerview.refreshComplete();
                        findlistRecyclerview.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        if (seq != requestSeq) {
                            return;
                        }
                        // The response is parsed twice: first as the generic envelope to check for
                        // "success", then as ZixunInfoEntity for the answer list.
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            ZixunInfoEntity entity = new Gson().fromJson(response, ZixunInfoEntity.class);
                            if (entity != null) {
                                // An empty page on refresh shows the empty view. On load-more it
                                // marks the end of the list, which undoes the page increment and
                                // shows a toast.
                                if (entity.getDetail().size() != 0) {
                                    // Only a non-empty refresh clears the list, so a refresh that
                                    // returns nothing keeps the old rows on screen behind the
                                    // empty view.
                                    if (refreshType == 1) {
                                        rl_none.setVisibility(View.GONE);
                                        dataList.clear();
                                        dataList.addAll(entity.getDetail());
                                    } else {
                                        dataList.addAll(entity.getDetail());
                                    }
                                    // The current search text is reapplied to the updated dataList
                                    // so that the filtered list keeps up with new pages.
                                    Pattern pattern = Pattern.compile(Pattern.quote(etFindlistInput.getText().toString()));
                                    mSearchList.clear();
                                    for (ZixunInfo info : dataList) {
                                        if (pattern.matcher(info.getWenti()).find())
                                            mSearchList.add(info);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (refreshType == 1) {
                                        rl_none.setVisibility(View.VISIBLE);
                                    } else {
                                        currentPage--;
                                        ToastUtil.oneToast(context, "没有更多了");
                                    }
                                }
                            }
                        } else if (refreshType == 2) {
                            currentPage--;
                        }
                        findlistRecyclerview.refreshComplete();
                        findlistRecyclerview.loadMoreComplete();
                    }

                });
    }

    /**
     * Builds the adapter on the given list, and a tap opens AnswerDetailActivity with that
     * answer's id. initView calls it once, with dataList.
     */
    private void setGuideAdapter(final List<ZixunInfo> datalists) {//适配设置
        adapter = new MyAnswerListAdapter(context, R.layout.item_zixun, datalists, 1);
        findlistRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {//跳转回答详情
                Intent intent = new Intent(context, AnswerDetailActivity.class);
                intent.putExtra("id", datalists.get(position - 1).get_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }
}
