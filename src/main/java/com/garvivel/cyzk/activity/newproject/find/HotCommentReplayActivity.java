/*
 * Shows one comment that arrives as JSON in the launching intent, with its author, date, like
 * state and replies, and lets the user toggle a like and post a reply. onCreate reads the extras,
 * picks the reply URL from commentType, parses the JSON into hotCommentInfo and hands it to
 * initView, which fills the header and seeds the local like state. A tap on the like area calls
 * initNetGood, which flips isLiked and likedNum only after the server answers "success". The send
 * button reaches initNetAddComment through onViewClicked; a successful post appends a local reply
 * to dataList and rebuilds the adapter.
 */
package com.garvivel.cyzk.activity.newproject.find;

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
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.fragment.CreatePersonBean;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.ReplayAdapter;
import com.garvivel.cyzk.model.find.HotCommentInfo;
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

public class HotCommentReplayActivity extends BaseActivity {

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

    private ReplayAdapter adapter;

    private String commentList;
    private String time;
    private String info;
    private String hotCommentJson;

    /**
     * Replaced in onCreate by the parsed comment's own reply list; new replies are appended to
     * that same list, which the adapter shows.
     */
    private List<HotCommentInfo.ReplyListsBean> dataList = new ArrayList<>();
    /**
     * Local like count and state, seeded from the comment in initView and changed only by a
     * successful like request.
     */
    private int likedNum;
    private boolean isLiked;

    /**
     * Sent as "zyid" with each posted reply.
     */
    private String id;
    /**
     * Only the values 1 and 2 set requestUrl; any other value leaves it null.
     */
    private int commentType;
    String requestUrl;

