/*
 * Sets up the reply screen for a comment. It binds the header views, the reply list, the input and
 * the send button, attaches a CommentDetailAdapter over a list it creates, and titles the top bar
 * with that list's size followed by 条回复. setContentView must come before ButterKnife.bind, because
 * the bound views are looked up in the inflated layout.
 */
package com.garvivel.cyzk.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CommentDetailAdapter;
import com.garvivel.cyzk.model.CommentInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity {
    @BindView(R.id.commonCommentTextName)
    TextView commonCommentTextName;
    @BindView(R.id.commonCommentImageSex)
    ImageView commonCommentImageSex;
    @BindView(R.id.commonCommentTextFromAddress)
    TextView commonCommentTextFromAddress;
    @BindView(R.id.commonCommentTextInfo)
    TextView commonCommentTextInfo;
    @BindView(R.id.commonCommentTextDate)
    TextView commonCommentTextDate;
    @BindView(R.id.commonCommentImageGood)
    ImageView commonCommentImageGood;
    @BindView(R.id.commonCommentTextGoodnum)
    TextView commonCommentTextGoodnum;
    @BindView(R.id.commonCommentLinGood)
    LinearLayout commonCommentLinGood;
    @BindView(R.id.topbview)
    TopbarView topbview;

    @BindView(R.id.commentDetailXrecyclerView)
    XRecyclerView commentDetailXrecyclerView;
    @BindView(R.id.commentDetailtInput)
    EditText commentDetailtInput;
    @BindView(R.id.commentDetailTextSend)
    TextView commentDetailTextSend;
    private Context context;
    private CommentDetailAdapter adapter;
    private List<CommentInfo> infoList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);

        // The title is derived from infoList once initView has created it.
        topbview.setLeftViewFrag(true,true);

        // The layout manager is set before initView attaches the adapter to the same list view.
        commentDetailXrecyclerView.setLayoutManager(new LinearLayoutManager(context));
        initView();
        topbview.setCenterText(infoList.size() + "条回复");
    }

    private void initView() {
        // Each call replaces infoList with a new empty list. The adapter below is built over this
        // list and the title counts it.
        infoList = new ArrayList<>();

        adapter = new CommentDetailAdapter(context, R.layout.layout_comment_detail,infoList);
        commentDetailXrecyclerView.setAdapter(adapter);
    }

    /**
     * Called through the send button's debounced click listener, which the binding class installs.
     */
    @OnClick(R.id.commentDetailTextSend)
    public void onViewClicked() {
    }
}
