/*
 * Shows the user's saved items as a swipeable list. Each row has a right-side delete menu that
 * cancels the saving on the server, and tapping a row opens a screen chosen by the row's tplx
 * value. onCreate binds the views, starts getData, then sets up mecollectList with a layout
 * manager, a divider, the swipe menu and the listeners. getData fetches once with the stored
 * token, replaces dataList with the server's list and builds the adapter over it, or shows the
 * rl_none placeholder on an error or an empty result. getDeleteCollect removes the matching row
 * only after the server reports success.
 */
package com.garvivel.cyzk.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.newproject.WebViewShowActivity;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.activity.webview.WebShowProjectWznrActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CollectMeListAdapter;
import com.garvivel.cyzk.model.MeCollectInfo;
import com.garvivel.cyzk.model.MeCollectInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的收藏
 */
public class MeCollectActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    /**
     * Not bound by ButterKnife; it is assigned with findViewById in onCreate.
     */
    SwipeRecyclerView mecollectList;
    private CollectMeListAdapter adapter;
    /**
     * Replaced as a whole by getData. The new list is the one given to the adapter, so later
     * removals from dataList show after a notify.
     */
    private List<MeCollectInfo> dataList = new ArrayList<>();
    private static String TAG = MeCollectActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_collect);
        ButterKnife.bind(this);
        context = this;
        //中间
        topbview.setCenterText("我的收藏");
        //左边
        topbview.setLeftViewFrag(true, true);
        // The request runs asynchronously, and its callbacks use mecollectList, which is assigned
        // just below while onCreate is still running.
        getData();
        mecollectList = (SwipeRecyclerView) findViewById(R.id.mecollectList);
        //设置布局管理器
        mecollectList.setLayoutManager(new LinearLayoutManager(context));// 布局管理器。
        //添加分割线。
        mecollectList.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));// 添加分割线。
        // 创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(MeCollectActivity.this)
                        .setText("删除")
                        .setTextColor(getResources().getColor(R.color.white))
                        .setBackgroundColor(getResources().getColor(R.color.btn_logout_normal))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(300);
                rightMenu.addMenuItem(deleteItem);

            }
        };

        // 设置菜单创建器。
        mecollectList.setSwipeMenuCreator(mSwipeMenuCreator);

        // 菜单点击监听。
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
                // adapterPosition indexes dataList directly to get the row's _id. getDeleteCollect
                // finds the row again by that _id when the response arrives, rather than relying
                // on this position.
                getDeleteCollect(dataList.get(adapterPosition).get_id(), adapterPosition);
            }
        };
        // 监听item菜单点击。
        mecollectList.setOnItemMenuClickListener(mItemMenuClickListener);
        mecollectList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // tplx "1" opens the web view, passing the object's description as the URL
                // together with the object's id, a collected flag of 1 and zylx as the collect
                // type.
                if (dataList.get(position).getTplx().equals("1")) {
                    Intent intent = new Intent(context, WebViewShowActivity.class);
                    intent.putExtra("webviewUrl", dataList.get(position).getObject().getDescription());
                    intent.putExtra("id", dataList.get(position).getObject().get_id());
                    intent.putExtra("isHaveCollect", 1);
                    intent.putExtra("collectType", dataList.get(position).getZylx());
                    startActivity(intent);
                }

                // tplx "2" opens the hot-detail page. The date is lastUpdateTime cut before its
                // first "T", so a value shaped like YYYY-MM-DDThh:mm becomes YYYY-MM-DD.
                if (dataList.get(position).getTplx().equals("2")) {
                    //预览页面
                    Intent intent = new Intent(context, FindHotDetialActivity.class);
                    intent.putExtra("titleName", dataList.get(position).getObject().getWzbt());
                    intent.putExtra("date", dataList.get(position).getObject().getCreatePerson().getLastUpdateTime().substring(0, dataList.get(position).getObject().getCreatePerson().getLastUpdateTime().indexOf("T")));
                    intent.putExtra("name", dataList.get(position).getObject().getCreatePerson().getName());
                    intent.putExtra("info", dataList.get(position).getObject().getWzbt());
                    intent.putExtra("from", dataList.get(position).getObject().getCreatePerson().getOrganization());
                    intent.putExtra("webwznr", dataList.get(position).getObject().getWznr());
                    intent.putExtra("id", dataList.get(position).getObject().get_id());
                    context.startActivity(intent);
                }
                // tplx "3" opens the content page in one of two ways, depending on whether the
                // object has a non-empty _id. Rows with any other tplx open nothing.
                if (dataList.get(position).getTplx().equals("3")) {
                    MeCollectInfo meCollectInfo = dataList.get(position);
                    if (!TextUtils.isEmpty(dataList.get(position).getObject().get_id())) {
                        //预览页面
                        Intent intent = new Intent(context, WebShowProjectWznrActivity.class);
                        intent.putExtra("wznr", dataList.get(position).getObject().getWznr());
                        intent.putExtra("wj", meCollectInfo.getObject().getWj());
                        intent.putExtra("wzmc", dataList.get(position).getObject().getWzmc());
                        intent.putExtra("id", dataList.get(position).getObject().get_id());
                        intent.putExtra("wzbt", dataList.get(position).getObject().getWzbt());
                        intent.putExtra("zylx", dataList.get(position).getZylx() + "");
                        intent.putExtra("wzfl", dataList.get(position).getObject().getWzfl() + "");
                        startActivity(intent);
                    } else {
                        //预览页面
                        Intent intent = new Intent(context, WebShowProjectWznrActivity.class);
                        MeCollectInfo meCollectInfo1 = dataList.get(position);
                        if (meCollectInfo1.getZylx() == 4 || meCollectInfo1.getZylx() == 5) {
                            intent.putExtra("id", "");
                        }
                        if (meCollectInfo1.getZylx() == 6) {
                            intent.putExtra("id", dataList.get(position).getObject().get_id());
                        }
                        intent.putExtra("wj", meCollectInfo1.getObject().getWj());
                        intent.putExtra("wzbt", dataList.get(position).getObject().getWzbt());
                        intent.putExtra("wzmc", dataList.get(position).getObject().getWzmc());
                        intent.putExtra("zylx", dataList.get(position).getZylx() + "");
                        intent.putExtra("wzfl", dataList.get(position).getObject().getWzfl() + "");
                        intent.putExtra("wznr", dataList.get(position).getObject().getWznr());
                        startActivity(intent);
                    }


                }

            }
        });

    }

    @Override
    protected void onResume() {
        // The list is not fetched again when the screen resumes, so it reflects only the fetch
        // made in onCreate and any deletes made here.
        super.onResume();
    }

    private void getData() {
        // Each callback path dismisses this dialog; onResponse dismisses it both before and after
        // parsing.
        dialogLoadingShow(getResources().getString(R.string.dialogloading));
        String toke = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.COLLECTSLIST)
                .addHeader("Authorization", toke)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogLoadingDismiss();
                        Log.i(TAG, String.valueOf(e.getMessage()));
                        // A failed request shows the empty placeholder instead of the list.
                        rl_none.setVisibility(View.VISIBLE);
                        mecollectList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, response);
                        dialogLoadingDismiss();
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        // A result other than "success" only dismisses the dialog, and neither the
                        // list nor the placeholder changes.
                        if (baseResponseEntity.getResult().equals("success")) {
                            MeCollectInfoEntity collectEntity = new Gson().fromJson(response, MeCollectInfoEntity.class);
                            // A null or empty detail list counts as having no saved items.
                            if (collectEntity.getDetail() != null && collectEntity.getDetail().size() != 0) {
                                Log.i(TAG, response);
                                // dataList takes the parsed list and that list is handed to a new
                                // adapter; a later delete removes from dataList the row whose _id
                                // was cancelled.
                                dataList = collectEntity.getDetail();
                                setAdapter(dataList);
                            } else {
                                //无收藏数据展示
                                rl_none.setVisibility(View.VISIBLE);
                                mecollectList.setVisibility(View.GONE);
                            }
                        }
                        dialogLoadingDismiss();
                    }
                });

    }

    /*
    * 取消收藏
    * */
    private void getDeleteCollect(String _id, int adapterPosition) {
        // The stored token is sent as the Authorization header, as in getData.
        String toke = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.QXSC)
                .addParams("id", _id)
                .addHeader("Authorization", toke)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and the row stays in the list.
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            // The row is removed only after the server reports success, at the
                            // current position of the row with the cancelled _id.
                            int position = -1;
                            // A linear search finds the row by _id because positions can shift
                            // while the request is in flight. Example: rows at 2 and 3 are deleted
                            // quickly; the first success removes index 2, the second row moves to
                            // index 2, and the search finds it there.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (TextUtils.equals(_id, dataList.get(i).get_id())) {
                                    position = i;
                                    break;
                                }
                            }
                            // position stays -1 when no row has this _id, and then nothing is
                            // removed.
                            if (position >= 0) {
                                dataList.remove(position);
                                // Only the removed row is notified, so the rest of the list shifts
                                // up without a full rebind.
                                adapter.notifyItemRemoved(position);
                            }
                        }
                    }
                });
    }


    /**
     * A new adapter is created over the given list on every call, and then it is attached to
     * mecollectList.
     */
    private void setAdapter(final List<MeCollectInfo> datalists) {
        adapter = new CollectMeListAdapter(context, R.layout.item_collect_list, datalists);
        mecollectList.setAdapter(adapter);
    }
}
