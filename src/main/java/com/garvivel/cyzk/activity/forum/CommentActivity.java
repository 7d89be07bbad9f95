/*
 * Lists the comments on one source and lets the user post a new one. onCreate reads sourceId and
 * sourceType from the intent extras, and both requests send these values. getData issues a GET
 * with the stored token as Authorization. Only when the reply has a success result and a non-empty
 * detail list does it replace the list's adapter. The send button posts the trimmed input. A
 * success result clears the input and calls getData again, so the whole list is rebuilt rather
 * than appended to. Network errors are shown as a toast with the exception message.
 */
package com.garvivel.cyzk.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.ForumCommentAdapter;
import com.garvivel.cyzk.adapter.FragForumAdapter;
import com.garvivel.cyzk.model.CommentInfo;
import com.garvivel.cyzk.model.CommentInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CommentActivity extends BaseActivity {

    private static String TAG = CommentActivity.class.getSimpleName();

    @BindView(R.id.commentListShow)
    XRecyclerView ListShow;
    private ForumCommentAdapter adapter;
    private Integer currentPage;
    private Integer pageCount;
    private List<CommentInfo> infoList;
    private Context mContext;
    private String sourceId;
    private String sourceType;
    @BindView(R.id.commenttInput)
    EditText commenttInput;
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.commentTextSend)
    TextView commentTextSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        mContext = this;
        ButterKnife.bind(this);
        // getExtras is null when the intent carries no extras, so callers must start this screen
        // with a bundle holding sourceId and sourceType.
        Bundle bundle = getIntent().getExtras();
        sourceId = bundle.getString("sourceId");
        sourceType = bundle.getString("sourceType");
        pageCount=10;
        currentPage=1;
        // initView runs first, so the list already has its layout manager when getData's callback
        // sets an adapter.
        initView();
        getData();
    }


    private void getData() {
        // The token is read again on each request and sent unchanged as the Authorization header.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX+Constants.QUERYBYSOURCE)
                .addParams("sourceId",sourceId)
                .addParams("sourceType",sourceType)
                .addParams("pageCount",pageCount+"10000")
                .addHeader("Authorization",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(
                                mContext,
                                e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The same JSON is parsed twice: first only for its result field, then as
                        // CommentInfoEntity for the comment list.
                        BaseResponseEntity responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (responseEntity.getResult().equals("success")){
                            CommentInfoEntity commentInfoEntity = new Gson().fromJson(response, CommentInfoEntity.class);
                            LogUtils.i(TAG,response);
                            // A null or empty detail list leaves the current adapter and rows in
                            // place, so an empty reply does not clear comments already on screen.
                            if (commentInfoEntity.getDetail() != null && commentInfoEntity.getDetail().size()!=0){
                                infoList = commentInfoEntity.getDetail();
                                setAdapter();
                            }
                        }
                    }
                });
    }
    private void setAdapter() {
        // Each successful load builds a new adapter over infoList instead of updating the old one.
        // Because of this, the item listener is set again below each time.
        adapter = new ForumCommentAdapter(this, infoList);
        ListShow.setAdapter(adapter);
        adapter.setOnItemClickLitener(new FragForumAdapter.OnItemClickLitener() {
            // Both a tap and a long press open CommentDetailActivity with a bare intent. Neither
            // position nor comment data is passed.
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CommentActivity.this, CommentDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                Intent intent = new Intent(CommentActivity.this,CommentDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        ListShow.setLayoutManager(new LinearLayoutManager(mContext));
        topbview.setCenterText("评论");
        topbview.setLeftViewFrag(true,true);

        //发布评论
        commentTextSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is only whitespace trims to empty and is rejected with a toast, and
                // no request is sent.
                if (!TextUtils.isEmpty(commenttInput.getText().toString().trim())){

                    sendComment();
                }else {
                    ToastUtil.oneToast(mContext, "请输入评论内容");
                    return;
                }
            }
        });
    }

    private void sendComment() {
        String token = ShareUtil.getString("TOKEN");
        Map<String,String> params = new HashMap<>();
        params.put("sourceId",sourceId);
        // The trimmed text is posted, the same value initView checked for emptiness.
        params.put("content",commenttInput.getText().toString().trim());
        params.put("sourceType",sourceType);

        OkHttpUtils
                .post()
                .url(Constants.URL_PREFIX+Constants.ADDCOMMENT)
                .params(params)
                .addHeader("Authorization",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(
                                mContext,
                                e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.i(TAG,response);
                        // A successful post clears the input and triggers a full reload of the list.
                        BaseResponseEntity responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        // Comparing from the literal side sends a reply with no result to the
                        // failure toast.
                        if ("success".equals(responseEntity.getResult())){
                            commenttInput.setText("");
                            getData();
                        }else {
                            ToastUtil.oneToast(mContext, "评论失败");
                        }

                    }
                });
    }
}
