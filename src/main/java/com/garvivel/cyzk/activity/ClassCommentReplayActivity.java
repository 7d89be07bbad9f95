/*
 * Shows one course comment passed in by the caller as JSON, together with its second-level replies
 * in a list, a like toggle and a reply box. onCreate parses the comment with fastjson, shows any
 * replies through setAdapter, and fills the header through initView. Tapping the like area calls
 * initNetGood, whose success response flips the isLiked and likedNum state that initView seeded.
 * The send button calls initNetAddComment. On success it appends a locally built reply to dataList
 * and rebuilds the adapter.
 */
package com.garvivel.cyzk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.ClassReplayAdapter;
import com.garvivel.cyzk.model.ClassComentEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CommonUtits;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ClassCommentReplayActivity extends BaseActivity {
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.itemCommentImageHead)
    ImageView itemCommentImageHead;
    @BindView(R.id.itemCommentTextName)
    TextView itemCommentTextName;
    @BindView(R.id.itemCommentImageSex)
    ImageView itemCommentImageSex;
    @BindView(R.id.itemCommentTextInfo)
    TextView itemCommentTextInfo;
    @BindView(R.id.itemCommentTextDate)
    TextView itemCommentTextDate;
    @BindView(R.id.itemCommentLikePre)
    ImageView itemCommentLikePre;
    @BindView(R.id.itemCommentLikenor)
    ImageView itemCommentLikenor;
    @BindView(R.id.itemCommentTextLiketum)
    TextView itemCommentTextLiketum;
    @BindView(R.id.itemCommentLinLikeum)
    LinearLayout itemCommentLinLikeum;
    @BindView(R.id.itemReplayRecyclerView)
    RecyclerView itemReplayRecyclerView;
    @BindView(R.id.finddetailtInput)
    EditText finddetailtInput;
    @BindView(R.id.finddetailTextSend)
    TextView finddetailTextSend;
    @BindView(R.id.finddetailComment)
    LinearLayout finddetailComment;
    private Context context;
    /**
     * id comes from the "id" extra and is the path segment of the reply POST. hotCommentJson holds
     * the raw comment JSON from the "createPerson" extra.
     */
    private String hotCommentJson, info, time, id;
    /**
     * Holds the same list object as the parsed comment's replies, so appended replies and the
     * adapter share it.
     */
    private List<ClassComentEntity.DetailBean.SecondLevelCommentsBean> dataList = new ArrayList<>();
    private ClassReplayAdapter adapter;
    private ClassComentEntity.DetailBean hotCommentInfo = null;
    String requestUrl;
    private boolean isLiked;
    private int commentType;
    private int likedNum;
    private String commentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_comment_replay);
        // Must follow setContentView so the annotated view fields can find their views.
        ButterKnife.bind(this);
        context = this;
        id = getIntent().getExtras().getString("id");
        topbview.setLeftViewFrag(true, true);
        topbview.setCenterText("评论详情");
        hotCommentJson = getIntent().getExtras().getString("createPerson");

        itemReplayRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The whole comment arrives serialized and is rebuilt here, so no request is needed to
        // display it.
        hotCommentInfo = JSON.parseObject(hotCommentJson, ClassComentEntity.DetailBean.class);
        dataList = hotCommentInfo.getSecondLevelComments();
        // With no replies no adapter is attached; the first successful reply creates one.
        if (dataList.size() != 0) {
            setAdapter();
        }
        itemCommentTextInfo.setText(hotCommentInfo.getContent());
        initView(hotCommentInfo);
    }


    private void initView(final ClassComentEntity.DetailBean hotCommentInfo) {
        // likedNum and isLiked start from the passed comment and follow each successful toggle.
        likedNum = hotCommentInfo.getLikes();
        isLiked = hotCommentInfo.getLiked();
        // Without a portrait URL, the default head image is set as the background instead of
        // loading anything.
        if (!TextUtils.isEmpty(hotCommentInfo.getCreatePerson().getPortrait().getOriginal())) {
            Glide.with(context)
                    .load(hotCommentInfo.getCreatePerson().getPortrait().getOriginal())
                    .into(itemCommentImageHead);
        } else {
            itemCommentImageHead.setBackgroundResource(R.mipmap.ic_default_head);
        }
        // Name and date keep their layout defaults when empty.
        if (!TextUtils.isEmpty(hotCommentInfo.getCreatePerson().getName())) {
            itemCommentTextName.setText(hotCommentInfo.getCreatePerson().getName());
        }
        if (!TextUtils.isEmpty(hotCommentInfo.getCreateTimeStr())) {
            itemCommentTextDate.setText(hotCommentInfo.getCreateTimeStr());
        }
        // Exactly one of the two like icons is visible: the pressed one when liked, the normal one
        // otherwise.
        if (hotCommentInfo.getLiked()) {
            itemCommentLikePre.setVisibility(View.VISIBLE);
            itemCommentLikenor.setVisibility(View.GONE);
        } else {
            itemCommentLikePre.setVisibility(View.GONE);
            itemCommentLikenor.setVisibility(View.VISIBLE);
        }
        itemCommentTextLiketum.setText(hotCommentInfo.getLikes() + "");
        itemCommentLinLikeum.setVisibility(View.VISIBLE);
        // Each tap sends a request, and the counter changes only after the server answers success.
        itemCommentLinLikeum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initNetGood(hotCommentInfo.get_id());
            }
        });
    }

    /**
     * The same GET is sent for both liking and unliking; a success answer makes the local state
     * flip. zyid carries the comment id and zylx is sent as "6".
     */
    private void initNetGood(String id) {
        String token = ShareUtil.getString("TOKEN");

        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + "/likeys/like")
                .addParams("zyid", id)
                .addParams("zylx", "6")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the icons and count stay as they were.
                        LogUtils.i("initNetComment", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("initNetComment", response);
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        String result = baseResponseEntity.getResult();
                        if (result.equals("success")) {

                            // Flips from the current local state. With likedNum 5 and isLiked
                            // true, a success shows 4 and sets isLiked false; the next success
                            // shows 5 again.
                            if (isLiked) {
                                itemCommentLikePre.setVisibility(View.GONE);
                                itemCommentLikenor.setVisibility(View.VISIBLE);
                                itemCommentTextLiketum.setText((--likedNum) + "");
                                isLiked = false;
                            } else {
                                itemCommentLikePre.setVisibility(View.VISIBLE);
                                itemCommentLikenor.setVisibility(View.GONE);
                                itemCommentTextLiketum.setText((++likedNum) + "");
                                isLiked = true;
                            }
                        }
                    }
                });

    }

    private void setAdapter() {
        // Builds a new adapter each time over the shared dataList, replacing any earlier one.
        adapter = new ClassReplayAdapter(context, R.layout.item_comment_replay, dataList);
        itemReplayRecyclerView.setAdapter(adapter);

    }

    private void initNetAddComment() {
        String token = ShareUtil.getString("TOKEN");
        Map<String, String> params = new HashMap<>();
        // Final so the callback can add the same text the request carried.
        final String comment = finddetailtInput.getText().toString().trim();
        // Blank or whitespace-only input shows a toast saying the comment cannot be empty and
        // sends nothing.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.oneToast(this, "评论内容不能为空");
            return;
        }
        params.put("content", comment);
        // Sent as a second-level comment, matching the SecondLevelCommentsBean list it is added to
        // locally.
        params.put("level", "second");
        OkHttpUtils
                .post()
                .url(Constants.URL_PREFIX + "/course/comment/" + id)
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
                        BaseResponseEntity responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        LogUtils.i("addcomment", response);
                        if (responseEntity.getResult().equals("success")) {
                            //关闭输入法
                            CommonUtits.hideKeyboard(finddetailTextSend);
                            // The new reply is built locally from the sent text and the stored
                            // user name rather than by reloading, so it carries no other server
                            // fields.
                            ClassComentEntity.DetailBean.SecondLevelCommentsBean bean =
                                    new ClassComentEntity.DetailBean.SecondLevelCommentsBean();

                            bean.setContent(comment);
                            ClassComentEntity.DetailBean.SecondLevelCommentsBean.CreatePersonBeanX beanX =
                                    new ClassComentEntity.DetailBean.SecondLevelCommentsBean.CreatePersonBeanX();
                            beanX.setName(ShareUtil.getString("userName"));
                            bean.setCreatePerson(beanX);
                            dataList.add(bean);
                            // Rebuilding the adapter also covers the case where onCreate attached
                            // none because there were no replies.
                            setAdapter();
                            finddetailtInput.setText("");
                            // Credit is uploaded only after a successful reply.
                            CreditUtils.getInstance().uploadCredit(Constants.ANSWERSCORE);
                        } else {
                            // Shows a comment-failed toast and keeps the typed text for another
                            // attempt.
                            ToastUtil.oneToast(context, "评论失败");
                        }
                    }
                });

    }

    /**
     * Bound to the send button by the view binding class, which filters rapid repeat clicks.
     */
    @OnClick(R.id.finddetailTextSend)
    public void onViewClicked() {
        initNetAddComment();
    }
}
