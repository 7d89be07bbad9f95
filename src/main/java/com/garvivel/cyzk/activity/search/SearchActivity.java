/*
 * Runs a search screen with five result pages. Each SearchFragShow page sits in a ViewPager linked
 * to a SlidingTabLayout, and the page's tab title and request type arrive through its arguments.
 * Typed text is broadcast over EventBus as a MessageEvent tagged "SearchFragShow", and the pages
 * receive it from there. Saved history records are read through DaoUtils into a RecyclerView. When
 * the input is empty, the history ScrollView is shown and the pager is hidden; when it has text,
 * the reverse. The static editInput keeps the latest text so that a tab or page change can post it
 * again. initData and bindAdapter use bound views, so they run only after ButterKnife.bind.
 */
package com.garvivel.cyzk.activity.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.SearchRecordAdapter;
import com.garvivel.cyzk.dao.DaoUtils;
import com.garvivel.cyzk.dao.HistoryRecord;
import com.garvivel.cyzk.util.CommonUtits;
import com.garvivel.cyzk.util.MessageEvent;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.etSearchInput)
    EditText etSearchInput;
    @BindView(R.id.searchTablayout)
    SlidingTabLayout searchTablayout;
    @BindView(R.id.searchPV)
    ViewPager searchPV;
    @BindView(R.id.searchImageBack)
    ImageView searchImageBack;
    @BindView(R.id.searchImageDelete)
    ImageView searchImageDelete;
    @BindView(R.id.searchRecord)
    RecyclerView searchRecord;
    @BindView(R.id.searchTextDelete)
    TextView searchTextDelete;
    @BindView(R.id.searchRecordLinClear)
    LinearLayout searchRecordLinClear;
    @BindView(R.id.searchLinLayout)
    ScrollView searchLinLayout;
    private List<Fragment> fragments = new ArrayList<>();
    private MySearchPagerAdapter mAdapter;
    private List<String> listTitle = new ArrayList<>();

    /**
     * Public and static, so the last text seen by the TextWatcher can be read outside this
     * instance; the tab and page listeners post it again when the page changes.
     */
    public static String editInput = "";
    private String inputString;
    private Context context;
    private String token;
    SharedPreferences sp;
    private List<HistoryRecord> searchRecordsList = new ArrayList<>();
    private SearchRecordAdapter adapter;
    /**
     * Never read or written in the code shown.
     */
    private int myPosition = -1;
    private TextView tv_search;
    /**
     * Set to the pager's current index by both the tab and the page listeners.
     */
    private Integer keytype;
    private List<Integer> requestTypeList;
    /**
     * Bundle key under which each page's tab title is stored; it is the same string as the
     * MessageEvent tag used below.
     */
    public static String KEY = "SearchFragShow";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Resets this flag to 0 each time the screen opens; it is reset again on every IME search
        // action.
        ShareUtil.putData("isNeddDialogSearch",0);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        token = sp.getString("token", "");
        context = SearchActivity.this;
        // The layout manager must be set before bindAdapter attaches the adapter.
        searchRecord.setLayoutManager(new LinearLayoutManager(context));
        // Registers the editor and text listeners; this is safe here only because ButterKnife.bind
        // has already filled etSearchInput.
        initData();

        listTitle.add("资讯");
        listTitle.add("论坛");
        listTitle.add("学习");
        listTitle.add("法规标准");
        listTitle.add("疑例分析");

        // Parallel to listTitle: index i pairs title i with request type i, so the second tab gets
        // 7 and the fifth gets 6. Both lists must keep the same size.
        requestTypeList = new ArrayList<>();
        requestTypeList.add(1);
        requestTypeList.add(7);
        requestTypeList.add(3);
        requestTypeList.add(5);
        requestTypeList.add(6);

        // Builds one page per title, and each page gets its own Bundle carrying the title and its
        // request type.
        for (int i =0;i<listTitle.size();i++) {
            SearchFragShow searchFragShow = SearchFragShow.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString(KEY, listTitle.get(i));
            bundle.putInt("searchRequestType",requestTypeList.get(i));
            searchFragShow.setArguments(bundle);
            fragments.add(searchFragShow);
        }

        // The adapter reads fragments and listTitle on demand, so both lists must be filled before
        // it is set.
        mAdapter = new MySearchPagerAdapter(getSupportFragmentManager());
        searchPV.setAdapter(mAdapter);
        // Binding the tab layout after setAdapter lets it build its tabs from the adapter's page
        // titles.
        searchTablayout.setViewPager(searchPV);
        searchTablayout.setCurrentTab(0);
        searchPV.setCurrentItem(0);

        bindAdapter();

        searchLinLayout.setVisibility(View.VISIBLE);

        tv_search = (TextView) findViewById(R.id.searchTextSearch);

        inputString = etSearchInput.getText().toString();


        searchTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                searchTablayout.hideMsg(position);
                searchPV.setCurrentItem(position);
                keytype = searchPV.getCurrentItem();
                // Re-posts the current text so the newly selected page gets the same query.
                EventBus.getDefault().post(new MessageEvent(editInput, "SearchFragShow"));
            }
            @Override
            public void onTabReselect(int position) {

            }
        });

        searchPV.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected already lands on position, so the setCurrentItem call that
                // follows does not change the page.
                keytype = searchPV.getCurrentItem();
                searchPV.setCurrentItem(position);
                searchTablayout.hideMsg(position);

                EventBus.getDefault().post(new MessageEvent(editInput, "SearchFragShow"));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Reloads every record into the same list instance that the adapter holds, so
     * notifyDataSetChanged shows the new contents. The first call creates and attaches the
     * adapter, and each call replaces both listeners.
     */
    private void bindAdapter() {
        searchRecordsList.clear();
        searchRecordsList.addAll(DaoUtils.getInstance(context).queryAllRecord());
        if (adapter == null) {
            adapter = new SearchRecordAdapter(context, R.layout.item_search_record, searchRecordsList);
            searchRecord.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setLinstener(new SearchRecordAdapter.deleteOneLinstener() {
            @Override
            public void deletePosition(int position) {

                // Removes the record from both the in-memory list and the database, so the two
                // stay in step.
                HistoryRecord historyRecord = searchRecordsList.get(position);
                searchRecordsList.remove(historyRecord);
                DaoUtils.getInstance(context).deleteRecord(historyRecord);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // setText fires the TextWatcher, which also posts the text, and the explicit post
                // follows it.
                etSearchInput.setText(searchRecordsList.get(position).getRecordSHow());
                EventBus.getDefault().post(new MessageEvent(searchRecordsList.get(position).getRecordSHow(), "SearchFragShow"));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private class MySearchPagerAdapter extends FragmentPagerAdapter {

        public MySearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty title gives null, so that tab shows no label.
            if (!TextUtils.isEmpty(listTitle.get(position))) {
                return listTitle.get(position);
            } else {
                return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }
    }

    @OnClick({R.id.searchImageBack, R.id.searchImageDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchImageBack:
                finish();
                break;
            // Clearing the text also fires the TextWatcher, which applies the same visibility for
            // empty input.
            case R.id.searchImageDelete:
                etSearchInput.getText().clear();
                searchLinLayout.setVisibility(View.VISIBLE);
                searchPV.setVisibility(View.GONE);
                searchImageDelete.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.searchRecordLinClear)
    public void onViewClicked() {
        DaoUtils.getInstance(context).deleteAll();
        searchRecordsList.clear();
        adapter.notifyDataSetChanged();
        searchLinLayout.setVisibility(View.VISIBLE);
        searchPV.setVisibility(View.GONE);
        etSearchInput.getText().clear();
    }

    /**
     * Set to 1 when the submitted text exactly matches a stored record.
     */
    int ishaved = 0;

    private void initData() {

        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed (true is returned); other
                // actions return false and fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索请求被回车了


                    ShareUtil.putData("isNeddDialogSearch",0);
                    if( !TextUtils.isEmpty(etSearchInput.getText().toString())) {
                        //判断是否已经存过
                        ishaved = 0;
                        // Checks every stored record with case-sensitive equals. For example, with
                        // "abc" stored, a search for "abc" sets ishaved to 1 and nothing new is
                        // inserted.
                        List<HistoryRecord> listcompare= DaoUtils.getInstance(context).queryAllRecord();
                        for(int i = 0;i<listcompare.size();i++){
                            if (listcompare.get(i).getRecordSHow().equals(etSearchInput.getText().toString())){
                                ishaved = 1;
                            }
                        }

                        // The query is broadcast whether or not it was already saved.
                        EventBus.getDefault().post(new MessageEvent(etSearchInput.getText().toString(), "SearchFragShow"));

                        if(ishaved!=1) {
                            HistoryRecord historyRecord = new HistoryRecord();
                            historyRecord.setRecordSHow(etSearchInput.getText().toString());
                            DaoUtils.getInstance(context).insertRecord(historyRecord);
                            // The keyboard is hidden and the list reloaded only on the branch that
                            // inserts a new record.
                            CommonUtits.hideKeyboard(etSearchInput);
                            bindAdapter();
                        }
                    }else{
                        ToastUtil.oneToast(context, "请输入有效的关键字");
                    }

                    return true;
                }
                return false;
            }
        });
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s here still holds the text from before the edit; afterTextChanged runs later
                // and overwrites editInput with the new text.
                editInput = s.toString();
                if (TextUtils.isEmpty(editInput)) {
                    searchImageDelete.setVisibility(View.GONE);
                    searchLinLayout.setVisibility(View.VISIBLE);
                    searchPV.setVisibility(View.GONE);

                } else {
                    searchImageDelete.setVisibility(View.VISIBLE);
                    searchLinLayout.setVisibility(View.GONE);
                    searchPV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    searchPV.setVisibility(View.VISIBLE);
                    searchLinLayout.setVisibility(View.GONE);
                // Empty text is never posted, so the pages keep their last results when the input
                // is cleared.
                if (!TextUtils.isEmpty(etSearchInput.getText().toString())) {
                    EventBus.getDefault().post(new MessageEvent(etSearchInput.getText().toString(), "SearchFragShow"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs last in the watcher sequence, so its visibility choice and editInput
                // value are the ones that stay in effect.
                editInput = s.toString();
                if (TextUtils.isEmpty(editInput)) {
                    searchImageDelete.setVisibility(View.GONE);
                    searchLinLayout.setVisibility(View.VISIBLE);
                    searchPV.setVisibility(View.GONE);
                } else {
                    searchImageDelete.setVisibility(View.VISIBLE);
                    searchLinLayout.setVisibility(View.GONE);
                    searchPV.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(etSearchInput.getText().toString())) {
                    EventBus.getDefault().post(new MessageEvent(etSearchInput.getText().toString(), "SearchFragShow"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
