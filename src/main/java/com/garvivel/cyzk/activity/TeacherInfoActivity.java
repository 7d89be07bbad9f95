/*
 * Shows a person's details together with a paged list of courses, in one of two modes chosen by
 * whether the intent's "userId" extra is empty. With an id, it loads the profile (avatar, name,
 * organization, expertise or grade, likes, follow state, follow and fan counts) and the general
 * course list. Without one, it shows the name and organization passed in the intent and loads
 * courses by the "courseId" extra. Both course loaders share pageNum, classAdapter and the
 * spinner, and refresh and load-more choose between them with the same userId test. The profile
 * stored in info is needed before the itemTvZinxun click can open PublishConsultActivity.
 */
package com.garvivel.cyzk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.me.MyAttentionActivity;
import com.garvivel.cyzk.activity.me.MyFansActivity;
import com.garvivel.cyzk.activity.newproject.exchange.PublishConsultActivity;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.ClassTypeAdapter;
import com.garvivel.cyzk.model.ClassEntity;
import com.garvivel.cyzk.model.exchange.ImageInviteInfo;
import com.garvivel.cyzk.model.exchange.UserinfoExchangeEntity;
import com.garvivel.cyzk.model.exchange.UserinfoExchangeInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.notification.ExampleApplication;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeacherInfoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.itemAttentionImageHead)
    CustomRoundImageView itemAttentionImageHead;
    @BindView(R.id.itemAttentionTextName)
    TextView itemAttentionTextName;
    @BindView(R.id.itemAttentionFrom)
    TextView itemAttentionFrom;
    @BindView(R.id.itemAttentionGrade)
    TextView itemAttentionGrade;
    @BindView(R.id.itemAttentionLinAttentionYes)
    LinearLayout itemAttentionLinAttentionYes;
    @BindView(R.id.itemAttentionLinAttentionNo)
    LinearLayout itemAttentionLinAttentionNo;
    @BindView(R.id.itemAttentionTextAttention)
    LinearLayout itemAttentionTextAttention;
    @BindView(R.id.itemAttentionImageHead1)
    CustomRoundImageView itemAttentionImageHead1;
    @BindView(R.id.itemAttentionTextName1)
    TextView itemAttentionTextName1;
    @BindView(R.id.itemAttentionFrom1)
    TextView itemAttentionFrom1;
    @BindView(R.id.itemAttentionGrade1)
    TextView itemAttentionGrade1;

    @BindView(R.id.itemAttentionLinInfo)
    LinearLayout itemAttentionLinInfo;
    @BindView(R.id.itemAttentionLinInfo1)
    LinearLayout itemAttentionLinInfo1;
    Unbinder unbinder;
    /**
     * Local follow state. It is set from the profile response and flipped after each successful
     * request in netAddAttention.
     */
    private boolean isGuanzhu;
    /**
     * Read from the intent extras. When it is null or empty, the screen uses the intent-only mode
     * with no profile request.
     */
    private String userId;
    @BindView(R.id.mineTextAnswerNum)
    TextView mineTextAnswerNum;
    @BindView(R.id.mineTextConsultNum)
    TextView mineTextConsultNum;
    @BindView(R.id.answerUserInfoLinDianzan)
    LinearLayout answerUserInfoLinDianzan;
    @BindView(R.id.answerUserZannum)
    TextView answerUserZannum;

    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.mineLinAnswer)
    LinearLayout mineLinAnswer;
    @BindView(R.id.mineLinConsult)
    LinearLayout mineLinConsult;
    @BindView(R.id.ll_u)
    LinearLayout ll_u;
    @BindView(R.id.itemTvZinxun)
    TextView itemTvZinxun;

    /**
     * Created by whichever course loader first receives a non-empty page. Both loaders then share
     * this instance.
     */
    private ClassTypeAdapter classAdapter;
    private static final String TAG = "TeacherInfoActivity";
    /**
     * Set to this activity in onCreate and used for the toast and the consult intent.
     */
    private Context context;
    /**
     * Course page index shared by getClassList and getOutClassList. It starts at 1, is reset by
     * onRefresh, incremented by onLoadMoreRequested and decremented when a later page fails.
     */
    private int pageNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info);
        ButterKnife.bind(this);
        ExampleApplication.addDestoryActivity(this, "ZhuanUserInfoActivity");
        // The intent must carry extras; if getExtras() returns null, this line throws before any
        // view is filled.
        userId = getIntent().getExtras().getString("userId");
        context = this;
        initView();

        // Without a user id only the name, organization and courses passed in the intent are shown
        if (TextUtils.isEmpty(userId)) {
            ll_u.setVisibility(View.VISIBLE);
            itemAttentionTextName1.setText(getIntent().getStringExtra("name"));
            itemAttentionFrom1.setText("工作单位：" + getIntent().getStringExtra("from"));
            // In this mode no profile is loaded, so info stays null and the itemTvZinxun click
            // does nothing.
            getOutClassList();
        } else {
            ll_user.setVisibility(View.VISIBLE);

            // The profile and course requests are sent one after the other without waiting. Their
            // responses fill different views, so either may arrive first.
            initNetAll();
            getClassList();
        }

    }

    private void initView() {
        topbview.setCenterText("个人详情");
        topbview.setLeftViewFrag(true, true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setSaveFromParentEnabled(false);
        recycler_view.setNestedScrollingEnabled(false);
        // The indicator stays on until a course request returns a "success" result or fails.
        // Other results leave it spinning.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(this);

    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        // Uses the same userId test as onCreate, so paging and refresh stay on the endpoint that
        // loaded the first page.
        if (TextUtils.isEmpty(userId))
            getOutClassList();
        else
            getClassList();

    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        pageNum = 1;
        if (TextUtils.isEmpty(userId))
            getOutClassList();
        else
            getClassList();
    }

    /**
     * Loads the profile for userId. Failures are only logged, and a result other than "success"
     * changes nothing, so the header views keep their layout defaults.
     */
    private void initNetAll() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.USERINFO)
                .addParams("userId", userId)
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
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            UserinfoExchangeEntity userinfoEntity = new Gson().fromJson(response, UserinfoExchangeEntity.class);
                            if (userinfoEntity.getDetail() != null) {
                                initData(userinfoEntity.getDetail());
                                // info is assigned only after initData has filled the views. Until
                                // then, the consult click in onViewClicked does nothing.
                                info = userinfoEntity.getDetail();
                            }
                        }

                    }
                });
    }

    UserinfoExchangeInfo info;

    private void initData(UserinfoExchangeInfo detail) {
        // Assumes the person and portrait objects are present; the original image URL is loaded
        // through a circle-crop transform.
        Glide.with(this).load(detail.getPerson().getPortrait().getOriginal())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(itemAttentionImageHead);
        itemAttentionTextName.setText(detail.getPerson().getName());
        itemAttentionFrom.setText(detail.getPerson().getOrganization());
        // Experts show their expertise text. Everyone else shows their grade followed by a fixed
        // suffix.
        if (detail.getPerson().isExpert()) {
            itemAttentionGrade.setText(detail.getPerson().getExpertise());
        } else {
            itemAttentionGrade.setText(detail.getPerson().getGrade() + "查验员");
        }


        if (!TextUtils.isEmpty(detail.getLikes() + "")) {
            answerUserZannum.setText("获得点赞" + detail.getLikes());
        }
        // The follow state decides which of the two follow layouts is visible; exactly one of them
        // is shown.
        isGuanzhu = detail.isIsgz();
        if (isGuanzhu) {
            itemAttentionLinAttentionYes.setVisibility(View.VISIBLE);
            itemAttentionLinAttentionNo.setVisibility(View.GONE);
        } else {
            itemAttentionLinAttentionYes.setVisibility(View.GONE);
            itemAttentionLinAttentionNo.setVisibility(View.VISIBLE);
        }

        // The follow count goes into mineTextAnswerNum and the fan count into mineTextConsultNum.
        // Their enclosing layouts, mineLinAnswer and mineLinConsult, open the matching lists in
        // onViewClicked.
        mineTextAnswerNum.setText(detail.getFollows() + "");
        mineTextConsultNum.setText(detail.getFans() + "");

        // This listener is set again on every profile load, and each time it replaces the previous
        // one.
        itemAttentionTextAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                netAddAttention();

            }
        });


    }

    /**
     * Sends the same request whatever the current state is. On a "success" result, the UI flips
     * isGuanzhu and swaps the two follow layouts; a network error shows its message as a toast.
     * Other results leave the state unchanged.
     */
    public void netAddAttention() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.FOLLOW)
                .addHeader("Authorization", token)
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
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

    /**
     * Handles three clickable views. The two list layouts pass userId on, and the consult entry
     * needs the loaded profile.
     */
    @OnClick({R.id.mineLinAnswer, R.id.mineLinConsult, R.id.itemTvZinxun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itemTvZinxun:
                // In the intent-only mode, or before the profile response arrives, info is null
                // and the click is ignored.
                if (info == null) {
                    break;
                }

                // Builds a one-element list holding the person's id and original avatar URL.
                // fastjson serializes it into the "dataList_bottomStr" extra.
                List<ImageInviteInfo> data1 = new ArrayList<>();
                ImageInviteInfo imageInviteInfo = new ImageInviteInfo();
                imageInviteInfo.setId(info.getPerson().get_id());
                imageInviteInfo.setImage(info.getPerson().getPortrait().getOriginal());
                data1.add(imageInviteInfo);
                String replyStr = JSON.toJSONString(data1);
                AppGlobals.destoryActivity("AnswerDetailActivity");
                Intent intent = new Intent(context, PublishConsultActivity.class);
                intent.putExtra("dataList_bottomStr", replyStr);
                context.startActivity(intent);

                break;
            case R.id.mineLinAnswer:

                // The list screens receive this person's userId and a title that describes whose
                // list it is.
                Intent intent1 = new Intent(context, MyAttentionActivity.class);
                intent1.putExtra("title", "他关注的人");
                intent1.putExtra("userId", userId);
                startActivity(intent1);

                break;
            case R.id.mineLinConsult:

                Intent intent2 = new Intent(context, MyFansActivity.class);
                intent2.putExtra("userId", userId);
                intent2.putExtra("title", "关注他的人");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Requests a course page with only the page number and token; userId is not sent, so this list
     * does not depend on whose profile is shown. Its callbacks match getOutClassList, so changes
     * to paging or the item click need to be made in both places.
     */
    private void getClassList() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.CLASS_LIST)
                .addParams("page", pageNum + "")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("Fragfind", e.getMessage());
                        swipeRefresh.setRefreshing(false);
                        // As with the other loaders, only a failed load-more is undone. For
                        // example, if page 2 fails, pageNum goes back to 1 and the adapter shows
                        // its retry state.
                        if (pageNum > 1) {
                            pageNum--;
                            if (classAdapter != null) {
                                classAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("Fragfind", response);
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            ClassEntity classEntity = new Gson().fromJson(response, ClassEntity.class);
                            // A page counts as data only when detail is non-null and not empty.
                            if (classEntity != null && classEntity.getDetail() != null && classEntity.getDetail().size() != 0) {
                                if (classAdapter == null) {
                                    // Runs on the first non-empty page. The adapter receives its
                                    // data, registers this activity for load-more and is bound to
                                    // recycler_view.
                                    classAdapter = new ClassTypeAdapter(0);
                                    classAdapter.setNewData(classEntity.getDetail());
                                    classAdapter.setOnLoadMoreListener(TeacherInfoActivity.this);
                                    classAdapter.bindToRecyclerView(recycler_view);
                                    classAdapter.setEnableLoadMore(true);
                                    classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                            // position indexes the adapter's current data. The
                                            // tapped course's id and title are passed to
                                            // ClassDetailActivity.
                                            ClassEntity.DetailBean itemData = (ClassEntity.DetailBean) adapter.getData().get(position);
                                            Intent intent = new Intent(TeacherInfoActivity.this, ClassDetailActivity.class);
                                            intent.putExtra("id", itemData.get_id());
                                            intent.putExtra("title", itemData.getTitle());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    // Page 1, reached by refresh, replaces the data; later pages
                                    // are appended.
                                    if (pageNum == 1) {
                                        classAdapter.setNewData(classEntity.getDetail());
                                    } else {
                                        classAdapter.addData(classEntity.getDetail());
                                    }
                                }
                                // A page shorter than 10 ends paging; for example, 4 courses call
                                // loadMoreEnd. A full page of 10 calls loadMoreComplete, so one
                                // more page can be requested.
                                if (classEntity.getDetail().size() < 10) {
                                    classAdapter.loadMoreEnd();
                                } else {
                                    classAdapter.loadMoreComplete();
                                }
                            } else if (classAdapter != null) {
                                classAdapter.loadMoreEnd();
                            }
                            // This is the only place in this callback where the spinner is cleared
                            // after a response, and it runs only inside the "success" branch.
                            swipeRefresh.setRefreshing(false);
                        }

                    }
                });

    }

    /**
     * Same flow as getClassList, but the path appends "/byname/" and the intent's "courseId" extra
     * to the course list URL. For example, a courseId of "abc" gives CLASS_LIST + "/byname/abc",
     * with the page number as a query parameter.
     */
    private void getOutClassList() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.CLASS_LIST + "/byname/" + getIntent().getStringExtra("courseId"))
                .addParams("page", pageNum + "")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("Fragfind", e.getMessage());
                        swipeRefresh.setRefreshing(false);
                        // Undoes the load-more step when the request fails, so the same page is
                        // asked for again on retry.
                        if (pageNum > 1) {
                            pageNum--;
                            if (classAdapter != null) {
                                classAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("Fragfind", response);
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            ClassEntity classEntity = new Gson().fromJson(response, ClassEntity.class);
                            // Data counts only when detail is non-null and not empty; the handling
                            // below matches getClassList.
                            if (classEntity != null && classEntity.getDetail() != null && classEntity.getDetail().size() != 0) {
                                if (classAdapter == null) {
                                    classAdapter = new ClassTypeAdapter(0);
                                    classAdapter.setNewData(classEntity.getDetail());
                                    classAdapter.setOnLoadMoreListener(TeacherInfoActivity.this);
                                    classAdapter.bindToRecyclerView(recycler_view);
                                    classAdapter.setEnableLoadMore(true);
                                    classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                            ClassEntity.DetailBean itemData = (ClassEntity.DetailBean) adapter.getData().get(position);
                                            Intent intent = new Intent(TeacherInfoActivity.this, ClassDetailActivity.class);
                                            intent.putExtra("id", itemData.get_id());
                                            intent.putExtra("title", itemData.getTitle());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    // Refresh replaces the data, and load-more appends it.
                                    if (pageNum == 1) {
                                        classAdapter.setNewData(classEntity.getDetail());
                                    } else {
                                        classAdapter.addData(classEntity.getDetail());
                                    }
                                }
                                // The same rule of 10 items per page decides whether paging ends
                                // or stays open.
                                if (classEntity.getDetail().size() < 10) {
                                    classAdapter.loadMoreEnd();
                                } else {
                                    classAdapter.loadMoreComplete();
                                }
                            } else if (classAdapter != null) {
                                classAdapter.loadMoreEnd();
                            }
                            // The spinner is cleared here only for a "success" result.
                            swipeRefresh.setRefreshing(false);
                        }

                    }
                });
    }
}
