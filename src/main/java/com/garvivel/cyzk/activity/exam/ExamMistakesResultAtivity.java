/*
 * Shows an exam result: the department name, pass state, question counts, right rate as a circular
 * progress, score, rank, a per-group breakdown and tag labels. When the intent's "id" is 0 or
 * "isFirst" is true, the serialized "bean" extra fills the screen directly. Otherwise the divider
 * line and end row are hidden, and the result is fetched over HTTP by that id before the same
 * initViews runs. The share action renders ll_result to a bitmap and sends it, with a square JPEG
 * thumbnail, through the WeChat open SDK to a chat or to the timeline. The mistakes row opens
 * MistakesActivity with the same exam id.
 */
package com.garvivel.cyzk.activity.exam;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.CircularProgressView;
import com.garvivel.cyzk.activity.widget.MySharePop;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.ExamLabelAdapter;
import com.garvivel.cyzk.model.ExamResultBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;

public class ExamMistakesResultAtivity extends BaseActivity {


    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.pv)
    CircularProgressView pv;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.ll_end)
    LinearLayout ll_end;
    @BindView(R.id.ll_mistakes)
    LinearLayout ll_mistakes;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.recycler_view_label)
    RecyclerView recycler_view_label;

    /**
     * Progress colours used when the result reads "通过".
     */
    private int[] rArray = new int[]{R.color.r3, R.color.r2, R.color.r1};
    /**
     * Progress colours used for any other result.
     */
    private int[] wArray = new int[]{R.color.w2, R.color.w1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_mistakes_result_ativity);
        ButterKnife.bind(this);

        topbview.setCenterText("考试结果");
        topbview.setFinish(true, true);
        topbview.setRightText("分享");
        topbview.setRightTextColor(getResources().getColor(R.color.blue));
        // The right-hand "分享" text opens the share popup, anchored at the bottom centre of
        // root_exam.
        topbview.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MySharePop popu = new MySharePop(ExamMistakesResultAtivity.this);
                popu.showAtLocation((View) findViewById(R.id.root_exam), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popu.setItemClickListener(new MySharePop.OnItemClickListener() {
                    @Override
                    public void setOnItemClickListener(View v) {
                        IWXAPI api = AppGlobals.getInstance().getApi();
                        // Captures ll_result at its current on-screen size, so sharing only works
                        // once that view has been laid out.
                        Bitmap bmp = viewConversionBitmap(ll_result);
                        WXImageObject imageObject = new WXImageObject(bmp);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;
                        // The thumbnail must be scaled before bmp.recycle(), because a recycled
                        // bitmap can no longer be read.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 180, true);
                        bmp.recycle();
                        // bmpToByteArray crops the 250x180 thumbnail to its top-left 180x180
                        // square, and the true flag recycles thumbBmp afterwards.
                        msg.thumbData = bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds, as a string, tags the request.
                        req.transaction = String.valueOf((System.currentTimeMillis()));
                        req.message = msg;
                        // The clicked popup item picks the scene: ll_wx sends to a chat and ll_pyq
                        // to the timeline. Any other id leaves the scene unset.
                        switch (v.getId()) {
                            case R.id.ll_wx:
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                break;
                            case R.id.ll_pyq:
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                break;
                        }
                        api.sendReq(req);
                        popu.dismiss();
                    }
                });
            }
        });
        // The end row just closes this screen.
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing "id" extra reads as 0, which selects the local-bean branch.
        int id = getIntent().getIntExtra("id", 0);
        boolean isFirst = getIntent().getBooleanExtra("isFirst", false);
        if (id == 0 || isFirst) {
            initViews((ExamResultBean) getIntent().getSerializableExtra("bean"));
        } else {
            line.setVisibility(View.GONE);
            ll_end.setVisibility(View.GONE);
            initData(id);
        }
    }

    /**
     * Expects a bean with a non-null detail and a non-null isPass string, since equals is called
     * on it directly.
     */
    private void initViews(ExamResultBean examResultBean) {
        tv_department.setText(examResultBean.getDetail().getName());
        // Only the exact text "通过" recolours the result; any other text keeps the colour from the
        // layout.
        if (examResultBean.getDetail().getIsPass().equals("通过")) {
            tv_result.setTextColor(Color.parseColor("#9EFFBB"));
        }
        tv_result.setText(examResultBean.getDetail().getIsPass());
        tv_total.setText(examResultBean.getDetail().getTotalQuestion() + "");
        tv_right.setText(examResultBean.getDetail().getRightCount() + "");
        tv_no.setText(examResultBean.getDetail().getErrorCount() + "");
        tv_rate.setText(examResultBean.getDetail().getRightRate() + "");
        if (examResultBean.getDetail().getIsPass().equals("通过")) {
            pv.setProgColor(rArray);
        } else {
            pv.setProgColor(wArray);
        }
        tv_score.setText(examResultBean.getDetail().getScore() + "");
        tv_type.setText("考试分类：" + examResultBean.getDetail().getType());
        tv_ranking.setText(examResultBean.getDetail().getRank() + "");
        // The total count is prefixed with "/" so it reads as the denominator next to the rank.
        tv_total_num.setText("/" + examResultBean.getDetail().getTotal());
        // The ring's progress comes straight from rightRate, the same value shown in tv_rate.
        pv.setProgress(examResultBean.getDetail().getRightRate());

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        ExamResultAdapter adapter = new ExamResultAdapter();
        adapter.bindToRecyclerView(recycler_view);
        adapter.setNewData(examResultBean.getDetail().getGroupList());

        // Tags are laid out in a grid only when the list is non-empty. The column count is the tag
        // count capped at 4, so 2 tags give 2 columns and 7 tags give 4 columns in two rows.
        if (examResultBean.getDetail().getTag() != null && examResultBean.getDetail().getTag().size() > 0) {
            GridLayoutManager grm = new GridLayoutManager(this, examResultBean.getDetail().getTag().size() < 4 ? examResultBean.getDetail().getTag().size() : 4);
            recycler_view_label.setLayoutManager(grm);
            ExamLabelAdapter labelAdapter = new ExamLabelAdapter(R.layout.item_exam_result_label);
            labelAdapter.bindToRecyclerView(recycler_view_label);
            labelAdapter.addData(examResultBean.getDetail().getTag());
        }

        ll_mistakes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exam id is read from the intent again, so a screen opened only with a bean
                // passes 0.
                startActivity(new Intent(ExamMistakesResultAtivity.this, MistakesActivity.class).putExtra("examId", getIntent().getIntExtra("id", 0)));
            }
        });
    }

    //{{URL_PREFIX}}/checker/exam/tests/detail/{userId}/{examId}
    private void initData(int id) {
        // Both values come from ShareUtil; the token is sent as the Authorization header of a GET
        // request.
        String token = ShareUtil.getString("TOKEN");
        String userId = ShareUtil.getString("userId");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + "/checker/exam/tests/detail/" + userId + "/" + id)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are logged and a short message tells the user loading failed.
                        LogUtils.i("Fragfind", e.getMessage());
                        Toast.makeText(ExamMistakesResultAtivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed twice: first as BaseResponseEntity to check for
                        // "success", then as the full ExamResultBean. Any other result leaves the
                        // screen unfilled, with no message.
                        LogUtils.i("Fragfind", response);
                        BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (entity.getResult().equals("success")) {
                            ExamResultBean examResultBean = new Gson().fromJson(response, ExamResultBean.class);
                            initViews(examResultBean);
                        }
                    }
                });
    }

    /**
     * 将视图转化为Bitmap
     *
     * @param v 要转化的视图
     * @return Bitmap
     */
    public Bitmap viewConversionBitmap(View v) {
        // Uses the view's current size. A width or height of 0 makes Bitmap.createBitmap throw.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        // Laying the view out at (0,0) with its own size makes it draw at the canvas origin.
        v.draw(c);
        return bmp;
    }

    /**
     * Copies the top-left square of the bitmap, with a side equal to the shorter edge, into an
     * RGB_565 bitmap and encodes it as JPEG at quality 100. For example, 250x180 becomes a 180x180
     * square taken from (0,0).
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int width;
        int height;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cropped);

        // The method returns from inside the loop as soon as close() completes on the first pass.
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            if (needRecycle) {
                // The source is recycled only after it has been drawn into the crop, and only when
                // the caller asks for it.
                bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, output);
            // The crop can be recycled right after compress, because the encoded bytes are already
            // in the output stream.
            cropped.recycle();
            byte[] bytes = output.toByteArray();
            try {
                output.close();
                return bytes;
            } catch (Exception e) {
            }
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
    }
}
