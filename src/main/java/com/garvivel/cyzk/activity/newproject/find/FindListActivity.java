/*
 * Shows a list of data-bank documents fetched for one category, lets the user filter it by typed
 * text and sort it by date or view count, and opens a tapped entry in DataBankWebActivity.
 * onCreate reads titlePosition and itemPosition from the launching intent. initNetGuide then
 * requests the list and hands it to setGuideAdapter, while initView wires the search hint, the
 * sort popup and the text filter. Two lists share the screen: dataList holds the fetched items and
 * mSearchList holds the current filter result, and isSearching says which one the adapter shows,
 * so sorting and click handling both pick their list from that flag. Opening an entry needs the
 * stored payment values to be set.
 */
package com.garvivel.cyzk.activity.newproject.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.newproject.databank.DataBankWebActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.databank.FragDataBankListAdapter;
import com.garvivel.cyzk.model.databank.DataBankList1Entity;
import com.garvivel.cyzk.model.databank.DatabankListInfoType1;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

public class FindListActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.findlistRecyclerview)
    RecyclerView findlistRecyclerview;
    @BindView(R.id.etFindlistInput)
    EditText etFindlistInput;
    @BindView(R.id.findlistSearch)
    ImageView findlistSearch;
    @BindView(R.id.findlistLin)
    LinearLayout findlistLin;
    @BindView(R.id.commonLinData)
    LinearLayout commonLinData;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    private Context context;
    /**
     * Starts empty rather than null, so the filter's size check works before the network response
     * arrives.
     */
    private List<DatabankListInfoType1> dataList = new ArrayList<>();
    private FragDataBankListAdapter adapter;
    private String title;
    private String titlePosition;
    private String itemPosition;
    /**
     * Sort mode picked in the popup: 1 puts the larger rq first, 2 the smaller rq first, and any
     * other value sorts by views. It stays 0 until an option is tapped, and selectSort is only
     * called after a tap sets it.
     */
    private int dateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list);
        ButterKnife.bind(this);
        context = this;
        // getExtras() must be non-null, and titlePosition must be a numeric string because
        // showPopupWindow parses it with Integer.parseInt.
        title = getIntent().getExtras().getString("titleName");
        titlePosition = getIntent().getExtras().getString("titlePosition");
        itemPosition = getIntent().getExtras().getString("itemPosition");
        // Puts the category into shared storage; onDestroy resets it to an empty string.
        ShareUtil.putData("titlePosition", titlePosition);
        // The request is asynchronous, so initView runs before any response arrives, and the
        // callback only touches views that ButterKnife has already bound.
        initNetGuide();
        initView();
    }

    private void showPopupWindow(View view) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_sort_date, null);


        TextView popupsortText1 = (TextView) contentView.findViewById(R.id.popupsortText1);
        TextView popupsortText2 = (TextView) contentView.findViewById(R.id.popupsortText2);
        TextView popupsortText3 = (TextView) contentView.findViewById(R.id.popupsortText3);

        // Categories 1 and 2 relabel the first two options as implementation-date sorts; other
        // categories keep the labels from the layout.
        if (Integer.parseInt(titlePosition) <= 2) {
            popupsortText1.setText("实施日期由近到远");
            popupsortText2.setText("实施日期由远到近");
        }
        // The popup fills the space below the top bar and search row, less 65 pixels. On a
        // 1920-pixel screen with a 150-pixel top bar and a 120-pixel search row, the height is
        // 1920 - (150 + 120 + 65) = 1585.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int topviewHeight = topbview.getHeight();
        int findlistHeight = findlistLin.getHeight();
        // The final true makes the popup focusable, so it takes key and outside-touch events while
        // it is shown.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, (height - (topviewHeight + findlistHeight + 65)), true);


        // Each option stores its mode and sorts the visible list in place. It then passes that
        // same list back to the adapter, so the list redraws in the new order.
        popupsortText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateType = 1;
                selectSort();
                if (!isSearching)
                    adapter.setList(dataList);
                else
                    adapter.setList(mSearchList);
                popupWindow.dismiss();
            }
        });
        popupsortText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateType = 2;
                selectSort();
                if (!isSearching)
                    adapter.setList(dataList);
                else
                    adapter.setList(mSearchList);
                popupWindow.dismiss();
            }
        });
        popupsortText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateType = 3;
                selectSort();
                if (!isSearching)
                    adapter.setList(dataList);
                else
                    adapter.setList(mSearchList);
                popupWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // Anchored directly under the tapped icon.
        popupWindow.showAsDropDown(view);
        /**
         * 为PopWindow设置onDismissListener，用于PopWindow消失的时候调用。
         */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        topbview.setCenterText(title);
        topbview.setLeftViewFrag(true, true);
        // titlePosition picks the hint: 1 asks for a name or document number, 2 for a name or
        // standard number, and anything else for a name or keyword.
        if (titlePosition.equals("1")) {
            etFindlistInput.setHint("请输入名称或发文字号");
        } else if (titlePosition.equals("2")) {
            etFindlistInput.setHint("请输入名称或标准编号");
        } else {
            etFindlistInput.setHint("请输入名称或关键字");
        }
        findlistRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        findlistRecyclerview.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        // This listener replaces the one ButterKnife attached during bind, because a view keeps
        // only one click listener. Tapping the icon therefore opens the sort popup.
        findlistSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });

        //实现过滤搜索
        etFindlistInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入内容按普通文本匹配
                Pattern pattern = Pattern.compile(Pattern.quote(s.toString()));
                //这里必须重新new一个对象
                mSearchList = new ArrayList<>();
                // A new empty list is already assigned at this point. With no fetched data, the
                // adapter is left as it is and isSearching is not updated.
                if (dataList.size() == 0) {
                    return;
                }
                // Each item is checked against wzmc, then fwzh, then bzbh, and the else-if chain
                // adds it at most once. For the input "GB", an item whose only match is the bzbh
                // "GB 7258" is still kept. An empty query matches every non-empty field, so
                // clearing the box copies every item that has at least one of the three fields
                // set.
                for (int i = 0; i < dataList.size(); i++) {
                    if (!TextUtils.isEmpty(dataList.get(i).getWzmc())
                            && pattern.matcher(dataList.get(i).getWzmc()).find()) {
                        mSearchList.add(dataList.get(i));
                    } else if (!TextUtils.isEmpty(dataList.get(i).getFwzh())
                            && pattern.matcher(dataList.get(i).getFwzh()).find()) {
                        mSearchList.add(dataList.get(i));
                    } else if (!TextUtils.isEmpty(dataList.get(i).getBzbh())
                            && pattern.matcher(dataList.get(i).getBzbh()).find()) {
                        mSearchList.add(dataList.get(i));
                    }
                }

                //设置数据源
                adapter = new FragDataBankListAdapter(context, R.layout.item_find_list, mSearchList);

                // A new adapter is built on every edit and holds the newly created list. This
                // replaces the adapter from setGuideAdapter, so the click listener has to be
                // attached again below.
                findlistRecyclerview.setAdapter(adapter);
                // An empty query sends sorting and clicks back to dataList. The adapter then still
                // shows mSearchList, which holds those items in the same order.
                if (TextUtils.isEmpty(s.toString())) {
                    isSearching = false;
                } else {
                    isSearching = true;
                }
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Two stored values control access. payString must be non-empty, otherwise
                        // the user is told to log in again, and the pay flag must be true,
                        // otherwise access is refused as members-only.
                        if (TextUtils.isEmpty(ShareUtil.getString("payString"))) {
                            ToastUtil.show(FindListActivity.this, "查询不到账户状态,请尝试重新登录");
                            return;
                        }
                        //检查当前用户是否是付费后的用户
                        if (!ShareUtil.getBoolean("pay")) {
                            ToastUtil.show(FindListActivity.this, "仅限查验员管理平台会员单位查阅");
                            return;
                        }
                        Intent intent = new Intent(context, DataBankWebActivity.class);
                        DatabankListInfoType1 model;
                        // The position indexes whichever list the adapter was built on, and
                        // isSearching picks that list.
                        if (isSearching) {
                            model = mSearchList.get(position);
                        } else {
                            model = dataList.get(position);
                        }
                        // Both branches send the same extras, with wzmc repeated as wzbt and wznr.
                        // Only an entry that carries an _id also sends it as id.
                        if (TextUtils.isEmpty(model.get_id())) {
                            intent.putExtra("wzmc", model.getWzmc());
                            intent.putExtra("wzbt", model.getWzmc());
                            intent.putExtra("wznr", model.getWzmc());
                            intent.putExtra("wj", model.getWj());
                            intent.putExtra("zylx", titlePosition + "");
                            intent.putExtra("wzfl", itemPosition + "");
                            startActivity(intent);
                        } else {
                            intent.putExtra("id", model.get_id());
                            intent.putExtra("wzmc", model.getWzmc());
                            intent.putExtra("wzbt", model.getWzmc());
                            intent.putExtra("wj", model.getWj());
                            intent.putExtra("wznr", model.getWzmc());
                            intent.putExtra("zylx", titlePosition + "");
                            intent.putExtra("wzfl", itemPosition + "");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        });
    }

    private void initNetGuide() {
        // Both callbacks dismiss the loading dialog, so it closes whether the request fails or
        // returns.
        dialogLoadingShow(getResources().getString(R.string.dialogloading));
        final String token = ShareUtil.getString("TOKEN");
        // Fetches the list for the category pair, with zylx taken from titlePosition and wzfl from
        // itemPosition, and sends the stored TOKEN as the Authorization header.
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.DATABANKFLFGS)
                .addParams("zylx", titlePosition)
                .addParams("wzfl", itemPosition).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialogLoadingDismiss();
                LogUtils.i("aaa", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dialogLoadingDismiss();
                LogUtils.i("aaa", response);
                // The body is parsed twice: first only for its result field, then, on success,
                // into the typed list entity.
                BaseResponseEntity responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (responseEntity.getResult().equals("success")) {
                    DataBankList1Entity datas = new Gson().fromJson(response, DataBankList1Entity.class);
                    if (datas == null)
                        return;
                    // A non-empty detail shows the list and hides the error panel. An empty detail
                    // hides the list and shows the no-data panel. A result other than success
                    // shows the error panel.
                    if (datas.getDetail().size() != 0) {
                        //有数据时
                        findlistRecyclerview.setVisibility(View.VISIBLE);
                        commonLinData.setVisibility(View.GONE);
                        // dataList now refers to the response list itself, and setGuideAdapter
                        // gives that list to the adapter, so selectSort reorders what the adapter
                        // shows.
                        dataList = datas.getDetail();
                        setGuideAdapter(dataList);
                    } else {
                        findlistRecyclerview.setVisibility(View.GONE);
                        rl_none.setVisibility(View.VISIBLE);
                    }
                } else {
                    findlistRecyclerview.setVisibility(View.GONE);
                    commonLinData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Blank or whitespace-only input shows a prompt and sends nothing. Unlike initNetGuide, this
     * shows no loading dialog and leaves the panels untouched on empty or failed results.
     */
    private void initNetSearch() {
        final String token = ShareUtil.getString("TOKEN");
        if (TextUtils.isEmpty(etFindlistInput.getText().toString().trim())) {
            ToastUtil.oneToast(context, "请输入搜索内容");
            return;
        }
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.SEARCH)
                .addParams("keyType", titlePosition)
                .addParams("keyword", "").addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("aaa", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("aaa", response);
                BaseResponseEntity responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (responseEntity.getResult().equals("success")) {
                    DataBankList1Entity datas = new Gson().fromJson(response, DataBankList1Entity.class);
                    if (datas == null)
                        return;
                    if (datas.getDetail().size() != 0) {
                        // Goes through setGuideAdapter, which builds an adapter only when none
                        // exists yet.
                        dataList = datas.getDetail();
                        setGuideAdapter(dataList);
                    }
                }
            }
        });
    }

    /**
     * Builds the adapter on the first call only; later calls just notify it. The click listener is
     * set on every call and reads positions from datalists, the list passed here. It applies the
     * same payment checks and extras as the filter's listener.
     */
    private void setGuideAdapter(List<DatabankListInfoType1> datalists) {
        if (adapter == null) {
            adapter = new FragDataBankListAdapter(context, R.layout.item_find_list, datalists);
            findlistRecyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DatabankListInfoType1 model = datalists.get(position);
                if (TextUtils.isEmpty(ShareUtil.getString("payString"))) {
                    ToastUtil.show(FindListActivity.this, "查询不到账户状态,请尝试重新登录");
                    return;
                }
                //检查当前用户是否是付费后的用户
                if (!ShareUtil.getBoolean("pay")) {
                    ToastUtil.show(FindListActivity.this, "仅限查验员管理平台会员单位查阅");
                    return;
                }
                if (TextUtils.isEmpty(model.get_id())) {
                    Intent intent = new Intent(context, DataBankWebActivity.class);
                    intent.putExtra("wzmc", model.getWzmc());
                    intent.putExtra("wzbt", model.getWzmc());
                    intent.putExtra("wznr", model.getWzmc());
                    intent.putExtra("wj", model.getWj());
                    intent.putExtra("zylx", titlePosition + "");
                    intent.putExtra("wzfl", itemPosition + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DataBankWebActivity.class);
                    intent.putExtra("id", model.get_id());
                    intent.putExtra("wzmc", model.getWzmc());
                    intent.putExtra("wzbt", model.getWzmc());
                    intent.putExtra("wj", model.getWj());
                    intent.putExtra("wznr", model.getWzmc());
                    intent.putExtra("zylx", titlePosition + "");
                    intent.putExtra("wzfl", itemPosition + "");
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.findlistSearch)
    public void onViewClicked() {
    }

    List<DatabankListInfoType1> mSearchList;
    //是否处于搜索过滤状态
    private boolean isSearching = false;

    /**
     * Sorts in place whichever list the adapter shows, dataList or mSearchList, depending on
     * isSearching. Callers then hand that same list back to the adapter.
     */
    public void selectSort() {
        Collections.sort(!isSearching ? dataList : mSearchList, new Comparator<DatabankListInfoType1>() {
            @Override
            public int compare(DatabankListInfoType1 o1, DatabankListInfoType1 o2) {
                // Mode 1 puts the larger rq first. For rq values 100 and 200, comparing 100 with
                // 200 returns 1, so 200 sorts ahead. rq must parse as a long, or parseLong throws
                // NumberFormatException.
                if (dateType == 1) {
                    if (Long.parseLong(o1.getRq()) < Long.parseLong(o2.getRq())) {
                        return 1;
                    }
                    if (Long.parseLong(o1.getRq()) == Long.parseLong(o2.getRq())) {
                        return 0;
                    }
                    return -1;
                } else if (dateType == 2) {
                    // Mode 2 is the reverse ordering, with the smaller rq first.
                    if (Long.parseLong(o1.getRq()) > Long.parseLong(o2.getRq())) {
                        return 1;
                    }
                    if (Long.parseLong(o1.getRq()) == Long.parseLong(o2.getRq())) {
                        return 0;
                    }
                    return -1;
                } else {
                    // Mode 3 is ascending by views. Items with no view count come before all
                    // others.
                    if (o1.getViews() != null && o2.getViews() != null) {
                        if (o1.getViews() > o2.getViews()) {
                            return 1;
                        }
                        // equals compares the boxed values; == here would compare object identity.
                        if (o1.getViews().equals(o2.getViews())) {
                            return 0;
                        }
                        return -1;
                    }
                    // This is reached when at least one view count is null. Two nulls tie, and a
                    // lone null in o1 returns -1. Otherwise o2 is the null one, so o1 returns 1.
                    if (o1.getViews() == null) {
                        return o2.getViews() == null ? 0 : -1;
                    }
                    return 1;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the value stored in onCreate so it does not outlive this screen.
        ShareUtil.putData("titlePosition", "");
    }
}
