/*
 * Loads the expert list from the server when the screen is created, flattens it into one list,
 * labels each entry with the uppercase initial of its pinyin name, and shows it in a RecyclerView.
 * The request callback fills dataList, then initViews builds the labeled copy, the layout manager,
 * the side letter bar and the search watcher. Typing in the filter box runs filterData, which
 * matches against dataList, sorts the matches by pinyin and hands them to the adapter. Touching a
 * letter on the side bar scrolls to the first row the adapter reports for it. netAddAttention
 * sends a follow request for one bean and flips that bean's isgz flag on success.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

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

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.activity.widget.sideBar.SideBar;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.ClearEditText;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.PinyinComparator;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.PinyinUtils;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.SortSpecialDatabaseAdapter;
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

/*
  类描述：专家库
 */

public class SpecialDataBaseActivity extends BaseActivity {
    @BindView(R.id.topbview)
    TopbarView topbview;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Tag passed to LogUtils for the request error and raw response logs.
     */
    private static String TAG = "initViews";

    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;

    private ArrayList<String> list;

    private Context context;
    private String title;
    private SortSpecialDatabaseAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Holds every bean flattened from the response; initViews later replaces it with labeled
     * copies, and filterData searches and sorts it.
     */
    List<AttentionInfoBean> dataList = new ArrayList<AttentionInfoBean>();
    LinearLayoutManager manager;
    /**
     * Row index to refresh after a follow request; -1 means no row is pending, and the follow
     * callback resets it to -1 after notifying.
     */
    private int myPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_data_base);
        AppGlobals.addDestoryActivity(this, "SpecialDataBaseActivity");
        context = this;
        // Views must be bound before initView and the request callback touch topbview,
        // recyclerView and the other bound fields.
        ButterKnife.bind(this);
        initView();
        initNetAll();
    }

    private void initView() {
        topbview.setLeftViewFrag(true, true);
        topbview.setCenterText("专家库");
    }

    private void initNetAll() {
        String TOKEN = ShareUtil.getString("TOKEN");
        // The stored token goes in the Authorization header; the body arrives as a raw string and
        // is parsed with Gson in the callback.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.EXPERTS)
                .addHeader("Authorization", TOKEN).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(TAG, e.getMessage());
                ToastUtil.oneToast(context, e.getMessage());

            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.i(TAG, response);
                // Only the common envelope is parsed first to read result; only a "success" value
                // leads to the full parse into AttentionInfoEntity.
                BaseResponseEntity basebean = new Gson().fromJson(response, BaseResponseEntity.class);
                if (basebean.getResult().equals("success")) {
                    AttentionInfoEntity data = new Gson().fromJson(response, AttentionInfoEntity.class);
                    // With no detail groups the list stays empty and initViews is not run, so the
                    // side bar and search box are never wired up.
                    if (data.getDetail() == null || data.getDetail().size() == 0) {
                        return;
                    }
                    List<AttentionInfo> details = new ArrayList<>();
                    details = data.getDetail();
                    // Each detail group carries its own list of beans, appended in group order, so
                    // groups of 3 and 2 entries yield 5 rows.
                    for (int j = 0; j < details.size(); j++) {
                        dataList.addAll(details.get(j).getLists());
                    }

                    initViews();
                    // By now initViews has reassigned dataList to the labeled copies, so this
                    // adapter, which replaces the one set inside initViews, shows the labeled
                    // beans and is the one filterData later updates.
                    adapter = new SortSpecialDatabaseAdapter(context, dataList);
                    recyclerView.setAdapter(adapter);
                }

            }
        });
    }

    /**
     * bean is final so the callback can change its isgz flag after the request returns.
     */
    private void netAddAttention(final AttentionInfoBean bean) {
        String TOKEN = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.FOLLOW)
                .addHeader("Authorization", TOKEN).addParams("userId", bean.get_id()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.oneToast(context, e.getMessage());

            }

            @Override
            public void onResponse(String response, int i) {
                BaseResponseEntity basebean = new Gson().fromJson(response, BaseResponseEntity.class);
                if (basebean.getResult().equals("success")) {

                    // Both branches notify the row and reset myPosition; the flag is flipped only
                    // while myPosition holds a row index, so with -1 the bean keeps its value.
                    if (bean.isIsgz()) {
                        if (myPosition != -1) {
                            bean.setIsgz(false);
                        }
                        adapter.notifyItemChanged(myPosition);
                        myPosition = -1;

                    } else {
                        if (myPosition != -1) {
                            bean.setIsgz(true);
                        }
                        adapter.notifyItemChanged(myPosition);
                        myPosition = -1;
                    }
                }
            }
        });
    }

    private void initViews() {
        // 实例化拼音排序比较器
        pinyinComparator = new PinyinComparator();

        // The listener reads adapter and manager only when a letter is touched, after both are
        // assigned below; a position of -1 means no row starts with that letter and the list does
        // not move.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }

            }
        });

        // Must run before the adapter is created so each row carries its letter label.
        dataList = filledData(dataList);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.VERTICAL, 3, getResources()
                .getColor(R.color.linecolor)));
        adapter = new SortSpecialDatabaseAdapter(this, dataList);
        recyclerView.setAdapter(adapter);


        //根据输入框输入值的改变来过滤搜索
        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        // Each keystroke calls filterData with the whole current text, so clearing the box
        // restores the full list.
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Builds new beans rather than editing the originals, copying each shown field and adding a
     * label taken from the first pinyin letter uppercased: a name whose pinyin begins with "w"
     * gets "W", while a first character outside A–Z, such as a digit, gets "#".
     */
    private List<AttentionInfoBean> filledData(List<AttentionInfoBean> data) {
        List<AttentionInfoBean> mSortList = new ArrayList<AttentionInfoBean>();
        AttentionInfoBean sortModel;
        for (int i = 0; i < data.size(); i++) {
            sortModel = new AttentionInfoBean();
            sortModel.setName(data.get(i).getName());
            sortModel.setIsgz(data.get(i).isIsgz());
            sortModel.setExpert(data.get(i).isExpert());
            sortModel.set_id(data.get(i).get_id());
            sortModel.setEachOther(data.get(i).isEachOther());
            sortModel.setExpertise(data.get(i).getExpertise());
            sortModel.setGrade(data.get(i).getGrade());
            sortModel.setOrganization(data.get(i).getOrganization());
            sortModel.setPortrait(data.get(i).getPortrait());
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(data.get(i).getName());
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
     * 根据输入框中的值来过滤数据并更新列表
     */
    private void filterData(String filterStr) {

        List<AttentionInfoBean> filterDateList = new ArrayList<>();
        // An empty filter uses dataList itself, not a copy, so the sort below reorders dataList in
        // place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = dataList;
        } else {
            filterDateList.clear();
            for (AttentionInfoBean sortModel : dataList) {
                String name = sortModel.getName();
                String organization = sortModel.getOrganization();
                // A missing expertise becomes "" so indexOf can run on it; name and organization
                // are used as returned.
                String expertise = TextUtils.isEmpty(sortModel.getExpertise()) ? "" : sortModel.getExpertise();
                // A bean matches if the text appears anywhere in its name, organization or
                // expertise, or if the name's initials from getFirstSpell start with it as
                // returned, lowercased or uppercased, so either case of typed initials can match.
                if (name.indexOf(filterStr.toString()) != -1 || organization.indexOf(filterStr.toString()) != -1 || expertise.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.getFirstSpell(name).startsWith(
                                filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(
                        filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(
                        filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter receives the sorted matches; with an empty filter this is the whole sorted
        // dataList.
        adapter.updateList(filterDateList);
    }
}
