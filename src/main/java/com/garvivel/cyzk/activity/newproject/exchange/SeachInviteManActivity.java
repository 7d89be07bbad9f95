/*
 * Lets the user pick up to three people to invite to answer, then returns the picks to the calling
 * screen. On creation it fetches the invite list with the stored token and flattens the server's
 * labelled groups into dataList. It then builds the vertical list, the wave side bar index and the
 * search box. Taps on list rows add people to dataList_bottom and show them in a horizontal bottom
 * strip, and taps on that strip remove them. The testBlue flag on each person records whether they
 * can still be added. The right top-bar button sends the picks back as JSON with result code 2 and
 * closes the screen.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.newadapter.exchange.InviteAnswerBottomListAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.ClearEditText;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.PinyinComparator;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.PinyinUtils;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.SortInviteAnswerListAdapter;
import com.garvivel.cyzk.model.exchange.ImageInviteInfo;
import com.garvivel.cyzk.model.me.AttentionInfo;
import com.garvivel.cyzk.model.me.AttentionInfoBean;
import com.garvivel.cyzk.model.me.AttentionInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * desc   :邀请老师回答
 */

public class SeachInviteManActivity extends BaseActivity {

    private static String TAG = SeachInviteManActivity.class.getSimpleName();
    @BindView(R.id.topbview)
    TopbarView topbview;
    /**
     * Set to this activity in onCreate, before any adapter or toast uses it.
     */
    private Context context;
    @BindView(R.id.recyclerViewInviteMan)
    RecyclerView recyclerView;
    private SortInviteAnswerListAdapter adapter;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    /**
     * All invitees from every index group, in server order.
     */
    List<AttentionInfoBean> dataList = new ArrayList<>();
    /**
     * The list the adapter currently shows. Row positions from the list adapter are used as
     * indexes into it.
     */
    private List<AttentionInfoBean> showList = dataList;
    /**
     * People chosen so far, in the order they were tapped. Its size is kept at most 3 by the row
     * tap handler, and it is what the confirm button returns.
     */
    List<ImageInviteInfo> dataList_bottom = new ArrayList<>();


