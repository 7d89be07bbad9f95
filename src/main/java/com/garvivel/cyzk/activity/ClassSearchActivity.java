/*
 * Searches courses by keyword and shows the results in a paged list with pull-to-refresh and
 * load-more. Three actions each call initNetAll with the search box text: the keyboard's search
 * action and pull-to-refresh first set pageNum to 1, while reaching the end of the list first
 * raises it by one. initNetAll sends a GET with page, search and the stored token, then reads the
 * reply with Gson. Depending on the reply it replaces the list (page 1), appends to it, or shows
 * the empty view. A failed later page rolls pageNum back, so the next load-more asks for the same
 * page again.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.ClassTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.ClearEditText;
import com.garvivel.cyzk.model.ClassEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CommonUtits;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Module description:课程搜索
 */
public class ClassSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.recycler_view_class)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    @BindView(R.id.et_search)
    ClearEditText et_search;

    /**
     * Created by the first reply that has items and reused after that. It stays null while
     * searches return nothing, which is why later branches check it.
     */
    private BaseQuickAdapter classAdapter;


    /**
     * The 1-based page to request. It is reset to 1 for a new search or refresh, raised before a
     * load-more, and lowered again when that page fails.
     */
    private int pageNum = 1;
    private String search = "";

    /**
     * Kept so onDestroy can null the bound views.
     */
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_search);
        unbinder = ButterKnife.bind(this);
        topbview.setCenterText("课程搜索");
        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed. Other editor actions return false so the
                // default handling still runs. An empty box still consumes the search key but
                // sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        // A new search starts from the first page
                        pageNum = 1;
                        initNetAll(et_search.getText().toString());
                        CommonUtits.hideKeyboard(et_search);
                    }
                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(ClassSearchActivity.this));
        // Keeps the list out of the state saved and restored through its parent.
        recyclerView.setSaveFromParentEnabled(false);
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Both callbacks read pageNum when the reply arrives, not when the request was sent, so the
     * reply is treated as whatever page pageNum names at that moment.
     */
    private void initNetAll(String search) {
        String TOKEN = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.CLASS_LIST)
                .addParams("page", pageNum + "")
                .addParams("search", search)
                .addHeader("Authorization", TOKEN).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The field is null once onDestroy has unbound the views, so a late error is
                // dropped.
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                // Only a load-more failure is undone. For example, a failed page 3 sets pageNum
                // back to 2, so the next scroll requests page 3 again.
                if (pageNum > 1) {
                    pageNum--;
                    classAdapter.loadMoreFail();
                }
                LogUtils.i("Fragfind", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (swipeRefresh == null) {
                    return;
                }
                LogUtils.i("Fragfind", response);

                Gson gson = new Gson();
                // The reply is first parsed as the generic envelope just to read its result. Only
                // on "success" is the same text parsed again as ClassEntity.
                BaseResponseEntity baseResponseEntity = gson.fromJson(response, BaseResponseEntity.class);

                if (baseResponseEntity.getResult().equals("success")) {
                    ClassEntity classEntity = gson.fromJson(response, ClassEntity.class);
                    if (classEntity != null && classEntity.getDetail() != null && classEntity.getDetail().size() != 0) {


                        // The first reply with items builds the adapter, wires load-more and item
                        // clicks, binds it to the list, and hides the empty view.
                        if (classAdapter == null) {

                            classAdapter = new ClassTypeAdapter(0);
                            classAdapter.setNewData(classEntity.getDetail());
                            classAdapter.setOnLoadMoreListener(ClassSearchActivity.this);
                            classAdapter.bindToRecyclerView(recyclerView);
                            classAdapter.setEnableLoadMore(true);
                            classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Opens the tapped course's detail screen, passing its id and
                                    // title as extras.
                                    ClassEntity.DetailBean detailBean = (ClassEntity.DetailBean) adapter.getData().get(position);

                                    Intent intent = new Intent(ClassSearchActivity.this, ClassDetailActivity.class);
                                    intent.putExtra("id", detailBean.get_id());
                                    intent.putExtra("title", detailBean.getTitle());
                                    startActivity(intent);

                                }
                            });
                            rl_none.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {

                            // Page 1 comes from a new search or a refresh, so it replaces the old
                            // results. Later pages are appended.
                            if (pageNum == 1) {
                                classAdapter.setNewData(classEntity.getDetail());
                                rl_none.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {


                                classAdapter.addData(classEntity.getDetail());
                            }
                        }
                        // Fewer than 10 items counts as the last page. For example, 7 items ends
                        // load-more, while exactly 10 keeps it on, so the next scroll asks for
                        // pageNum + 1.
                        if (classEntity.getDetail().size() < 10) {

                            classAdapter.loadMoreEnd();
                        } else {
                            classAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page 1 shows the empty view. An empty later page only ends
                        // load-more, and pageNum keeps its raised value.
                        if (pageNum == 1) {
                            rl_none.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else if (classAdapter != null) {
                            classAdapter.loadMoreEnd();
                        }

                    }

                } else {

                    // A reply other than "success" is handled like a network error on later pages:
                    // pageNum is rolled back and load-more is marked failed. On page 1 it shows
                    // the empty view instead.
                    if (pageNum == 1) {
                        rl_none.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else if (classAdapter != null) {
                        pageNum--;
                        classAdapter.loadMoreFail();
                    }
                }
                // Every reply that gets past the null check ends here, so the refresh spinner
                // stops whatever the outcome.
                swipeRefresh.setRefreshing(false);
            }

        });

    }


    @Override
    public void onLoadMoreRequested() {

        // pageNum is raised before the request so that initNetAll asks for the next page. If the
        // box has been emptied, the increment is undone and load-more is marked failed.
        pageNum++;

        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            initNetAll(et_search.getText().toString());
        } else {
            pageNum--;
            classAdapter.loadMoreFail();
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        // A refresh restarts at page 1 with the current box text. If the box is empty, the spinner
        // stops and the shown list stays as it is.
        pageNum = 1;

        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            initNetAll(et_search.getText().toString());
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views; the network callbacks check for that and ignore replies that
        // arrive late.
        unbinder.unbind();
    }
}
