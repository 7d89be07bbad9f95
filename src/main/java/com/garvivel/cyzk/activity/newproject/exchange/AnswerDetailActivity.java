/*
 * Shows one question, picked by the "id" extra of the starting intent, with its asker header, HTML
 * description, invited users and answer list, and lets the user follow the question and post,
 * edit, delete, like and sort answers. Every request sends the stored "TOKEN" as the Authorization
 * header and is handled asynchronously in a StringCallback, whose success branch changes fields
 * and rebuilds or refreshes adapters. The header request stores detailBean, which the follow
 * request needs. Each list load replaces commentInfoList, which the adapter callbacks index by row
 * position. The edit click sets isEidt and commentEditId, which decide whether the send button
 * edits or adds, and position_good carries the tapped row into the like request.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.CommomDialog;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.exchange.AnswerCommentListAdapter;
import com.garvivel.cyzk.adapter.newadapter.exchange.FragYaoqingImageAdapter;
import com.garvivel.cyzk.model.exchange.AnswerDetailBean;
import com.garvivel.cyzk.model.exchange.AnswerDetailEntity;
import com.garvivel.cyzk.model.exchange.YaoqingsBean;
import com.garvivel.cyzk.model.find.HotCommentInfo;
import com.garvivel.cyzk.model.find.HotCommentInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.notification.ExampleApplication;
import com.garvivel.cyzk.util.CommonUtits;
import com.garvivel.cyzk.util.EventRefreshInfo;
import com.garvivel.cyzk.util.KeyboardStateObserver;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself with ExampleApplication under its class name in onCreate, and binds all
 * annotated views through ButterKnife before any other code touches them.
 */
public class AnswerDetailActivity extends BaseActivity {

    /**
     * Log tag for the header, edit and delete callbacks; the list and like callbacks log under the
     * same text written as a literal.
     */
    private static String TAG = "AnswerDetailActivity";

    @BindView(R.id.topbview)
    TopbarView topbview;

    @BindView(R.id.answerDetailShow1)
    NestedScrollView answerDetailShow1;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.wb_desc)
    WebView wbDesc;
    @BindView(R.id.answerDetailLinInviteList)
    LinearLayout answerDetailLinInviteList;
    @BindView(R.id.answerDetailListAnswer)
    RecyclerView answerDetailListAnswer;
    @BindView(R.id.finddetailtInput)
    EditText finddetailtInput;
    @BindView(R.id.answerDetailTextSend)
    TextView answerDetailTextSend;
    @BindView(R.id.answerDetailComment)
    LinearLayout answerDetailComment;
    @BindView(R.id.answerDetailRecyclervie)
    RecyclerView answerDetailRecyclervie;
    @BindView(R.id.itemAnswerDetailImageHead)
    CustomRoundImageView itemAnswerDetailImageHead;
    @BindView(R.id.itemAnswerDetailTextName)
    TextView itemAnswerDetailTextName;
    @BindView(R.id.itemAnswerDetailTextInfo)
    TextView itemAnswerDetailTextInfo;
    @BindView(R.id.itemAnswerDetailTextDate)
    TextView itemAnswerDetailTextDate;
    @BindView(R.id.itemAnswerDetailTextAddress)
    TextView itemAnswerDetailTextAddress;
    @BindView(R.id.itemAnswerDetailFrom)
    TextView itemAnswerDetailFrom;
    @BindView(R.id.itemAttentionLinAttentionYes)
    LinearLayout itemAttentionLinAttentionYes;
    @BindView(R.id.itemAttentionLinAttentionNo)
    LinearLayout itemAttentionLinAttentionNo;
    @BindView(R.id.tv_answer_time)
    TextView tvAnserTime;
    @BindView(R.id.tv_answer_num)
    TextView tvAnswerNum;
    @BindView(R.id.itemAttentionTextAttention)
    LinearLayout itemAttentionTextAttention;
    @BindView(R.id.answerDetailTextDefault )
    TextView answerDetailTextDefault;
    @BindView(R.id.answerDetailTextHot)
    TextView answerDetailTextHot;
    @BindView(R.id.answerDetailTextTime)
    TextView answerDetailTextTime;

    /**
     * Set to this activity in onCreate and used for toasts, Glide loads, adapters and starting
     * profile screens.
     */
    private Context context;

    /**
     * Question id from the intent: sent as "id" to the detail request, as "zyid" to the list and
     * add requests, and passed to the answer adapter.
     */
    private String id;
    private FragYaoqingImageAdapter adapter;
    /**
     * Replaced by the server's invited-user list only when that list is non-empty; the invited
     * click listener reads it at click time.
     */
    private List<YaoqingsBean> yaoqingDataList = new ArrayList<>();
    /**
     * Each successful list load points this field at a new list object, so setAdapter builds a new
     * adapter around it rather than notifying the old one.
     */
    private List<HotCommentInfo> commentInfoList = new ArrayList<>();
    AnswerCommentListAdapter adapter_comment;
    /**
     * Row index of the like tap in flight, or -1 when none; initNetGood copies it when sending and
     * resets it to -1 after a successful reply.
     */
    private int position_good = -1;
