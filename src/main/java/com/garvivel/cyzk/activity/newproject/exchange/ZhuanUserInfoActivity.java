/*
 * Shows another user's profile, picked by the "userId" intent extra, with the viewer's follow
 * state and two paged lists of that user's answers and consultations. Three GET requests carry the
 * stored token and fill the screen. The profile call hands its result to initData, which shows the
 * details, wires the follow toggle and fetches both lists again. Each list call replaces or
 * extends a field list its adapter was built over, then notifies that adapter. Each list keeps its
 * own page number and refresh-or-load mode: the pull listeners and onResume set them, and a failed
 * or empty load-more rolls them back. The two tab labels switch which list is visible; other taps
 * open the follow and fan lists or a new consultation addressed to this user.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.me.MyAttentionActivity;
import com.garvivel.cyzk.activity.me.MyFansActivity;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.newadapter.me.MyAnswerListAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.MyZixunListAdapter;
import com.garvivel.cyzk.model.exchange.ImageInviteInfo;
import com.garvivel.cyzk.model.exchange.UserinfoExchangeEntity;
import com.garvivel.cyzk.model.exchange.UserinfoExchangeInfo;
import com.garvivel.cyzk.model.me.ZixunInfo;
import com.garvivel.cyzk.model.me.ZixunInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.notification.ExampleApplication;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ZhuanUserInfoActivity extends BaseActivity {

    /**
     * Used only by the profile request's logging; both list callbacks log under
     * "AnswerDetailActivity" instead.
     */
    private static String TAG = "ZhuanUserInfoActivity";
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.itemAttentionImageHead)
    CustomRoundImageView itemAttentionImageHead;
    @BindView(R.id.itemAttentionTextName)
    TextView itemAttentionTextName;
    @BindView(R.id.itemAttentionFrom)
    TextView itemAttentionFrom;
    @BindView(R.id.itemAttentionTextAttention)
    LinearLayout itemAttentionTextAttention;
    @BindView(R.id.itemAttentionLinInfo)
    LinearLayout itemAttentionLinInfo;
    @BindView(R.id.mineTextAnswerNum)
    TextView mineTextAnswerNum;
    @BindView(R.id.mineLinAnswer)
    LinearLayout mineLinAnswer;
    @BindView(R.id.mineTextConsultNum)
    TextView mineTextConsultNum;
    @BindView(R.id.mineLinConsult)
    LinearLayout mineLinConsult;
    @BindView(R.id.itemTvZinxun)
    TextView itemTvZinxun;
    @BindView(R.id.answerUserTextAnswerNum)
    TextView answerUserTextAnswerNum;
    @BindView(R.id.answerUserTextConsultNum)
    TextView answerUserTextConsultNum;
    @BindView(R.id.answerUserRecyclerviewZixun)
    XRecyclerView answerUserRecyclerviewZixun;
    @BindView(R.id.answerUserZannum)
    TextView answerUserZannum;
    @BindView(R.id.answerUserInfo)
    TextView answerUserInfo;
    @BindView(R.id.itemAttentionGrade)
    TextView itemAttentionGrade;
    @BindView(R.id.answerUserInfoLinDianzan)
    LinearLayout answerUserInfoLinDianzan;
    @BindView(R.id.answerUserInfoLinZhuanchang)
    LinearLayout answerUserInfoLinZhuanchang;
    @BindView(R.id.itemAttentionLinAttentionNo)
    LinearLayout itemAttentionLinAttentionNo;
    @BindView(R.id.itemAttentionLinAttentionYes)
    LinearLayout itemAttentionLinAttentionYes;
    @BindView(R.id.answerUserRecyclerviewAnswer)
    XRecyclerView answerUserRecyclerviewAnswer;

    /**
     * Paints of the two tab labels; fake bold on one of them marks the selected tab, and
     * onViewClicked flips it on every tab switch.
     */
    private TextPaint answerNumPaint, consultNumPaint;

    /**
     * Id of the profile owner from the launching intent; it is sent as the "userId" parameter on
     * all four requests in this class.
     */
    private String userId;

    /**
     * Whether the viewer follows this user. It starts from the profile response and flips after
     * each successful follow request.
     */
    private boolean isGuanzhu;
    private Context context;

    /**
     * Created once in initView over the two field lists below; the list callbacks change those
     * lists and then notify these adapters.
     */
    private MyAnswerListAdapter adapterHuida;
    private MyZixunListAdapter adapterZixun;

    /**
     * dataList_huida backs the answer list and dataList_zixun the consultation list.
     */
    private List<ZixunInfo> dataList_huida = new ArrayList<>();
    private List<ZixunInfo> dataList_zixun = new ArrayList<>();
    /**
     * Paging state of the consultation list, used by initNetZixunList. A refreshType of 1 replaces
     * the rows and 2 appends the next page.
     */
    private int currentPage = 1;
    private int refreshType = 1;//下拉刷新1-还是上拉加载2

    /**
     * The same pair for the answer list, used by initNetHuidaList, kept apart so paging one list
     * never shifts the other.
     */
    private int currentPage2 = 1;
    private int refreshType2 = 1;//下拉刷新1-还是上拉加载2


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_user_info);
        ButterKnife.bind(this);
        ExampleApplication.addDestoryActivity(this, "ZhuanUserInfoActivity");

        // userId must be set before initView and initNetAll, since every request they start sends
        // it.
        userId = getIntent().getExtras().getString("userId");

        context = this;

        // initView has to come before any request because it creates the adapters that the list
        // callbacks notify.
        initView();

        initNetAll();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first display the profile and both lists
        // are requested several times. Every one of those loads uses refresh mode on page 1, so
        // each success replaces the rows rather than adding duplicates. Returning from another
        // screen reloads everything from page 1 the same way.
        refreshType = 1;
        currentPage = 1;
        refreshType2 = 1;
        currentPage2 = 1;
        initNetAll();
        initNetHuidaList();
        initNetZixunList();

    }

    private void initData(UserinfoExchangeInfo info) {
        // The portrait URL is loaded with a circle crop into the round head view.
        Glide.with(this).load(info.getPerson().getPortrait().getOriginal()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(itemAttentionImageHead);
        itemAttentionTextName.setText(info.getPerson().getName());
        itemAttentionFrom.setText(info.getPerson().getOrganization());

        // Experts show their expertise on the grade line. Everyone else gets the grade followed by
        // "查验员", so a grade of 3 shows as "3查验员".
        if (info.getPerson().isExpert()) {
            itemAttentionGrade.setText(info.getPerson().getExpertise());
        } else {
            itemAttentionGrade.setText(info.getPerson().getGrade() + "查验员");

        }

        if (!TextUtils.isEmpty(info.getLikes() + "")) {
            answerUserZannum.setText("获得点赞" + info.getLikes());
        }
        if (!TextUtils.isEmpty(info.getPerson().getExpertise() + "")) {
            answerUserInfo.setText(info.getPerson().getExpertise());
        }

        // The flag decides which of the two follow layouts is shown; netAddAttention later swaps
        // both of them together.
        isGuanzhu = info.isIsgz();

        if (isGuanzhu) {
            itemAttentionLinAttentionYes.setVisibility(View.VISIBLE);
            itemAttentionLinAttentionNo.setVisibility(View.GONE);
        } else {
            itemAttentionLinAttentionYes.setVisibility(View.GONE);
            itemAttentionLinAttentionNo.setVisibility(View.VISIBLE);
        }

        // Despite the field names, the "answer" counter shows how many people this user follows
        // and the "consult" counter shows their fan count. This matches the screens that
        // mineLinAnswer and mineLinConsult open.
        mineTextAnswerNum.setText(info.getFollows() + "");
        mineTextConsultNum.setText(info.getFans() + "");
        // The tab labels carry the totals, so 12 answers shows as "回答(12)".
        answerUserTextAnswerNum.setText("回答(" + info.getAnswers() + ")");
        answerUserTextConsultNum.setText("咨询(" + info.getConsults() + ")");

        // The follow tap only becomes active once a profile has loaded, and each later profile
        // load replaces this listener.
        itemAttentionTextAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netAddAttention();
            }
        });

        // Both lists are fetched again with whatever page state the fields hold when the profile
        // arrives.
        initNetHuidaList();
        initNetZixunList();

        // The answer tab is bold while the answer list is visible, which it is by default. These
        // paints are kept for the tab switch in onViewClicked and are also taken in initView.
        answerNumPaint = answerUserTextAnswerNum.getPaint();
        answerNumPaint.setFakeBoldText(answerUserRecyclerviewAnswer.getVisibility() == View.VISIBLE);
        consultNumPaint = answerUserTextConsultNum.getPaint();


    }

    private void initView() {
        // The answer list starts visible, which matches the bold answer tab that initData sets.
        topbview.setCenterText("个人详情");
        topbview.setLeftViewFrag(true, true);
        answerNumPaint = answerUserTextAnswerNum.getPaint();
        consultNumPaint = answerUserTextConsultNum.getPaint();



        answerUserRecyclerviewZixun.setLayoutManager(new LinearLayoutManager(context));
        answerUserRecyclerviewAnswer.setVisibility(View.VISIBLE);
        answerUserRecyclerviewAnswer.setLayoutManager(new LinearLayoutManager(context));

        // The adapters must exist before the first fetch, because every list response calls
        // notifyDataSetChanged on them.
        setGuideAdapterAnswer(dataList_huida);
        setGuideAdapterZixun(dataList_zixun);
        initNetHuidaList();
        initNetZixunList();

        // Pull-down resets the consultation list to page 1 in replace mode. Pull-up moves to the
        // next page in append mode, say from 2 to 3, and the callback steps back to 2 if page 3
        // fails or comes back empty.
        answerUserRecyclerviewZixun.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshType = 1;
                currentPage = 1;
                initNetZixunList();
            }

            @Override
            public void onLoadMore() {
                refreshType = 2;
                currentPage++;
                initNetZixunList();
            }
        });
        // The same scheme for the answer list, driven by currentPage2 and refreshType2.
        answerUserRecyclerviewAnswer.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshType2 = 1;
                currentPage2 = 1;
                initNetHuidaList();
            }

            @Override
            public void onLoadMore() {
                refreshType2 = 2;
                currentPage2++;
                initNetHuidaList();
            }
        });
    }

    // 个人信息
    private void initNetAll() {
        // The token is read again on each call, so a token stored after this screen opened is
        // still used.
        String tokenTemp = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.USERINFO)
                .addParams("userId", userId)
                .addHeader("Authorization", tokenTemp)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        // The response is parsed twice: first into the generic envelope to check
                        // that result equals "success", then into the profile type. A non-success
                        // result or a null detail leaves the screen and info unchanged, and a
                        // network error is only logged.
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            UserinfoExchangeEntity userinfoEntity = new Gson().fromJson(response, UserinfoExchangeEntity.class);
                            if (userinfoEntity.getDetail() != null) {

                                initData(userinfoEntity.getDetail());

                                // Kept for the consult shortcut in onViewClicked, which does
                                // nothing until a profile response has succeeded.
                                info = userinfoEntity.getDetail();


                            }


                        }
                    }
                });
    }

    /**
     * The last profile that loaded successfully. It stays null until then, and the consult
     * shortcut checks for that.
     */
    UserinfoExchangeInfo info;


    /**
     * Handles the two tab labels, the consult shortcut and the two counter blocks; the follow
     * button is wired separately in initData.
     */
    @OnClick({R.id.answerUserTextAnswerNum, R.id.answerUserTextConsultNum, R.id.itemTvZinxun
            , R.id.mineLinAnswer, R.id.mineLinConsult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itemTvZinxun:
                // 询问
                if (info == null) {
                    break;
                }
                // Builds a one-element list holding this user's id and portrait, serialized with
                // fastjson, so the new consultation is addressed to this user.
                List<ImageInviteInfo> dataList = new ArrayList<>();

                ImageInviteInfo item = new ImageInviteInfo();
                item.setId(info.getPerson().get_id());
                item.setImage(info.getPerson().getPortrait().getOriginal());
                dataList.add(item);

                String dataList_bottomStr = JSON.toJSONString(dataList);
                AppGlobals.destoryActivity("AnswerDetailActivity");
                Intent intent = new Intent(context, PublishConsultActivity.class);
                intent.putExtra("dataList_bottomStr", dataList_bottomStr);
                context.startActivity(intent);
                break;
            // The follow counter opens the people this user follows, and the fan counter below
            // opens the people following them, each keyed by the same userId.
            case R.id.mineLinAnswer:

                Intent iLinAnswer = new Intent(context, MyAttentionActivity.class);
                iLinAnswer.putExtra("title", "他关注的人");
                iLinAnswer.putExtra("userId", userId);
                startActivity(iLinAnswer);
                break;
            case R.id.mineLinConsult:

                Intent iLinConsult = new Intent(context, MyFansActivity.class);
                iLinConsult.putExtra("userId", userId);
                iLinConsult.putExtra("title", "关注他的人");
                startActivity(iLinConsult);

                break;
            // Selecting the answer tab makes its label blue and bold, makes the other label black
            // and plain, and leaves only the answer list visible. The consultation case mirrors
            // this.
            case R.id.answerUserTextAnswerNum:
                answerUserTextAnswerNum.setTextColor(getResources().getColor(R.color.textColorBlue));
                answerNumPaint.setFakeBoldText(true);
                consultNumPaint.setFakeBoldText(false);
                answerUserTextConsultNum.setTextColor(getResources().getColor(R.color.black));

                answerUserRecyclerviewAnswer.setVisibility(View.VISIBLE);
                answerUserRecyclerviewZixun.setVisibility(View.GONE);
                break;
            case R.id.answerUserTextConsultNum:
                answerNumPaint.setFakeBoldText(false);
                consultNumPaint.setFakeBoldText(true);
                answerUserTextAnswerNum.setTextColor(getResources().getColor(R.color.black));
                answerUserTextConsultNum.setTextColor(getResources().getColor(R.color.textColorBlue));

                answerUserRecyclerviewAnswer.setVisibility(View.GONE);
                answerUserRecyclerviewZixun.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    // 添加关注
    public void netAddAttention() {
        String tokenTemp = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.FOLLOW)
                .addHeader("Authorization", tokenTemp)
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The request carries no direction, so it is the same whether or not the
                        // user is already followed. Each success flips the local flag and swaps
                        // the two layouts. A failure only shows the exception message and changes
                        // nothing.
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            if (isGuanzhu) {
                                itemAttentionLinAttentionYes.setVisibility(View.GONE);
                                itemAttentionLinAttentionNo.setVisibility(View.VISIBLE);
                                isGuanzhu = false;
                            } else {
                                itemAttentionLinAttentionYes.setVisibility(View.VISIBLE);
                                itemAttentionLinAttentionNo.setVisibility(View.GONE);
                                isGuanzhu = true;
                            }

                        }

                    }
                });
    }

    // 个人的咨询列表
    private void initNetZixunList() {
        String stringToken = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.ZIXUNZIXUN)
                .addParams("userId", userId)
                .addParams("currentpage", currentPage + "")
                .addHeader("Authorization", stringToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("AnswerDetailActivity", e.getMessage());
                        // A failed load-more steps the page back, so the next pull-up asks for the
                        // same page again. A failed refresh stays at page 1.
                        if (refreshType == 2) {
                            currentPage--;
                        }
                        // Both completion calls run whichever gesture started the request, so
                        // either indicator stops. They also run after a non-success result.
                        answerUserRecyclerviewZixun.refreshComplete();
                        answerUserRecyclerviewZixun.loadMoreComplete();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("AnswerDetailActivity", response);
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            ZixunInfoEntity zixunInfoEntity = new Gson().fromJson(response, ZixunInfoEntity.class);
                            if (zixunInfoEntity != null) {
                                // A non-empty page either replaces the rows (refresh) or is
                                // appended (load-more). An empty page on load-more steps the page
                                // back and shows "没有更多了". An empty page on refresh leaves the
                                // current rows in place.
                                if (zixunInfoEntity.getDetail().size() != 0) {
                                    // refreshType is read when the response arrives, not when the
                                    // request was sent, so a later gesture's mode applies to an
                                    // earlier reply.
                                    if (refreshType == 1) {
                                        dataList_zixun.clear();
                                        dataList_zixun.addAll(zixunInfoEntity.getDetail());
                                    } else {
                                        dataList_zixun.addAll(zixunInfoEntity.getDetail());
                                    }
                                    adapterZixun.notifyDataSetChanged();
                                } else {
                                    if (refreshType != 1) {
                                        currentPage--;
                                        ToastUtil.oneToast(context, "没有更多了");
                                    }
                                }
                            }


                        }
                        answerUserRecyclerviewZixun.refreshComplete();
                        answerUserRecyclerviewZixun.loadMoreComplete();
                    }
                });
    }

    
    // 个人的回答列表
    private void initNetHuidaList() {
        String stringToken = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.ZIXUNHUIDA)
                .addParams("userId", userId)
                .addParams("currentpage", currentPage2 + "")
                .addHeader("Authorization", stringToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("AnswerDetailActivity", e.getMessage());
                        // Mirrors the consultation loader with currentPage2, refreshType2 and the
                        // answer adapter. A pull-up from page 1 asks for page 2, and an empty
                        // reply returns currentPage2 to 1 with the same toast.
                        if (refreshType2 == 2) {
                            currentPage2--;
                        }
                        answerUserRecyclerviewAnswer.refreshComplete();
                        answerUserRecyclerviewAnswer.loadMoreComplete();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("AnswerDetailActivity", response);
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            ZixunInfoEntity zixunInfoEntity = new Gson().fromJson(response, ZixunInfoEntity.class);
                            if (zixunInfoEntity != null) {
                                if (zixunInfoEntity.getDetail().size() != 0) {
                                    if (refreshType2 == 1) {
                                        dataList_huida.clear();
                                        dataList_huida.addAll(zixunInfoEntity.getDetail());
                                    } else {
                                        dataList_huida.addAll(zixunInfoEntity.getDetail());
                                    }
                                    adapterHuida.notifyDataSetChanged();
                                } else {
                                    if (refreshType2 != 1) {
                                        currentPage2--;
                                        ToastUtil.oneToast(context, "没有更多了");
                                    }
                                }
                            }

                        }
                        // As in the consultation loader, both indicators stop after every reply,
                        // including a non-success one.
                        answerUserRecyclerviewAnswer.refreshComplete();
                        answerUserRecyclerviewAnswer.loadMoreComplete();
                    }
                });
    }

    /**
     * Both adapters use the item_zixun row layout and are given the field lists that the network
     * callbacks fill later.
     */
    private void setGuideAdapterZixun(List<ZixunInfo> dataList) {
        adapterZixun = new MyZixunListAdapter(context, R.layout.item_zixun, dataList);
        answerUserRecyclerviewZixun.setAdapter(adapterZixun);
    }

    private void setGuideAdapterAnswer(List<ZixunInfo> dataList) {
        adapterHuida = new MyAnswerListAdapter(context, R.layout.item_zixun, dataList);
        answerUserRecyclerviewAnswer.setAdapter(adapterHuida);
    }

}
