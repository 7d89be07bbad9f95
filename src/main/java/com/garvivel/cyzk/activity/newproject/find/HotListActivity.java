/*
 * Lists items for one category and sort and opens a detail screen for the item the user taps.
 * onCreate reads "titlePosition", "titleName" and "fragType" from the intent, initView sets the
 * title and layout manager, and initNetGuide sends the list request. Only a "success" response
 * with a non-empty detail list reaches setGuideAdapter, which attaches the adapter and the item
 * click handler.
 */
package com.garvivel.cyzk.activity.newproject.find;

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
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.find.HotItemAdapter;
import com.garvivel.cyzk.model.find.HotItemBean;
import com.garvivel.cyzk.model.find.HotlistEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HotListActivity extends BaseActivity {
    @BindView(R.id.hotlistTobview)
    TopbarView hotlistTobview;
    @BindView(R.id.hotlistTypeList)
    RecyclerView hotlistTypeList;

    /**
     * Sent as "wzfl" in the list request and passed on to the detail screen.
     */
    private String titlePosition;
    private String titleName;
    /**
     * Sent as the "sort" parameter of the list request.
     */
    private String fragType;

    private List<HotItemBean> dataList = new ArrayList<>();


    private HotItemAdapter adapter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_list);
        ButterKnife.bind(this);
        // getExtras() must not return null, or onCreate throws NullPointerException.
        this.titlePosition = this.getIntent().getExtras().getString("titlePosition");
        this.titleName = this.getIntent().getExtras().getString("titleName");

        this.fragType = this.getIntent().getExtras().getString("fragType");
        this.context = this;
        initView();
        initNetGuide();
    }

    private void initView() {
        hotlistTobview.setCenterText(titleName);
        hotlistTobview.setLeftViewFrag(true, true);
        hotlistTypeList.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Sends a GET with "sort" and "wzfl" and the stored token as Authorization. The body is parsed
     * twice: first as BaseResponseEntity to check the result, then as HotlistEntity to read the
     * items.
     */
    private void initNetGuide() {
        String TOKEN = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.FINDLIST)
                .addParams("sort", fragType)
                .addParams("wzfl", titlePosition)
                .addHeader("Authorization", TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("aaa", e.getMessage());
                        // On failure the screen keeps whatever list it already shows.
                        ToastUtil.oneToast(context, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("aaa", response);
                        BaseResponseEntity entity1 = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (entity1.getResult().equals("success")) {
                            HotlistEntity entity = new Gson().fromJson(response, HotlistEntity.class);
                            // A null or empty detail list leaves dataList unchanged and attaches
                            // no adapter.
                            if (entity.getDetail() != null && entity.getDetail().size() != 0) {
                                dataList = entity.getDetail();
                                setGuideAdapter(dataList);
                            }
                        }

                    }
                });
    }

    /**
     * The first call builds the adapter over the list it is given; later calls only call
     * notifyDataSetChanged on that adapter. The click listener is set on every call and reads rows
     * from the datalists passed in.
     */
    private void setGuideAdapter(final List<HotItemBean> datalists) {
        if (adapter == null) {
            adapter = new HotItemAdapter(this.context, R.layout.item_hot_item, datalists);
            hotlistTypeList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(context, FindHotDetialActivity.class);
                intent.putExtra("titlePosition", titlePosition);
                intent.putExtra("titleName", titleName);
                // Keeps the part of lastUpdateTime before its first "T"; for example, if that "T"
                // is at index 10, the first 10 characters are kept. With no "T", indexOf returns
                // -1 and substring throws StringIndexOutOfBoundsException.
                intent.putExtra("date", datalists.get(position).getCreatePerson().
                        getLastUpdateTime().substring(0, datalists.get(position).
                        getCreatePerson().getLastUpdateTime().indexOf("T")));
                intent.putExtra("name", datalists.get(position).getCreatePerson().getName());
                intent.putExtra("info", datalists.get(position).getWzbt());
                intent.putExtra("from", datalists.get(position).getCreatePerson().getOrganization());
                intent.putExtra("webwznr", datalists.get(position).getWznr());
                intent.putExtra("id", datalists.get(position).get_id());

                context.startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false means the long click is not consumed.
                return false;
            }
        });
    }
}
