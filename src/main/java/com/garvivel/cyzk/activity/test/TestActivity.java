/*
 * Runs a quiz screen that shows one question per page in a horizontal RecyclerView and grades the
 * answers. Questions come either from a serialized "list" extra or from a server request keyed by
 * the "id" extra. A shuffled deep copy of up to 15 of them backs the second tab, and switching
 * tabs swaps the adapter data and trades position and right/wrong counters with saved per-tab
 * fields. The bottom button's text ("确认", "下一题" or "完成") decides whether a tap grades through
 * judgeAnswer, moves to the next question, or opens a submit dialog that starts the result screen
 * with request code 99. mToPosition is the shared current index read by grading, favouriting,
 * navigation and the header refresh.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public class TestActivity extends BaseActivity {
    private static final String TAG = "TestActivity";
    @BindView(R.id.imageview_topbar_left_backImage)
    ImageView imageviewTopbarLeftBackImage;

    @BindView(R.id.tl_test)
    SegmentTabLayout tlTest;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the active tab's questions; its data list is the list that mToPosition and the
     * page-indexed option adapters refer to.
     */
    private TestAdapter mTesAdapter;
    /**
     * Picker popup in use; stored into mTopicPopu when leaving the bank tab and restored from it
     * when returning.
     */
    private PopupWindow mPopu;
    private PopupWindow mTopicPopu;
    private PopupWindow mRandomPopu;

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_n)
    TextView tvN;
    /**
     * Tab labels; onTabSelect treats index 0 as the question-bank tab and any other index as
     * random practice.
     */
    private String[] mTitles = {"题库练习", "随机练习"};
    /**
     * Live counters of the tab on screen; currentNum is one-based, so it is mToPosition + 1 once
     * updateCurrentNum has run.
     */
    private int wrongNum = 0;
    private int rightNum = 0;
    private int currentNum = 0;
    /**
     * Zero-based index of the question on screen; set by the scroll listener when a scroll settles
     * and straight away by smoothMoveToPosition.
     */
    private int mToPosition;
    /**
     * When empty, questions come from the Intent instead of the network; also forwarded to the
     * result screen.
     */
    private String id;
    /**
     * Grid adapter inside the picker popup; stays null until showPopu builds the popup for the
     * first time, hence the null checks in onTabSelect.
     */
    private SelectNumAdapter numAdapter;
    private TextView tv_yse;
    private TextView tv_no;
    /**
     * Outcome of the latest grading; judgeAnswer sets it false on a wrong or missing pick, and
     * updateRightAndWrong reads it, then sets it back to true.
     */
    private boolean isAnswer = true;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    private TextView tv_num;
    @BindView(R.id.cb_look)
    CheckBox cbLook;
    @BindView(R.id.tv_yse)
    TextView tvYse;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_p)
    TextView tvP;
    /**
     * Saved state of the tab not on screen; onTabSelect copies the live fields into one set and
     * loads the other.
     */
    private int mTopicToPosition;
    private int mRandomToPosition;
    private int mTopicWrongNum = 0;
    private int mTopicRightNum = 0;
    private int mTopicCurrentNum = 0;
    private int mRandomWrongNum = 0;
    private int mRandomRightNum = 0;
    private int mRandomCurrentNum = 0;
    private String courseId;
    /**
     * True while the bank tab is active; chooses which list supplies totals, picker data and
     * again(), and sets the "random" extra to 0 or 1.
     */
    private boolean isSelected = true;
    private List<TestEntity> testList;
    private List<TestEntity> randomTestList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        // Both extras are read before initViews, which branches on whether id is empty.
        id = getIntent().getStringExtra("id");
        courseId = getIntent().getStringExtra("courseId");
        initViews();
    }

    private void initViews() {
        tlTest.setTabData(mTitles);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mTesAdapter = new TestAdapter(R.layout.item_test);
        mTesAdapter.bindToRecyclerView(recyclerView);
        // Snapping makes a fling settle on one whole question, so findFirstVisibleItemPosition in
        // the scroll listener gives the question on screen.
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
                // Only the idle state is handled, so the index and header are refreshed once per
                // settled scroll rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    mToPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    updateCurrentNum();
                }
            }
        });
        // A flag of 0 marks the question unchecked and offers next or finish; any other flag marks
        // it checked and offers confirm.
        mTesAdapter.setmOnOptionListener(new TestAdapter.OnOptionListener() {
            @Override
            public void onOptionListener(int optionFlag) {
                // Uses mToPosition at callback time, assuming the tapped option belongs to the
                // question currently scrolled to.
                TestEntity item = mTesAdapter.getData().get(mToPosition);
                if (optionFlag == 0) {
                    if (mToPosition == mTesAdapter.getData().size() - 1) {
                        tvN.setText("完成");
                    } else {
                        tvN.setText("下一题");
                    }
                    item.setChecked(false);
                } else {
                    tvN.setText("确认");
                    item.setChecked(true);
                }
            }
        });
        imageviewTopbarLeftBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tlTest.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Views, per-page option adapters and positions are cleared before new data is
                // set, so judgeAnswer, which indexes that adapter list by mToPosition, does not
                // pick up pages built for the other tab.
                recyclerView.removeAllViews();
                mTesAdapter.getTestOptionAdapterList().clear();
                mTesAdapter.clearPositions();
                if (position == 0) {
                    isSelected = true;
                    mTesAdapter.setNewData(testList);
                    if (numAdapter != null) {
                        numAdapter.setNewData(testList);
                    }
                    // Leaving random practice on its third question with 2 right stores
                    // mRandomToPosition 2 and mRandomRightNum 2, then loads the bank tab's saved
                    // values.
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
                // The labels show the counters just restored, and isAnswer is reset so the next
                // grading starts from correct before scrolling back to the restored question.
                tvYse.setText(String.valueOf(rightNum));
                tvNo.setText(String.valueOf(wrongNum));
                isAnswer = true;
                smoothMoveToPosition(recyclerView, mToPosition);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A list passed in is shown at once and copied for the random tab; otherwise initData
        // fetches asynchronously and does the same on success.
        if (TextUtils.isEmpty(id)) {
            testList = (List<TestEntity>) getIntent().getSerializableExtra("list");
            mTesAdapter.addData(testList);
            updateCurrentNum();
            copy();
        } else {
            initData();
        }
    }

    /**
     * Refreshes the header for mToPosition: the counter, the look checkbox, the button text, the
     * previous-button image and the favourite checkbox. It returns early when no questions are
     * loaded, so get() is never called on an empty list.
     */
    private void updateCurrentNum() {
        if (testList == null || testList.size() == 0) {
            return;
        }
        TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        currentNum = mToPosition + 1;
        String s = currentNum + "/" + testList.size();
        // On the random tab the total is the random list's size, or 0 if that copy was never
        // built.
        if (!isSelected) {
            int size = randomTestList == null ? 0 : randomTestList.size();
            s = currentNum + "/" + size;
        }
        // For "5/20", indexOf("/") is 1, so "5" gets the blue span over [0,1) and "/20" the black
        // span over [1,4).
        SpannableStringBuilder spanString = new SpannableStringBuilder(s);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.titleblue));
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        spanString.setSpan(blueSpan, 0, s.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(blackSpan, s.indexOf("/"), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNum.setText(spanString);
        if (mTesAdapter.isLook()) {
            cbLook.setChecked(true);
        } else {
            cbLook.setChecked(false);
        }
        // A checked, graded (isEnd) question offers next, or finish on the last page; a checked,
        // ungraded one offers confirm; an unchecked one offers next, or finish on the last page.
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
        // The previous button shows its grey image on the first question and its blue one
        // elsewhere.
        if (mToPosition == 0) {
            tvP.setBackgroundResource(R.mipmap.ic_test_exam_gray);
        } else {
            tvP.setBackgroundResource(R.mipmap.ic_test_exam_bule);
        }
        cbCollect.setChecked(testEntity.isSfsc());
        if (testEntity.isSfsc()) {
            cbCollect.setText("已收藏");

        } else {
            cbCollect.setText("收藏");
        }
    }

    /**
     * Called by judgeAnswer once the options are marked. A right answer adds to rightNum, marks
     * the question 1, redraws it, then moves on or, on the last question, asks to submit. A wrong
     * answer adds to wrongNum, marks it 2, sets show, and stays on the page so the marked options
     * remain visible.
     */
    private void updateRightAndWrong() {
        TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        if (isAnswer) {
            rightNum = rightNum + 1;
            testEntity.setIsRightOrWring(1);
            mTesAdapter.notifyItemChanged(mToPosition);
            if (mTesAdapter.getData().size() - 1 != mToPosition) {
                // Pre-increment moves mToPosition first; smoothMoveToPosition then stores the same
                // value again.
                smoothMoveToPosition(recyclerView, ++mToPosition);
            } else {
                new CommomDialog(TestActivity.this, R.style.dialog, "你确定提交测试吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Intent intent = new Intent(TestActivity.this, TestResultAtivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("right", rightNum);
                            intent.putExtra("wrong", wrongNum);
                            // The result screen receives 0 for the bank tab and 1 for random
                            // practice; request code 99 is matched in onActivityResult.
                            intent.putExtra("random", isSelected ? 0 : 1);
                            startActivityForResult(intent, 99);
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示", true).setNegativeButton("取消").setPositiveButton("确定").show();
            }
        } else {
            wrongNum = wrongNum + 1;
            testEntity.setIsRightOrWring(2);
            testEntity.setShow(true);
            mTesAdapter.notifyItemChanged(mToPosition);
        }
        tvYse.setText(String.valueOf(rightNum));
        tvNo.setText(String.valueOf(wrongNum));
        isAnswer = true;
    }

    /**
     * Resets every question of the active list to unanswered: flags cleared, lastIndex -1, option
     * flag and num 0, answers hidden. It then zeroes the counters and redraws. The other tab's
     * saved counters are left alone, and the position is unchanged, so callers scroll to 0
     * afterwards.
     */
    private void again() {
        if (isSelected) {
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
        rightNum = 0;
        wrongNum = 0;
        isAnswer = true;
        tvYse.setText(String.valueOf(rightNum));
        tvNo.setText(String.valueOf(wrongNum));
        mTesAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a GET to the test URL plus id with the stored "TOKEN" as the Authorization header. A
     * failure is only logged. Inside the callbacks, the int id parameter shadows the field.
     */
    private void initData() {
        String authorization = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.TEST_ALL + id).addHeader("Authorization", authorization).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(TAG, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is parsed first only as the result envelope, and fully as
                // TestListEntity only when the result is "success".
                String result = new Gson().fromJson(response, BaseResponseEntity.class).getResult();
                if (result.equals("success")) {
                    Log.e("zzw", response);
                    TestListEntity testListEntity = new Gson().fromJson(response, TestListEntity.class);
                    // An empty detail list leaves testList null, so updateCurrentNum and showPopu
                    // keep returning early.
                    if (testListEntity != null && testListEntity.getDetail().size() != 0) {
                        testList = testListEntity.getDetail();
                        mTesAdapter.addData(testListEntity.getDetail());
                        updateCurrentNum();
                        copy();
                    }
                }
            }
        });
    }

    /**
     * Builds the random set from the front of testList: 7 questions copies all 7, 25 or exactly 30
     * copies the first 10, and 40 copies the first 15, then shuffles. Deep copies keep answering
     * on the random tab from changing bank entries, which is why syncCollect has to mirror
     * favourites. On an exception the stack trace is printed and randomTestList keeps its previous
     * value.
     */
    private void copy() {
        try {
            if (testList.size() < 10) {
                randomTestList = deepCopy(testList);
            } else {
                int max = 10;
                if (testList.size() > 30) {
                    max = 15;
                } else {
                    max = 10;
                }
                if (max == 10) {
                    // The subList view is wrapped in an ArrayList because that view is not
                    // Serializable and deepCopy writes the list with ObjectOutputStream.
                    randomTestList = deepCopy(new ArrayList<>(testList.subList(0, 10)));
                } else {
                    randomTestList = deepCopy(new ArrayList<>(testList.subList(0, 15)));
                }
            }
            Collections.shuffle(randomTestList);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the whole list into memory and reads it back, so every element comes out as a new
     * object. The list and all its elements must be Serializable, or writeObject throws
     * NotSerializableException, which is an IOException.
     */
    public <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        //批量写入
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        //批量读出
        return (List<T>) in.readObject();
    }

    /**
     * Removes a favourite with DELETE when the question is already favourited, otherwise adds one
     * with GET on the same URL plus the question's _id.
     */
    private void collect() {

        String authorization = ShareUtil.getString("TOKEN");
        // Final so the callbacks update the question that was tapped, even if the user scrolls
        // before the response arrives.
        final TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        OkHttpRequestBuilder requestBuilder;
        if (testEntity.isSfsc()) {
            requestBuilder = OkHttpUtils.delete().url(Constants.URL_PREFIX + Constants.TEST_COLLECT + testEntity.get_id());
        } else {
            requestBuilder = OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.TEST_COLLECT + testEntity.get_id());
        }


        requestBuilder.addHeader("Authorization", authorization).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(TAG, e.getMessage());
                // On failure the checkbox, already toggled by the tap, is set back to the
                // question's stored favourite flag.
                cbCollect.setChecked(testEntity.isSfsc());
            }

            @Override
            public void onResponse(String response, int id) {
                String result = new Gson().fromJson(response, BaseResponseEntity.class).getResult();
                if (result.equals("success")) {
                    // The checkbox state from the tap decides the new flag, text and toast;
                    // syncCollect then copies the flag into both lists, because the random list
                    // holds separate copies.
                    if (cbCollect.isChecked()) {
                        ToastUtil.toast(TestActivity.this, "收藏成功");
                        testEntity.setSfsc(true);
                        cbCollect.setText("已收藏");
                    } else {
                        cbCollect.setText("收藏");
                        ToastUtil.toast(TestActivity.this, "取消收藏");
                        testEntity.setSfsc(false);
                    }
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
            // Ids are compared as text through String.valueOf, whatever type get_id returns.
            if (String.valueOf(entity.get_id()).equals(String.valueOf(source.get_id()))) {
                entity.setSfsc(source.isSfsc());
            }
        }
    }

    /**
     * 滚动到指定考题并记录当前位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // Storing the index here, rather than waiting for the scroll to settle, lets a tap right
        // after this call act on the new question; the scroll listener overwrites it once
        // scrolling stops.
        mRecyclerView.smoothScrollToPosition(position);
        mToPosition = position;
        mShouldScroll = true;
    }

    private boolean mShouldScroll;

    /**
     * Handles the favourite and look checkboxes, the bottom button, the counter that opens the
     * picker, and the previous button.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.cb_collect, R.id.cb_look, R.id.tv_n, R.id.tv_num, R.id.tv_p})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_collect:
                collect();
                break;
            case R.id.cb_look:
                // Toggles answer display for the whole adapter and redraws every page.
                if (mTesAdapter.isLook()) {
                    mTesAdapter.setLook(false);
                } else {
                    mTesAdapter.setLook(true);
                }
                mTesAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_n:
                // The button's own text is the state. "确认" grades unless the question is already
                // graded, "完成" asks to submit, and any other text advances unless on the last
                // question. updateCurrentNum then sets the text for the resulting position.
                if (tvN.getText().toString().trim().equals("确认")) {
                    TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
                    if (!testEntity.isEnd()) {
                        judgeAnswer();
                    }
                } else if (tvN.getText().toString().trim().equals("完成")) {
                    new CommomDialog(TestActivity.this, R.style.dialog, "你确定提交测试吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                Intent intent = new Intent(TestActivity.this, TestResultAtivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("right", rightNum);
                                intent.putExtra("wrong", wrongNum);
                                intent.putExtra("random", isSelected ? 0 : 1);
                                startActivityForResult(intent, 99);
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("提示", true).setNegativeButton("取消").setPositiveButton("确定").show();
                } else {
                    if (mToPosition != mTesAdapter.getData().size() - 1) {
                        smoothMoveToPosition(recyclerView, ++mToPosition);
                    }
                }
                updateCurrentNum();
                break;
            case R.id.tv_num:
                showPopu();
                break;
            case R.id.tv_p:
                // Steps back one question unless already on the first.
                if (mToPosition != 0) {
                    smoothMoveToPosition(recyclerView, --mToPosition);
                }
                break;
        }
    }

    /**
     * Marks the options of the current page and decides isAnswer. A flag of 1 is a pick; grading
     * sets 2 on an option shown as correct and 3 on one shown as wrong. It then marks the question
     * graded and passes on to updateRightAndWrong.
     */
    private void judgeAnswer() {
        TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        TestOptionAdapter testOptionAdapter = mTesAdapter.getTestOptionAdapterList().get(mToPosition);
        List<OptionsEntity> data = testOptionAdapter.getData();
        boolean hasPick = false;
        // Multiple choice: a picked option contained in zqda gets 2, a picked option not contained
        // in it gets 3, and an unpicked option contained in it gets 3. With zqda "AC" and picks A
        // and B, that gives A 2, B 3, C 3, and the answer is wrong. isAnswer is never set true
        // here, so it keeps the true left by the last reset.
        if (testEntity.getStlx() == 3) {//多选
            for (OptionsEntity optionsEntity : data) {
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
        } else {//单选
            // Single choice: a right pick gets 2; a wrong pick gets 3 and the correct option gets
            // 2, looked up by letter A-D at index 0-3, which assumes options are stored in that
            // order.
            for (OptionsEntity optionsEntity : data) {
                if (optionsEntity.getFlag() == 1) {
                    if (testEntity.getZqda().contains(optionsEntity.getXxmc())) {
                        optionsEntity.setFlag(2);
                        isAnswer = true;
                    } else {
                        optionsEntity.setFlag(3);
                        isAnswer = false;
                        switch (testEntity.getZqda()) {
                            case "A":
                                data.get(0).setFlag(2);
                                break;
                            case "B":
                                data.get(1).setFlag(2);
                                break;
                            case "C":
                                data.get(2).setFlag(2);
                                break;
                            case "D":
                                data.get(3).setFlag(2);
                                break;
                        }
                    }
                    hasPick = true;
                }
            }
            // With no pick, the correct option is marked 3 and the answer counts as wrong; zqda
            // "C" gives index 2.
            if (!hasPick) {
                String options = "ABCD";
                int index = options.indexOf(testEntity.getZqda());
                data.get(index).setFlag(3);
                isAnswer = false;
            }
        }
        // isEnd is set before updateRightAndWrong so the button logic treats this question as
        // graded.
        testEntity.setEnd(true);
        updateRightAndWrong();
    }

    /**
     * Builds the question-number popup on first use; later calls only refresh the existing grid.
     * Returns when no bank list is loaded. Tapping the backdrop closes it, the again button resets
     * and returns to the first question, and tapping a number jumps to that question. Right and
     * wrong counts and the blue/black "n/total" counter are refreshed before showing it at the
     * bottom of ll_root.
     */
    private void showPopu() {
        if (testList == null) {
            return;
        }
        if (mPopu == null) {
            View viewRoot = LayoutInflater.from(this).inflate(R.layout.popu_select_test, null, false);
            mPopu = new PopupWindow(viewRoot, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            RecyclerView recyclerView = (RecyclerView) viewRoot.findViewById(R.id.recycler_view);
            tv_yse = (TextView) viewRoot.findViewById(R.id.tv_yse);
            tv_no = (TextView) viewRoot.findViewById(R.id.tv_no);
            tv_num = (TextView) viewRoot.findViewById(R.id.tv_num);
            viewRoot.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopu.dismiss();
                }
            });
            viewRoot.findViewById(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopu.dismiss();
                    again();
                    smoothMoveToPosition(TestActivity.this.recyclerView, 0);
                }
            });
            // Question numbers are laid out six per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(this));
            numAdapter = new SelectNumAdapter(R.layout.item_select_num);
            numAdapter.bindToRecyclerView(recyclerView);
            // Filled from the active tab's list when first built; later tab switches replace this
            // data through setNewData in onTabSelect.
            if (isSelected) {
                numAdapter.addData(testList);
            } else {
                numAdapter.addData(randomTestList);
            }
            numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mPopu.dismiss();
                    smoothMoveToPosition(TestActivity.this.recyclerView, position);
                }
            });
            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);
            mPopu.setTouchable(true);
        } else {
            numAdapter.notifyDataSetChanged();
        }
        tv_yse.setText(String.valueOf(rightNum));
        tv_no.setText(String.valueOf(wrongNum));
        String s = currentNum + "/" + testList.size();
        if (!isSelected) {
            int size = randomTestList == null ? 0 : randomTestList.size();
            s = currentNum + "/" + size;
        }
        SpannableStringBuilder spanString = new SpannableStringBuilder(s);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.titleblue));
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        spanString.setSpan(blueSpan, 0, s.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(blackSpan, s.indexOf("/"), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_num.setText(spanString);
        mPopu.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Request 99 with RESULT_OK resets the active tab and scrolls back to the first question; any
     * other result or request code closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 99) {
            again();
            smoothMoveToPosition(recyclerView, 0);
        } else {
            finish();
        }
    }
}