//    1表示默认  2表示热门  3表示时间
    private int commentType = 1;
    /**
     * True from an edit tap until a successful edit or a keyboard hide; it decides whether the
     * send button calls initNetEdit or initNetAddComment.
     */
    private boolean isEidt = false;
    /**
     * Null until a detail response has been fully applied, which makes follow taps before then do
     * nothing.
     */
    private AnswerDetailBean detailBean;
    /**
     * Local follow state, first read from the detail and flipped after each successful follow
     * request, so exactly one of the two follow views stays visible.
     */
    private boolean isGuanzhu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        ButterKnife.bind(this);
        ExampleApplication.addDestoryActivity(this, "AnswerDetailActivity");
        context = this;

        // Needs the starting intent to carry extras; getExtras() returns null without them and
        // this call would then throw.
        id = getIntent().getExtras().getString("id");

//       初始化View
        initView();

//      初始化数据
        initNetAll();
        // Both requests run at once and may answer in either order; they write to different views,
        // so the order does not matter.
        initNetAnswerList();

//      KeyboardStateObserver -> 监听键盘
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                    }

                    @Override
                    public void onKeyboardHide() {
                        if (isEidt) {
                            isEidt = false;
                            finddetailtInput.setText("");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Fills the asker header from the parsed detail; it runs inside initNetAll's try block, so any
     * exception here is swallowed there.
     */
    private void setViewData(final AnswerDetailBean detailBean) {
        // The description is HTML and is rendered by the WebView with no base URL.
        wbDesc.loadDataWithBaseURL(null, detailBean.getMiaoshu(),"text/html", "utf-8",null);
        itemAnswerDetailFrom.setText("来自："+detailBean.getCreatePerson().getOrganization());
        itemAnswerDetailTextName.setText(detailBean.getCreatePerson().getName());
        itemAnswerDetailTextInfo.setText(detailBean.getWenti());
        // Keeps the date part before "T", so a value shaped like YYYY-MM-DDThh:mm:ss shows
        // YYYY-MM-DD; a value with no "T" makes substring throw.
        tvAnserTime.setText(detailBean.getCreateTime().
                substring(0, detailBean.getCreateTime().indexOf("T")));

        tvAnswerNum.setText(detailBean.getComments() + "回答");
        // The avatar is only loaded when the URL is non-empty, and it is circle-cropped; otherwise
        // the view keeps its layout default.
        if (!TextUtils.isEmpty(detailBean.getCreatePerson().getPortrait().getOriginal())) {
            Glide.with(context).load(detailBean.getCreatePerson().getPortrait().getOriginal()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(itemAnswerDetailImageHead);
        }
        isGuanzhu = detailBean.isGuanzhu();
        if (isGuanzhu) {
            itemAttentionLinAttentionYes.setVisibility(View.VISIBLE);
            itemAttentionLinAttentionNo.setVisibility(View.GONE);
        } else {
            itemAttentionLinAttentionYes.setVisibility(View.GONE);
            itemAttentionLinAttentionNo.setVisibility(View.VISIBLE);
        }
        // A view holds one OnClickListener, so this listener replaces the one ButterKnife set for
        // the avatar, and taps open the asker's profile.
        itemAnswerDetailImageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZhuanUserInfoActivity.class);
                intent.putExtra("userId", detailBean.getCreatePerson().get_id());
                context.startActivity(intent);
            }
        });


    }

    /**
     * The same request is used to follow and to unfollow, and the UI flips on "success". It needs
     * detailBean from initNetAll; a tap before that response arrives passes null and is ignored.
     */
    public void netAddAttention(final AnswerDetailBean detailBean){
        if (detailBean == null) {
            return;
        }
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX+Constants.ZIXUNWENDA)
                .addHeader("Authorization", token)
                .addParams("zyid", detailBean.get_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures show the exception message as a toast, and the follow
                        // state is left unchanged.
                        ToastUtil.oneToast(context,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a "success" result flips the views and isGuanzhu; any other result
                        // leaves both as they were.
                        if ((new Gson().fromJson(response, BaseResponseEntity.class)).getResult().equals("success")) {
                            if (isGuanzhu) {
                                itemAttentionLinAttentionYes.setVisibility(View.GONE);
                                itemAttentionLinAttentionNo.setVisibility(View.VISIBLE);
                                isGuanzhu = false;
                            } else {
                                itemAttentionLinAttentionYes.setVisibility(View.VISIBLE);
                                itemAttentionLinAttentionNo.setVisibility(View.GONE);
                                isGuanzhu = true;
                            }

                        }
                    }
                });
    }

    /**
     * Sets up both lists; it runs before the requests in onCreate so that each RecyclerView has
     * its layout manager before its adapter arrives.
     */
    private void initView() {
        topbview.setCenterText("问答详情");
        topbview.setLeftViewFrag(true, true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Invited users scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        answerDetailRecyclervie.setLayoutManager(manager);
        // The answer list sits inside the NestedScrollView, so its own nested scrolling is turned
        // off and the outer view scrolls the whole page.
        answerDetailListAnswer.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) answerDetailListAnswer.getItemAnimator()).setSupportsChangeAnimations(false);
        answerDetailListAnswer.setLayoutManager(new LinearLayoutManager(context));
        answerDetailListAnswer.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL,3, getResources().getColor(R.color.linecolor)));
    }


    /**
     * A single handler for the send button, the follow views, the sort tabs and the avatar,
     * matched by view id.
     */
    @OnClick({R.id.answerDetailTextSend,R.id.itemAnswerDetailImageHead,R.id.itemAttentionLinAttentionYes,R.id.itemAttentionLinAttentionNo,R.id.answerDetailTextDefault,R.id.answerDetailTextHot,R.id.answerDetailTextTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both follow states send the same request; netAddAttention works out the new state
            // from isGuanzhu.
            case R.id.itemAttentionLinAttentionYes:
            case R.id.itemAttentionLinAttentionNo:
                netAddAttention( detailBean);
                break;
            case R.id.answerDetailTextSend:
                // This first check uses the untrimmed text, so whitespace-only input gets through
                // here and is rejected by the trimmed check in initNetEdit or initNetAddComment.
                if (!TextUtils.isEmpty(finddetailtInput.getText().toString())) {
                    if (isEidt) {
                        initNetEdit();
                    }else{
                        initNetAddComment();
                    }
                } else {
                    ToastUtil.oneToast(context, "请输入评论内容");
                }
                break;
            // Each sort tab sets commentType before reloading, because initNetAnswerList reads it
            // while building the request; the colour changes are independent of the async reply.
            case  R.id.answerDetailTextDefault:
                commentType = 1;
                answerDetailTextDefault.setTextColor(getResources().getColor(R.color.textColorBlue));
                answerDetailTextHot.setTextColor(getResources().getColor(R.color.gray808080));
                answerDetailTextTime.setTextColor(getResources().getColor(R.color.gray808080));
                initNetAnswerList();

                break;
            case  R.id.answerDetailTextHot:
                commentType = 2;
                initNetAnswerList();
                answerDetailTextDefault.setTextColor(getResources().getColor(R.color.gray808080));
                answerDetailTextHot.setTextColor(getResources().getColor(R.color.textColorBlue));
                answerDetailTextTime.setTextColor(getResources().getColor(R.color.gray808080));
                break;

            case  R.id.answerDetailTextTime:
                commentType = 3;
                initNetAnswerList();
                answerDetailTextDefault.setTextColor(getResources().getColor(R.color.gray808080));
                answerDetailTextHot.setTextColor(getResources().getColor(R.color.gray808080));
                answerDetailTextTime.setTextColor(getResources().getColor(R.color.textColorBlue));
                break;
            // No action; taps on the avatar reach the listener set in setViewData.
            case R.id.itemAnswerDetailImageHead:

                break;
        }
    }

    /**
     * 获取数据
     */
    private void initNetAll() {
        // Fetches the detail for id; an error is only logged, which leaves the header empty and
        // detailBean null.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.ZIXUNGETBYID)
                .addParams("id", id)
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
                        ((new Gson().fromJson(response, BaseResponseEntity.class))).getResult().equals("success");
                        // Any parse or null failure while building the views is swallowed, so the
                        // views keep whatever they showed before.
                        try {
                            AnswerDetailEntity answerDetailEntity = new Gson().fromJson(response, AnswerDetailEntity.class);
                            // The header is filled before detailBean is assigned, so if
                            // setViewData throws, detailBean stays null and follow taps are
                            // ignored.
                            setViewData(answerDetailEntity.getDetail());
                            if (answerDetailEntity != null) {
                                // A non-empty invited list replaces yaoqingDataList, gets a new
                                // adapter and is shown; an empty one hides the section.
                                if (answerDetailEntity.getDetail().getYaoqings().size() != 0) {
                                    yaoqingDataList = answerDetailEntity.getDetail().getYaoqings();
                                    setImageAdapter();
                                    answerDetailLinInviteList.setVisibility(View.VISIBLE);
                                } else {
                                    answerDetailLinInviteList.setVisibility(View.GONE);
                                }
                                // Assigned last, so the follow request becomes usable only after
                                // the rest of the detail has been applied without error.
                                detailBean = answerDetailEntity.getDetail();


                            }
                        } catch (Exception e) {
                        }


                    }
                });
    }

    /**
     * 显示被邀请用户的列表
     */
    private void setImageAdapter() {
        // Builds a new adapter on each detail load; a click opens the profile of the invited user
        // at that position in yaoqingDataList.
        adapter = new FragYaoqingImageAdapter(context, R.layout.item_answer_yaoqing_image, yaoqingDataList);
        answerDetailRecyclervie.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, ZhuanUserInfoActivity.class);
                intent.putExtra("userId", yaoqingDataList.get(position).get_id());
                context.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * Fetches the answers for zyid=id in commentType order and builds a new adapter on each
     * successful load that has an answer list, an empty one included.
     */
    private void initNetAnswerList() {
        String token = ShareUtil.getString("TOKEN");
        // Request parameters: zyid is the question id and sort is commentType as text, for example
        // "2" after the hot tab.
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.HUIDASGETBYZY)
                .addParams("zyid", id)
                .addParams("sort",commentType+"")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("AnswerDetailActivity", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("AnswerDetailActivity", response);
                        String result = ((new Gson().fromJson(response, BaseResponseEntity.class))).getResult();
                        // Only a "success" envelope is parsed again as the answer-list entity; any
                        // other result keeps the current list.
                        if (result.equals("success")) {
                            HotCommentInfoEntity hotCommentInfoEntity = new Gson().fromJson(response, HotCommentInfoEntity.class);
                            // A missing answer list leaves the current list and adapter as they
                            // are.
                            if (hotCommentInfoEntity != null && hotCommentInfoEntity.getDetail() != null) {
                                commentInfoList.clear();
                                // The new list is what the like, edit and delete callbacks index
                                // into from now on.
                                commentInfoList = hotCommentInfoEntity.getDetail();
                                setAdapter();
                            }
                        }
                    }
                });
    }

    private void setAdapter() {
        // The adapter gets the question id as well as the list; a new adapter replaces the old one
        // on every load.
        adapter_comment = new AnswerCommentListAdapter(context, commentInfoList, id);
        answerDetailListAnswer.setAdapter(adapter_comment);
        adapter_comment.setOnGoodClickLitener(new AnswerCommentListAdapter.onGoodClickLitener() {
            @Override
            public void onItemGoodClick(int position) {
                // The tapped row is stored before the request so that initNetGood can copy it as
                // the row its reply will update.
                position_good = position;
                HotCommentInfo hotCommentInfo = commentInfoList.get(position);
                // The row's current liked state is sent along; after success it decides whether
                // the like count goes down or up.
                initNetGood(commentInfoList.get(position).get_id(), hotCommentInfo.isIsLiked());
            }

        });
        adapter_comment.setOnEditClickLitener(new AnswerCommentListAdapter.onEditClickLitener() {
            @Override
            public void onEditClick(int position) {
                // Opens the soft keyboard only if it is hidden, so a second edit tap does not
                // close it.
                if (!CommonUtits.isSoftShowing(AnswerDetailActivity.this)) {
                    CommonUtits.showORhideSoftKeyboard(AnswerDetailActivity.this);
                }
                HotCommentInfo hotCommentInfo = commentInfoList.get(position);
                // The answer text is loaded into the input, and send now goes to initNetEdit for
                // this answer's id.
                finddetailtInput.setText(hotCommentInfo.getPlnr());
                isEidt = true;
                commnetPosition = position;
                commentEditId = hotCommentInfo.get_id();
            }
        });

        // Delete taps go through a confirmation dialog in initDelete, which receives the row's id
        // rather than its position.
        adapter_comment.setOnDeleteClickLitener(new AnswerCommentListAdapter.onDeleteClickLitener() {
            @Override
            public void onDeleteClick(int position) {
                HotCommentInfo hotCommentInfo = commentInfoList.get(position);
                initDelete(commentInfoList.get(position).get_id());
            }
        });
    }

    /**
     * 请求添加评论
     */
    private void initNetAddComment() {
        // Posts a new answer as form fields zyid and plnr.
        String token = ShareUtil.getString("TOKEN");
        Map<String, String> params = new HashMap<>();
        params.put("zyid", id);
        // The text is trimmed before sending, so "  ok " is posted as "ok".
        final String plnr = finddetailtInput.getText().toString().trim();
        if (!TextUtils.isEmpty(plnr)) {
            params.put("plnr", plnr);
        }else{
            ToastUtil.oneToast(context,"评论内容不能为空");
            return;
        }
        OkHttpUtils.post()
                .url(Constants.URL_PREFIX + Constants.HUIDASADD)
                .params(params)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures show the exception message, and the typed text stays in
                        // the input.
                        ToastUtil.oneToast(context,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a "success" reply clears the input, posts the refresh events and
                        // reloads the list; any other keeps the typed text.
                        LogUtils.i("addcomment", response);
                        BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponse == null || !"success".equals(baseResponse.getResult())) {
                            ToastUtil.oneToast(context, "评论失败");
                            return;
                        }
                         finddetailtInput.setText("");
                        // One event object carries both types in turn; each post is made before
                        // the type is changed for the next one.
                        EventRefreshInfo eventRefreshInfo = new EventRefreshInfo();
                        //刷新fragconsult的动态栏的列表
                        eventRefreshInfo.setEventType("refreshFragConsultDynamic");
                        EventBus.getDefault().post(eventRefreshInfo);
                        //刷新fragConsult的我的列表
                        eventRefreshInfo.setEventType("refreshFragConsultMine");
                        EventBus.getDefault().post(eventRefreshInfo);
                        CommonUtits.hideKeyboard(finddetailtInput);
                        // Reloads the answers in the current sort so the new answer appears.
                        initNetAnswerList();
                    }
                });

    }
    /**
     * Row index recorded by onEditClick, together with commentEditId.
     */
    int commnetPosition = 0;
    /**
     * Id of the comment being edited, set by onEditClick.
     */
    private String commentEditId;
    /**
     * 编辑评论
     */
    private void initNetEdit() {
        // Sends a PUT with a JSON body that holds only the new text, to the path of the answer
        // being edited.
        String token = ShareUtil.getString("TOKEN");
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(finddetailtInput.getText().toString().trim())) {
            ToastUtil.oneToast(context, "评论内容不能为空");
            return;
        }
        map.put("plnr", finddetailtInput.getText().toString().trim());

        // Input "ok" becomes the body {"plnr":"ok"}, sent with a UTF-8 JSON content type.
        String jsonString = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);


        // Uses the id stored by onEditClick, so a reload in between does not change the target.
        String urlPath = "/huidas/" + commentEditId;
        OkHttpUtils.put()
                .url(Constants.URL_PREFIX + urlPath)
                .requestBody(requestBody)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String result = ((new Gson().fromJson(response, BaseResponseEntity.class))).getResult();
                        // On success it leaves edit mode, clears the input, hides the keyboard and
                        // reloads; any other result keeps edit mode and the text so the user can
                        // send again.
                        if (result.equals("success")) {
                            isEidt = false;
                            finddetailtInput.setText("");
                            CommonUtits.hideKeyboard(finddetailtInput);
                            initNetAnswerList();
                        }
                    }
                });


    }

    /**
     * itemId is final, so the confirm callback deletes the answer that was tapped even if the list
     * reloads while the dialog is open.
     */
    private void initDelete(final String itemId) {
        new CommomDialog(this, R.style.dialog, "确定要删除此评论吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The delete request is sent only when the user confirms, and the dialog is
                // dismissed in both cases.
                if (confirm) {
                    String token = ShareUtil.getString("TOKEN");
                    String urlPath = "/huidas/" + itemId;
                    OkHttpUtils.delete()
                            .url(Constants.URL_PREFIX + urlPath)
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
                                    String result = ((new Gson().fromJson(response, BaseResponseEntity.class))).getResult();
                                    // On success the list is reloaded, and then the same two
                                    // refresh events as for a new answer are posted.
                                    if (result.equals("success")) {
                                        initNetAnswerList();
                                        EventRefreshInfo eventRefreshInfo = new EventRefreshInfo();
                                        //刷新fragconsult的动态栏的列表
                                        eventRefreshInfo.setEventType("refreshFragConsultDynamic");
                                        EventBus.getDefault().post(eventRefreshInfo);
                                        //刷新fragConsult的我的列表
                                        eventRefreshInfo.setEventType("refreshFragConsultMine");
                                        EventBus.getDefault().post(eventRefreshInfo);
                                    }
                                }
                            });
                }
                dialog.dismiss();
            }


        }).setTitle("提示", false).setNegativeButton("取消").setPositiveButton("删除").show();
    }

    /**
     * Sends the answer id as zyid with a fixed zylx value, as a GET; isZan is the liked state at
     * tap time and is not read again.
     */
    private void initNetGood(String zyid, final boolean isZan) {
        String token = ShareUtil.getString("TOKEN");
        // Copies the tapped row at send time, so the reply updates that row even after
        // position_good changes.
        final int position = position_good;

        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.COMMENTLIKE)
                .addParams("zyid", zyid)
                .addParams("zylx", "2")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("AnswerDetailActivity", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("AnswerDetailActivity", response);
                        String result = ((new Gson().fromJson(response, BaseResponseEntity.class))).getResult();
                        if (result.equals("success")) {
                            // Example: a row that was liked with 5 likes becomes unliked with 4
                            // after success, and an unliked row with 5 becomes liked with 6.
                            if (isZan) {//判断是否已经点过赞
                                // The guard prevents indexing with -1. Each response uses the
                                // index captured when its own request was sent.
                                if (position != -1) {
                                    HotCommentInfo hotCommentInfo = commentInfoList.get(position);
                                    hotCommentInfo.setIsLiked(false);
                                    hotCommentInfo.setLikes(hotCommentInfo.getLikes() - 1);
                                }
                                // Redraws only the changed row, and with change animations off it
                                // redraws without a crossfade.
                                adapter_comment.notifyItemChanged(position);
                                //更新完成之后
                                position_good = -1;

                            } else {
                                if (position != -1) {
                                    HotCommentInfo hotCommentInfo = commentInfoList.get(position);
                                    hotCommentInfo.setIsLiked(true);
                                    hotCommentInfo.setLikes(hotCommentInfo.getLikes() + 1);
                                }
                                adapter_comment.notifyItemChanged(position);
                                //更新完成之后
                                position_good = -1;
                            }
                        }
                    }
                });

    }
}
