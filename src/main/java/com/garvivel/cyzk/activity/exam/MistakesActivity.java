/*
 * Shows a horizontally paged list of questions the user answered wrongly, fetched from the server
 * for one user and exam, and lets the user re-answer them, collect them and jump between them.
 * initData loads the list into MistakesAdapter and builds a shuffled, deep-copied subset for the
 * second tab. The tab listener swaps the adapter between the two lists, stashing and restoring the
 * position and right/wrong counters of each. The label on the bottom button ("确认", "下一题", "完成")
 * decides what a tap does, and updateCurrentNum recomputes it after each scroll or tap.
 * judgeAnswer marks option flags, then updateRightAndWrong counts the result and either advances
 * or offers to submit.
 */
package com.garvivel.cyzk.activity.exam;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.test.SelectNumAdapter;
import com.garvivel.cyzk.activity.test.TestOptionAdapter;
import com.garvivel.cyzk.activity.test.TestResultAtivity;
import com.garvivel.cyzk.activity.widget.CommomDialog;
import com.garvivel.cyzk.activity.widget.GridSpacingItemDecoration;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.test.OptionsEntity;
import com.garvivel.cyzk.model.test.TestEntity;
import com.garvivel.cyzk.model.test.TestListEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * State lives in fields shared by all listeners; mToPosition is the index of the question on
 * screen, and every button, option callback and popup reads the question at that index without a
 * bounds check.
 */
