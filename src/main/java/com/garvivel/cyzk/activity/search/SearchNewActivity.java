/*
 * Runs a search screen with a query field, a list of stored past queries and four result pages in
 * a ViewPager that stays in step with a tab bar. As the text changes, the screen switches between
 * the history view (field empty) and the pager (field has text). The keyboard search action stores
 * a new query through DaoUtils, then posts the text over EventBus twice: once under KEY, and once
 * under the page name that keytype selects. Tab changes, page swipes and taps on history rows send
 * the current text again to the page that is now selected. The static editInput holds the text
 * each of these posts carries, and keytype follows the pager's current item.
 */
package com.garvivel.cyzk.activity.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.TabEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.MyScrollView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.SearchRecordAdapter;
import com.garvivel.cyzk.dao.DaoUtils;
import com.garvivel.cyzk.dao.HistoryRecord;
import com.garvivel.cyzk.util.CommonUtits;
import com.garvivel.cyzk.util.MessageEvent;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchNewActivity extends BaseActivity {
    /**
     * EventBus tag for the message sent on each non-empty search action; that message goes out
     * before the per-page message.
     */
    public static String KEY = "SearchFragShow";
    /**
     * Latest field text, held statically. It is written before and after each edit and on the
     * search action, and it is the payload of every per-page post.
     */
    public static String editInput = "";
    @BindView(R.id.searchImageBack)
    ImageView searchImageBack;
    @BindView(R.id.etSearchInput)
    EditText etSearchInput;
    @BindView(R.id.searchImageDelete)
    ImageView searchImageDelete;
    @BindView(R.id.searchTextSearch)
    TextView searchTextSearch;
    @BindView(R.id.searchTablayout)
    CommonTabLayout searchTablayout;
    @BindView(R.id.searchRecord)
    RecyclerView searchRecord;
    @BindView(R.id.searchTextDelete)
    TextView searchTextDelete;
    @BindView(R.id.searchRecordLinClear)
    LinearLayout searchRecordLinClear;
    @BindView(R.id.searchLinLayout)
    MyScrollView searchLinLayout;
    @BindView(R.id.searchPV)
    ViewPager searchPV;
    @BindView(R.id.searchTextSearchHistory)
    TextView searchTextSearchHistory;
    @BindView(R.id.searchTextSearchHistoryNo)
    TextView searchTextSearchHistoryNo;
    /**
     * Pages in tab order, so indexes 0 to 3 line up with keytype values 0 to 3 and with the four
     * entries of listTitle.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> listTitle = new ArrayList<>();
    private SearchRecordAdapter adapter;
    private Context context;
    private TextView tv_search;
    private MySearchNewPagerAdapter mAdapter;
    /**
     * Becomes 1 when the submitted query already exists in history, which skips the insert. It is
     * reset to 0 on each search.
     */
    int ishaved = 0;
    /**
     * In-memory history that backs the list adapter. A deleted row is removed from both this list
     * and the database.
     */
    private List<HistoryRecord> searchRecordsList = new ArrayList<>();
    private String token;
    SharedPreferences sp;
    /**
     * Index of the selected page, from 0 to 3. It decides which page name the per-page EventBus
     * message carries, and any other value posts nothing.
     */
    private Integer keytype;
    private String inputString;
    private int currentPosition = -1;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        this.context = this;
        ButterKnife.bind(this);
        // setData touches the bound views, so it has to run after ButterKnife.bind.
        setData();
    }

    /**
     * Builds the screen once: attaches the field listeners, turns the titles into tabs, shows
     * either the clear row or the no-history text, creates the four pages, connects pager and
     * tabs, loads history and adds the tab and page listeners.
     */
    private void setData() {
        ShareUtil.putData("isNeddDialogSearch", 0);
        searchRecord.setLayoutManager(new LinearLayoutManager(context));
        initData();
        listTitle.add("首页");
        listTitle.add("发现");
        listTitle.add("交流");
        listTitle.add("资料库");
        // Each title becomes a tab entity with both icon ids set to 0, in the same order as the
        // fragments list.
        for (String s:listTitle) {
            mTabEntities.add(new TabEntity(s,0,0));
        }
        // Starting history state: with three stored records the clear row shows, and with none the
        // no-history text shows instead.
        if (DaoUtils.getInstance(context).queryAllRecord().size() != 0) {
            searchRecordLinClear.setVisibility(View.VISIBLE);
            searchTextSearchHistoryNo.setVisibility(View.GONE);
        } else {
            searchRecordLinClear.setVisibility(View.GONE);
            searchTextSearchHistoryNo.setVisibility(View.VISIBLE);
        }

        // Pages are added in the order home, find, exchange, data bank, so their indexes match the
        // tab order.
        SearchHome searchHome = SearchHome.getInstance();
        searchHome.setArguments(new Bundle());
        fragments.add(searchHome);
        SearchFind searchFind = SearchFind.getInstance();
        searchHome.setArguments(new Bundle());
        fragments.add(searchFind);
        SearchExchange searchExchange = SearchExchange.getInstance();
        searchHome.setArguments(new Bundle());
        fragments.add(searchExchange);
        SearchDataBank searchDataBank = SearchDataBank.getInstance();
        searchHome.setArguments(new Bundle());
        fragments.add(searchDataBank);
        mAdapter = new MySearchNewPagerAdapter(getSupportFragmentManager());

        // The pager and the tab bar both start at index 0, so keytype also begins at 0.
        searchPV.setAdapter(mAdapter);
        searchTablayout.setTabData(mTabEntities);
        searchTablayout.setCurrentTab(0);
        searchPV.setCurrentItem(0);
        bindAdapter();
        searchLinLayout.setVisibility(View.VISIBLE);
        inputString = etSearchInput.getText().toString();
        keytype = searchPV.getCurrentItem();
        // Tapping a tab moves the pager. If the field has text, that text is posted to the page
        // that is now selected.
        searchTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                searchPV.setCurrentItem(position);
                keytype = searchPV.getCurrentItem();
                if (!TextUtils.isEmpty(etSearchInput.getText().toString())) {
                    if (keytype == 0) {
                        EventBus.getDefault().post(new MessageEvent(editInput, "SearchHome"));
                    }
                    if (keytype == 1) {
                        EventBus.getDefault().post(new MessageEvent(editInput, "SearchFind"));
                    }
                    if (keytype == 2) {
                        EventBus.getDefault().post(new MessageEvent(editInput, "SearchExchange"));
                    }
                    if (keytype == 3) {
                        EventBus.getDefault().post(new MessageEvent(editInput, "SearchDataBank"));
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping moves the tab bar to match and, while the field has text, sends the query again
        // to the selected page. Together with the tab listener, this keeps the two views on the
        // same index.
        searchPV.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                keytype = searchPV.getCurrentItem();
                searchPV.setCurrentItem(position);
                searchTablayout.setCurrentTab(position);
                if (!TextUtils.isEmpty(etSearchInput.getText().toString())) {
                    if (keytype == 0) {
                        EventBus.getDefault().post(new MessageEvent(editInput, "SearchHome"));
                    }
                    if (keytype == 1) {
                        EventBus.getDefault().post(new MessageEvent(editInput, "SearchFind"));
                    }
                    if (keytype == 2) {
                        EventBus.getDefault().post(new MessageEvent(editInput, "SearchExchange"));
                    }
                    if (keytype == 3) {
                        EventBus.getDefault().post(new MessageEvent(editInput, "SearchDataBank"));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Reloads history from the database into searchRecordsList. The first call creates and
     * attaches the adapter, and later calls only notify it. The delete and click listeners are set
     * again on each call.
     */
    private void bindAdapter() {
        // Refills in place, so the list object that was given to the adapter when it was created
        // is the one that changes.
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
                // Deleting row 2 removes that record from the list and the database, then
                // refreshes the list. If it was the last record, the no-history text replaces the
                // clear row.
                HistoryRecord historyRecord = searchRecordsList.get(position);
                searchRecordsList.remove(historyRecord);
                DaoUtils.getInstance(context).deleteRecord(historyRecord);
                adapter.notifyDataSetChanged();
                if (searchRecordsList.isEmpty()) {
                    searchRecordLinClear.setVisibility(View.GONE);
                    searchTextSearchHistoryNo.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Fills the field with the stored query and, if it is non-empty, posts to the page
                // for the current keytype once the pager the text shows has created its pages.
                etSearchInput.setText(searchRecordsList.get(position).getRecordSHow());
                searchPV.post(new Runnable() {
                    @Override
                    public void run() {
                        // By now setText has already run the text watcher, so editInput holds the
                        // tapped record's text.
                        if (!TextUtils.isEmpty(etSearchInput.getText().toString())) {
                            if (keytype == 0) {
                                EventBus.getDefault().post(new MessageEvent(editInput, "SearchHome"));
                            }
                            if (keytype == 1) {
                                EventBus.getDefault().post(new MessageEvent(editInput, "SearchFind"));
                            }
                            if (keytype == 2) {
                                EventBus.getDefault().post(new MessageEvent(editInput, "SearchExchange"));
                            }
                            if (keytype == 3) {
                                EventBus.getDefault().post(new MessageEvent(editInput, "SearchDataBank"));
                            }
                        }
                    }
                });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Back closes the screen. The delete icon empties the field, hides itself and returns to the
     * history view.
     */
    @OnClick({R.id.searchImageBack, R.id.searchImageDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchImageBack:
                finish();
                break;
            case R.id.searchImageDelete:
                etSearchInput.getText().clear();
                searchLinLayout.setVisibility(View.VISIBLE);
                searchPV.setVisibility(View.GONE);
                searchImageDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Empties the database first, then the in-memory list, and switches to the history view in its
     * no-history state.
     */
    @OnClick(R.id.searchRecordLinClear)
    public void onViewClicked() {
        //delete all search records
        DaoUtils.getInstance(context).deleteAll();
        adapter.notifyDataSetChanged();
        searchLinLayout.setVisibility(View.VISIBLE);
        searchPV.setVisibility(View.GONE);
        etSearchInput.getText().clear();
        searchRecordsList.clear();
        searchRecordLinClear.setVisibility(View.GONE);
        searchTextSearchHistoryNo.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches the keyboard search action and a text watcher to the field. It is called from
     * setData before the pages exist.
     */
    private void initData() {
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returns true). Other actions return false,
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //插入数据
                    ShareUtil.putData("isNeddDialogSearch", 0);
                    // Empty text only shows a toast and stores nothing.
                    if (!TextUtils.isEmpty(etSearchInput.getText().toString())) {
                        List<HistoryRecord> historyRecords = DaoUtils.getInstance(context).queryAllRecord();
                        ishaved = 0;
                        // Exact-match scan over all stored records. With 'a' and 'b' stored,
                        // submitting 'b' sets ishaved to 1, so no insert happens.
                        for (int i = 0; i < historyRecords.size(); i++) {
                            if (historyRecords.get(i).getRecordSHow().equals(etSearchInput.getText().toString())) {
                                ishaved = 1;
                            }
                        }
                        // Sent for every non-empty search, whether or not the query is a
                        // duplicate, and before any insert.
                        EventBus.getDefault().post(new MessageEvent(etSearchInput.getText().toString(), KEY));
                        //insert
                        if (ishaved != 1) {
                            HistoryRecord record = new HistoryRecord();
                            record.setRecordSHow(etSearchInput.getText().toString());
                            DaoUtils.getInstance(context).insertRecord(record);
                            CommonUtits.hideKeyboard(etSearchInput);
                            bindAdapter();
                        }

                        // The text is non-empty here, so the else branch runs: the delete icon and
                        // pager show and the history view hides.
                        editInput = etSearchInput.getText().toString();
                        if (TextUtils.isEmpty(editInput)) {
                            searchImageDelete.setVisibility(View.GONE);
                            searchLinLayout.setVisibility(View.VISIBLE);
                            searchPV.setVisibility(View.GONE);
                            if (DaoUtils.getInstance(context).queryAllRecord().size() != 0) {
                                searchRecordLinClear.setVisibility(View.VISIBLE);
                                searchTextSearchHistoryNo.setVisibility(View.GONE);
                            } else {
                                searchRecordLinClear.setVisibility(View.GONE);
                                searchTextSearchHistoryNo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            searchImageDelete.setVisibility(View.VISIBLE);
                            searchLinLayout.setVisibility(View.GONE);
                            searchPV.setVisibility(View.VISIBLE);
                        }
                        // Sends the query to the current page, the same way the tab and page
                        // listeners do.
                        if (!TextUtils.isEmpty(etSearchInput.getText().toString())) {
                            if (keytype == 0) {
                                EventBus.getDefault().post(new MessageEvent(editInput, "SearchHome"));
                            }
                            if (keytype == 1) {
                                EventBus.getDefault().post(new MessageEvent(editInput, "SearchFind"));
                            }
                            if (keytype == 2) {
                                EventBus.getDefault().post(new MessageEvent(editInput, "SearchExchange"));
                            }
                            if (keytype == 3) {
                                EventBus.getDefault().post(new MessageEvent(editInput, "SearchDataBank"));
                            }
                        }
                    } else {
                        ToastUtil.oneToast(context, "请输入有效的关键字");
                    }
                    return true;
                }
                return false;
            }
        });
        // Visibility follows the field on every edit: empty shows the history view, non-empty
        // shows the pages.
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before the edit, so editInput and the checks below see the old text.
                // Typing the first letter into an empty field still takes the empty branch here,
                // and onTextChanged then switches to the pages.
                editInput = s.toString();
                if (TextUtils.isEmpty(etSearchInput.getText().toString())) {
                    searchImageDelete.setVisibility(View.GONE);
                    searchLinLayout.setVisibility(View.VISIBLE);
                    searchPV.setVisibility(View.GONE);
                    if (DaoUtils.getInstance(context).queryAllRecord().size() != 0) {
                        searchRecordLinClear.setVisibility(View.VISIBLE);
                        searchTextSearchHistoryNo.setVisibility(View.GONE);
                    } else {
                        searchRecordLinClear.setVisibility(View.GONE);
                        searchTextSearchHistoryNo.setVisibility(View.VISIBLE);
                    }
                } else {
                    searchImageDelete.setVisibility(View.VISIBLE);
                    searchLinLayout.setVisibility(View.GONE);
                    searchPV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Result pages are shown while the field has text. The history view and its row
                // visibility are restored when the field ends up empty.
                searchPV.setVisibility(View.VISIBLE);
                searchLinLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(etSearchInput.getText().toString())) {
                    searchPV.setVisibility(View.GONE);
                    searchLinLayout.setVisibility(View.VISIBLE);
                    if (DaoUtils.getInstance(context).queryAllRecord().size() != 0) {
                        searchRecordLinClear.setVisibility(View.VISIBLE);
                        searchTextSearchHistoryNo.setVisibility(View.GONE);
                    } else {
                        searchRecordLinClear.setVisibility(View.GONE);
                        searchTextSearchHistoryNo.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text as it stands after the edit, replacing the old text saved by
                // beforeTextChanged.
                editInput = s.toString();
            }
        });

    }


    /**
     * Serves the fragments list by index. The count is the list size, which is 4 after setData.
     */
    private class MySearchNewPagerAdapter extends FragmentPagerAdapter {
        public MySearchNewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null or empty title gives null instead of a string.
            return (!TextUtils.isEmpty(listTitle.get(position)) ? listTitle.get(position) : null);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
