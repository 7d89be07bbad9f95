/*
 * Runs a practice quiz over the list of collected questions passed in by intent, with one question
 * per horizontally snapping page. The bottom button's text acts as its state. Choosing an option
 * switches it to the label that triggers grading. Grading runs judgeAnswer, which sets option
 * flags and hands off to updateRightAndWrong to count the result and advance. updateCurrentNum
 * then rebuilds the counter, the button label and the collect box for the page that mToPosition
 * names. mToPosition is shared by every handler and is set both by explicit moves and by the
 * scroll listener when a swipe settles. A popup grid allows jumping to a question or restarting,
 * and the result screen comes back here to restart or to close.
 */
package com.garvivel.cyzk.activity.test;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.CommomDialog;
import com.garvivel.cyzk.activity.widget.GridSpacingItemDecoration;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.test.OptionsEntity;
import com.garvivel.cyzk.model.test.TestEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TestCollectionActivity extends BaseActivity {

    private static final String TAG = "TestActivity";
    @BindView(R.id.cb_look)
    CheckBox cbLook;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Pager adapter whose data is the question list; judgeAnswer reads its per-question option
     * adapters back by index.
     */
    private TestAdapter mTesAdapter;


    /**
     * Questions from the "list" extra; its size is the counter's denominator, and it also fills
     * the popup grid.
     */
    private List<TestEntity> testList;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_yse)
    TextView tvYse;
    @BindView(R.id.tv_no)
    TextView tvNo;
    private PopupWindow mPopu;
    private SelectNumAdapter numAdapter;
    /**
     * Counters inside the popup; they are looked up once when the popup is built and refreshed on
     * every showing.
     */
    private TextView tv_yse;
    private TextView tv_no;
    private TextView tv_num;

    /**
     * Session tallies of graded questions; again() resets both to 0, and they are sent to the
     * result screen.
     */
    private int wrongNum = 0;
    private int rightNum = 0;
    /**
     * One-based current question number, written by updateCurrentNum and reused by showPopu.
     */
    private int currentNum = 0;
    @BindView(R.id.tv_p)
    TextView tvP;
    @BindView(R.id.tv_n)
    TextView tvN;
    private boolean isAnswer = true;//用户是否答对
    private boolean isSelected = true;//用户是否选中选项


    /**
     * Only forwarded to the result screen; getStringExtra gives null when the intent has no such
     * extra.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_collection2);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // The unchecked cast assumes a List of TestEntity, and the list must not be empty, because
        // updateCurrentNum reads index 0 at start.
        testList = (List<TestEntity>) getIntent().getSerializableExtra("list");
        initViews();
    }

    private void initViews() {
        topbview.setCenterText("\u8003\u9898\u6536\u85cf");
        topbview.setLeftViewFrag(true, true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal layout plus PagerSnapHelper shows one question page at a time and snaps a
        // fling to a single page.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        mTesAdapter = new TestAdapter(R.layout.item_test);
        mTesAdapter.bindToRecyclerView(recyclerView);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        mTesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        //滑动停止时更新当前题号
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The current page changes only when scrolling stops, and this overrides any
                    // value smoothMoveToPosition set ahead of the scroll.
                    mToPosition = layoutManager.findFirstVisibleItemPosition();
                    updateCurrentNum();
                }
            }
        });

        mTesAdapter.setmOnOptionListener(new TestAdapter.OnOptionListener() {
            @Override
            public void onOptionListener(int optionFlag) {
                // Applies to the page at mToPosition, not to whichever page raised the event. Flag
                // 0 means the option was cleared, so the button goes back to navigation: the
                // submit label on the last page, the next label elsewhere. Any other flag sets the
                // label that onViewClicked grades on.
                TestEntity entity = mTesAdapter.getData().get(mToPosition);

                if (optionFlag == 0) {
                    if (mToPosition == mTesAdapter.getData().size() - 1) {
                        tvN.setText("\u5b8c\u6210");
                    } else {
                        tvN.setText("\u4e0b\u4e00\u9898");
                    }
                    entity.setChecked(false);
                } else {
                    tvN.setText("\u786e\u8ba4");
                    entity.setChecked(true);
                }
            }
        });
        // Data must be added before the first updateCurrentNum call, which reads index 0.
        mTesAdapter.addData(testList);
        updateCurrentNum();
    }

    //更新当前的题目数
    private void updateCurrentNum() {
        TestEntity entity = mTesAdapter.getData().get(mToPosition);

        // For mToPosition 2 of 10 questions, s is "3/10". The text before the slash, range [0,1),
        // is tinted titleblue, and "/10", range [1,4), is black.
        currentNum = mToPosition + 1;
        String s = currentNum + "/" + testList.size();
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.titleblue)), 0, s.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), s.indexOf("/"), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNum.setText(builder);
        if (mTesAdapter.isLook()) {
            cbLook.setChecked(true);
        } else {
            cbLook.setChecked(false);
        }

        // With an option chosen, the last page shows the grading label until graded and the submit
        // label after. Other pages show the grading label until graded and the next label after.
        // With nothing chosen, the last page shows the submit label and other pages the next
        // label.
        if (entity.isChecked()) {
            if (mToPosition == mTesAdapter.getData().size() - 1) {
                tvN.setText("\u786e\u8ba4");
                if (entity.isEnd()) {
                    tvN.setText("\u5b8c\u6210");
                }
            } else {
                if(entity.isEnd()){
                    tvN.setText("\u4e0b\u4e00\u9898");
                }else {
                    tvN.setText("\u786e\u8ba4");
                }
            }
        } else {
            if (mToPosition == mTesAdapter.getData().size() - 1) {
                tvN.setText("\u5b8c\u6210");
            } else {
                tvN.setText("\u4e0b\u4e00\u9898");
            }
        }

        // The previous button looks disabled on the first page, and the click handler also ignores
        // it there.
        if (mToPosition == 0) {
            tvP.setBackgroundResource(R.drawable.shape_test_gray);
        } else {
            tvP.setBackgroundResource(R.drawable.shape_test_p_n);
        }

        // The collect box and its text follow the question's own isSfsc, so each page shows its
        // own saved state.
        cbCollect.setChecked(entity.isSfsc());
        if (entity.isSfsc()) {
            cbCollect.setText("\u5df2\u6536\u85cf");
        } else {
            cbCollect.setText("\u6536\u85cf");
        }
    }

    //统计对错
    private void updateRightAndWrong() {
        TestEntity entity = mTesAdapter.getData().get(mToPosition);
        // A right answer moves on, to the next page or, on the last page, to the submit dialog. A
        // wrong answer stays on the page after setting state 2 and setShow(true).
        if (isAnswer) { //答对
            rightNum = rightNum + 1;
            entity.setIsRightOrWring(1);
            mTesAdapter.notifyItemChanged(mToPosition);
            if (mTesAdapter.getData().size() - 1 != mToPosition) {
                smoothMoveToPosition(recyclerView, mToPosition + 1);
            } else {

                new CommomDialog(this, R.style.dialog, "\u4f60\u786e\u5b9a\u63d0\u4ea4\u6d4b\u8bd5\u5417\uff1f", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Request code 99 is matched in onActivityResult.
                            startActivityForResult(new Intent(TestCollectionActivity.this, TestResultAtivity.class).putExtra("id", id)
                                    .putExtra("right", rightNum).putExtra("wrong", wrongNum), 99);
                            dialog.dismiss();
                        }
                    }
                }).setTitle("\u63d0\u793a", true)
                        .setNegativeButton("\u53d6\u6d88")
                        .setPositiveButton("\u786e\u5b9a").show();
            }
        } else {
            wrongNum = wrongNum + 1;
            entity.setIsRightOrWring(2);
            entity.setShow(true);
            mTesAdapter.notifyItemChanged(mToPosition);
        }

        tvYse.setText(String.valueOf(rightNum));
        tvNo.setText(String.valueOf(wrongNum));
        // This reset is needed because the multi-answer branch of judgeAnswer only ever sets
        // isAnswer to false. Without it, one wrong question would count every later question as
        // wrong.
        isAnswer = true;//回到初始值
    }

    //再来一次
    private void again() {
        // Clears grading state on every question and each of its options but keeps isSfsc. It does
        // not move the pager, so each caller follows it with smoothMoveToPosition(..., 0).
        for (TestEntity testEntity : testList) {
            mTesAdapter.setLook(false);
            testEntity.setEnd(false);
            testEntity.setChecked(false);
            testEntity.setShow(false);
            testEntity.setLastIndex(-1);
            testEntity.setIsRightOrWring(0);
            for (OptionsEntity optionsEntity : testEntity.getXx()) {
                optionsEntity.setFlag(0);
                optionsEntity.setNum(0);
            }
        }
        rightNum = 0;
        wrongNum = 0;
        isAnswer = true;
        tvYse.setText(String.valueOf(rightNum));
        tvNo.setText(String.valueOf(wrongNum));
        // All pages may hold marks, so all are rebound.
        mTesAdapter.notifyDataSetChanged();
    }

    /**
     * 收藏或取消收藏当前题目
     */
    private void collect() {
        // The stored token is sent as the Authorization header.
        String TOKEN = ShareUtil.getString("TOKEN");

        TestEntity entity = mTesAdapter.getData().get(mToPosition);
        OkHttpRequestBuilder<?> builder;
        // The saved state picks the request: DELETE on the item URL when the question is
        // collected, GET on the same URL when it is not.
        if (entity.isSfsc()) {
            builder = OkHttpUtils
                    .delete()
                    .url(Constants.URL_PREFIX + Constants.TEST_COLLECT + entity.get_id());
        } else {
            builder = OkHttpUtils
                    .get()
                    .url(Constants.URL_PREFIX + Constants.TEST_COLLECT + entity.get_id());
        }
        builder.addHeader("Authorization", TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                        // A CheckBox toggles itself before the click reaches collect(), so on
                        // failure the box is set back from isSfsc of the question now at
                        // mToPosition.
                        cbCollect.setChecked(mTesAdapter.getData().get(mToPosition).isSfsc());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        Log.e("dev", response);
                        if (baseResponseEntity.getResult().equals("success")) {
                            // isSfsc changes only on a success result. The box, already toggled by
                            // the click, picks the toast, the text and the new value.
                            if (cbCollect.isChecked()) {
                                ToastUtil.toast(TestCollectionActivity.this, "\u6536\u85cf\u6210\u529f");
                                entity.setSfsc(true);
                                cbCollect.setText("\u5df2\u6536\u85cf");
                            } else {
                                cbCollect.setText("\u6536\u85cf");
                                ToastUtil.toast(TestCollectionActivity.this, "\u53d6\u6d88\u6536\u85cf");
                                entity.setSfsc(false);
                            }
                        }
                    }
                });
    }

    //滚动到指定题目并记录当前位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // mToPosition is set at once rather than when scrolling ends, so code that runs right
        // after, such as updateCurrentNum in onViewClicked, sees the target page. The scroll
        // listener sets it again when the scroll goes idle.
        mRecyclerView.smoothScrollToPosition(position);

        mToPosition = position;
        mShouldScroll = true;
    }

    private boolean mShouldScroll;
    /**
     * Index of the current page, shared by every handler; starts at 0.
     */
    private int mToPosition;


    @SuppressLint("NewApi")
    @OnClick({R.id.cb_look, R.id.cb_collect, R.id.tv_n, R.id.tv_num, R.id.tv_p})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_look:
                if (mTesAdapter.isLook()) {
                    mTesAdapter.setLook(false);
                } else {
                    mTesAdapter.setLook(true);
                }
                // The look flag affects every page, so all are rebound.
                mTesAdapter.notifyDataSetChanged();
                break;
            case R.id.cb_collect:
                collect();
                break;
            case R.id.tv_num:
                showPopu();
                break;
            case R.id.tv_n:

                // The button's text is its state. The grading label grades the page once, since
                // isEnd blocks a second grading. The submit label opens the submit dialog. Any
                // other text moves to the next page unless this is already the last one.
                if (tvN.getText().toString().trim().equals("\u786e\u8ba4")) {
                    TestEntity entity = mTesAdapter.getData().get(mToPosition);
                    if (!entity.isEnd()) {
                        judgeAnswer();
                    }
                } else if (tvN.getText().toString().trim().equals("\u5b8c\u6210")) {
                    new CommomDialog(this, R.style.dialog, "\u4f60\u786e\u5b9a\u63d0\u4ea4\u6d4b\u8bd5\u5417\uff1f", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                startActivityForResult(new Intent(TestCollectionActivity.this, TestResultAtivity.class).putExtra("id", id)
                                        .putExtra("right", rightNum).putExtra("wrong", wrongNum), 99);
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("\u63d0\u793a", true)
                            .setNegativeButton("\u53d6\u6d88")
                            .setPositiveButton("\u786e\u5b9a").show();
                } else if (mToPosition != mTesAdapter.getData().size() - 1) {
                    // The pre-increment changes mToPosition before the call, which then stores the
                    // same value again.
                    smoothMoveToPosition(recyclerView, ++mToPosition);
                    Log.e("dev===========\u4e0b\u4e00\u9898", mToPosition + "");
                }
                // Runs for every branch of tv_n, so the counter and label refresh at once for the
                // new or just-graded page.
                updateCurrentNum();
                break;
            case R.id.tv_p:

                if (mToPosition != 0) {
                    // No updateCurrentNum call here; the scroll listener refreshes the bar once
                    // the scroll goes idle.
                    smoothMoveToPosition(recyclerView, --mToPosition);
                    Log.e("dev===========\u4e0a\u4e00\u9898", mToPosition + "");
                }
                break;
        }
    }

    //判断选中的答案
    private void judgeAnswer() {
        // Option states come from the option adapter kept for this page. Flag 1 means selected, 2
        // selected and right, 3 wrong.
        TestEntity entity = mTesAdapter.getData().get(mToPosition);
        TestOptionAdapter adapter = mTesAdapter.getTestOptionAdapterList().get(mToPosition);
        List<OptionsEntity> list = adapter.getData();
        // Type 3 is graded against the whole key: every selected option must be in zqda, and every
        // key option must be selected. Example: key "AC" with A and B selected marks A as 2, B as
        // 3 and the missed C as 3, and isAnswer becomes false.
        if (entity.getStlx() == 3) {
            for (OptionsEntity optionsEntity : list) {
                if (optionsEntity.getFlag() == 1) {
                    if (entity.getZqda().contains(optionsEntity.getXxmc())) {
                        optionsEntity.setFlag(2);
                    } else {
                        optionsEntity.setFlag(3);
                        isAnswer = false;
                    }
                } else {
                    if (entity.getZqda().contains(optionsEntity.getXxmc())) {

                        optionsEntity.setFlag(3);
                        isAnswer = false;
                    }
                }
            }
        } else {
            // For other types, each selected option sets isAnswer to its own result, so with
            // several selected the last one in list order decides.
            boolean check = false;
            for (OptionsEntity optionsEntity : list) {
                if (optionsEntity.getFlag() == 1) {
                    check = true;
                    if (entity.getZqda().contains(optionsEntity.getXxmc())) {
                        optionsEntity.setFlag(2);
                        isAnswer = true;
                    } else {
                        optionsEntity.setFlag(3);
                        isAnswer = false;
                    }
                }
            }
            if (!check) {//没有选中任何选项,算作答错
                // With nothing selected, the key's option is marked wrong. The key must be found
                // in "ABCD": for example "C" gives index 2, while a key not found gives -1 and get
                // throws.
                list.get("ABCD".indexOf(entity.getZqda())).setFlag(3);
                isAnswer = false;
            }
        }
        // isEnd stops a second grading in onViewClicked and switches the label table in
        // updateCurrentNum.
        entity.setEnd(true);
        updateRightAndWrong();
    }

    /**
     * 显示题号列表
     */
    private void showPopu() {
        // The popup is built once. Later calls only redraw the grid, whose items were added from
        // testList at build time.
        if (mPopu == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popu_select_test, null, false);
            // A focusable popup that covers the whole window; the child with id view acts as a
            // backdrop that dismisses it.
            mPopu = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            tv_yse = view.findViewById(R.id.tv_yse);
            tv_no = view.findViewById(R.id.tv_no);
            tv_num = view.findViewById(R.id.tv_num);

            view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopu.dismiss();
                }
            });

            view.findViewById(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopu.dismiss();
                    // Restart clears all answers and counts, then returns the pager to the first
                    // page.
                    again();
                    smoothMoveToPosition(TestCollectionActivity.this.recyclerView, 0);
                }
            });
            // Six question numbers per row; tapping one jumps the pager to that index.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(this));
            numAdapter = new SelectNumAdapter(R.layout.item_select_num);
            numAdapter.bindToRecyclerView(recyclerView);
            numAdapter.addData(testList);
            numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mPopu.dismiss();
                    smoothMoveToPosition(TestCollectionActivity.this.recyclerView, position);
                }
            });
            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);
            mPopu.setTouchable(true);
        } else {
            numAdapter.notifyDataSetChanged();
        }

        // Refreshed on every showing, using the currentNum from the latest updateCurrentNum.
        tv_yse.setText(String.valueOf(rightNum));
        tv_no.setText(String.valueOf(wrongNum));
        String s = currentNum + "/" + testList.size();
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.titleblue)), 0, s.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), s.indexOf("/"), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_num.setText(builder);

        mPopu.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from request 99 restarts at the first question; any other result or request
        // code closes this screen.
        if (resultCode == RESULT_OK && requestCode == 99) {
            again();
            smoothMoveToPosition(recyclerView, 0);
        } else {
            finish();
        }
    }
}
