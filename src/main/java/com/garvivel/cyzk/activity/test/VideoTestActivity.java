/*
 * Runs a paged quiz whose questions come either from a network request keyed by the "id" extra or
 * from a serialized "list" extra, shown one per page in a horizontal RecyclerView. mToPosition is
 * the shared cursor: the scroll listener, smoothMoveToPosition and the number popup set it, and
 * updateCurrentNum, judgeAnswer, collect and the option listener read the question at that index.
 * The tv_n button acts on its current label: it judges the page through judgeAnswer, which marks
 * options and hands off to updateRightAndWrong, opens the submit dialog, or moves to the next
 * page. again() clears answers and counters, and runs when the result screen returns RESULT_OK.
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
import android.support.v7.widget.SnapHelper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvivel.cyzk.model.test.TestListEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class VideoTestActivity extends BaseActivity {
    private static final String TAG = "TestActivity";
    @BindView(R.id.cb_look)
    CheckBox cbLook;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_yse)
    TextView tvYse;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_p)
    TextView tvP;
    @BindView(R.id.tv_n)
    TextView tvN;
    /**
     * Adapter holding the pages; its data list is indexed by mToPosition everywhere in this class.
     */
    private TestAdapter mTesAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SelectNumAdapter numAdapter;
    /**
     * Full question list; null until loaded, and updateCurrentNum and showPopu return early while
     * it is null or empty.
     */
    private List<TestEntity> testList;
    private int wrongNum = 0;
    private int rightNum = 0;
    private int currentNum = 0;
    /**
     * Outcome of the latest judgeAnswer call, read by updateRightAndWrong and set back to true
     * after each scoring.
     */
    private boolean isAnswer = true;
    private String id;
    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_test);
        ButterKnife.bind(this);
        // A non-empty id selects the network load in initViews; without it the questions must
        // arrive as the "list" extra.
        id = getIntent().getStringExtra("id");
        courseId = getIntent().getStringExtra("courseId");
        initViews();

    }

    private void initViews() {
        topbview.setCenterText("\u8bfe\u7a0b\u6d4b\u8bd5");
        topbview.setLeftViewFrag(true, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout plus the PagerSnapHelper below makes each question fill one snapped
        // page.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //这里使用一个更方便的类PagerSnapHelper
        SnapHelper snapHelper = new PagerSnapHelper();
        mTesAdapter = new TestAdapter(R.layout.item_test);
        mTesAdapter.bindToRecyclerView(recyclerView);
        snapHelper.attachToRecyclerView(recyclerView);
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
                // Only once scrolling settles, so the first visible item is the snapped page; that
                // index becomes the cursor and the header is redrawn for it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mToPosition = layoutManager.findFirstVisibleItemPosition();
                    updateCurrentNum();

                }
            }

        });
        mTesAdapter.setmOnOptionListener(new TestAdapter.OnOptionListener() {
            @Override
            public void onOptionListener(int optionFlag) {
                // optionFlag 0 clears the checked state and restores the navigation label. Any other
                // value marks the question checked and shows the label that makes the tv_n click
                // call judgeAnswer.
                TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
                if (optionFlag == 0) {
                    if (mToPosition == mTesAdapter.getData().size() - 1) {
                        tvN.setText("\u5b8c\u6210");
                    } else {
                        tvN.setText("\u4e0b\u4e00\u9898");
                    }
                    testEntity.setChecked(false);
                } else {
                    tvN.setText("\u786e\u8ba4");
                    testEntity.setChecked(true);
                }

            }
        });
        // Network path fills the list asynchronously; the extra path fills it at once and runs the
        // same updateCurrentNum-then-copy sequence as the network callback.
        if (!TextUtils.isEmpty(id)) {
            initData();
        } else {
            // Unchecked cast: the extra must be a serialized List of TestEntity, otherwise the
            // cast or the later get calls fail.
            testList = (List<TestEntity>) getIntent().getSerializableExtra("list");
            mTesAdapter.addData(testList);
            updateCurrentNum();
            // Runs after updateCurrentNum; that is possible because isSelected starts true, so
            // updateCurrentNum does not touch randomTestList yet.
            copy();
        }
    }


    /**
     * Redraws everything tied to the current page: the counter, the look checkbox, the tv_n label,
     * the previous-button image and the collect checkbox. Relies on mToPosition being a valid
     * index into the adapter data.
     */
    private void updateCurrentNum() {
        if (null == testList || testList.size() == 0) {
            return;
        }
        TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        currentNum = mToPosition + 1;
        String temp = (currentNum + "/" + testList.size());
        // With isSelected false the denominator comes from the shuffled copy instead of the full
        // list.
        if (!isSelected) {
            temp = (currentNum + "/" + randomTestList.size());
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(temp);

        // Example: mToPosition 2 with 10 questions gives "3/10"; indexOf("/") is 1, so char 0 gets
        // titleblue and chars 1 to 4 ("/10") get black.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.titleblue)),
                0,
                temp.indexOf("/"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                temp.indexOf("/"),
                temp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNum.setText(spannableString);
        // Keeps cbLook in step with the adapter's look mode, which the cb_look click toggles.
        if (mTesAdapter.isLook()) {
            cbLook.setChecked(true);
        } else {
            cbLook.setChecked(false);
        }


        // Label table: checked but not yet judged shows the confirm label; checked and judged
        // (isEnd) shows the finish label on the last page and the next label elsewhere; unchecked
        // shows finish on the last page and next elsewhere.
        if (testEntity.isChecked()) {
            if (mToPosition == mTesAdapter.getData().size() - 1) {
                tvN.setText("\u786e\u8ba4");
                if (testEntity.isEnd()) {
                    tvN.setText("\u5b8c\u6210");
                }
            } else {
                if (testEntity.isEnd()) {
                    tvN.setText("\u4e0b\u4e00\u9898");
                } else {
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
        // The previous button turns gray on the first page, where the tv_p click does nothing.
        if (mToPosition == 0) {
            tvP.setBackgroundResource(R.mipmap.ic_test_exam_gray);
        } else {
            tvP.setBackgroundResource(R.mipmap.ic_test_exam_bule);
        }
        // Checkbox state and text follow the question's sfsc flag, which collect() updates after a
        // successful request.
        cbCollect.setChecked(testEntity.isSfsc());
        if (testEntity.isSfsc()) {
            cbCollect.setText("\u5df2\u6536\u85cf");
        } else {
            cbCollect.setText("\u6536\u85cf");
        }
    }

    /**
     * Scores the current page from isAnswer. A right answer counts, marks the entity 1 and moves
     * on, or on the last page opens the submit dialog. A wrong answer counts, marks 2, sets show
     * and stays on the page.
     */
    private void updateRightAndWrong() {
        TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        if (isAnswer) {
            rightNum++;
            testEntity.setIsRightOrWring(1);
            mTesAdapter.notifyItemChanged(mToPosition);

            if (mTesAdapter.getData().size() - 1 != mToPosition) {
                smoothMoveToPosition(recyclerView, mToPosition + 1);
            } else {
                // On confirm, sends id, right and wrong counts, total as testList.size() and the
                // "video" marker; request code 99 is what onActivityResult matches.
                new CommomDialog(this, R.style.dialog, "\u4f60\u786e\u5b9a\u63d0\u4ea4\u6d4b\u8bd5\u5417\uff1f", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Intent intent = new Intent(VideoTestActivity.this, TestResultAtivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("right", rightNum);
                            intent.putExtra("wrong", wrongNum);
                            intent.putExtra("total", testList.size());
                            intent.putExtra("video", "video");
                            startActivityForResult(intent, 99);
                            dialog.dismiss();

                        }
                    }
                }).setTitle("\u63d0\u793a", true).setNegativeButton("\u53d6\u6d88").setPositiveButton("\u786e\u5b9a").show();
            }
        } else {
            wrongNum++;
            testEntity.setIsRightOrWring(2);
            testEntity.setShow(true);
            mTesAdapter.notifyItemChanged(mToPosition);
        }
        tvYse.setText(String.valueOf(rightNum));
        tvNo.setText(String.valueOf(wrongNum));
        // Reset so the next judgement starts from true; the multi-answer branch of judgeAnswer can
        // only set it to false.
        isAnswer = true;
    }

    /**
     * Clears answers on whichever list is active (testList when isSelected, else randomTestList):
     * end, checked and show off, lastIndex -1, result 0, each option's flag and num 0, look mode
     * off, counters zero, then redraws every page.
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
                List<OptionsEntity> list = testEntity.getXx();
                for (OptionsEntity optionsEntity : list) {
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
                List<OptionsEntity> list = testEntity.getXx();
                for (OptionsEntity optionsEntity : list) {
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

    private void initData() {
        // The token saved under "TOKEN" is sent as the Authorization header; the question id is
        // appended to the request path.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.TEST_ALL + id)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only logs, so testList stays null and the header and popup keep
                        // returning early.
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Parsed first as the generic envelope to check result; only a "success"
                        // result is parsed again as the question list.
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            TestListEntity testListEntity = new Gson().fromJson(response, TestListEntity.class);
                            if (testListEntity != null) {
                                // An empty detail list leaves the adapter empty and testList
                                // unchanged.
                                if (testListEntity.getDetail().size() != 0) {
                                    testList = testListEntity.getDetail();
                                    mTesAdapter.addData(testListEntity.getDetail());
                                    updateCurrentNum();
                                    copy();

                                }
                            }
                        }

                    }
                });
    }

    private List<TestEntity> randomTestList;

    /**
     * Builds randomTestList as a deep copy of part of testList, then shuffles it. Sizes: under 10
     * copies all; 10 to 30 copies the first 10; over 30 copies the first 15. Example: 25 gives 10,
     * 30 gives 10, 31 gives 15. On a serialization exception the trace is printed and
     * randomTestList keeps its old value.
     */
    private void copy() {
        int value;
        try {
            if (testList.size() < 10) {
                randomTestList = deepCopy(testList);
            } else {

                if (testList.size() > 30) {
                    value = 15;
                } else {
                    value = 10;
                }
                if (value == 10) {

                    randomTestList = deepCopy(new ArrayList<TestEntity>(testList.subList(0, 10)));//随机出10道
                } else {
                    randomTestList = deepCopy(new ArrayList<TestEntity>(testList.subList(0, 15)));//随机出15道
                }
            }
            // Shuffling the copy leaves testList order and entities untouched.
            Collections.shuffle(randomTestList);  // 打乱

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deep-copies by writing the list through Java serialization into memory and reading it back,
     * so the result holds new element objects. Every element and everything it references must be
     * Serializable, or writeObject throws NotSerializableException, an IOException.
     */
    public <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();           // 内存中对象输出流 is for 进
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);

        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray()); // is for 出
        ObjectInputStream in = new ObjectInputStream(byteIn);
        @SuppressWarnings("unchecked")
        List<T> dest = (List<T>) in.readObject();
        return dest;
    }

    private void collect() {
        String token = ShareUtil.getString("TOKEN");
        final TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        // The current sfsc flag picks the request: DELETE removes a collected question, GET adds
        // one, both at the same path ending in the question's _id.
        OkHttpRequestBuilder<?> okHttpRequestBuilder = testEntity.isSfsc() ?
                OkHttpUtils
                        .delete()
                        .url(Constants.URL_PREFIX + Constants.TEST_COLLECT + testEntity.get_id())
                :
                OkHttpUtils
                        .get()
                        .url(Constants.URL_PREFIX + Constants.TEST_COLLECT + testEntity.get_id());
        okHttpRequestBuilder.addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                        // A failed request puts the checkbox back to the entity's flag, undoing
                        // the toggle made by the click.
                        cbCollect.setChecked(testEntity.isSfsc());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            // The checkbox has already toggled by the time the response arrives,
                            // so its state decides which flag and text to apply. Any other result
                            // puts the checkbox back to the entity's flag.
                            if (cbCollect.isChecked()) {
                                ToastUtil.toast(VideoTestActivity.this, "\u6536\u85cf\u6210\u529f");
                                testEntity.setSfsc(true);
                                cbCollect.setText("\u5df2\u6536\u85cf");
                            } else {
                                ToastUtil.toast(VideoTestActivity.this, "\u53d6\u6d88\u6536\u85cf");
                                testEntity.setSfsc(false);
                                cbCollect.setText("\u6536\u85cf");
                            }
                        } else {
                            cbCollect.setChecked(testEntity.isSfsc());
                        }
                    }
                });

    }

    private boolean mShouldScroll;
    //记录目标项位置
    private int mToPosition;

    /**
     * Sets the cursor to the target at once, before the smooth scroll ends, so code right after
     * the call (such as updateCurrentNum in the tv_n case) already sees the new page; the scroll
     * listener re-reads it when scrolling stops.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        mRecyclerView.smoothScrollToPosition(position);
        mToPosition = position;
        mShouldScroll = true;
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.cb_collect, R.id.tv_num, R.id.cb_look, R.id.tv_n, R.id.tv_p})
    public void onViewClicked(View view) {
        // Each case acts on the page at mToPosition.
        switch (view.getId()) {
            case R.id.tv_p:
                // No move on the first page.
                if (mToPosition != 0) {
                    smoothMoveToPosition(recyclerView, mToPosition - 1);
                }
                break;
            case R.id.tv_n:

                // Action follows the label set by updateCurrentNum or the option listener; an
                // already judged page (isEnd) is not judged twice.
                if (tvN.getText().toString().trim().equals("\u786e\u8ba4")) {

                    if (!mTesAdapter.getData().get(mToPosition).isEnd()) {
                        judgeAnswer();
                    }

                } else if (tvN.getText().toString().trim().equals("\u5b8c\u6210")) {
                    new CommomDialog(this, R.style.dialog, "\u4f60\u786e\u5b9a\u63d0\u4ea4\u6d4b\u8bd5\u5417\uff1f", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                Intent intent = new Intent(VideoTestActivity.this, TestResultAtivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("right", rightNum);
                                intent.putExtra("wrong", wrongNum);
                                intent.putExtra("total", testList.size());
                                intent.putExtra("video", "video");
                                startActivityForResult(intent, 99);
                                dialog.dismiss();

                            }
                        }
                    }).setTitle("\u63d0\u793a", true).setNegativeButton("\u53d6\u6d88").setPositiveButton("\u786e\u5b9a").show();
                } else {
                    // The advance label on the last page does nothing.
                    if (mToPosition != mTesAdapter.getData().size() - 1) {
                        smoothMoveToPosition(recyclerView, mToPosition + 1);
                    }
                }
                // Runs after every branch, including a judgement that has already moved the cursor
                // to the next page.
                updateCurrentNum();
                break;
            case R.id.tv_num:
                showPopu();
                break;
            case R.id.cb_look:
                // Flips look mode and redraws every page so each one renders the new mode.
                if (mTesAdapter.isLook()) {
                    mTesAdapter.setLook(false);
                } else {
                    mTesAdapter.setLook(true);
                }
                mTesAdapter.notifyDataSetChanged();
                break;
            case R.id.cb_collect:
                collect();
                break;
            default:
                break;
        }
    }

    /**
     * Judges the current page by updating option flags, where 1 is read as picked, 2 as shown
     * right and 3 as shown wrong; it then marks the page ended and scores it through
     * updateRightAndWrong.
     */
    private void judgeAnswer() {

        TestEntity testEntity = mTesAdapter.getData().get(mToPosition);
        // The option adapters list is indexed by page, the same index as the question data.
        TestOptionAdapter testOptionAdapter = mTesAdapter.getTestOptionAdapterList().get(mToPosition);
        List<OptionsEntity> data = testOptionAdapter.getData();
        // Type 3 allows several answers, and zqda contains the xxmc of each right option. Example:
        // zqda "AC" with A and B picked gives A 2, B 3, unpicked C 3, and a wrong score.
        if (testEntity.getStlx() == 3) {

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
        } else {
            // Single-answer case: a right pick gets 2; a wrong pick gets 3 and the right option,
            // located by letter A to D at index 0 to 3, gets 2.
            boolean isCheck = false;
            for (OptionsEntity optionsEntity : data) {
                if (optionsEntity.getFlag() == 1) {
                    isCheck = true;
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
                }
            }
            // Nothing picked: the right option is found by zqda's place in "ABCD" (for example "C"
            // gives index 2), flagged 3 and scored wrong; zqda must be one of those four letters
            // here.
            if (!isCheck) {
                data.get("ABCD".indexOf(testEntity.getZqda())).setFlag(3);
                isAnswer = false;
            }

        }
        // Marked ended before scoring so updateCurrentNum and the tv_n check treat this page as
        // judged.
        testEntity.setEnd(true);
        updateRightAndWrong();
    }

    private PopupWindow mPopu;
    private TextView tv_yse, tv_no, tv_num;

    /**
     * Shows the answer-sheet popup with counts and a 6-column grid of question numbers. The popup
     * and its adapter are built on the first call; later calls only refresh the grid before
     * showing it again.
     */
    private void showPopu() {
        if (testList == null) {
            return;
        }
        if (mPopu == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popu_select_test, null, false);
            mPopu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
            tv_yse = contentView.findViewById(R.id.tv_yse);
            tv_no = contentView.findViewById(R.id.tv_no);
            tv_num = contentView.findViewById(R.id.tv_num);
            contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the "view" area closes the sheet.
                    mPopu.dismiss();
                }
            });
            contentView.findViewById(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restart: closes the sheet, resets all answers and counters, and scrolls back
                    // to the first page.
                    mPopu.dismiss();
                    again();
                    smoothMoveToPosition(VideoTestActivity.this.recyclerView, 0);
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(this));
            numAdapter = new SelectNumAdapter(R.layout.item_select_num);
            numAdapter.bindToRecyclerView(recyclerView);

            // Data is bound only when the popup is first built, so later calls keep the list
            // chosen at that time.
            if (isSelected) {
                numAdapter.addData(testList);
            } else {
                numAdapter.addData(randomTestList);
            }

            numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A grid position maps straight to a page index, so tapping a number jumps to
                    // that question.
                    mPopu.dismiss();
                    smoothMoveToPosition(VideoTestActivity.this.recyclerView, position);
                }
            });

            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);
            mPopu.setTouchable(true);

        } else {
            numAdapter.notifyDataSetChanged();
        }

        // Counts and the colored counter are rebuilt on every show; the denominator here is always
        // testList.size().
        tv_yse.setText(String.valueOf(rightNum));
        tv_no.setText(String.valueOf(wrongNum));
        String temp = (currentNum + "/" + testList.size());
        SpannableStringBuilder spannableString = new SpannableStringBuilder(temp);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.titleblue)),
                0,
                temp.indexOf("/"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                temp.indexOf("/"),
                temp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_num.setText(spannableString);
        // Shown full screen, anchored to the bottom center of ll_root.
        mPopu.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private PopupWindow mTopicPopu;
    private int mTopicToPosition;

    private PopupWindow mRandomPopu;
    private int mRandomToPosition;
    private int mTopicWrongNum = 0;
    private int mTopicRightNum = 0;
    private int mTopicCurrentNum = 0;
    private int mRandomWrongNum = 0;
    private int mRandomRightNum = 0;
    private int mRandomCurrentNum = 0;
    /**
     * Chooses which list the counters, reset and popup use: true for testList, false for the
     * shuffled randomTestList.
     */
    private boolean isSelected = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 99 restarts the quiz from page one; any other result or request
        // code closes this screen.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            again();
            smoothMoveToPosition(recyclerView, 0);

        } else {
            this.finish();
        }
    }
}