    /**
     * Kept so initNetAddComment can send this comment's _id as "sjpl".
     */
    private HotCommentInfo hotCommentInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_comment_replay);
        ButterKnife.bind(this);
        this.context = this;
        this.id = this.getIntent().getExtras().getString("id");
        this.commentType = this.getIntent().getExtras().getInt("commentType");
        if (this.commentType == 1) {
            this.requestUrl = Constants.URL_PREFIX + Constants.ADD;
        } else if (this.commentType == 2) {
            this.requestUrl = Constants.URL_PREFIX + Constants.HUIDASADD;
        }

        this.topbview.setLeftViewFrag(true, true);
        this.topbview.setCenterText("评论详情");
        // The "createPerson" extra holds the whole comment as JSON, not only its author.
        this.hotCommentJson = this.getIntent().getExtras().getString("createPerson");
        // The layout manager is set before any adapter so the RecyclerView can lay out rows.
        this.itemReplayRecyclerView.setLayoutManager(new LinearLayoutManager(context));


        this.hotCommentInfo = JSON.parseObject(hotCommentJson, HotCommentInfo.class);

        this.dataList = this.hotCommentInfo.getReplyLists();
        // With zero replies no adapter is attached; the first successful post attaches one through
        // setAdapter.
        if (this.dataList.size() != 0) {
            setAdapter();
        }
        this.itemCommentTextInfo.setText(this.hotCommentInfo.getPlnr());


        initView(this.hotCommentInfo);
    }

    /**
     * Fills the header views from the parsed comment and copies its like state into isLiked and
     * likedNum. The chained getters assume createPerson and its portrait are non-null.
     */
    private void initView(HotCommentInfo entity) {
        //点赞
        this.isLiked = entity.isIsLiked();
        this.likedNum = entity.getLikes();

        if (!TextUtils.isEmpty(entity.getCreatePerson().getPortrait().getOriginal())) {
            Glide.with(context).load(entity.getCreatePerson().getPortrait().getOriginal()).into(itemCommentImageHead);
        } else {
            // An empty avatar URL falls back to the default head image instead of a Glide load.
            itemCommentImageHead.setBackgroundResource(R.mipmap.ic_default_head);
        }
        if (!TextUtils.isEmpty(entity.getCreatePerson().getName())) {
            itemCommentTextName.setText(entity.getCreatePerson().getName());
        }
        if (!TextUtils.isEmpty(entity.getCreateTimeStr())) {
            itemCommentTextDate.setText(entity.getCreateTimeStr());
        }
        if (!TextUtils.isEmpty(entity.getCreatePerson().getSex())) {
            // Only the two listed sex values set an icon; any other non-empty value leaves the
            // view unchanged.
            if (entity.getCreatePerson().getSex().equals("男")) {
                itemCommentImageSex.setBackgroundResource(R.mipmap.ic_sex_boy);
            }
            if (entity.getCreatePerson().getSex().equals("女")) {
                itemCommentImageSex.setBackgroundResource(R.mipmap.ic_sex_girl);
            }
        }
        // Exactly one of the two like icons is visible: the filled one when liked, the outline one
        // otherwise.
        if (entity.isIsLiked()) {
            itemCommentLikePre.setVisibility(View.VISIBLE);
            itemCommentLikenor.setVisibility(View.GONE);
        } else {
            itemCommentLikePre.setVisibility(View.GONE);
            itemCommentLikenor.setVisibility(View.VISIBLE);
        }
        // The int is turned into a String because setText(int) would treat it as a resource id.
        itemCommentTextLiketum.setText(entity.getLikes() + "");
        itemCommentLinLikeum.setVisibility(View.VISIBLE);
        itemCommentLinLikeum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view does not change on click; initNetGood updates it once the server
                // confirms.
                initNetGood(entity.get_id());

            }
        });
    }

    /**
     * Sends a GET with the comment id and a fixed "1", using the stored token as the Authorization
     * header. The same request serves both like and unlike, so the direction of the change comes
     * from the local isLiked. Example: isLiked false and likedNum 4, success gives 5 and true; a
     * second success gives 4 and false again.
     */
    private void initNetGood(String fatherId) {
        String TOKEN = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.COMMENTLIKE)
                .addParams("zyid", fatherId)
                .addParams("zylx", "1")
                .addHeader("Authorization", TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, so icons and count keep their old
                        // values.
                        LogUtils.i("initNetComment", e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("initNetComment", response);
                        BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                        // Any result other than "success" leaves the like state unchanged.
                        if (entity.getResult().equals("success")) {
                            if (isLiked) {
                                itemCommentLikePre.setVisibility(View.GONE);
                                itemCommentLikenor.setVisibility(View.VISIBLE);
                                likedNum = likedNum - 1;
                                itemCommentTextLiketum.setText(likedNum + "");
                                isLiked = false;
                            } else {
                                itemCommentLikePre.setVisibility(View.VISIBLE);
                                itemCommentLikenor.setVisibility(View.GONE);
                                likedNum = likedNum + 1;
                                itemCommentTextLiketum.setText(likedNum + "");
                                isLiked = true;
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new adapter over dataList on every call instead of notifying the old one, so the
     * whole list redraws after each reply.
     */
    private void setAdapter() {
        adapter = new ReplayAdapter(this.context, R.layout.item_comment_replay, dataList);
        itemReplayRecyclerView.setAdapter(adapter);
    }

    /**
     * Posts a form with "zyid" = id, "sjpl" = the parent comment's _id and "plnr" = the trimmed
     * input to requestUrl, with the stored token as Authorization. The input is not checked for
     * emptiness here.
     */
    private void initNetAddComment() {
        String TOKEN = ShareUtil.getString("TOKEN");
        Map<String, String> params = new HashMap<>();
        params.put("zyid", id);
        String zynrStr = finddetailtInput.getText().toString().trim();
        params.put("sjpl", hotCommentInfo.get_id());
        params.put("plnr", zynrStr);
        OkHttpUtils.post()
                .url(requestUrl)
                .params(params)
                .addHeader("Authorization", TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures show the exception message as a toast.
                        ToastUtil.oneToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                        LogUtils.i("addcomment", response);
                        if (entity.getResult().equals("success")) {
                            CommonUtits.hideKeyboard(finddetailTextSend);

                            HotCommentInfo.ReplyListsBean listsBean = new HotCommentInfo.ReplyListsBean();
                            listsBean.setPlnr(finddetailtInput.getText().toString());
                            CreatePersonBean bean = new CreatePersonBean();
                            bean.setName(ShareUtil.getString("userName"));
                            listsBean.setCreatePerson(bean);
                            dataList.add(listsBean);
                            setAdapter();
                            finddetailtInput.setText("");
                            // Credit is uploaded only after the server accepts the reply.
                            CreditUtils.getInstance().uploadCredit(Constants.REMARKSCORE);
                        } else {
                            ToastUtil.oneToast(context, "评论失败");
                        }

                    }
                });
    }


    @OnClick(R.id.finddetailTextSend)
    public void onViewClicked() {
        initNetAddComment();
    }
}
