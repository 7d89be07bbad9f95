/*
 * Shows the detail of one exam, whose id arrives in the intent, and lets the user start it.
 * onCreate binds the views, sets the title from the "name" extra, disables the start button and
 * requests the detail from the server. The response fills the limit fields and labels, and it
 * enables the button only when the exam state is 2. Starting goes through a confirmation dialog
 * that opens ExamActivity with the stored limits and closes this screen. An unsuccessful response
 * instead shows a dialog that closes the screen.
 */
package com.garvivel.cyzk.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.exam.ExamActivity;
import com.garvivel.cyzk.activity.widget.ExamCommomDialog;
import com.garvivel.cyzk.activity.widget.ExamDescCommomDialog;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.ExamLabelAdapter;
import com.garvivel.cyzk.model.ExamDescBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 考试-详情
 */

public class ExamDescActivity extends BaseActivity {
    private static final String TAG = "ExamDescActivity";

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_exam_time)
    TextView tv_exam_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_exam_type)
    TextView tv_exam_type;

    /**
     * Limits for the exam: minutes, switch count and seconds. They stay 0 until the detail
     * response arrives. The start button stays disabled until then, so zeros are not passed
     * to ExamActivity.
     */
    private int time;
    private int times;
    private String toast;
    private int second;

    /**
     * Cover image options: the same bundled image is used while loading, when the cover URL is
     * null and when loading fails.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_exam_big)
            .fallback(R.mipmap.ic_exam_big)
            .error(R.mipmap.ic_exam_big);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_desc);
        // Binding must happen right after setContentView and before any bound field is used below.
        ButterKnife.bind(this);

        topbview.setCenterText(getIntent().getStringExtra("name"));
        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Disabled until the detail response shows the exam can be taken. If the request fails,
        // the button stays disabled.
        tv_start.setEnabled(false);
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation dialog. Only a positive choice starts the exam, and either choice
                // dismisses the dialog.
                ExamDescCommomDialog dialog = new ExamDescCommomDialog(ExamDescActivity.this, R.style.dialog, "点击确定开始考试，中途不可退出", new ExamDescCommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Passes on the exam id (0 if the extra is missing), the limits from
                            // the detail response, and the caller's isFrom value (0 by default).
                            startActivity(new Intent(ExamDescActivity.this, ExamActivity.class)
                                    .putExtra("id", getIntent().getIntExtra("id", 0))
                                    .putExtra("time", time)
                                    .putExtra("times", times)
                                    .putExtra("isFrom", getIntent().getIntExtra("isFrom", 0))
                                    .putExtra("second", second));
                            // Finishing here means that pressing back in the exam screen does not
                            // return to this detail screen.
                            finish();
                        }
                        dialog.dismiss();
                    }
                }).setTitle("提示", true).setNegativeButton("暂不考试").setPositiveButton("确定考试");
                dialog.show();
            }
        });
        getDataFromServer();
    }

    /**
     * Requests the detail of the exam whose intent id is appended to the detail path, sending the
     * stored token as the Authorization header.
     */
    protected void getDataFromServer() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.EXAM_DETAIL + getIntent().getIntExtra("id", 0))
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the screen keeps its empty labels and the
                        // disabled start button.
                        LogUtils.i("zzw", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed twice: first as the shared envelope to check that
                        // result equals "success", then as the full detail bean.
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            ExamDescBean bean = new Gson().fromJson(response, ExamDescBean.class);
                            if (bean != null) {
                                // Stored for the start intent. The same values are also shown in
                                // the warning labels below.
                                time = bean.getDetail().getMinutes();
                                times = bean.getDetail().getCheatCount();
                                second = bean.getDetail().getSecond();
                                tv_times.setText("*切换考试界面" + bean.getDetail().getCheatCount() + "次以上将强制交卷");
                                tv_second.setText("*切换考试界面" + bean.getDetail().getSecond()+ "秒以上将强制交卷");
                                tv_exam_time.setText(bean.getDetail().getExamTime());
                                tv_time.setText("" + bean.getDetail().getMinutes());
                                tv_exam_type.setText(bean.getDetail().getType());
                                // Tags are laid out three per row. The layout manager and adapter
                                // are created anew on each response.
                                GridLayoutManager layoutManager = new GridLayoutManager(ExamDescActivity.this, 3);
                                recyclerView.setLayoutManager(layoutManager);
                                ExamLabelAdapter examLabelAdapter = new ExamLabelAdapter(R.layout.item_class_label);
                                examLabelAdapter.bindToRecyclerView(recyclerView);
                                examLabelAdapter.addData(bean.getDetail().getTag());

                                // TextUtils.isEmpty treats null and "" alike, so both show the
                                // no-description text.
                                if (TextUtils.isEmpty(bean.getDetail().getSummer())) {
                                    tv_desc.setText("暂无描述");
                                } else {
                                    tv_desc.setText(bean.getDetail().getSummer());
                                }
                                // Only state 2 allows starting. Any other value, such as 1 or 3,
                                // keeps the button disabled and swaps in the normal-shape
                                // background.
                                if (bean.getDetail().getState() != 2) {
                                    tv_start.setEnabled(false);
                                    tv_start.setBackground(getResources().getDrawable(R.drawable.shape_attention_normal));
                                } else {
                                    tv_start.setEnabled(true);
                                }
                                Glide.with(ExamDescActivity.this)
                                        .load(bean.getDetail().getCover())// 网络地址
                                        .apply(options)
                                        .into(iv_cover);
                            }
                        } else {
                            // Any non-success result is treated as the exam record having been
                            // deleted. The dialog is posted to the main thread, and its only
                            // button closes this screen.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ExamCommomDialog dialog = new ExamCommomDialog(ExamDescActivity.this, R.style.dialog, "该考试记录已被管理员删除", new ExamCommomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            finish();
                                        }
                                    }).setTitle("提示", true).setPositiveButton("确定");
                                    dialog.show();
                                }
                            });
                        }
                    }
                });
    }
}
