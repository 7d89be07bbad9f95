/*
 * Runs a timed exam. The questions come from the launching intent and are then reloaded from the
 * server, shown one per page in a horizontally snapping list, and the chosen options are collected
 * per question in answerMap. A one-second countdown on the main-thread handler and lifecycle
 * checks on how often and how long the user leaves the screen can each force a submission through
 * handIn. handIn posts forceSubmit and the answers as JSON, then opens one of two result screens
 * chosen by the "isFrom" extra. The prev/next buttons, the popup grid of question numbers and the
 * favourite toggle all work on the shared current position mToPosition.
 */
package com.garvivel.cyzk.activity.exam;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.ExamCommomDialog;
import com.garvivel.cyzk.activity.widget.ExamSubCommomDialog;
import com.garvivel.cyzk.activity.widget.GridSpacingItemDecoration;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.ExamBean;
import com.garvivel.cyzk.model.ExamResultBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamActivity extends AppCompatActivity {
    private static final String TAG = "TestActivity";
    @BindView(R.id.tobView)
    TopbarView topbarView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_p)
    TextView tvP;
    @BindView(R.id.tv_n)
    TextView tvN;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.tv_hand)
    TextView tv_hand;
    @BindView(R.id.ll_no)
    LinearLayout ll_no;
    @BindView(R.id.tv_reload)
    TextView tv_reload;
    private TextView tv_num;
    /**
     * Starts as the intent's list and is replaced by the server's list in initData; its size is
     * the total in the "n/total" counter and it feeds the popup grid.
     */
    private List<ExamBean.DetailBean> testList = new ArrayList<>();
    private ExamAdapter mTesAdapter;
    private PopupWindow mPopu;
    private ExamSelectNumAdapter numAdapter;
    /**
     * Zero-based index of the question page treated as current. It is set by the scroll listener
     * when scrolling stops, by the prev/next buttons and by the popup grid, and read by the option
     * listener, updateCurrentNum and collect.
     */
    private int mToPosition;
    private List<String> collectionIds = new ArrayList<>();
    /**
     * One-based number of the current question, kept by updateCurrentNum so the popup can show the
     * same counter.
     */
    private int currentNum = 0;
    /**
     * Body of the submit request, holding "forceSubmit" and "answer"; both keys are rewritten on
     * every handIn, so a retry sends the latest answers.
     */
    private Map<String, Object> submitMap = new HashMap<>();
    private boolean forceSubmit = false;
    /**
     * Maps each question id, as a string, to the comma-joined names of its flagged options.
     * initData seeds every id with an empty string, so unanswered questions are still submitted.
     */
    private Map<String, String> answerMap = new HashMap<>();
    /**
     * Result parsed from a successful submit response and passed to the result screen as the
     * "bean" extra.
     */
    private ExamResultBean entity;
    private int examId;
    Handler handler = new Handler();
    /**
     * Seconds remaining. It is set from the "time" extra given in minutes, so 30 becomes 1800. It
     * is zeroed when the exam is forced to end, which also stops onResume from checking absences
     * again.
     */
    long leftTime = 0;
    private int time = 0;
    /**
     * time is the number of leaves allowed and times the remaining budget, which starts one higher
     * and drops on each onStop. Example: with time 2, times starts at 3 and reaches 0 after the
     * third onStop, so the next onResume forces submission.
     */
    private int times = 0;
    /**
     * Longest allowed absence in whole seconds, taken from the "second" extra.
     */
    private int second = 0;
    /**
     * Wall-clock milliseconds when the user last left the screen, or when the activity was
     * created; onResume measures the absence from it.
     */
    private Long currentSecond;
    /**
     * Message shown after a forced submission; whichever check forced the end writes its own
     * reason here.
     */
    private String dialogTitle;
    /**
     * Once initData starts it, each run takes one second off leftTime, refreshes the title and
     * reposts itself. When the count reaches zero it messages handlerStop instead of reposting, so
     * the chain ends.
     */
    private Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            leftTime = leftTime - 1;
            //倒计时，如果大于零
            if (leftTime > 0) {
                String timeStr = formatLongToTimeStr(leftTime);
                tv_title.setText("倒计时：" + timeStr);
                handler.postDelayed(this, 1000);
            } else {
                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);
            }
        }
    };

    private Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On timeout the count is pinned at zero, any pending tick is removed and the
            // submission is marked forced. dialogTitle is set after handIn returns, because handIn
            // only enqueues the request and the dialog reads the title later from the response
            // callback.
            if (msg.what == 1) {
                tv_title.setText("倒计时：00:00");
                leftTime = 0;
                handler.removeCallbacks(update_thread);
                forceSubmit = true;
                handIn();
                dialogTitle = "考试时间已到，已强制交卷。";
            }
            super.handleMessage(msg);
        }
    };
    private ZLoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        ButterKnife.bind(this);
        // Registered in the shared activity list here and removed again in onDestroy.
        BaseActivity.allActivityList.add(this);
        // Kept for the result screen; initData reads the "id" extra again to build its URL.
        examId = getIntent().getIntExtra("id", 0);
        leftTime = getIntent().getIntExtra("time", 0) * 60;
        time = getIntent().getIntExtra("times", 0);
        times = time + 1;
        second = getIntent().getIntExtra("second", 0);
        testList = (List<ExamBean.DetailBean>) getIntent().getSerializableExtra("list");
        // Starts the absence clock at creation, so the first onResume measures roughly zero
        // seconds away.
        currentSecond = System.currentTimeMillis();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks run only while the exam is still running; after a forced end leftTime is 0,
        // and returning to the screen changes nothing.
        if (leftTime > 0) {
            // times reaches 0 once onStop has run time+1 times, meaning the user left more often
            // than allowed.
            if (times == 0) {
                leftTime = 0;
                handler.removeCallbacks(update_thread);
                forceSubmit = true;
                handIn();
                dialogTitle = "您切换考试界面超过" + time + "次以上，已强制交卷。";
            }
            // Whole seconds since the user last left (onPause or onStop), truncated. Staying away
            // 5.9 s counts as 5.
            int secondsAway = (int) ((System.currentTimeMillis() - currentSecond) / 1000);
            // The times != 0 guard keeps this check from submitting a second time when the
            // leave-count check above has just forced one, since the outer leftTime test is not
            // evaluated again. Example: with second 10, an absence of 12 s forces submission and
            // one of 10 s does not.
            if (times != 0 && secondsAway > second) {
                leftTime = 0;
                handler.removeCallbacks(update_thread);
                forceSubmit = true;
                handIn();
                dialogTitle = "您切换考试界面超过" + second + "秒以上，已强制交卷。";
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also recorded on pause, so a pause without a stop, such as a partly covered screen,
        // still counts toward the time away without using up a leave.
        currentSecond = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a full stop uses up a leave. onStop runs after onPause, so its timestamp is the one
        // onResume compares.
        times = times - 1;
        currentSecond = System.currentTimeMillis();
    }

    private void initViews() {
        topbarView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        // A horizontal list combined with a PagerSnapHelper shows exactly one question per page
        // and settles on a page after each swipe.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mTesAdapter = new ExamAdapter(R.layout.item_exam_q);
        mTesAdapter.bindToRecyclerView(recyclerView);
        PagerSnapHelper snap = new PagerSnapHelper();
        snap.attachToRecyclerView(recyclerView);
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
                // The position is read only once scrolling stops, when the snap helper has settled
                // on a single page. findFirstVisibleItemPosition returns -1 on an empty list, and
                // that is clamped to 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mToPosition = layoutManager.findFirstVisibleItemPosition();
                    if (mToPosition < 0) {
                        mToPosition = 0;
                    }
                    updateCurrentNum();
                }
            }
        });

        mTesAdapter.setmOnOptionListener(new ExamAdapter.OnOptionListener() {
            @Override
            public void onOptionListener(int position) {
                // The answer is rebuilt for the page at mToPosition, not for the callback's
                // position argument. Options with flag 1 are joined by commas in list order, so
                // picking A and C stores "A,C", and clearing every option stores "".
                ExamBean.DetailBean testEntity = mTesAdapter.getData().get(mToPosition);

                tvN.setText("下一题");
                testEntity.setChecked(false);
                answerMap.remove(testEntity.getId());
                StringBuffer buffer = new StringBuffer();
                List<ExamBean.DetailBean.OptionBean> option = testEntity.getOption();
                for (ExamBean.DetailBean.OptionBean child : option) {
                    if (child.getFlag() == 1) {
                        if (buffer.length() == 0) {
                            buffer.append(child.getName());
                        } else {
                            buffer.append("," + child.getName());
                        }
                    }
                }
                answerMap.put(String.valueOf(testEntity.getId()), buffer.toString());
            }
        });
        // Data is loaded only after the adapter and listeners exist, so the first response can
        // fill the list and update the counter.
        initData();
        tv_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A voluntary submission needs confirmation in this dialog. forceSubmit stays
                // false on this path unless a timer or absence check has already set it.
                new ExamSubCommomDialog(ExamActivity.this, R.style.dialog, "             您确定提交考试吗？             ", new ExamSubCommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            handIn();
                        }
                        dialog.dismiss();
                    }
                }).setTitle("提示", false).setNegativeButton("取消").setPositiveButton("确定").show();
            }
        });
    }

    /**
     * Returns early on an empty list, because get(mToPosition) would throw. Otherwise it builds
     * the "n/total" counter with the number before the slash in titleblue and the rest in black,
     * so page index 2 of 20 gives "3/20". The previous button is greyed on the first page, the
     * next button on the last, and a single-question exam greys both. It then syncs the favourite
     * box and its label with the question's sfsc flag.
     */
    private void updateCurrentNum() {
        if (mTesAdapter.getData() != null) {
            if (mTesAdapter.getData().size() == 0) {
                return;
            }
        }
        ExamBean.DetailBean testEntity = mTesAdapter.getData().get(mToPosition);
        currentNum = mToPosition + 1;
        String str = currentNum + "/" + testList.size();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan    (getResources().getColor(R.color.titleblue)), 0, str.indexOf("/"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), str.indexOf("/"), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvNum.setText(spannableStringBuilder);
        tvN.setText("下一题");
        if (mToPosition == 0) {
            tvP.setBackgroundResource(R.mipmap.ic_test_exam_gray);
            if (mTesAdapter.getData().size() == 1) {
                tvN.setBackgroundResource(R.mipmap.ic_test_exam_gray);
            } else {
                tvN.setBackgroundResource(R.mipmap.ic_test_exam_bule);
            }
        } else if (mToPosition == mTesAdapter.getData().size() - 1) {
            tvN.setBackgroundResource(R.mipmap.ic_test_exam_gray);
            tvP.setBackgroundResource(R.mipmap.ic_test_exam_bule);
        } else {
            tvP.setBackgroundResource(R.mipmap.ic_test_exam_bule);
            tvN.setBackgroundResource(R.mipmap.ic_test_exam_bule);
        }

        cbCollect.setChecked(testEntity.isSfsc());
        if (testEntity.isSfsc()) {
            cbCollect.setText("已收藏");
        } else {
            cbCollect.setText("收藏");
        }
    }

    /**
     * Loads the exam for the intent's id and the stored user id, sending the stored token as
     * Authorization. The reload button calls it again while the no-data panel is shown.
     */
    private void initData() {
        dialogLoadingShow();
        String token = ShareUtil.getString("TOKEN");
        String userId = ShareUtil.getString("userId");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.EXAM + getIntent().getIntExtra("id", 0) + "/" + userId)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                        dialogLoadingDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                       BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                        // The response is parsed twice: first as a generic envelope to check
                        // result, then as ExamBean to read the questions.
                        if (entity.getResult().equals("success")) {
                            ExamBean bean = new Gson().fromJson(response, ExamBean.class);
                            if (bean != null && bean.getDetail().size() != 0) {
                                ll_no.setVisibility(View.GONE);
                                // The countdown starts only once questions have arrived, so
                                // loading time does not count against the exam; the first tick
                                // comes one second later.
                                handler.postDelayed(update_thread, 1000);
                                testList = bean.getDetail();
                                mTesAdapter.setNewData(testList);
                                for (ExamBean.DetailBean question : testList) {
                                    answerMap.put(String.valueOf(question.getId()), "");
                                }
                                updateCurrentNum();
                            }
                        } else {
                            // Any result other than "success" shows the panel with the reload
                            // button.
                            ll_no.setVisibility(View.VISIBLE);
                        }
                        dialogLoadingDismiss();
                    }
                });
    }

    /**
     * The loading dialog is built once and reused on later calls.
     */
    public void dialogLoadingShow() {
        if (mDialog == null) {
            mDialog = new ZLoadingDialog(this);
            mDialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                    .setLoadingColor(Color.GRAY)//颜色
                    .setHintText("加载中，请稍后...")
                    .setHintTextSize(16)// 设置字体大小
                    .setHintTextColor(Color.GRAY)// 设置字体颜色
                    .setDurationTime(0.5)// 设置动画时间 - 0.5倍
                    .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                    .setCanceledOnTouchOutside(false)
                    .show();
        }
        mDialog.show();
    }

    public void dialogLoadingDismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Toggles the favourite state of the current question. The CheckBox has already flipped by the
     * time this click handler runs, so the request is chosen from the model's sfsc flag: DELETE to
     * remove, GET to add, both on the same URL keyed by testsId. The response handler then reads
     * isChecked to pick the message and the new flag. On a network error the box is reset to the
     * model's flag, undoing the flip.
     */
    private void collect() {
        String token = ShareUtil.getString("TOKEN");
        ExamBean.DetailBean testEntity = mTesAdapter.getData().get(mToPosition);
        if (testEntity.isSfsc()) {
            OkHttpUtils.delete()
                    .url(Constants.URL_PREFIX + Constants.TEST_COLLECT + testEntity.getTestsId())
                    .addHeader("Authorization", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.i(TAG, e.getMessage());
                            cbCollect.setChecked(testEntity.isSfsc());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                            if (entity.getResult().equals("success")) {
                                if (cbCollect.isChecked()) {
                                    ToastUtil.toast(ExamActivity.this, "收藏成功");
                                    testEntity.setSfsc(true);
                                    cbCollect.setText("已收藏");
                                } else {
                                    cbCollect.setText("收藏");
                                    ToastUtil.toast(ExamActivity.this, "取消收藏");
                                    testEntity.setSfsc(false);
                                }
                            }
                        }
                    });
        } else {
            OkHttpUtils.get()
                    .url(Constants.URL_PREFIX + Constants.TEST_COLLECT + testEntity.getTestsId())
                    .addHeader("Authorization", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.i(TAG, e.getMessage());
                            cbCollect.setChecked(testEntity.isSfsc());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                            if (entity.getResult().equals("success")) {
                                if (cbCollect.isChecked()) {
                                    ToastUtil.toast(ExamActivity.this, "收藏成功");
                                    testEntity.setSfsc(true);
                                    cbCollect.setText("已收藏");
                                } else {
                                    cbCollect.setText("收藏");
                                    ToastUtil.toast(ExamActivity.this, "取消收藏");
                                    testEntity.setSfsc(false);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Sends {"forceSubmit": bool, "answer": {questionId: "A,C", ...}} as JSON with the stored
     * token. OkHttp runs enqueue callbacks on a background thread, so the dialogs and toasts are
     * posted through runOnUiThread.
     */
    private void handIn() {
        String token = ShareUtil.getString("TOKEN");
        submitMap.put("forceSubmit", forceSubmit);
        submitMap.put("answer", answerMap);
        String s = new Gson().toJson(submitMap);
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, s);
        Request request = new Request.Builder()
                .url(Constants.URL_PREFIX + Constants.EXAM_SUBMIT)
                .post(body)
                .addHeader("Authorization", token)
                .addHeader("Content-Type", "application/json")
                .build();
        OkHttpUtils.initClient(new OkHttpClient()).getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("gx", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed forced submission shows a dialog whose only button dismisses it
                        // and calls handIn again, repeating on every failure. A failed voluntary
                        // submission only shows a toast, and the user can tap submit again.
                        if (forceSubmit) {
                            ExamCommomDialog dialog = new ExamCommomDialog(ExamActivity.this, R.style.dialog, "交卷失败，请重试", new ExamCommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    handIn();
                                }
                            }).setTitle("提示", true).setPositiveButton("确定");
                            dialog.show();
                        } else {
                            ToastUtil.toast(ExamActivity.this, "交卷失败，请重试");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        String result = (String) json.get("result");
                        // Any other result shows a dialog that closes the activity, and the return
                        // skips opening the result screen.
                        if (result.equals("success")) {
                            entity = new Gson().fromJson(json.toString(), ExamResultBean.class);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ExamCommomDialog dialog = new ExamCommomDialog(ExamActivity.this, R.style.dialog, "该考试记录已被管理员删除", new ExamCommomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            finish();
                                        }
                                    }).setTitle("提示", true).setPositiveButton("确定");
                                    dialog.show();

                                }
                            });
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A forced submission first shows dialogTitle and opens the result screen only
                    // when that dialog is confirmed; a voluntary one goes straight there. The
                    // "isFrom" extra picks the screen: 0 opens ExamMistakesResultAtivity and
                    // anything else opens ExamResultAtivity. Both receive the parsed result, the
                    // exam id and isFirst true.
                    if (forceSubmit) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ExamCommomDialog dialog = new ExamCommomDialog(ExamActivity.this, R.style.dialog, dialogTitle, new ExamCommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        int isFrom = getIntent().getIntExtra("isFrom", 0);
                                        startActivity(new Intent(ExamActivity.this, isFrom == 0 ? ExamMistakesResultAtivity.class : ExamResultAtivity.class).putExtra("bean", entity).putExtra("id", examId).putExtra("isFirst",true));
                                        finish();
                                    }
                                }).setTitle("提示", true).setPositiveButton("确定");
                                dialog.show();
                            }
                        });

                    } else {
                        int isFrom = getIntent().getIntExtra("isFrom", 0);
                        startActivity(new Intent(ExamActivity.this, isFrom == 0 ? ExamMistakesResultAtivity.class : ExamResultAtivity.class).putExtra("bean", entity).putExtra("id", examId).putExtra("isFirst",true));
                        finish();
                    }
                } else {
                    // A non-2xx status only closes the response body; no message is shown and the
                    // exam stays open.
                    response.close();
                }
            }
        });
    }

    /**
     * Sets mToPosition at once instead of waiting for the scroll to settle, so repeated taps on
     * next or previous step from the intended page. The scroll listener overwrites it with the
     * settled page afterwards.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        mRecyclerView.smoothScrollToPosition(position);
        mToPosition = position;
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.tv_p, R.id.tv_n, R.id.tv_num, R.id.cb_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_p:
                // Previous does nothing on the first page and next does nothing on the last, which
                // keeps mToPosition inside the list.
                if (mToPosition != 0) {
                    mToPosition = mToPosition - 1;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
                break;
            case R.id.tv_n:
                if (mToPosition != mTesAdapter.getData().size() - 1) {
                    mToPosition = mToPosition + 1;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
                // Next refreshes the counter immediately, while previous relies on the scroll
                // listener to do it once scrolling stops.
                updateCurrentNum();
                break;
            case R.id.tv_num:
                showPopu();
                break;
            case R.id.cb_collect:
                collect();
                break;
        }
    }

    /**
     * Builds the question-number popup on first use: a six-column grid over testList whose item
     * click closes the popup and scrolls the main list to that question. Later calls only redraw
     * the grid that was filled the first time. Each showing refreshes the "n/total" counter from
     * currentNum and anchors the popup at the bottom of ll_root.
     */
    private void showPopu() {
        if (testList == null) {
            return;
        }
        //设置contentView
        if (mPopu == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popu_select_exam, null, false);
            // The backdrop view dismisses the popup on tap.
            mPopu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
            tv_num = (TextView) contentView.findViewById(R.id.tv_num);
            View view = contentView.findViewById(R.id.view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopu.dismiss();
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(this));
            numAdapter = new ExamSelectNumAdapter(R.layout.item_select_num_exam);
            numAdapter.bindToRecyclerView(recyclerView);
            numAdapter.addData(testList);
            numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    mPopu.dismiss();
                    smoothMoveToPosition(ExamActivity.this.recyclerView, i);
                }

            });
            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);
            mPopu.setTouchable(true);
        } else {
            numAdapter.notifyDataSetChanged();
        }
        String str = currentNum + "/" + testList.size();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.titleblue)), 0, str.indexOf("/"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), str.indexOf("/"), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_num.setText(spannableStringBuilder);
        //设置弹窗位置
        mPopu.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 with RESULT_OK sends the user back to the first question; any other
        // result, including a cancel, closes the exam.
        if (resultCode == RESULT_OK && requestCode == 99) {
            smoothMoveToPosition(recyclerView, 0);
        } else {
            finish();
        }
    }

    /**
     * Turns the seconds left into "m:ss", so 125 gives minute 2 and second 5, shown as "2:05", and
     * 59 stays "0:59". Only the seconds are zero-padded, so 600 gives "10:00" and 300 gives
     * "5:00".
     */
    public String formatLongToTimeStr(Long l) {
        int i = l.intValue();
        int minute = 0;
        int second = 0;
        second = i;
        if (second >= 60) {
            minute = second / 60;     //取整
            second = second % 60;     //取余
        }
        String strtime = minute + ":" + second;
        if (String.valueOf(second).length() == 1){
            strtime = minute + ":" + "0" + second;
        }
        return strtime;
    }

    @Override
    protected void onDestroy() {
        BaseActivity.allActivityList.remove(this);
        super.onDestroy();
        // Zeroing leftTime and removing the pending tick keeps the countdown from running on after
        // the activity is gone.
        leftTime = 0;
        handler.removeCallbacks(update_thread);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the exam can be left only through the top bar's button or
        // after submission.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
