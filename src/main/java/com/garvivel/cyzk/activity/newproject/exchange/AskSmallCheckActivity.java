/*
 * Shows a question passed in the "askQuestion" intent extra and fills two lists from two GET
 * requests sent as soon as the screen opens. onCreate must bind the views and read the extra
 * before initView runs, because initView copies the question into wenti, which both requests send
 * as a query parameter along with miaoshu and a stored token. Each response is parsed once for its
 * result field, and only "success" leads to a full parse and a new adapter. Tapping a row in the
 * first list opens WebViewShowActivity, and tapping a row in the second opens
 * AnswerDetailActivity, both with that row's id. The two requests are independent, so their
 * responses may arrive in either order.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.newproject.WebViewShowActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.exchange.AskAboutAnswerAdapter;
import com.garvivel.cyzk.adapter.newadapter.exchange.AskAnswerAdapter;
import com.garvivel.cyzk.model.exchange.AskAnswerEntity;
import com.garvivel.cyzk.model.exchange.ConsultHotBean;
import com.garvivel.cyzk.model.exchange.ConsultHotEntity;
import com.garvivel.cyzk.model.exchange.HuidasInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AskSmallCheckActivity extends BaseActivity {
    /**
     * Log tag used for every network error and response in this class.
     */
    private static String TAG = "AskSmallCheckActivity";
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.askTextQuestionshow)
    TextView askTextQuestionshow;
    @BindView(R.id.askRecyclerview1)
    RecyclerView askRecyclerview1;
    @BindView(R.id.askRecyclerview2)
    RecyclerView askRecyclerview2;
    @BindView(R.id.askSamllLinNodata)
    LinearLayout askSamllLinNodata;
    @BindView(R.id.askSamllLinNodata2)
    LinearLayout askSamllLinNodata2;

    /**
     * Replaced by the list from the search response, not appended to.
     */
    private List<HuidasInfo> dataList1 = new ArrayList<>();

    private AskAnswerAdapter adapterAnswer;

    AskAboutAnswerAdapter adapter_2;

    /**
     * Question text, set from askQuestion in initView and sent as the "wenti" parameter of both
     * requests.
     */
    private String wenti;
    /**
     * Sent as the "miaoshu" parameter of both requests alongside wenti.
     */
    private String miaoshu;
    private List<ConsultHotBean> dataList2 = new ArrayList<>();
    /**
     * This activity itself, set in onCreate before initView so the adapters, layout managers and
     * intents have a context.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_small_check);
        ButterKnife.bind(this);
        // Must be read before initView, which copies this value into wenti before the requests are
        // built.
        askQuestion = getIntent().getExtras().getString("askQuestion");
        context = this;
        initView();
    }
    String askQuestion;
    /**
     * Sets up the header and both lists, then starts the two requests; the lists stay empty until
     * their responses arrive.
     */
    private void initView() {
        topbview.setCenterText("问小查");
        topbview.setLeftViewFrag(true,true);
        wenti = askQuestion;

        askTextQuestionshow.setText(wenti);
        // Fake bold thickens the strokes through the paint without needing a bold typeface.
        askTextQuestionshow.getPaint().setFakeBoldText(true);

        // Nested scrolling is turned off on both lists so they do not run their own nested scroll
        // against the enclosing view.
        askRecyclerview1.setNestedScrollingEnabled(false);
        askRecyclerview2.setNestedScrollingEnabled(false);

        askRecyclerview1.setLayoutManager(new LinearLayoutManager(context));
        askRecyclerview1.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.linecolor)));

        // Both requests are started back to back without waiting for each other.
        initNetAll();
        initNetAll2();
    }


    private void initNetAll() {
        // The token stored under "TOKEN" goes into the Authorization header exactly as stored.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.ZIXUNSEARCH)
                .addParams("wenti", wenti)
                .addParams("miaoshu", miaoshu)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    // A failed request is only logged, so the list and its no-data view keep
                    // whatever state they had.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);

                        // The response is parsed twice: first as the shared base entity to read
                        // result, then as the specific entity only when result is "success".
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        String result = baseResponseEntity.getResult();
                        if (result.equals("success")) {
                            AskAnswerEntity askAnswerEntity = new Gson().fromJson(response, AskAnswerEntity.class);
                            if (askAnswerEntity != null) {
                                // setGuideAdapter handles a null or empty list by showing the
                                // no-data view, so no check is needed here.
                                dataList1 = askAnswerEntity.getDetail().getHuidas();
                                setGuideAdapter(dataList1);
                            }
                        }
                    }
                });
    }

    private void initNetAll2() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.ZIXUNRELATE)
                .addParams("wenti", wenti)
                .addParams("miaoshu", miaoshu)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);

                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class); String result = baseResponseEntity.getResult();
                        if (result.equals("success")) {
                            ConsultHotEntity consultHotEntity = new Gson().fromJson(response, ConsultHotEntity.class);
                            // When detail is empty, neither the list nor its no-data view changes
                            // visibility here.
                            if (consultHotEntity != null && consultHotEntity.getDetail().size() != 0) {
                                dataList2 = consultHotEntity.getDetail();
                                if (dataList2 != null && dataList2.size() != 0) {
                                    setGuideAdapter2(dataList2);
                                    askRecyclerview2.setVisibility(View.VISIBLE);
                                    askSamllLinNodata2.setVisibility(View.GONE);
                                } else {
                                    askRecyclerview2.setVisibility(View.GONE);
                                    askSamllLinNodata2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shows the no-data view for a null or empty list; otherwise builds a fresh adapter, for
     * example three rows for three answers, and shows the list instead.
     */
    private void setGuideAdapter(final List<HuidasInfo> datalists) {
        if (datalists == null || datalists.size() == 0) {
            askSamllLinNodata.setVisibility(View.VISIBLE);
            askRecyclerview1.setVisibility(View.GONE);
        } else {
            adapterAnswer = new AskAnswerAdapter(context, R.layout.item_ask_small_answer, datalists);

            // The click handler indexes the captured datalists by the tapped position, so that
            // list must stay the one the adapter shows.
            adapterAnswer.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                                     @Override
                                                     public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                                         Intent intent = new Intent(context, WebViewShowActivity.class);
                                                         // The article opens in the web view screen with its
                                                         // id, collect flags and title taken from the same
                                                         // entry.
                                                         intent.putExtra("webviewUrl", datalists.get(position).getWznr());

                                                         intent.putExtra("id", datalists.get(position).get_id());
                                                         intent.putExtra("isHaveCollect", 1);
                                                         intent.putExtra("collectType", 6);
                                                         intent.putExtra("webTitleName", datalists.get(position).getWzbt());

                                                         startActivity(intent);

                                                     }

                                                     @Override
                                                     public boolean onItemLongClick
                                                             (View view, RecyclerView.ViewHolder holder, int position) {
                                                         return false;
                                                     }
                                                 }
            );
            // The adapter is attached after its click listener is set, and only then are the list
            // and its no-data view swapped.
            askRecyclerview1.setAdapter(adapterAnswer);

            askSamllLinNodata.setVisibility(View.GONE);
            askRecyclerview1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * No empty check here; the caller calls this only with a non-empty list.
     */
    private void setGuideAdapter2(final List<ConsultHotBean> datalists) {
        adapter_2 = new AskAboutAnswerAdapter(context, R.layout.item_hot_item, datalists);

        askRecyclerview2.setAdapter(adapter_2);

        // The listener is set after setAdapter, which still works because row taps only happen
        // once the adapter is attached and showing rows.
        adapter_2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                                                 // Only the tapped entry's id is passed on.
                                                 Intent intent = new Intent(context, AnswerDetailActivity.class);
                                                 intent.putExtra("id", datalists.get(position).get_id());
                                                 startActivity(intent);

                                             }

                                             @Override
                                             public boolean onItemLongClick
                                                     (View view, RecyclerView.ViewHolder holder, int position) {
                                                 return false;
                                             }
                                         }
        );
    }
}
