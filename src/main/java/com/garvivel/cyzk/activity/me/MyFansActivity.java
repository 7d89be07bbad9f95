/*
 * Shows a list of fans fetched from the server: the signed-in user's own fans when the "title"
 * extra is "我的粉丝", or the fans of the user in the "userId" extra when it is "关注他的人". Both request
 * methods flatten the grouped response into dataList and then call initViews. initViews replaces
 * each bean with a copy labelled by the first pinyin letter of its name, wires the side letter bar
 * and the search box, and installs the follow toggle. shownList tracks whichever list the adapter
 * currently displays, so a tapped row position finds the right bean for netAddAttention.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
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

public class MyFansActivity extends BaseActivity {
    private static String TAG = "MyFansActivity";
    @BindView(R.id.topbview)
    TopbarView topbview;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.filter_edit)
    ClearEditText mClearEditText;
    private SortAdapter adapter;
    private Context context;
    /**
     * Collected by appending every group's beans from the response; initViews then replaces it
     * with labelled copies, and filterData always filters from this full list.
     */
    List<AttentionInfoBean> dataList = new ArrayList<>();//需要显示的数据源
    private PinyinComparator pinyinComparator;//通过名字排序的辅助类
    private String userId;
    /**
     * Index into shownList of the row whose follow button was last tapped, or -1 when no toggle is
     * pending; each successful follow response resets it to -1.
     */
    private int myPosition = -1;
    /**
     * Same object as dataList until the first filter, then the filtered and sorted list, so
     * adapter positions always index the list actually on screen.
     */
    private List<AttentionInfoBean> shownList = new ArrayList<>();
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        // getExtras() must be non-null and contain "title"; any title other than the two below
        // fetches nothing and only sets the top bar text.
        title = getIntent().getExtras().getString("title");
        if (title.equals("我的粉丝")) {

            initNetMyFans();
        } else if (title.equals("关注他的人")) {

            userId = getIntent().getExtras().getString("userId");
            initNetUserFans();

        }
        topbview.setCenterText(title);
        topbview.setLeftViewFrag(true, true);
    }

    /**
     * netdata
     */
    private void initNetMyFans() {


        String mtoken = ShareUtil.getString("TOKEN");

        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.FANSUSERLIST)
                .addHeader("Authorization", mtoken)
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
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        // The response is parsed twice: first as a generic entity to check the
                        // result string, then as AttentionInfoEntity to read the detail groups.
                        if (baseResponseEntity.getResult().equals("success")) {
                            AttentionInfoEntity attentionInfoEntity = new Gson().fromJson(response, AttentionInfoEntity.class);
                            // With no detail the list stays empty and initViews never runs, so the
                            // side bar, search box and follow listener stay unwired.
                            if (attentionInfoEntity.getDetail() == null) {
                                return;
                            }
                            List<AttentionInfo> groupList = new ArrayList<>();
                            groupList = attentionInfoEntity.getDetail();
                            // Each AttentionInfo group carries its own list of beans; they are
                            // appended in group order, for example groups of 2 and 3 beans give a
                            // list of 5.
                            for (int i = 0; i < groupList.size(); i++) {
                                dataList.addAll(groupList.get(i).getLists());
                            }
                            // This adapter shows the unlabelled beans only until initViews
                            // installs a new adapter over the labelled copies.
                            adapter = new SortAdapter(context, dataList);
                            mRecyclerView.setAdapter(adapter);

                            // Must run after dataList is filled, because filledData copies
                            // whatever dataList holds at that moment.
                            initViews();
                        }
                    }
                });


    }

    /**
     * Same flow as initNetMyFans, but for the user passed in the "userId" extra.
     */
    private void initNetUserFans() {


        String mtoken = ShareUtil.getString("TOKEN");

        // Sends the same token header as initNetMyFans, plus the viewed user's id as the "userId"
        // query parameter to a different endpoint.
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.FRIENDSFANSUSERLIST)
                .addParams("userId", userId)
                .addHeader("Authorization", mtoken)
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
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            AttentionInfoEntity attentionInfoEntity = new Gson().fromJson(response, AttentionInfoEntity.class);
                            if (attentionInfoEntity.getDetail() == null) {
                                return;
                            }
                            List<AttentionInfo> groupList = new ArrayList<>();
                            groupList = attentionInfoEntity.getDetail();
                            for (int i = 0; i < groupList.size(); i++) {
                                dataList.addAll(groupList.get(i).getLists());
                            }
                            adapter = new SortAdapter(context, dataList);
                            mRecyclerView.setAdapter(adapter);

                            initViews();
                        }
                    }
                });


    }

    /**
     * Assigned in initViews; the side bar listener reads it only when a letter is touched, by
     * which point initViews has set it.
     */
    LinearLayoutManager manager;

    private void initViews() {

        //实例化拼音排序比较器
        pinyinComparator = new PinyinComparator();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 is skipped so the list does not scroll; any other position is
                // moved to the top of the list with zero offset.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });


        // The initial list keeps server order; sorting with pinyinComparator happens only in
        // filterData.
        dataList = filledData(dataList);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置Adapter
        adapter = new SortAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        // Aliases dataList, so until the first filter a tapped position indexes dataList directly.
        shownList = dataList;

        adapter.setOnAttentionListener(new SortAdapter.onAttentionListener() {
            @Override
            public void onAttentionListener(int position) {
                // Stored so netAddAttention can capture which row to refresh once the follow
                // request answers.
                myPosition = position;
                AttentionInfoBean attentionInfoBean = shownList.get(position);
                netAddAttention(attentionInfoBean);
            }
        });

        //根据输入框输入值的改变来过滤搜索
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        // onTextChanged runs on each edit, so the adapter's list is refiltered and re-sorted on
        // every keystroke.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void netAddAttention(AttentionInfoBean attentionInfoBean) {
        String mtoken = ShareUtil.getString("TOKEN");
        // Captured before the asynchronous request so the response refreshes the row that was
        // tapped, even if myPosition changes meanwhile.
        final int position = myPosition;

        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.FOLLOW)
                .addHeader("Authorization", mtoken)
                .addParams("userId", attentionInfoBean.get_id())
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
                            // The same request is sent whether following or unfollowing; on
                            // success the local flag is inverted, so a followed bean becomes
                            // unfollowed and the reverse.
                            if (attentionInfoBean.isIsgz()) {
                                if (position != -1) {
                                    attentionInfoBean.setIsgz(false);
                                }
                                // Redraws only the tapped row so its follow button reflects the
                                // new flag.
                                adapter.notifyItemChanged(position);
                                myPosition = -1;

                            } else {
                                if (position != -1) {
                                    attentionInfoBean.setIsgz(true);
                                }
                                adapter.notifyItemChanged(position);
                                myPosition = -1;
                            }


                        }
                    }
                });
    }

    /**
     * Builds a new bean for each entry, copying its fields and adding a label: the first pinyin
     * letter uppercased, for example pinyin "zhangsan" gives "Z", while a first character outside
     * A to Z, such as "1", gives "#".
     */
    private List<AttentionInfoBean> filledData(List<AttentionInfoBean> date) {
        List<AttentionInfoBean> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            AttentionInfoBean sortModel = new AttentionInfoBean();
            sortModel.setName(date.get(i).getName());
            sortModel.setIsgz(date.get(i).isIsgz());
            sortModel.set_id(date.get(i).get_id());
            sortModel.setEachOther(date.get(i).isEachOther());
            sortModel.setExpertise(date.get(i).getExpertise());
            sortModel.setGrade(date.get(i).getGrade());
            sortModel.setIsgz(date.get(i).isIsgz());
            sortModel.setOrganization(date.get(i).getOrganization());
            sortModel.setPortrait(date.get(i).getPortrait());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());
            // substring(0, 1) needs a non-empty pinyin string; an empty one would throw
            // StringIndexOutOfBoundsException.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLabel(sortString.toUpperCase());
            } else {
                sortModel.setLabel("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Empty text restores the full dataList; otherwise a bean is kept if its name contains the
     * text or its first-spell string starts with the text as typed, lowercased or uppercased, so
     * if getFirstSpell returns "ZS", typing "zs" matches through the lowercase check.
     */
    private void filterData(String filterStr) {
        List<AttentionInfoBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = dataList;
        } else {
            filterDateList.clear();
            for (AttentionInfoBean sortModel : dataList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateList(filterDateList);
        // Later follow taps now index into the filtered list the adapter is showing.
        shownList = filterDateList;
    }
}
