/*
 * Lists the user's consultation questions page by page, with pull-to-refresh, load-more, a text
 * filter on the question text, and a right-swipe menu to edit or delete an entry. initNetAll
 * fetches pages into dataList, which the adapter built in setGuideAdapter reads directly, so
 * changes show through notify calls on that adapter. The refresh and load-more listeners set
 * refreshType and currentPage just before each fetch. onResume fetches again whenever the screen
 * comes back. Once data has loaded, typing swaps in a separate adapter over mSearchList and leaves
 * dataList itself unchanged.
 */
package com.garvivel.cyzk.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.activity.newproject.exchange.EditConsultActivity;
import com.garvivel.cyzk.activity.widget.CommomDialog;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.MyZixunListAdapter;
import com.garvivel.cyzk.model.me.ZixunInfo;
import com.garvivel.cyzk.model.me.ZixunInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class MyZixunActivity extends BaseActivity {
  private static String TAG = "MyZixunActivity";
  private Context context;
  @BindView(R.id.etFindlistInput)
  EditText etFindlistInput;
  @BindView(R.id.findlistLin)
  LinearLayout findlistLin;
  @BindView(R.id.sr_layout)
  SwipeRefreshLayout sRLayout;
  @BindView(R.id.findlistRecyclerview)
  SwipeRecyclerView findlistRecyclerview;
  private MyZixunListAdapter adapter;
  private List<ZixunInfo> dataList = new ArrayList<>();
  /**
   * Rebuilt from dataList on every text change; holds only the entries whose question contains the
   * typed text.
   */
  private List<ZixunInfo> mSearchList = new ArrayList<ZixunInfo>();
  private int currentPage = 1;
  /**
   * 1 makes the next response replace dataList, 2 appends it; currentPage is the page number sent
   * with the request.
   */
  private int refreshType = 1;
  @BindView(R.id.rl_none)
  RelativeLayout rl_none;
  private String fragType;
  @BindView(R.id.tobView)
  TopbarView tobView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_zixun);
    ButterKnife.bind(this);
    context = this;
    initView();
  }

  private void initView() {
    tobView.setCenterText("我的咨询");
    tobView.setLeftViewFrag(true, true);
    sRLayout.setOnRefreshListener(mRefreshListener);
    findlistRecyclerview.setLayoutManager(new LinearLayoutManager(context));
    findlistRecyclerview.useDefaultLoadMore(); // 使用默认的加载更多的View。
    findlistRecyclerview.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
    // Every row gets the same two right-side items, added in this order, so edit has menu position
    // 0 and delete has position 1; the menu click listener depends on that order.
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
      @Override
      public void onCreateMenu(
          SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        SwipeMenuItem item =
            new SwipeMenuItem(MyZixunActivity.this).setText("编辑")
                .setTextColor(getResources().getColor(R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(200)
                .setBackgroundColor(getResources().getColor(R.color.gray));
        swipeRightMenu.addMenuItem(item); // 右侧添加一个Menuitem。
        item =
            new SwipeMenuItem(MyZixunActivity.this).setText("删除")
                .setTextColor(getResources().getColor(R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(200)
                .setBackgroundColor(getResources().getColor(R.color.btn_logout_normal));
        swipeRightMenu.addMenuItem(item);
      }
    };
    findlistRecyclerview.setSwipeMenuCreator(swipeMenuCreator);
    OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
      @Override
      public void onItemClick(final SwipeMenuBridge menuBridge, final int position) {
        // Delete asks for confirmation first; the menu closes whichever button is pressed, but the
        // request and dismissal only happen on confirm.
        if (menuBridge.getPosition() == 1) {
          new CommomDialog(MyZixunActivity.this, R.style.dialog, "确定要删除本条咨询吗？",
              new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                  if (confirm) {
                    delNotice(position);
                    dialog.dismiss();
                  }
                  menuBridge.closeMenu();
                }
              }).setTitle("提示")
              .setNegativeButton("取消")
              .setPositiveButton("删除")
              .show();
        } else {
          // Any other menu position, which here is only the edit item, opens the editor without a
          // prompt.
          editNitoce(position);
          menuBridge.closeMenu();
        }
      }
    };
    findlistRecyclerview.setOnItemMenuClickListener(onItemMenuClickListener);
    setGuideAdapter();
    etFindlistInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // 输入按普通文本匹配
        Pattern pattern = Pattern.compile(Pattern.quote(s.toString()));
        mSearchList = new ArrayList<>();
        // With nothing loaded yet, the current adapter is kept and typing has no visible effect.
        if (dataList.size() != 0) {
          for (int i = 0; i < dataList.size(); i++) {
            Matcher matcher = pattern.matcher(dataList.get(i).getWenti());
            if (matcher.find()) {
              mSearchList.add(dataList.get(i));
            }
          }
          // The filtered list gets its own adapter, whose click listener only toasts the tapped
          // position instead of opening the question.
          adapter = new MyZixunListAdapter(context, R.layout.item_zixun, mSearchList);
          findlistRecyclerview.setAdapter(adapter);
          adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
              ToastUtil.oneToast(context, position + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
                                           int position) {
              return false;
            }
          });
        }
      }
    });
  }

  /**
   * Deletes the entry at the given position on the server, then removes it from dataList and
   * animates its row out. On a non-success result or a network error the list stays unchanged and
   * the error is only logged.
   */
  private void delNotice(final int position) {
    String TOKEN = ShareUtil.getString("TOKEN");
    OkHttpUtils.get()
        .url(Constants.URL_PREFIX + Constants.ZIXUNDEL)
        .addParams("id", dataList.get(position).get_id())
        .addHeader("Authorization", TOKEN)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            Log.i(TAG, String.valueOf(e.getMessage()));
          }

          @Override
          public void onResponse(String response, int id) {
            BaseResponseEntity baseInfo =
                new Gson().fromJson(response, BaseResponseEntity.class);
            if (baseInfo.getResult().equals("success")) {
              // Removal relies on the entry still sitting at the captured position when the
              // response arrives.
              dataList.remove(position);
              adapter.notifyItemRemoved(position);
            }
          }
        });
  }

  /**
   * Passes the whole ZixunInfo as the "bean" extra; when the user comes back, onResume reloads the
   * list.
   */
  private void editNitoce(final int position) {
    Intent intent = new Intent(this, EditConsultActivity.class);
    intent.putExtra("bean",dataList.get(position));
    startActivity(intent);
  }

  @Override
  protected void onResume() {
    // Runs on first start and after every return to the screen. It reuses the current currentPage
    // and refreshType rather than resetting them; they start as page 1 in refresh mode.
    super.onResume();
    sRLayout.setRefreshing(true);
    initNetAll();
  }

  /**
   * Fetches page currentPage with the stored token; only a "success" result with a non-null entity
   * changes the list.
   */
  private void initNetAll() {
    final String TOKEN = ShareUtil.getString("TOKEN");
    OkHttpUtils.get()
        .url(Constants.URL_PREFIX + Constants.CONSULTSLIST)
        .addParams("currentpage", "" + currentPage)
        .addHeader("Authorization", TOKEN)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            LogUtils.i(TAG, e.getMessage());
          }

          @Override
          public void onResponse(String response, int id) {
            LogUtils.i(TAG, response);
            BaseResponseEntity baseInfo =
                new Gson().fromJson(response, BaseResponseEntity.class);
            if (baseInfo.getResult().equals("success")) {
              ZixunInfoEntity entity = new Gson().fromJson(response, ZixunInfoEntity.class);
              if (entity != null) {
                // A non-empty page either becomes the new full list (refresh, which also shows the
                // list and hides the empty view) or is appended (load-more). loadMoreFinish(false,
                // true) then reports that data arrived and more may follow.
                if (entity.getDetail().size() != 0) {
                  if (refreshType == 1) {
                    findlistRecyclerview.setVisibility(View.VISIBLE);
                    rl_none.setVisibility(View.GONE);
                    dataList.clear();
                    dataList.addAll(entity.getDetail());
                  } else {
                    dataList.addAll(entity.getDetail());
                  }
                  findlistRecyclerview.loadMoreFinish(false, true);
                  adapter.notifyDataSetChanged();
                } else {
                  // An empty refresh swaps the list for the empty view; an empty load-more calls
                  // loadMoreFinish(false, false) to mark that no more pages remain, and
                  // currentPage keeps the empty page's number.
                  if (refreshType == 1) {
                    rl_none.setVisibility(View.VISIBLE);
                    findlistRecyclerview.setVisibility(View.GONE);
                  } else {
                    findlistRecyclerview.loadMoreFinish(false, false);
                  }
                }
              }
            }
            // The spinner stops after every parsed response, including failed results and empty
            // pages.
            sRLayout.setRefreshing(false);
          }
        });
  }

  private void setGuideAdapter() {
    adapter = new MyZixunListAdapter(context, R.layout.item_zixun, dataList);
    findlistRecyclerview.setAdapter(adapter);
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        // The adapter position is used directly as the index into dataList, and the entry's _id is
        // passed as "id".
        intent.putExtra("id", dataList.get(position).get_id());
        startActivity(intent);
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  // 加载更多。
  private SwipeRecyclerView.LoadMoreListener mLoadMoreListener =
      new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
          // Steps to the next page before fetching; nothing steps it back on failure or an empty
          // page.
          refreshType = 2;
          currentPage++;
          initNetAll();
        }
      };

  // 刷新监听。
  private SwipeRefreshLayout.OnRefreshListener mRefreshListener =
      new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          // Pull-to-refresh restarts at page 1 in replace mode.
          refreshType = 1;
          currentPage = 1;
          initNetAll();
        }
      };
}
