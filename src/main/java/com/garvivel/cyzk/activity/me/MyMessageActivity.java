/*
 * Shows the user's message centre: four unread counters and a list of comment messages, both
 * loaded over OkHttpUtils with the stored TOKEN as the Authorization header. onCreate binds views,
 * attaches an adapter over an empty list and requests the comment list once. onResume refetches
 * the counters each time the screen returns to the front. Tapping a comment marks it read on the
 * server if it is unread and opens its detail, while the one-key button marks every comment read
 * and reloads the list. The dataList field is shared by the adapter and by the click and read
 * callbacks, which look rows up in it.
 */
package com.garvivel.cyzk.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.Entity.MessageNumEntity;
import com.garvivel.cyzk.Entity.MessageNumInfo;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.ExamMessageListActivity;
import com.garvivel.cyzk.activity.MessageListInMineActivity;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.MyMessageListAdapter;
import com.garvivel.cyzk.model.find.HotCommentInfo;
import com.garvivel.cyzk.model.find.HotCommentInfoEntity;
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

public class MyMessageActivity extends BaseActivity {


    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.RelayoutMyZan)
    RelativeLayout RelayoutMyZan;
    @BindView(R.id.RelayoutNewAttention)
    RelativeLayout RelayoutNewAttention;

    @BindView(R.id.RelayoutMessageSystemInfomation)
    RelativeLayout RelayoutMessageSystemInfomation;

    @BindView(R.id.rl_none)
    RelativeLayout rl_none;

    @BindView(R.id.messageTextZanNum)
    TextView messageTextZanNum;
    @BindView(R.id.messageTextZanNum2)
    TextView messageTextZanNum2;
    @BindView(R.id.messageTextZanNum3)
    TextView messageTextZanNum3;
    @BindView(R.id.messageTextZanNum4)
    TextView messageTextZanNum4;
    /**
     * Despite its name, this holds the comment message list, bound to messageRecyclerviewShow.
     */
    @BindView(R.id.messageRecyclerviewShow)
    RecyclerView fansListShow;

    @BindView(R.id.messageTextOnekeyRead)
    TextView messageTextOnekeyRead;


    private Context context;
    /**
     * Starts empty so initView can attach an adapter before any response arrives; initNetAllList
     * later replaces the reference rather than filling this list.
     */
    private List<HotCommentInfo> dataList = new ArrayList<>();
    private static String TAG = "MyMessageActivity";
    /**
     * Rebuilt on each setGuideAdapter call; netReadOne and the one-key handler notify whichever
     * instance is current.
     */
    private MyMessageListAdapter adapter;
    /**
     * -1 means no comment has been tapped.
     */
    private int myPosition = -1;//正在操作的评论的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Binding must come before initView, which dereferences topbview and fansListShow.
        ButterKnife.bind(this);

        context = this;
        initView();
        // The comment list loads only here, while the counters load in onResume.
        initNetAllList();
    }

    /**
     * Sets the title and back button, turns off change animations so a single notifyItemChanged
     * redraws a row without a cross-fade, and attaches an adapter over the still-empty dataList.
     * The cast assumes the RecyclerView still uses its default SimpleItemAnimator.
     */
    private void initView() {
        topbview.setCenterText("消息");
        topbview.setLeftViewFrag(true, true);

        ((SimpleItemAnimator) fansListShow.getItemAnimator()).setSupportsChangeAnimations(false);
        fansListShow.setLayoutManager(new LinearLayoutManager(context));
        // Draws a vertical divider 3 thick between rows, in the linecolor resource.
        fansListShow.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        setGuideAdapter(dataList);
    }


    /**
     * Fetches the four counters. The body is parsed twice: first as BaseResponseEntity to check
     * the result, then as MessageNumEntity for the numbers. Errors are only logged, so the
     * previous counts stay on screen.
     */
    private void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.XIAOXIINDEX)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        // Only a result equal to "success" updates the counters; any other value
                        // leaves them unchanged.
                        if ((new Gson().fromJson(response, BaseResponseEntity.class)).getResult().equals("success")) {

                            MessageNumEntity messageNumEntity = new Gson().fromJson(response, MessageNumEntity.class);
                            if (messageNumEntity != null) {
                                setViewData(messageNumEntity.getDetail());
                            }
                        }

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so counts are fetched
        // again when the user comes back from a sub-screen.
        initNetAll();
    }

    /**
     * Fetches the comment messages and, on a "success" result, either shows the empty placeholder
     * or installs the new list.
     */
    private void initNetAllList() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.PINGLUN)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        if ((new Gson().fromJson(response, BaseResponseEntity.class)).getResult().equals("success")) {
                            HotCommentInfoEntity commentEntity = new Gson().fromJson(response, HotCommentInfoEntity.class);
                            if (commentEntity != null) {
                                // A null or empty detail shows rl_none and hides the list, and the
                                // old dataList stays in place.
                                if (commentEntity.getDetail() == null || commentEntity.getDetail().size() == 0) {

                                    rl_none.setVisibility(View.VISIBLE);
                                    fansListShow.setVisibility(View.GONE);
                                } else {
                                    // Assigning dataList before building the adapter keeps click
                                    // positions and indexOf lookups on the same list the adapter
                                    // shows.
                                    dataList = commentEntity.getDetail();
                                    setGuideAdapter(dataList);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Writes each counter to its TextView, with zero shown as "0", then stores their sum.
     */
    private void setViewData(MessageNumInfo data) {
        if (data.getLikes() != 0) {
            messageTextZanNum.setText(data.getLikes() + "");
        } else {
            messageTextZanNum.setText("0");
        }
        if (data.getNewFans() != 0) {
            messageTextZanNum2.setText(data.getNewFans() + "");
        } else {
            messageTextZanNum2.setText("0");
        }
        if (data.getSysnotices() != 0) {
            messageTextZanNum3.setText(data.getSysnotices() + "");
        } else {
            messageTextZanNum3.setText("0");
        }
        if (data.getExamNotices() != 0) {
            messageTextZanNum4.setText(data.getExamNotices() + "");
        } else {
            messageTextZanNum4.setText("0");
        }
        // The total is an int sum; for example, likes 2, new fans 1, system 0 and exam 3 store 6
        // under "count".
        ShareUtil.putData("count", data.getLikes() + data.getNewFans() + data.getSysnotices() + data.getExamNotices());
    }

    /**
     * 设置消息列表adapter
     */
    private void setGuideAdapter(List<HotCommentInfo> list) {

        // A new adapter is made on every call, so earlier notify calls on the old instance have no
        // effect on the screen.
        adapter = new MyMessageListAdapter(context, R.layout.item_mymessage, list);
        fansListShow.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Records the tapped row.
                myPosition = position;
                // Both callers pass dataList to setGuideAdapter, so position indexes the same list
                // the row came from.
                HotCommentInfo comment = dataList.get(position);
                // Only unread comments trigger a server call, and the detail screen opens without
                // waiting for that reply.
                if (!comment.isRead()) {
                    netReadOne(comment);
                }

                Intent intent = new Intent(context, AnswerDetailActivity.class);
                // The extra "id" carries the comment's zyid, not the _id that netReadOne sends.
                intent.putExtra("id", dataList.get(position).getZyid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * 未读变已读
     */
    private void netReadOne(HotCommentInfo hotCommentInfo) {
        // Sends the comment's _id and its ptype, turned into text, to the PINGLUNREAD endpoint;
        // errors are shown as a toast.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.PINGLUNREAD)
                .addHeader("Authorization", token)
                .addParams("id", hotCommentInfo.get_id())
                .addParams("ptype", hotCommentInfo.getPtype() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.oneToast(context, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if ((new Gson().fromJson(response, BaseResponseEntity.class)).getResult().equals("success")) {
                    // The flag is checked again because it may have changed while the request was
                    // in flight, so the flag is set and the row notified at most once.
                    if (!hotCommentInfo.isRead()) {
                        hotCommentInfo.setRead(true);
                        // Refreshes the row that now holds the captured comment, if the list
                        // still has it.
                        int readPosition = dataList.indexOf(hotCommentInfo);
                        if (readPosition != -1) {
                            adapter.notifyItemChanged(readPosition);
                        }
                    }
                }
            }
        });
    }


    /**
     * 全部标记已读
     */
    private void netReadAll() {
        // Uses the same endpoint as netReadOne with id "all" and no ptype; on success it reloads
        // the whole list, which builds a fresh adapter with the server's read flags.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.PINGLUNREAD)
                .addHeader("Authorization", token)
                .addParams("id", "all")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.oneToast(context, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if ((new Gson().fromJson(response, BaseResponseEntity.class)).getResult().equals("success")) {
                    initNetAllList();

                }
            }
        });
    }

    @OnClick(R.id.messageTextOnekeyRead)
    public void onViewClicked() {
        // The redraw below uses the data already held, and the server's read flags appear when the
        // reload started on success installs a new adapter.
        netReadAll();
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the four header rows by id; the exam row has no field of its own and is reached only
     * through this method.
     */
    @OnClick({R.id.RelayoutMyZan, R.id.RelayoutNewAttention, R.id.RelayoutMessageSystemInfomation, R.id.RelayoutMessageExamInfomation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.RelayoutMyZan:
                Intent intentZan = new Intent(MyMessageActivity.this, MyZanActivity.class);
                startActivity(intentZan);
                break;
            case R.id.RelayoutNewAttention:
                Intent intentNew = new Intent(MyMessageActivity.this, MyAttentionActivity.class);
                // Only this row passes a "title" extra to the screen it opens.
                intentNew.putExtra("title", "新的关注人");
                startActivity(intentNew);
                break;
            case R.id.RelayoutMessageSystemInfomation:
                Intent intentSystem = new Intent(MyMessageActivity.this, MessageListInMineActivity.class);
                startActivity(intentSystem);
                break;
            case R.id.RelayoutMessageExamInfomation://  考试时间消息
                Intent intentTime = new Intent(MyMessageActivity.this, ExamMessageListActivity.class);
                startActivity(intentTime);
                break;

        }
    }
}