    @BindView(R.id.searchInviteBootomList)
    RecyclerView searchInviteBootomList;
    @BindView(R.id.searchInviteTextImageNum)
    TextView searchInviteTextImageNum;
    @BindView(R.id.searchInviteImageList)
    RelativeLayout searchInviteImageList;
    @BindView(R.id.searchInviteLinBootom)
    LinearLayout searchInviteLinBootom;
    private InviteAnswerBottomListAdapter answerBottomListAdapter;
    /**
     * Position in the bottom strip of the pick being deleted, or -1 when no delete is in progress.
     */
    private int myPosition_image = -1;
    /**
     * Position in showList of the row being added, or -1 between taps.
     */
    private int myPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_invite_man);
        // Binding must happen before initView, because initView calls methods on the bound top bar
        // and side bar.
        ButterKnife.bind(this);
        context =this;
        initView();
    }

    private void initView() {
        topbview.setCenterText("邀请回答");
        topbview.setLeftViewFrag(true, true);
        topbview.setRightText("确定");
        topbview.setRightClickListener(new View.OnClickListener() {
            // Returns the current picks, even an empty list, as a JSON string under
            // "dataList_bottomStr" with result code 2, so the caller must check for that code.
            @Override
            public void onClick(View v) {
                String  dataList_bottomStr= JSON.toJSONString(dataList_bottom);
                Intent intent = new Intent();
                intent.putExtra("dataList_bottomStr",dataList_bottomStr);
                setResult(2,intent);
                finish();
            }
        });

        //WaveSideBar的IndexItem
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                //根据字母判断第一次出现在哪
                for (int i = 0; i < showList.size(); i++) {
                    if (index.equalsIgnoreCase(showList.get(i).getLabel())) {
                        recyclerView.scrollToPosition(i);
                        break;
                    }
                }
            }
        });
        initNetAll();
    }
    /**
     * Loads the invite list asynchronously. The list, search box and row taps are set up only
     * after a successful, non-empty response.
     */
    private void initNetAll() {
        final String token = ShareUtil.getString("TOKEN");
        // The token saved under "TOKEN" is sent as the Authorization header.
        OkHttpUtils.get().url(Constants.URL_PREFIX+Constants.INVITELIST).addHeader("Authorization",token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, final Exception e, int id) {
                // A failed request is only logged, so the screen stays with an empty list and no
                // side bar entries.
                LogUtils.i(TAG,e.getMessage());
            }
            @Override
            public void onResponse(final String response, int id) {
                LogUtils.i(TAG,response);
                // The body is parsed twice: first as the base entity to read the result field,
                // then as the full entity for the groups.
                final BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    final AttentionInfoEntity attentionInfo = new Gson().fromJson(response,AttentionInfoEntity.class);
                    // A missing or empty detail list leaves the screen without an adapter.
                    if (attentionInfo.getDetail()!=null && attentionInfo.getDetail().size()!=0) {
                        List<String> indexItems = new ArrayList<>();
                        final List<AttentionInfoBean> time = new ArrayList<>();
                        List<AttentionInfo> detail = attentionInfo.getDetail();
                        // Each group's people are appended to dataList in server order. Each
                        // person is tagged with the group label for the side bar scroll, and all
                        // are marked as selectable. For example, groups A with 2 people and B with
                        // 3 give 5 rows and index items A and B.
                        for (int i = 0; i <detail.size() ; i++) {
                            dataList.addAll(detail.get(i).getLists());
                            for (AttentionInfoBean item : detail.get(i).getLists()) {
                                item.setLabel(detail.get(i).getLabel());
                                item.setTestBlue(true);
                            }
                            indexItems.add(detail.get(i).getLabel());
                        }
                        String[] indexItemsArray = indexItems.toArray(new String[indexItems.size()]);
                        sideBar.setIndexItems(indexItemsArray);

                        // initViews is reached only from here, so adapter and pinyinComparator
                        // exist only after data has arrived.
                        initViews();
                    }
                }
            }
        });
    }

    private PinyinComparator pinyinComparator;
    LinearLayoutManager manager;
    /**
     * Sets up the main list, the bottom strip, row taps and search over the data already in
     * dataList.
     */
    private void initViews(){
        pinyinComparator = new PinyinComparator();

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        // The adapter starts on dataList, the same list showList points at, so row positions and
        // showList agree until a search replaces both.
        adapter = new SortInviteAnswerListAdapter(this,dataList);
        recyclerView.setAdapter(adapter);

        // This local manager shadows the field and is used only for the horizontal bottom strip.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchInviteBootomList.setLayoutManager(manager);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // A tap adds the row's invitee to the bottom strip only while its testBlue flag is true.
        // It then clears the flag, so the same row cannot be added again until it is removed from
        // the strip. Once three are chosen,
        // further taps only show a toast.
        adapter.setOnInviteListeners(new SortInviteAnswerListAdapter.onInviteManListener() {
            @Override
            public void onInviteManListener(int position) {
                myPosition = position;
                // The position comes from the adapter, so it indexes showList, whichever list is
                // currently displayed.
                AttentionInfoBean itembean = showList.get(position);
                if (itembean.isTestBlue()){
                    // The limit is checked before anything changes, so a fourth tap leaves both
                    // lists and the row untouched.
                    if (dataList_bottom.size() >= 3){
                        ToastUtil.oneToast(context, "最多邀请3人回答");
                        return;
                    }
                    ImageInviteInfo inviteInfo = new ImageInviteInfo();
                    inviteInfo.setImage(itembean.getPortrait().getOriginal());
                    inviteInfo.setId(itembean.get_id());
                    dataList_bottom.add(inviteInfo);
                    if (myPosition != -1) {
                        showList.get(myPosition).setTestBlue(false);
                    }
                    adapter.notifyItemChanged(myPosition);
                    myPosition = -1;

                    setBottomAdapter();
                }

            }
        });

        // Looks the search box up again by the same id it was bound with.
        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框被清空时，恢复为原来的列表
                if (TextUtils.isEmpty(s.toString())){
                    filterData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                 // Returning true consumes the search action, and any other action is left to the
                 // default handling.
                 if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                     filterData(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Rebuilds the bottom strip from dataList_bottom after each add. A new strip adapter and
     * delete listener are made each time.
     */
    private void setBottomAdapter() {
        searchInviteLinBootom.setVisibility(View.VISIBLE);
        answerBottomListAdapter = new InviteAnswerBottomListAdapter(context, R.layout.item_image_select_small_more, dataList_bottom);
        searchInviteBootomList.setAdapter(answerBottomListAdapter);
        // The count reads like "2/3". The span below colours only the first character, which is
        // one digit because the count never exceeds 3.
        searchInviteTextImageNum.setText(dataList_bottom.size() + "/3");
        SpannableString spannableString= new SpannableString(searchInviteTextImageNum.getText().toString());
        ForegroundColorSpan  foregroundColorSpan=new ForegroundColorSpan(Color.parseColor("#4789F2"));//前景色
        spannableString.setSpan(foregroundColorSpan, 0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchInviteTextImageNum.setText(spannableString);
        answerBottomListAdapter.setOnDeleteImageListener(new InviteAnswerBottomListAdapter.onDeleteImageListener() {
            @Override
            public void onDeleteImageListener(int position) {
                // Removes a pick from the strip and makes that person selectable again in the main
                // list.
                myPosition_image = position;

                ImageInviteInfo inviteInfo = dataList_bottom.get(position);
                if (myPosition_image!=-1){
                    dataList_bottom.remove(inviteInfo);
                }
                // Matches by id compared as strings across all of dataList, so a person hidden by
                // the current search is also restored.
                for (AttentionInfoBean bean : dataList) {
                    if (String.valueOf(bean.get_id()).equals(String.valueOf(inviteInfo.getId()))) {
                        bean.setTestBlue(true);
                    }
                }
                // Refreshes every main-list row, since the restored person's position in the shown
                // list is not known here.
                adapter.notifyDataSetChanged();
                answerBottomListAdapter.notifyItemRemoved(myPosition_image);
                // The rows after it are bound again, so their delete taps report their new
                // positions.
                answerBottomListAdapter.notifyItemRangeChanged(myPosition_image, dataList_bottom.size() - myPosition_image);
                myPosition_image = -1;
                // Rewrites the count text and its coloured first digit in the same way
                // setBottomAdapter does.
                searchInviteTextImageNum.setText(dataList_bottom.size() + "/3");
                SpannableString spannableString= new SpannableString(searchInviteTextImageNum.getText().toString());
                ForegroundColorSpan  foregroundColorSpan=new ForegroundColorSpan(Color.parseColor("#4789F2"));//前景色
                spannableString.setSpan(foregroundColorSpan, 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                searchInviteTextImageNum.setText(spannableString);
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<AttentionInfoBean> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)){
            // With empty text the list is dataList itself, so the sort below reorders dataList in
            // place.
            filterDateList = dataList;
        }else{
            filterDateList.clear();
            for (AttentionInfoBean sortModel : dataList) {
                String name = sortModel.getName();
                // A person matches when the name contains the text, or when the name's first-spell
                // string from PinyinUtils starts with the text as typed, lowercased or uppercased.
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }else if (sortModel.getOrganization().contains(filterStr)){
                    if(!filterDateList.contains(sortModel)) {
                        filterDateList.add(sortModel);
                    }
                }else if (!TextUtils.isEmpty(sortModel.getExpertise()) && sortModel.getExpertise().contains(filterStr)){
                    if(!filterDateList.contains(sortModel)) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateList(filterDateList);
        // showList is switched together with the adapter's list, so later row taps and side bar
        // scrolls index the filtered rows.
        showList = filterDateList;
    }

}
