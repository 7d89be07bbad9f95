/*
 * Shows the signed-in user's likes as a paged pull-to-refresh list. Tapping an entry marks it read
 * on the server and then opens the matching detail screen. initView binds the adapter to dataList
 * once, so every later fetch edits dataList in place and notifies that adapter. Refresh and
 * load-more both go through initNetAll, steered by refreshType and currentpage, which the listener
 * sets just before each call.
 */
package com.garvivel.cyzk.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.MyZanListAdapter;
import com.garvivel.cyzk.model.me.ZanInfo;
import com.garvivel.cyzk.model.me.ZanInfoEntity;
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

public class MyZanActivity extends BaseActivity {
  private static String TAG = "MyZanActivity";
  private Context context;
  private MyZanListAdapter adapter;
  private List<ZanInfo> dataList = new ArrayList<>();
  private int myPosition = -1;
  /**
   * 1 makes the next response replace the list (first load or pull-to-refresh); 2 appends it as
   * the next page.
   */
  private int refreshType = 1;
  /**
   * Moved forward before a load-more request and moved back when that page fails or comes back
   * empty, so the next load-more asks for the same page again; for example, 3 becomes 4, and an
   * empty page 4 puts it back to 3.
   */
  private int currentpage = 1;
  /**
   * Bumped by each initNetAll call; a callback whose captured number no longer matches belongs to
   * an older request and is ignored.
   */
  private int requestSeq = 0;
  @BindView(R.id.fansShow)
  XRecyclerView fansListShow;
  @BindView(R.id.topbview)
  TopbarView topbview;
  @BindView(R.id.rl_none)
  RelativeLayout rl_none;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_zan);
    ButterKnife.bind(this);
    context = this;
    initView();
  }

  private void initView() {
    topbview.setCenterText("点赞");
    topbview.setLeftViewFrag(true, true);
    fansListShow.setLayoutManager(new LinearLayoutManager(context));
    setGuideAdapter(dataList);
    // The first page is fetched with refreshType and currentpage still at 1, so it fills the list
    // as a refresh.
    initNetAll();
    fansListShow.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        refreshType = 1;
        currentpage = 1;
        initNetAll();
      }

      @Override
      public void onLoadMore() {
        refreshType = 2;
        currentpage++;
        initNetAll();
      }
    });
  }

  /**
   * Sends the read mark with the entry id and stored token; only a "success" result goes on to
   * update the row and open a screen, so after a failed mark the user stays on the list.
   */
  private void netReadOne(final ZanInfo info) {
    final String token = ShareUtil.getString("TOKEN");
    OkHttpUtils.get()
        .url(Constants.URL_PREFIX + Constants.READZAN)
        .addHeader("Authorization", token)
        .addParams("id", info.get_id())
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            ToastUtil.oneToast(context, e.getMessage());
          }

          @Override
          public void onResponse(String response, int id) {
            BaseResponseEntity baseInfo = new Gson().fromJson(response, BaseResponseEntity.class);
            if (baseInfo.getResult().equals("success")) {
              // Entries already read skip the row update and only open their detail screen.
              if (!info.isRead()) {
                info.setRead(true);
                // The row is located by the item's index in dataList, which is the adapter's own
                // position.
                int index = dataList.indexOf(info);
                if (index != -1) {
                  adapter.notifyItemChanged(index);
                }
                myPosition = -1;
              }
              // Types 1 and 3 open FindHotDetialActivity with the object's title and content, and
              // every other type opens AnswerDetailActivity; both get fromid as "id".
              if (info.getZylx() == 1 || info.getZylx() == 3) {
                Intent intent = new Intent(context, FindHotDetialActivity.class);
                intent.putExtra("titleName", info.getObject().getWzbt());
                intent.putExtra("webwznr", info.getObject().getWznr());
                intent.putExtra("id", info.getFromid());
                startActivity(intent);
              } else {
                Intent intent = new Intent(context, AnswerDetailActivity.class);
                intent.putExtra("id", info.getFromid());
                startActivity(intent);
              }
            }
          }
        });
  }

  private void initNetAll() {
    String token = ShareUtil.getString("TOKEN");
    // Once a callback passes the check against this number, no newer call has started, so the
    // refreshType and currentpage it reads are the values set for this request.
    final int seq = ++requestSeq;
    OkHttpUtils.get()
        .url(Constants.URL_PREFIX + Constants.GETZAN)
        .addParams("currentpage", "" + currentpage)
        .addHeader("Authorization", token)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            LogUtils.i(TAG, e.getMessage());
            if (seq != requestSeq) {
              return;
            }
            // Undo the page step made by onLoadMore so a retry fetches the same page.
            if (refreshType == 2) {
              currentpage--;
            }
            // Both indicators are stopped because this one callback serves pull-to-refresh and
            // load-more alike.
            fansListShow.refreshComplete();
            fansListShow.loadMoreComplete();
          }

          @Override
          public void onResponse(String response, int id) {
            LogUtils.i(TAG, response);
            if (seq != requestSeq) {
              return;
            }
            BaseResponseEntity baseInfo =
                new Gson().fromJson(response, BaseResponseEntity.class);
            if (baseInfo.getResult().equals("success")) {
              ZanInfoEntity entity = new Gson().fromJson(response, ZanInfoEntity.class);
              if (entity != null) {
                if (entity.getDetail().size() != 0) {
                  if (refreshType == 1) {
                    dataList.clear();
                    dataList.addAll(entity.getDetail());
                    rl_none.setVisibility(View.GONE);
                  } else {
                    dataList.addAll(entity.getDetail());
                  }
                  adapter.notifyDataSetChanged();
                } else {
                  // An empty refresh shows the empty view; an empty load-more steps the page back
                  // and tells the user there is nothing more.
                  if (refreshType == 1) {
                    rl_none.setVisibility(View.VISIBLE);
                  } else {
                    currentpage--;
                    ToastUtil.oneToast(context, "没有更多了");
                  }
                }
              }
            } else if (refreshType == 2) {
              currentpage--;
            }
            fansListShow.refreshComplete();
            fansListShow.loadMoreComplete();
          }
        });
  }

  private void setGuideAdapter(final List<ZanInfo> datalists) {
    adapter = new MyZanListAdapter(context, R.layout.item_zan, datalists);
    fansListShow.setAdapter(adapter);
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        myPosition = position;
        // The adapter position is reduced by one before indexing datalists, so position 1 maps to
        // the first entry; myPosition keeps the raw position.
        netReadOne(datalists.get(position-1));
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }
}
