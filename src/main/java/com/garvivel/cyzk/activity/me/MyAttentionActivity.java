/*
 * Shows a list of followed users in one of three modes, chosen by the "title" intent extra: the
 * current user's follows, new follows, or the users another user follows. onCreate binds the
 * views, and initView starts one GET request. That request's callback flattens the grouped
 * response into dataList and calls initViews, which gives each bean a pinyin initial label and
 * wires the side bar, the search box and the follow button. dataList holds the full labelled list
 * and shownList holds the rows the adapter currently shows. filterData narrows and sorts into
 * shownList, and a follow click reads shownList by adapter position. myPosition carries the
 * clicked row from the click handler to netAddAttention.
 */
package com.garvivel.cyzk.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.activity.widget.sideBar.SideBar;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.ClearEditText;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.PinyinComparator;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.PinyinUtils;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.SortAdapter;
import com.garvivel.cyzk.model.me.AttentionInfo;
import com.garvivel.cyzk.model.me.AttentionInfoBean;
import com.garvivel.cyzk.model.me.AttentionInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 我的关注或者他关注的人
 */

public class MyAttentionActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;


    private static String TAG = "MyAttentionActivity";
    /**
     * Intent title extra: it picks which request runs and is also shown as the top bar text.
     */
    private String title;
    private Context context;
    private ArrayList<String> list;


    /**
     * Assigned in initViews. The side bar listener scrolls with it, and that listener only fires
     * on touch, after initViews has set it.
     */
    LinearLayoutManager manager;
    /**
     * Read only in the "他关注的人" mode, where it is sent as the userId query parameter.
     */
    private String userId;

    @BindView(R.id.rl_none)
    RelativeLayout rl_none;


    private SortAdapter adapter;
    /**
     * 根据拼音来排列RecyclerView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    /**
     * 右侧边栏导航区域
     */
    @BindView(R.id.sideBar)
    SideBar sideBar;

    /**
     * 显示字母的TextView
     */
    @BindView(R.id.dialog)
    TextView dialog;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * 上方搜索框区域
     */
    @BindView(R.id.filter_edit)
    ClearEditText mClearEditText;


    /**
     * Full list. A response appends to it, then initViews replaces it with the labelled copies
     * from filledData. It is cleared in onCreate before any request.
     */
    List<AttentionInfoBean> dataList = new ArrayList<>();

    /**
     * -1 when no follow click is pending; otherwise the adapter position of the last clicked row.
     */
    private int myPosition = -1;

    /**
     * Rows the adapter currently shows. Click positions index into this list, not into dataList.
     */
    private List<AttentionInfoBean> shownList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);

        // Must run after setContentView so the @BindView fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);

        context = this;
        dataList.clear();
        initView();

    }

    private void initView() {

        // The intent must carry a "title" extra; without extras getExtras() returns null and this
        // line throws.
        title = getIntent().getExtras().getString("title");

        // The titles are compared exactly. A title that matches none starts no request, and the
        // list stays empty without showing rl_none.
        if (title.equals("我的关注")) {
            initNetMyAttention();
        }

        if (title.equals("新的关注人")) {
            initNetNewAttention();
        }

        if (title.equals("他关注的人")) {
            userId = getIntent().getExtras().getString("userId");
            initNetUserAttention();
        }



        topbview.setCenterText(title);
        topbview.setLeftViewFrag(true, true);


    }


    /**
     * Fetches the current user's follow list, sending the stored token as the Authorization
     * header. Errors are only logged.
     */
    private void initNetMyAttention() {

        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.USERLIST)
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
                        // The body is parsed twice: first as the base entity to read result, then,
                        // only on "success", as the full entity with the grouped detail list. Any
                        // other result leaves the screen unchanged.
                        BaseResponseEntity responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);

                        if (responseEntity.getResult().equals("success")) {
                            AttentionInfoEntity entity = new Gson().fromJson(response, AttentionInfoEntity.class);
                            // A null or empty detail list shows the empty-state view and hides
                            // both the list and the side bar.
                            if (entity.getDetail() == null || entity.getDetail().size() <= 0) {


                                rl_none.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                sideBar.setVisibility(View.GONE);

                            } else {


                                List<AttentionInfo> sourceList = new ArrayList<>();
                                List<AttentionInfo> list = entity.getDetail();

                                // Each AttentionInfo is a group whose getLists() beans are
                                // appended in order, so groups of 3 and 2 beans give a dataList of
                                // 5.
                                for (int i = 0; i < list.size(); i++) {
                                    dataList.addAll(list.get(i).getLists());
                                }


                                adapter = new SortAdapter(context, dataList);
                                mRecyclerView.setAdapter(adapter);


                                // initViews relabels dataList and installs a new adapter over the
                                // labelled copies in place of this one.
                                initViews();


                            }
                        }
                    }
                });


    }

    /**
     * Same flow as initNetMyAttention against the new-follow endpoint, except that errors are also
     * shown as a toast.
     */
    private void initNetNewAttention() {

        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.NEWATTENTION)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                        ToastUtil.oneToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        BaseResponseEntity responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);

                        if (responseEntity.getResult().equals("success")) {


                            AttentionInfoEntity entity = new Gson().fromJson(response, AttentionInfoEntity.class);
                            if (entity.getDetail() == null || entity.getDetail().size() <= 0) {


                                rl_none.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                sideBar.setVisibility(View.GONE);

                            } else {


                                List<AttentionInfo> sourceList = new ArrayList<>();
                                List<AttentionInfo> list = entity.getDetail();

                                for (int i = 0; i < list.size(); i++) {
                                    dataList.addAll(list.get(i).getLists());
                                }


                                adapter = new SortAdapter(context, dataList);
                                mRecyclerView.setAdapter(adapter);


                                initViews();


                            }
                        }
                    }
                });
    }

    /**
     * Same flow again, but for another user: userId is sent as a query parameter next to the token
     * header.
     */
    private void initNetUserAttention() {


        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.FOLLOWUSERLIST)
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
                        BaseResponseEntity responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);

                        if (responseEntity.getResult().equals("success")) {

                            AttentionInfoEntity entity = new Gson().fromJson(response, AttentionInfoEntity.class);


                            if (entity.getDetail() == null || entity.getDetail().size() <= 0) {


                                rl_none.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                sideBar.setVisibility(View.GONE);

                            } else {


                                List<AttentionInfo> sourceList = new ArrayList<>();
                                List<AttentionInfo> list = entity.getDetail();

                                for (int i = 0; i < list.size(); i++) {
                                    dataList.addAll(list.get(i).getLists());
                                }


                                adapter = new SortAdapter(context, dataList);

                                mRecyclerView.setAdapter(adapter);


                                initViews();


                            }
                        }
                    }
                });


    }

    /**
     * The same FOLLOW request is sent whether the user is following or unfollowing. On success the
     * bean's isgz flag is flipped locally and only the row recorded in myPosition when the request
     * was sent is redrawn. myPosition is then reset to -1.
     */
    private void netAddAttention(final AttentionInfoBean data) {

        final String token = ShareUtil.getString("TOKEN");
        // Captured now so the callback redraws the row clicked for this request, even if another
        // click changes myPosition before the response arrives.
        final int clickedPosition = myPosition;
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.FOLLOW)
                .addHeader("Authorization", token)
                .addParams("userId", data.get_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast appears; the flag and the row stay
                        // unchanged.
                        ToastUtil.oneToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only the result field is read from this response; nothing else in the
                        // body affects the local flag.
                        BaseResponseEntity responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);

                        if (responseEntity.getResult().equals("success")) {

                            // The flag is flipped on every success, and the row recorded when
                            // this request was sent is redrawn.
                            if (data.isIsgz()) {
                                data.setIsgz(false);

                                adapter.notifyItemChanged(clickedPosition);
                                myPosition = -1;
                            } else {
                                data.setIsgz(true);

                                adapter.notifyItemChanged(clickedPosition);
                                myPosition = -1;
                            }


                        }

                    }
                });





    }

    /**
     * 初始化界面要更新的控件
     */
    private void initViews() {

        // Created here and used only by filterData to sort.
        pinyinComparator = new PinyinComparator();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no row carries that letter, and the list
                // then stays where it is.
                if (position != -1) {
                    // Offset 0 puts the first row of that letter at the top of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // This replaces dataList with labelled copies. The adapter and filterData work on this
        // new list from here on, and the click handler on the rows currently shown.
        dataList = filledData(dataList);
        // Same object as dataList, so until a filter runs, a click position maps straight into the
        // full labelled list.
        shownList = dataList;

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        adapter = new SortAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);


        adapter.setOnAttentionListener(new SortAdapter.onAttentionListener() {
            @Override
            public void onAttentionListener(int position) {

                myPosition = position;
                // The clicked bean is looked up in shownList, the list the adapter shows, by
                // adapter position. The position is kept in myPosition so the network callback
                // can refresh that row.
                AttentionInfoBean data = shownList.get(position);
                netAddAttention(data);

            }
        });





        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {


            // Runs on every edit. Empty text sends an empty string to filterData, which restores
            // the full list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }
        });


    }

    /**
     * 为RecyclerView填充数据
     *
     * @param date
     * @return
     */
    private List<AttentionInfoBean> filledData(List<AttentionInfoBean> date) {
        // Builds new beans rather than labelling the response beans. Each copy takes eight display
        // fields from its source plus a section label.
        List<AttentionInfoBean> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {


            AttentionInfoBean dateBean = new AttentionInfoBean();
            dateBean.setName(date.get(i).getName());
            dateBean.setIsgz(date.get(i).isIsgz());
            dateBean.set_id(date.get(i).get_id());
            dateBean.setEachOther(date.get(i).isEachOther());
            dateBean.setExpertise(date.get(i).getExpertise());
            dateBean.setGrade(date.get(i).getGrade());
            dateBean.setOrganization(date.get(i).getOrganization());
            dateBean.setPortrait(date.get(i).getPortrait());

            // The label is the upper-cased first character of the name's pinyin when it is A to Z,
            // otherwise "#". For example, pinyin "zhangsan" gives "Z", and pinyin starting with a
            // digit gives "#". getPingYin must return at least one character, or substring(0, 1)
            // throws.
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());

            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                dateBean.setLabel(sortString.toUpperCase());
            } else {
                dateBean.setLabel("#");
            }

            mSortList.add(dateBean);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<AttentionInfoBean> filterDateList = new ArrayList<>();

        // With empty text, filterDateList becomes dataList itself. The sort below then reorders
        // the full list in place, and shownList points at dataList again.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = dataList;
        } else {
            filterDateList.clear();
            for (AttentionInfoBean sortModel : dataList) {
                String name = sortModel.getName();

                // A bean is kept if its name contains the text, or if the getFirstSpell string
                // starts with the text as typed, lower-cased or upper-cased. For example, first
                // spell "zs" with filter "ZS" fails as typed and lower-cased, then matches as "ZS"
                // upper-cased.
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Set before the adapter update so later click positions match the rows the adapter is
        // given.
        shownList = filterDateList;
        adapter.updateList(filterDateList);


    }


}
