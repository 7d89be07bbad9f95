/*
 * Sets up a detail screen. onCreate inflates the layout and binds its views into the annotated
 * fields through ButterKnife. It then sets the top bar's center text and left-view flags and
 * configures the comment list before calling initView. The list gets a vertical
 * LinearLayoutManager and a black divider, and its pull-to-refresh and load-more features are both
 * switched off, so it shows only what is put into it. The matching binding class fills and later
 * clears the annotated fields.
 */
package com.garvivel.cyzk.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.CommentDetailAdapter;
import com.garvivel.cyzk.model.CommentInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class DynamiacDetailActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.dynamicDetailTextTitle)
    TextView dynamicDetailTextTitle;
    @BindView(R.id.dynamicDetailImageHead)
    ImageView dynamicDetailImageHead;
    @BindView(R.id.dynamicDetailTextName)
    TextView dynamicDetailTextName;
    @BindView(R.id.dynamicDetailImageSex)
    ImageView dynamicDetailImageSex;
    @BindView(R.id.dynamicDetailTextDate)
    TextView dynamicDetailTextDate;
    @BindView(R.id.dynamicDetailTextFromAddress)
    TextView dynamicDetailTextFromAddress;
    @BindView(R.id.dynamicDetailTextAttention)
    TextView dynamicDetailTextAttention;
    @BindView(R.id.dynamicDetailTextCollectum)
    TextView dynamicDetailTextCollectum;
    @BindView(R.id.dynamicDetailLinCollectum)
    LinearLayout dynamicDetailLinCollectum;
    @BindView(R.id.tdynamicDetailTextAttentionNum)
    TextView tdynamicDetailTextAttentionNum;
    @BindView(R.id.dynamicDetailLinAttentionNum)
    LinearLayout dynamicDetailLinAttentionNum;
    @BindView(R.id.tdynamicDetailTextCommentNum)
    TextView tdynamicDetailTextCommentNum;
    @BindView(R.id.dynamicDetailLinCommentNum)
    LinearLayout dynamicDetailLinCommentNum;
    @BindView(R.id.dynamicDetailTextGoodNum)
    TextView dynamicDetailTextGoodNum;
    @BindView(R.id.dynamicDetailLinGoodNum)
    LinearLayout dynamicDetailLinGoodNum;
    @BindView(R.id.dynamicDetailRecyclerView)
    XRecyclerView dynamicDetailRecyclerView;
    @BindView(R.id.dynamicDetailtInput)
    EditText dynamicDetailtInput;
    @BindView(R.id.dynamicDetailTextSend)
    TextView dynamicDetailTextSend;

    private Context context;
    private List<CommentInfo> infoList;
    private CommentDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // id in this content view and fails if one is absent.
        setContentView(R.layout.activity_dynamic_detail);
        context = this;
        ButterKnife.bind(this);
        topbview.setCenterText("动态详情");
        topbview.setLeftViewFrag(true, true);

        // The divider is given the vertical orientation, the value 3 and the black color resource,
        // which is resolved through ContextCompat rather than the deprecated
        // Resources.getColor(int).
        dynamicDetailRecyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, ContextCompat.getColor(context, R.color.black)));
        dynamicDetailRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // XRecyclerView adds a pull-to-refresh header and a load-more footer by default; turning
        // both off leaves a plain scrolling list.
        dynamicDetailRecyclerView.setLoadingMoreEnabled(false);
        dynamicDetailRecyclerView.setPullRefreshEnabled(false);

        // Runs last, after the views are bound and the list is configured, so it can use any of
        // them.
        initView();
    }

    private void initView() {
    }
}
