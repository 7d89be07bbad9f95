/*
 * Shows a list of training courses fetched from the server and opens the chosen course's first
 * file in a viewer. onCreate reads the learnType extra and wires the top bar, then initView
 * configures the list and calls getData. getData picks an endpoint from learnType and sends a GET
 * request with the stored token. A successful response with a non-empty detail list goes to
 * setAdapter, which creates the adapter once and attaches a click listener that picks the viewer
 * activity from the file URL.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.LearnInfoAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.LearnInfo;
import com.garvivel.cyzk.model.LearnInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 大讲堂培训课程页
 */

public class LearnDeatilActivity extends BaseActivity {

    /**
     * Log tag for request errors and raw responses.
     */
    private static String TAG = "LearnDeatilActivity";

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.recyclerviewlecturehall)
    XRecyclerView recyclerviewlecturehall;

    private LearnInfoAdapter adapter;
    private List<LearnInfo> lecturehallList;

    /**
     * Course category read from the launching intent; getData maps the values 1 to 4 onto four
     * endpoints.
     */
    private Integer learnType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_deatil);
        ButterKnife.bind(this);
        // getExtras() must return a bundle here, so the caller has to supply extras; a missing
        // learnType key reads as 0, which falls to the default branch in getData.
        learnType = getIntent().getExtras().getInt("learnType");

        topbview.setCenterText("学习");
        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
    }

    /**
     * 加载view 页面
     */
    private void initView() {
        // Pull-to-refresh and load-more are off, so the list is filled only by the single getData
        // call.
        recyclerviewlecturehall.setPullRefreshEnabled(false);
        recyclerviewlecturehall.setLoadingMoreEnabled(false);
        // Adds a divider of size 3 in the line colour between the vertical rows.
        recyclerviewlecturehall.addItemDecoration(new RecyclerViewDivider(LearnDeatilActivity.this, LinearLayoutManager.VERTICAL,
                3, getResources().getColor(R.color.linecolor)));
        recyclerviewlecturehall.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    /**
     * 学习数据
     */
    private void getData() {
        // The stored token is sent unchanged as the Authorization header value.
        String token = ShareUtil.getString("TOKEN");
        String url = "";
        // Example: learnType 2 selects LECTUREHALLTRAINING3; any value outside 1 to 4 leaves url
        // empty, so the request targets the bare prefix.
        switch (learnType) {
            case 1:
                url = Constants.LECTUREHALLTRAINING2;
                break;
            case 2:
                url = Constants.LECTUREHALLTRAINING3;
                break;
            case 3:
                url = Constants.LECTUREHALLTRAINING4;
                break;
            case 4:
                url = Constants.LECTUREHALLTRAINING5;
                break;
            default:
                break;
        }
        OkHttpUtils.get().url(Constants.URL_PREFIX + url).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and the list is left as it is.
                Log.i(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, response);
                Gson gson = new Gson();
                // The body is parsed twice: first only for the result flag, then into the typed
                // entity once the result is "success".
                BaseResponseEntity baseResponseEntity = gson.fromJson(response, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    LearnInfoEntity learnInfoEntity = gson.fromJson(response, LearnInfoEntity.class);
                    // A null or empty detail list leaves the screen unchanged, so setAdapter never
                    // receives an empty list.
                    if (learnInfoEntity != null && learnInfoEntity.getDetail() != null && learnInfoEntity.getDetail().size() != 0) {
                        lecturehallList = learnInfoEntity.getDetail();
                        setAdapter(lecturehallList);
                    }
                }
            }
        });

    }

    /**
     * 学习列表的监听
     */
    private void setAdapter(final List<LearnInfo> datalist) {
        // The adapter is created on the first call only; later calls just refresh the existing
        // one.
        if (adapter == null) {
            adapter = new LearnInfoAdapter(LearnDeatilActivity.this, R.layout.item_learn_info_list, datalist);
            recyclerviewlecturehall.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The listener is replaced on every call and captures the list passed in, which is the
        // list that clicks index into.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position is offset by one for the XRecyclerView header
                LearnInfo item = datalist.get(position - 1);
                // Only the first file of an item is opened; an item with a null or empty file list
                // yields null.
                String resourceUrl = (item.getFiles() == null || item.getFiles().isEmpty()) ? null : item.getFiles().get(0).getUrl();
                // A null URL opens EmptyActivity. A URL without a PDF or PowerPoint extension,
                // matched only in all-lower or all-upper case, opens PreviewVideo; any other URL
                // opens PreviewOfficeOnline. Example: "deck.pptx" goes to the office viewer and
                // "clip.mp4" to the video one.
                if (resourceUrl == null) {

                    Intent intent = new Intent(view.getContext(), EmptyActivity.class);
                    view.getContext().startActivity(intent);
                } else if (!resourceUrl.contains(".PDF") && !resourceUrl.contains(".pdf")
                    && !resourceUrl.contains(".ppt") && !resourceUrl.contains(".PPT")
                    && !resourceUrl.contains(".PPTX") && !resourceUrl.contains(".pptx")) {

                    Intent intent = new Intent(view.getContext(), PreviewVideo.class);
                    intent.putExtra("documentURL", resourceUrl);
                    view.getContext().startActivity(intent);
                } else {

                    Intent intent = new Intent(view.getContext(), PreviewOfficeOnline.class);
                    intent.putExtra("documentURL", resourceUrl);
                    view.getContext().startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }

        });
    }
}
