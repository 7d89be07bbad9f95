/*
 * Shows the user's notification messages as a paged list and marks each opened message as read.
 * onCreate builds the XRecyclerView and its adapter over the shared messageList, then getData
 * loads page 1. Pull-to-refresh resets to page 1 and load-more advances currentPage; both go
 * through getData, which replaces or appends messageList according to refreshType and then
 * notifies the adapter. A request sequence number makes callbacks from superseded requests do
 * nothing but close their loading dialog. Tapping an item sets its read flag locally, reports it
 * through addRead and opens MessageDetailActivity with the message id.
 */
package com.garvivel.cyzk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MessageMeListAdapter;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.RecyclerMessageListAdapter;
import com.garvivel.cyzk.model.MessageInfo;
import com.garvivel.cyzk.model.MessageInfoEntity;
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

public class MessageListInMineActivity extends BaseActivity {
    private static String TAG = "MessageListInMineActivity";

    RecyclerMessageListAdapter recyclerAdapter;
    MessageMeListAdapter adapter;

    Context context;
    /**
     * The adapter is built over this same list in setAdapter, so getData changes it in place and
     * calls notifyDataSetChanged instead of creating a new adapter.
     */
    private List<MessageInfo> messageList = new ArrayList<MessageInfo>();

    XRecyclerView recyclerView;
    LinearLayout listContainer;
    TopbarView topbarView;
    SearchView mSearchView = null;

    private View mProgressView;
    private String token;
    SharedPreferences sp;
    private AppGlobals appGlobals;

    private int myPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_list);

        context = this;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        token = sp.getString("token", "");

        topbarView = findViewById(R.id.topbview);
        topbarView.setCenterText("系统通知");
        topbarView.setLeftViewFrag(true, true);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerviewmessage);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter must exist before getData runs, because getData's success path calls
        // adapter.notifyDataSetChanged.
        setAdapter(messageList);
        getData();

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshType 1 means the next result replaces the list; 2 means it is appended.
                refreshType = 1;
                currentPage = 1;
                getData();

            }

            @Override
            public void onLoadMore() {
                refreshType = 2;
                // The page is advanced before the request is sent, so a failed or empty load-more
                // has to step it back again.
                currentPage++;
                getData();
            }
        });

    }

    /**
     * currentPage is 1-based and sent as the currentpage query parameter.
     */
    private int currentPage = 1;
    private int refreshType = 1;
    /**
     * Each getData call takes the next number, and its callbacks compare that number with the
     * latest one. Example: a refresh sends seq 3 and a load-more then sends seq 4; when seq 3
     * answers afterwards it only closes its dialog and leaves the list and the page alone.
     */
    private int requestSeq = 0;

    private void getData() {

        final String token = ShareUtil.getString("TOKEN");
        final int seq = ++requestSeq;
        dialogLoadingShow(getResources().getString(R.string.dialogloading));
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.EXPERIENCES).addParams("currentpage", currentPage + "").addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is closed before the sequence check, so a stale request still closes
                // the dialog it opened.
                dialogLoadingDismiss();
                if (seq != requestSeq) {
                    return;
                }
                // Only a load-more rolls back: a failed request for page 3 sets currentPage back
                // to 2, and the next load-more asks for page 3 again.
                if (refreshType != 1) {
                    currentPage--;
                }
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                dialogLoadingDismiss();
                if (seq != requestSeq) {
                    return;
                }
                // The response is parsed twice: first only for its result field, and then, on
                // "success", as MessageInfoEntity to get the messages.
                boolean result = new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success");
                if (result) {
                    MessageInfoEntity messageInfo = new Gson().fromJson(response, MessageInfoEntity.class);
                    LogUtils.i(TAG, response);
                    if (messageInfo != null) {
                        // An empty detail list on a refresh leaves the shown items unchanged. On a
                        // load-more it means there are no more pages, so the page number is
                        // stepped back and a toast says so.
                        if (messageInfo.getDetail().size() != 0) {
                            if (refreshType == 1) {
                                messageList.clear();
                                messageList.addAll(messageInfo.getDetail());
                            } else {
                                messageList.addAll(messageInfo.getDetail());
                            }
                            adapter.notifyDataSetChanged();
                        } else{
                           if(refreshType!=1){
                               currentPage--;
                               ToastUtil.oneToast(context,"没有更多了");
                           }
                        }
                    }
                } else if (refreshType != 1) {
                    // A non-success result on a load-more reverts the page number in the same way
                    // as onError.
                    currentPage--;
                }
                // Both calls run after every current response, so the indicator stops whether this was a
                // refresh or a load-more.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * The click handler reads from the same list the adapter shows, so it sees the items getData
     * has added or replaced.
     */
    private void setAdapter(final List<MessageInfo> datalist) {

        adapter = new MessageMeListAdapter(context, R.layout.activity_message_list_item, datalist);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // XRecyclerView counts its refresh header, so list index is position - 1
                if (!datalist.get(position - 1).isIsRead()) {
                    // Only an unread message gets its flag set and its row redrawn here, so it
                    // shows as read before the server answers.
                    String messageId = datalist.get(position - 1).get_id();
                    datalist.get(position - 1).setIsRead(true);
                    adapter.notifyItemChanged(position);
                    addRead(messageId);
                }


                // The detail screen gets the message id under the "detail" extra.
                Intent intent = new Intent(context, MessageDetailActivity.class);
                MessageDetailActivity inf = new MessageDetailActivity();
                intent.putExtra("detail", datalist.get(position - 1).get_id());

                context.startActivity(intent);
                String messageId = datalist.get(position - 1).get_id();
                addRead(messageId);
                adapter.notifyItemChanged(position - 1);


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }

        });
    }

    /**
     * Sends a GET to the READED path with the message id appended, using the stored token. The
     * response is only logged and the list is not changed here; on a network error the exception
     * message is shown as a toast, and the loading dialog is closed in both cases.
     */
    private void addRead(String messageId) {
        String token = ShareUtil.getString("TOKEN");
        dialogLoadingShow(getResources().getString(R.string.dialogloading));
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.READED + messageId).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.oneToast(context, e.getMessage());
                dialogLoadingDismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success");
                dialogLoadingDismiss();
                LogUtils.i(TAG, response);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