public class MistakesActivity extends BaseActivity {
    private static final String TAG = "TestActivity";
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.tl_test)
    SegmentTabLayout tlTest;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_yse)
    TextView tvYse;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_n)
    TextView tvN;
    @BindView(R.id.tv_p)
    TextView tvP;
    @BindView(R.id.cb_look)
    CheckBox cbLook;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.imageview_topbar_left_backImage)
    ImageView imageviewTopbarLeftBackImage;

    /**
     * Tab 0 shows the full list (testList) and tab 1 the random subset (randomTestList);
     * isSelected tracks which one is active.
     */
    private String[] mTitles = {
            "题库练习", "随机练习"};
    /**
     * mPopu is the progress popup that showPopu shows; while the random tab is active, mTopicPopu
     * holds the one saved from the first tab.
     */
    private PopupWindow mPopu, mRandomPopu, mTopicPopu;
    private MistakesAdapter mTesAdapter;
    /**
     * testList is the list returned by the server; randomTestList is a deep copy, so answering in
     * one tab never changes the question objects of the other.
     */
    private List<TestEntity> testList;
    private List<TestEntity> randomTestList;
    private String id;
    private int wrongNum = 0;
    private int rightNum = 0;
    /**
     * currentNum is one-based, so it is always mToPosition + 1 after updateCurrentNum runs.
     */
    private int currentNum = 0;
    /**
     * Precondition for most methods: it must lie in 0..size-1 of the adapter data, because
     * get(mToPosition) is called directly.
     */
    private int mToPosition;// 列表滚动到的具体位置
    private boolean mShouldScroll;
    /**
     * It starts true and is reset to true after each count; judgeAnswer can only set it false for
     * multi-answer questions, so one wrong option decides the result.
     */
    private boolean isAnswer = true;// 用来保存每道题是否回答正确
    /**
     * Slots for the tab that is not shown; onTabSelect copies the live position and counters into
     * one set and restores the other set.
     */
    private int mTopicToPosition, mTopicWrongNum = 0, mTopicRightNum = 0, mTopicCurrentNum = 0;
    private int mRandomToPosition, mRandomWrongNum = 0, mRandomRightNum = 0, mRandomCurrentNum = 0;
    private SelectNumAdapter numAdapter;
    /**
     * True while the full-list tab is active; it picks the denominator of the progress text, the
     * list the popup grid uses, and the "random" extra (0 or 1) sent to the result screen.
     */
    private boolean isSelected = true;
    private String courseId;
    private int examId;
    /**
     * These belong to the popup's content view, not to the bound tvNo, tvNum and tvYse on the main
     * layout.
     */
    private TextView tv_no;
    private TextView tv_num;
    private TextView tv_yse;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        ButterKnife.bind(this);

        // id is only passed on to the result screen; the request itself uses userId and examId.
        id = getIntent().getStringExtra("id");
        courseId = getIntent().getStringExtra("courseId");
        /**examId 是用来请求指定的试卷*/
        examId = getIntent().getIntExtra("examId", 0);
        initViews();
    }

    /**
     * 初始化view*/
    private void initViews() {
        topbview.setCenterText("查看错题");
        topbview.setLeftViewFrag(true, true);
        // INVISIBLE hides the bottom layout but keeps the space it takes in the layout.
        rl_bottom.setVisibility(View.INVISIBLE);
        tlTest.setTabData(mTitles);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and initData fills it asynchronously, so getData() is empty
        // until the response arrives.
        mTesAdapter = new MistakesAdapter(R.layout.item_test);
        mTesAdapter.bindToRecyclerView(recyclerView);
        // Snapping makes each question fill one page, so when scrolling stops, the first visible
        // item is the question on screen.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        mTesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is read only once the scroll settles, so intermediate positions
                // during a fling are ignored.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mToPosition = layoutManager.findFirstVisibleItemPosition();
                    updateCurrentNum();
                }
            }
        });
        // A type of 0 clears the question's checked flag and restores the navigation label; any
        // other type sets the flag and switches the button to "确认".
        mTesAdapter.setmOnOptionListener(new MistakesAdapter.OnOptionListener() {
            @Override
            public void onOptionListener(int type) {
                // The callback assumes that the option tapped belongs to the page at mToPosition.
                TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
                if (type == 0) {
                    if (mToPosition == mTesAdapter.getData().size() - 1) {
                        tvN.setText("完成");
                    } else {
                        tvN.setText("下一题");
                    }
                    testEntity.setChecked(false);
                } else {
                    tvN.setText("确认");
                    testEntity.setChecked(true);
                }


            }

        });

        imageviewTopbarLeftBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tlTest.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Views and per-question option adapters are cleared before the data is swapped,
                // so option lists from the old list are not matched to positions in the new one.
                recyclerView.removeAllViews();
                mTesAdapter.getTestOptionAdapterList().clear();
                mTesAdapter.clearPositions();
                if (position == 0) {
                    isSelected = true;
                    mTesAdapter.setNewData(testList);

                    if (numAdapter != null) {
                        numAdapter.setNewData(testList);
                    }
                    // Example: on the first tab at index 3 with 2 right, switching to tab 1 stores
                    // 3 and 2 in the mTopic slots and restores the random slots (0 on the first
                    // switch); switching back reverses this.
                    mRandomToPosition = mToPosition;
                    mRandomWrongNum = wrongNum;
                    mRandomRightNum = rightNum;
                    mRandomCurrentNum = currentNum;
                    mToPosition = mTopicToPosition;
                    mPopu = mTopicPopu;
                    currentNum = mTopicCurrentNum;
                    wrongNum = mTopicWrongNum;
                    rightNum = mTopicRightNum;
                    updateCurrentNum();
                } else {
                    isSelected = false;
                    mTesAdapter.setNewData(randomTestList);
                    if (numAdapter != null) {
                        numAdapter.setNewData(randomTestList);
                    }
                    mTopicToPosition = mToPosition;
                    mTopicPopu = mPopu;
                    mTopicWrongNum = wrongNum;
                    mTopicRightNum = rightNum;
                    mTopicCurrentNum = currentNum;
                    mToPosition = mRandomToPosition;
                    currentNum = mRandomCurrentNum;
                    wrongNum = mRandomWrongNum;
                    rightNum = mRandomRightNum;
                    updateCurrentNum();
                }
                // The displayed counters must be refreshed here, because updateCurrentNum does not
                // touch them.
                tvYse.setText(String.valueOf(rightNum));
                tvNo.setText(String.valueOf(wrongNum));
                // An answer state left over from the other list must not carry into this one.
                isAnswer = true;
                smoothMoveToPosition(recyclerView, mToPosition);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        initData();
    }

    /**
     * 刷新当前第几题*/
    private void updateCurrentNum() {
        // The guard tests testList but then reads the adapter's list, so before data loads, or
        // after an empty response, nothing is updated.
        if (!(testList == null || testList.size() == 0)) {
            TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
            currentNum = mToPosition + 1;
            // Example: mToPosition 4 in a list of 12 gives "5/12", with "5" coloured blue and
            // "/12" black.
            String exam = currentNum + "/" + testList.size();
            if (!isSelected) {
                exam = currentNum + "/" + (randomTestList == null ? 0 : randomTestList.size());
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(exam);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.titleblue)), 0, exam.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
            builder.setSpan(blackSpan, exam.indexOf("/"), exam.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNum.setText(builder);
            if (mTesAdapter.isLook()) {
                cbLook.setChecked(true);
            } else {
                cbLook.setChecked(false);
            }
            // Label rules: a question with a pick that is not yet judged shows "确认"; a judged one
            // shows "下一题", or "完成" if it is last; with no pick it shows "下一题", or "完成" on the last
            // question.
            if (testEntity.isChecked()) {
                if (mToPosition == mTesAdapter.getData().size() - 1) {
                    tvN.setText("确认");
                    if (testEntity.isEnd()) {
                        tvN.setText("完成");
                    }
                } else {
                    if (testEntity.isEnd()) {
                        tvN.setText("下一题");
                    } else {
                        tvN.setText("确认");
                    }
                }
            } else {
                if (mToPosition == mTesAdapter.getData().size() - 1) {
                    tvN.setText("完成");
                } else {
                    tvN.setText("下一题");
                }
            }

            // The previous button is drawn grey on the first question and blue elsewhere.
            if (mToPosition == 0) {
                tvP.setBackgroundResource(R.mipmap.ic_test_exam_gray);
            } else {
                tvP.setBackgroundResource(R.mipmap.ic_test_exam_bule);
            }

            // The collect checkbox mirrors the stored sfsc flag of the question shown, overriding
            // any toggle left over from the previous page.
            cbCollect.setChecked(testEntity.isSfsc());
        }
    }

    /**
     * 更新回答正确错误的进度*/
    private void updateRightAndWrong() {
        // Called only from judgeAnswer, after the question has been marked ended.
        TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        // Correct: count it, mark the question 1 and move to the next page; on the last question,
        // ask whether to submit instead.
        if (isAnswer) {
            rightNum++;
            testEntity.setIsRightOrWring(1);
            mTesAdapter.notifyItemChanged(mToPosition);
            if (mTesAdapter.getData().size() - 1 != mToPosition) {
                mToPosition = mToPosition + 1;
                smoothMoveToPosition(recyclerView, mToPosition);
            } else {
                // Confirming opens the result screen with both counts and the tab flag; request
                // code 99 is handled in onActivityResult.
                new CommomDialog(MistakesActivity.this, R.style.dialog, "你确定提交测试吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Intent intent = new Intent(MistakesActivity.this, TestResultAtivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("right", rightNum);
                            intent.putExtra("wrong", wrongNum);
                            intent.putExtra("random", isSelected ? 0 : 1);
                            startActivityForResult(intent, 99);
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示", true).setNegativeButton("取消").setPositiveButton("确定").show();
            }
        } else {
            // Wrong: count it, mark the question 2, set its show flag and stay on the same page,
            // so the user must press "下一题" to move on.
            wrongNum++;
            testEntity.setIsRightOrWring(2);
            testEntity.setShow(true);
            mTesAdapter.notifyItemChanged(mToPosition);
        }
        tvYse.setText(String.valueOf(rightNum));
        tvNo.setText(String.valueOf(wrongNum));
        // Reset so that the next judgment starts from a correct state.
        isAnswer = true;

    }

    /**
     * 重置当前列表的答题状态和对错计数
     */
    private void again() {
        // Only the active list is reset; every question loses its pick, end and result state, and
        // every option's flag and num return to 0.
        if (isSelected) {
            for (TestEntity testEntity : testList) {
                // Look mode is switched off for the whole adapter; calling it inside the loop is
                // harmless because the same value is set each time.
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
        } else {

            for (TestEntity testEntity : randomTestList) {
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
        }
        // Only the live counters are zeroed; the stashed counters of the other tab keep their
        // values.
        rightNum = 0;
        wrongNum = 0;
        isAnswer = true;
        tvYse.setText(String.valueOf(rightNum));
        tvNo.setText(String.valueOf(wrongNum));
        mTesAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化页面请求数据
     */
    private void initData() {
        String TOKEN = ShareUtil.getString("TOKEN");
        String userId = ShareUtil.getString("userId");
        // GET to the mistakes endpoint with userId and examId appended as path segments, sending
        // the stored token in the Authorization header.
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.MISTACKS+userId+"/"+examId)
                .addHeader("Authorization", TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged; the list stays empty and every handler that
                        // reads testList sees null.
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed twice: first as the generic envelope to check the
                        // result, then as the full question list.
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            Log.e("abc ----- ", response);
                            TestListEntity testListEntity = new Gson().fromJson(response, TestListEntity.class);
                            if (testListEntity != null) {
                                // An empty detail list returns before testList is set, so showPopu
                                // and updateCurrentNum keep treating the screen as having no data.
                                if (testListEntity.getDetail().size() == 0) {
                                    return;
                                }
                                testList = testListEntity.getDetail();
                                // addData appends to the empty adapter; updateCurrentNum then sets
                                // the progress text and the label for index 0.
                                mTesAdapter.addData(testListEntity.getDetail());
                                updateCurrentNum();
                                // copy must run after testList is assigned, because it reads it
                                // directly.
                                copy();
                            }
                        }
                    }
                });
    }

    /**
     * 复制题目
     */
    private void copy() {
        try {
            // Subset size examples: 7 questions copy all 7, 20 or 30 copy the first 10, 31 or more
            // copy the first 15.
            if (testList.size() < 10) {
                randomTestList = deepCopy(testList);
            } else {
                int size = testList.size() > 30 ? 15 : 10;
                if (size == 10) {
                    // The sublist is wrapped in a new ArrayList so that a plain ArrayList, not a
                    // view of testList, is serialized.
                    randomTestList = deepCopy(new ArrayList<>(testList.subList(0, 10)));
                } else {
                    randomTestList = deepCopy(new ArrayList<>(testList.subList(0, 15)));
                }
            }

            // Shuffling happens on the copy, so testList keeps its server order.
            Collections.shuffle(randomTestList);
        } catch (IOException e) {
            // If copying fails, randomTestList keeps its previous value, which is null on first
            // load, and the random tab then has no data.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * 深拷贝
     */
    public <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        // Copies the list by serializing it to a byte array and reading it back, so the result
        // shares no element objects with src. Every element, and everything it references, must be
        // Serializable, or writeObject throws an IOException.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);

        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        // The cast is unchecked; the element type is trusted to match because the bytes were
        // written from src just above.
        List<T> dest = (List<T>) in.readObject();
        return dest;
    }


    /**
     * 题目的收藏
     */
    private void collect() {
        // The request depends on the stored flag, not on the checkbox: a DELETE removes an
        // existing collection and a GET adds one, both keyed by the question id.
        String TOKEN = ShareUtil.getString("TOKEN");
        final TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        OkHttpRequestBuilder requestBuilder;
        if (testEntity.isSfsc()) {
            requestBuilder = OkHttpUtils.delete().url(Constants.URL_PREFIX + Constants.TEST_COLLECT + testEntity.get_id());
        } else {
            requestBuilder = OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.TEST_COLLECT + testEntity.get_id());
        }
        requestBuilder.addHeader("Authorization", TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                        // On failure the checkbox, which was already toggled by the click, is set
                        // back to the stored state.
                        cbCollect.setChecked(testEntity.isSfsc());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            // On success the new state is read from the checkbox, which the click
                            // has already toggled, and written into the entity.
                            if (cbCollect.isChecked()) {
                                ToastUtil.toast(MistakesActivity.this, "收藏成功");
                                testEntity.setSfsc(true);
                            } else {
                                ToastUtil.toast(MistakesActivity.this, "取消收藏");
                                testEntity.setSfsc(false);
                            }
                            // Both lists hold separate objects for the same question after
                            // deepCopy, so the flag is copied by id into each of them.
                            syncCollect(testList, testEntity);
                            syncCollect(randomTestList, testEntity);
                        }
                    }
                });
    }

    private void syncCollect(List<TestEntity> list, TestEntity source) {
        if (list == null) {
            return;
        }
        for (TestEntity entity : list) {
            // Ids are compared in string form, so the same id matches whatever its declared type.
            if (String.valueOf(entity.get_id()).equals(String.valueOf(source.get_id()))) {
                entity.setSfsc(source.isSfsc());
            }
        }
    }

    /**
     * 平滑移动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // mToPosition is set at once, so taps during the animation use the target; the scroll
        // listener re-reads the real position when scrolling stops.
        mRecyclerView.smoothScrollToPosition(position);
        mToPosition = position;
        mShouldScroll = true;
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.cb_collect, R.id.tv_n, R.id.tv_p, R.id.cb_look, R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_collect:
                collect();
                break;
            case R.id.tv_n:
                // The action depends on the button's current label. "确认" judges only a question
                // not yet ended, so repeat taps cannot count it twice.
                if (tvN.getText().toString().trim().equals("确认")) {
                    TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
                    if (!testEntity.isEnd()) {
                        judgeAnswer();
                    }
                } else if (tvN.getText().toString().trim().equals("完成")) {

                    // Confirming the dialog closes the screen without opening the result screen.
                    new CommomDialog(MistakesActivity.this, R.style.dialog, "是否查看完毕？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                finish();
                            }
                        }
                    }).setTitle("提示", true).setNegativeButton("取消").setPositiveButton("确定").show();
                } else if (mToPosition != mTesAdapter.getData().size() - 1) {
                    mToPosition = mToPosition + 1;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
                // The label is recomputed from the new mToPosition right away, before the scroll
                // finishes.
                updateCurrentNum();
                break;
            case R.id.tv_num:
                showPopu();
                break;
            case R.id.tv_p:

                // The previous button does nothing on the first question.
                if (mToPosition != 0) {
                    mToPosition = mToPosition - 1;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }

                break;
            case R.id.cb_look:
                // Look mode is one switch for the whole adapter, so every page is redrawn.
                if (mTesAdapter.isLook()) {
                    mTesAdapter.setLook(false);
                } else {
                    mTesAdapter.setLook(true);
                }
                mTesAdapter.notifyDataSetChanged();
                break;

        }
    }


    /**
     * 判断是否回答正确
     */
    private void judgeAnswer() {
        TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        // The options come from the option adapter stored for this position, so that adapter must
        // already exist for mToPosition.
        List<OptionsEntity> optionsEntityList = mTesAdapter.getTestOptionAdapterList().get(mToPosition).getData();


        // In this code, type 3 is checked by whether the answer string contains each option name;
        // flag 1 marks a pick, 2 a correct pick and 3 a wrong or missed one. Example: answer "AC",
        // picks A and B give A 2, B 3 and C 3, with isAnswer false.
        if (testEntity.getStlx() == 3) {
            for (OptionsEntity optionsEntity : optionsEntityList) {
                if (optionsEntity.getFlag() == 1) {
                    if (testEntity.getZqda().contains(optionsEntity.getXxmc())) {
                        optionsEntity.setFlag(2);
                    } else {
                        optionsEntity.setFlag(3);
                        isAnswer = false;
                    }
                } else {
                    if (testEntity.getZqda().contains(optionsEntity.getXxmc())) {
                        optionsEntity.setFlag(3);
                        isAnswer = false;
                    }
                }
            }


        } else {
            // Single-answer path: a right pick gets 2; a wrong pick gets 3, and the correct letter
            // A–D (index 0–3) is flagged 2. Example: answer "B", pick D gives D 3 and index 1 flag
            // 2.
            boolean hasPick = false;// 是否有选中答案
            for (OptionsEntity optionsEntity : optionsEntityList) {
                if (optionsEntity.getFlag() == 1) {
                    if (testEntity.getZqda().contains(optionsEntity.getXxmc())) {
                        optionsEntity.setFlag(2);
                        isAnswer = true;

                    } else {
                        optionsEntity.setFlag(3);
                        isAnswer = false;
                        switch (testEntity.getZqda()) {
                            case "A":
                                optionsEntityList.get(0).setFlag(2);
                                break;
                            case "B":
                                optionsEntityList.get(1).setFlag(2);
                                break;
                            case "C":
                                optionsEntityList.get(2).setFlag(2);
                                break;
                            case "D":
                                optionsEntityList.get(3).setFlag(2);
                                break;
                        }
                    }
                    hasPick = true;//确认提交且有选择
                }
            }

            // With no pick, the correct option, found by its letter's index in "ABCD", is flagged
            // 3, and the question counts as wrong.
            if (!hasPick) {
                optionsEntityList.get("ABCD".indexOf(testEntity.getZqda())).setFlag(3);
                isAnswer = false;
            }
        }


        // The question is marked ended before counting, which stops "确认" from judging it again.
        testEntity.setEnd(true);

        updateRightAndWrong();
    }

    /**
     * 显示题目进度弹窗
     */
    private void showPopu() {
        // Nothing is shown until a non-empty list has loaded.
        if (testList == null) {
            return;
        }
        // The popup is built once and reused; later calls only redraw the number grid.
        if (mPopu == null) {


            View contentView = LayoutInflater.from(this).inflate(R.layout.popu_select_test, null, false);
            mPopu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
            tv_yse = (TextView) contentView.findViewById(R.id.tv_yse);
            tv_no = (TextView) contentView.findViewById(R.id.tv_no);
            tv_num = (TextView) contentView.findViewById(R.id.tv_num);
            contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopu.dismiss();
                }
            });
            contentView.findViewById(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restart resets the active list and counters, then returns to the first
                    // question.
                    mPopu.dismiss();
                    again();
                    smoothMoveToPosition(MistakesActivity.this.recyclerView, 0);
                }
            });
            // Six columns per row in the number grid.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(this));
            numAdapter = new SelectNumAdapter(R.layout.item_select_num);
            numAdapter.bindToRecyclerView(recyclerView);
            // The grid is filled with the active list; later tab switches replace its data through
            // setNewData.
            if (isSelected) {
                numAdapter.addData(testList);
            } else {
                numAdapter.addData(randomTestList);
            }
            numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a number closes the popup and jumps to that question.
                    mPopu.dismiss();
                    smoothMoveToPosition(MistakesActivity.this.recyclerView, position);

                }
            });
            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);
            mPopu.setTouchable(true);


        } else {
            numAdapter.notifyDataSetChanged();
        }
        // Counts and the "current/total" text are refreshed on every showing, formatted the same
        // way as in updateCurrentNum.
        tv_yse.setText(String.valueOf(rightNum));
        tv_no.setText(String.valueOf(wrongNum));
        String exam = currentNum + "/" + testList.size();
        if (!isSelected) {
            exam = currentNum + "/" + (randomTestList == null ? 0 : randomTestList.size());
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(exam);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.titleblue)), 0, exam.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        builder.setSpan(blackSpan, exam.indexOf("/"), exam.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_num.setText(builder);
        // Shown at the bottom of the root layout, filling the screen because the popup was built
        // with MATCH_PARENT.
        mPopu.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 99 resets the active list and starts again at the first
        // question; any other result closes this screen.
        if (resultCode == RESULT_OK && requestCode == 99) {
            again();
            smoothMoveToPosition(recyclerView, 0);
        } else {
            finish();
        }
    }
}
