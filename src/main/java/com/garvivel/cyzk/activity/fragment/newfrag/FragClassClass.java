/*
 * Shows one category's courses in a pull-to-refresh list, loaded ten at a time. Every request
 * sends the page in pageNum, the category id stored by getInstance and the saved token. initNetAll
 * restarts at page 1, onLoadMoreRequested moves to the next page, and loadMoreFailed steps back
 * after a later page fails. The response callback replaces or appends the list, shows the empty
 * view or ends load-more, and creates the adapter on the first page that has items.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.ClassDetailActivity;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;
import com.garvivel.cyzk.adapter.ClassAdapter;
import com.garvivel.cyzk.model.ClassEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 课程分类下的课程列表 (FragClass 的一页), 下拉刷新, 上拉加载下一页
 */
public class FragClassClass extends BaseFragementNoview implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout rl_none;
    private ClassAdapter classAdapter;
    /**
     * Page of the next request; 1 makes the response replace the list, while higher values append
     * to it.
     */
    private int pageNum = 1;

    /**
     * getClassList reads typeId back from these arguments on every request.
     */
    public static FragClassClass getInstance(String typeId) {
        FragClassClass f = new FragClassClass();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_class_class;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        swipeRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        rl_none = (RelativeLayout) mView.findViewById(R.id.rl_none);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void getDataFromServer() {
        initNetAll();
    }

    /**
     * 从第一页重新加载; 页面还没创建时不做什么, 创建后显示时会加载
     */
    public void initNetAll() {
        if (mView == null) return;
        pageNum = 1;
        getClassList();
    }

    private void getClassList() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.CLASS_LIST)
                .addParams("page", pageNum + "")
                .addParams("type", getArguments().getString("typeId"))
                .addHeader("Authorization", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("FragClassClass", e.getMessage());
                swipeRefresh.setRefreshing(false);
                loadMoreFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                swipeRefresh.setRefreshing(false);
                Gson gson = new Gson();
                // The body is parsed twice: once for the result flag, then as ClassEntity. Any
                // result other than success is treated like a network error.
                if (!gson.fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                    loadMoreFailed();
                    return;
                }
                ClassEntity classEntity = gson.fromJson(response, ClassEntity.class);
                // No items: on page 1 the list is hidden behind the empty view, and on a later
                // page the adapter is told nothing more is left.
                if (classEntity.getDetail() == null || classEntity.getDetail().size() == 0) {
                    if (pageNum == 1) {
                        rl_none.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        classAdapter.loadMoreEnd();
                    }
                    return;
                }
                rl_none.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Created once. As load-more listener, this fragment gets onLoadMoreRequested when
                // the list is scrolled to its end.
                if (classAdapter == null) {
                    classAdapter = new ClassAdapter();
                    classAdapter.setOnLoadMoreListener(FragClassClass.this);
                    classAdapter.bindToRecyclerView(recyclerView);
                    classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the course detail with the clicked item's id and title.
                            ClassEntity.DetailBean bean = (ClassEntity.DetailBean) adapter.getData().get(position);
                            Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                            intent.putExtra("id", bean.get_id());
                            intent.putExtra("title", bean.getTitle());
                            startActivity(intent);
                        }
                    });
                }
                // Page 1, also after a pull-to-refresh, replaces everything; later pages are
                // appended.
                if (pageNum == 1) {
                    classAdapter.setNewData(classEntity.getDetail());
                } else {
                    classAdapter.addData(classEntity.getDetail());
                }
                // 不足一页 (10 条) 即最后一页
                if (classEntity.getDetail().size() < 10) {
                    // For 23 items the pages return 10, 10 and 3, so the third response ends
                    // load-more. With exactly 20 items, a third request comes back empty and ends
                    // it in the branch above.
                    classAdapter.loadMoreEnd();
                } else {
                    classAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Undoes the increment so that a retry asks for the same page. A failed page 3 sets pageNum
     * back to 2, and the next load-more raises it to 3 again. A failed page 1 has nothing to undo.
     */
    private void loadMoreFailed() {
        if (pageNum > 1 && classAdapter != null) {
            pageNum--;
            classAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        getClassList();
    }

    @Override
    public void onRefresh() {
        // Either callback turns the spinner off again.
        swipeRefresh.setRefreshing(true);
        initNetAll();
    }
}
