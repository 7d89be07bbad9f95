/*
 * Shows one special topic and its comment thread. onCreate starts LecturehallDetailTask, which
 * fetches the topic by the "detail" extra off the UI thread, puts its title in a TextView and its
 * description HTML in the WebView, then calls getData to load the comments for sourceId and
 * sourceType into the RecyclerView. The send button posts a new comment through sendComment, which
 * reloads the list on success. Tapping like on a row calls httpZan or httpDisZan, which update
 * that item in place. infoList and adapter are shared by all these callbacks, and getData replaces
 * both whenever it receives a non-empty list.
 */
package com.garvivel.cyzk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CommentNoReplayAdapter;
import com.garvivel.cyzk.model.CommentHomeInfo;
import com.garvivel.cyzk.model.CommentHomeInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.HttpConnections;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoSpecial4CommentDetailActivity extends BaseActivity {
    private static String TAG = "InfoSpecial4Detail";
    String descriptions;
    @BindView(R.id.special4DetailLinComment)
    LinearLayout special4DetailLinComment;
    private String[] imageUrls;
    private WebView webView;
    private String htmlbody = "";
    private TopbarView topbview;
    private Context context;
    private String lecturehallId;
    private LecturehallDetailTask mTask = null;
    private String token;
    private EditText special4DetailtInput;
    private TextView special4DetailTextSend;
    SharedPreferences sp;
    private String sourceId;
    private String sourceType;
    private RecyclerView recyclerView;
    private CommentNoReplayAdapter adapter;
    /**
     * Starts empty so the first setAdapter in onCreate binds an empty list before any fetch.
     * getData swaps in a new list object rather than filling this one, so every reassignment must
     * be followed by setAdapter.
     */
    private List<CommentHomeInfo> infoList = new ArrayList<>();
    private AppGlobals appGlobals;
    @BindView(R.id.lecturehallCommentTitle)
    TextView lecturehallCommentTitle;
    /**
     * Row index of the last like tap; a successful like or unlike response resets it to -1.
     */
    private int myPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecturehall_commentdetail);
        ButterKnife.bind(this);
        context = this;

        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to "" when no token is stored; this value goes to the detail task and
        // sendComment.
        token = sp.getString("token", "");

        // "detail" carries the topic id appended to the detail URL, while sourceId and sourceType
        // identify the comment thread for both listing and posting.
        lecturehallId = getIntent().getExtras().getString("detail");
        sourceId = getIntent().getExtras().getString("sourceId");
        sourceType = getIntent().getExtras().getString("sourceType");
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView = (WebView) findViewById(R.id.lecturehallCommentWeb);
        topbview = (TopbarView) findViewById(R.id.topbview);
        // The loading dialog is closed by the task, either in onPostExecute or in onCancelled.
        dialogLoadingShow(getResources().getString(R.string.dialogloading));
        // The task starts before the RecyclerView is set up below. This is safe only because
        // onPostExecute is posted to the main thread and cannot run until onCreate returns, by
        // which time recyclerView and adapter exist.
        mTask = new InfoSpecial4CommentDetailActivity.LecturehallDetailTask(token);
        mTask.execute((Void) null);
        topbview.setCenterText("详情");
        topbview.setLeftViewFrag(true, true);
        special4DetailtInput = (EditText) findViewById(R.id.special4DetailtInput);
        special4DetailTextSend = (TextView) findViewById(R.id.special4DetailTextSend);
        recyclerView = (RecyclerView) findViewById(R.id.lecturehallCommentList);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        // Gives the RecyclerView an adapter over the still-empty list until getData supplies data.
        setAdapter();

        special4DetailTextSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty; for example "   " shows the
                // notice and sends nothing.
                if (!TextUtils.isEmpty(special4DetailtInput.getText().toString().trim())) {
                    sendComment();
                } else {
                    ToastUtil.oneToast(context, "评论内容不能为空");
                }
            }
        });
    }

    /**
     * This posts with the token read from SharedPreferences key "token", while the list and like
     * calls use ShareUtil "TOKEN". onResponse clears the input and reloads the list only when the
     * result is "success".
     */
    private void sendComment() {
        Map<String, String> params = new HashMap<>();
        params.put("sourceId", sourceId);
        params.put("content", special4DetailtInput.getText().toString().trim());
        params.put("sourceType", sourceType);
        OkHttpUtils
                .post()
                .url(Constants.URL_PREFIX + Constants.ADDCOMMENT)
                .params(params)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(context, e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        // Only the result field is read here. A result other than "success" shows
                        // a notice and leaves the typed text in place so it can be retried.
                        BaseResponseEntity commentResult = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (!"success".equals(commentResult.getResult())) {
                            ToastUtil.oneToast(context, "评论失败");
                            return;
                        }
                        // The keyboard is hidden and the input cleared only after a successful
                        // post.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(special4DetailtInput.getWindowToken(), 0);
                        special4DetailtInput.getText().clear();
                        // Reloads the whole list so the new comment shows up.
                        getData();
                    }
                });
    }

    /**
     * Fetches the comment list for sourceId and sourceType. It replaces the displayed list only
     * when the result is "success" and detail is non-null and non-empty; in every other case the
     * rows already shown stay as they are.
     */
    private void getData() {

        String token = ShareUtil.getString("TOKEN");

        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.QUERYBYSOURCE)
                .addParams("sourceId", sourceId)
                .addParams("sourceType", sourceType)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The same response is parsed twice: first for its result, then as
                        // CommentHomeInfoEntity for the list.
                        BaseResponseEntity commentResult = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (commentResult.getResult().equals("success")) {
                            CommentHomeInfoEntity commentDetail = new Gson().fromJson(response, CommentHomeInfoEntity.class);
                            LogUtils.i(TAG, response);
                            if (commentDetail.getDetail() != null && commentDetail.getDetail().size() != 0) {
                                // Swapping the list reference means like callbacks still pending
                                // for items of the old list will find them missing in indexOf and
                                // skip their update.
                                infoList = commentDetail.getDetail();
                                setAdapter();

                            }
                        }
                    }
                });
    }

    /**
     * Builds a fresh adapter over the current infoList and registers the like listener on it, so
     * the listener always reads from the list the adapter was built with.
     */
    private void setAdapter() {
        adapter = new CommentNoReplayAdapter(context, R.layout.item_comment_list, infoList);
        recyclerView.setAdapter(adapter);
        adapter.setLikeListener(new CommentNoReplayAdapter.onLikeListener() {
            @Override
            public void onLikeItemOnclick(int position) {
                // Each response updates the row of the comment it was sent for, found by
                // looking that comment up in infoList.
                myPosition = position;
                CommentHomeInfo info = infoList.get(position);
                // The item's current liked flag picks the direction: an item already liked sends
                // an unlike request, and any other item sends a like request.
                if (info.isIsLiked()) {
                    httpDisZan(info);
                } else {
                    httpZan(info);
                }
            }
        });
    }

    /**
     * Sends the like request for one comment; the URL is LIKE, then "2/1/", then the comment id.
     * On a "success" result the item is marked liked and its count goes up by one, for example 4
     * to 5, and only that row is refreshed. Any other result changes nothing and shows no notice.
     */
    private void httpZan(final CommentHomeInfo info) {
        String token = ShareUtil.getString("TOKEN");

        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.LIKE + "2/1/" + info.get_id())
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity liketResult = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (liketResult.getResult().equals("success")) {
                            // Looks the item up again because the list may have been reloaded
                            // since the tap. A result of -1 means the item is gone, and then
                            // neither the object nor any row is touched.
                            int pos = infoList.indexOf(info);
                            if (pos != -1) {
                                info.setIsLiked(true);
                                info.setLikeCount(info.getLikeCount() + 1);
                                adapter.notifyItemChanged(pos);
                            }
                            myPosition = -1;
                        }
                    }
                });
    }

    /**
     * Mirror of httpZan using DISLIKE. On "success" the item is marked not liked and its count
     * drops by one, for example 5 to 4.
     */
    private void httpDisZan(final CommentHomeInfo info) {
        String token = ShareUtil.getString("TOKEN");

        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.DISLIKE + "2/1/" + info.get_id())
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity liketResult = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (liketResult.getResult().equals("success")) {
                            int pos = infoList.indexOf(info);
                            if (pos != -1) {
                                info.setIsLiked(false);
                                info.setLikeCount(info.getLikeCount() - 1);
                                adapter.notifyItemChanged(pos);
                            }
                            myPosition = -1;
                        }
                    }
                });
    }

    /**
     * Fetches the topic detail off the UI thread and returns its "detail" object. The result is
     * null when httpsGet returns null or an exception is caught, and onPostExecute then shows an
     * error notice.
     */
    public class LecturehallDetailTask extends AsyncTask<Void, Void, JSONObject> {

        /**
         * Token captured when the task is constructed; onCreate passes the SharedPreferences
         * value.
         */
        private final String mToken;
        LecturehallDetailTask(String token) {
            mToken = token;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            HttpConnections httpConnections;
            JSONObject result = null;
            try {
                httpConnections = new HttpConnections(context);

                JSONObject response = httpConnections.httpsGet(Constants.URL_PREFIX + Constants.SPECIALTOPICS_DETAIL + lecturehallId, mToken);
                // getJSONObject throws when "detail" is absent. The catch below then leaves result
                // null, just as a null response does.
                result = response != null ? response.getJSONObject("detail") : response;
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }


        @Override
        protected void onPostExecute(final JSONObject message) {
            // Cleared on both completion paths, so a non-null mTask means a fetch is in flight.
            mTask = null;

            if (message != null) {
                try {
                    // If title or description is missing, getString throws before the title is
                    // set. htmlbody then keeps its earlier value ("" at first), and the page still
                    // loads and the list is still fetched.
                    String title = message.getString("title");
                    // The title goes to its own view; the web view shows only the description
                    htmlbody = "<div>" + message.getString("description") + "</div>";
                    lecturehallCommentTitle.setText(title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebSettings settings = webView.getSettings();
                // Single-column layout with pinch zoom enabled and the on-screen zoom buttons
                // hidden.
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setBuiltInZoomControls(true);
                settings.setSupportZoom(true);
                settings.setDisplayZoomControls(false);
                // The HTML fragment is loaded as UTF-8 with a null base URL.
                webView.loadDataWithBaseURL(null, htmlbody, "text/html", "utf-8", null);
                dialogLoadingDismiss();
                // Comments are requested only after the detail loads. On failure the list is never
                // fetched and its visibility is left unchanged.
                getData();
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                dialogLoadingDismiss();
                ToastUtil.oneToast(context, "加载失败");
            }

        }

        @Override
        protected void onCancelled() {
            // Cancellation skips onPostExecute, so the dialog is dismissed here instead.
            mTask = null;
            dialogLoadingDismiss();
        }
    }
}
