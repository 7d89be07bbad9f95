/*
 * Shows users fetched from the server under an index side bar and lets the viewer follow them or
 * open their profile. onCreate binds the views, installs the listeners and loads the full list.
 * Typing sends a keyword search to the server, and clearing the box reloads the full list. Both
 * requests number themselves through requestSeq, so only the latest response reaches initData.
 * initData flattens the grouped reply into dataList, labels each row, rebuilds the side bar and
 * installs a fresh adapter. Row buttons call isAttention to toggle the follow flag or start
 * ZhuanUserInfoActivity.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.exchange.ZhuanUserInfoActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.AddAttentionFriendsAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.PinyinUtils;
import com.garvivel.cyzk.model.me.AttentionInfo;
import com.garvivel.cyzk.model.me.AttentionInfoBean;
import com.garvivel.cyzk.model.me.AttentionInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class AddAttentionFriendsActivity extends AppCompatActivity {

    private static final String TAG = "AddAttentionFriendsActivity";
    @BindView(R.id.query)
    EditText etSearch;
    @BindView(R.id.tobView)
    TopbarView tobView;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AddAttentionFriendsAdapter adapter;
    /**
     * Flat list of every row shown, and the adapter is filled from it in the same order. An index
     * in this list is therefore also a RecyclerView position, which the side bar scroll relies on.
     */
    List<AttentionInfoBean> dataList = new ArrayList<>();
    /**
     * Number of the latest list request; only its response may rebuild the list.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_attention_friends);
        ButterKnife.bind(this);

        initViews();

        getData();
    }

    private void initViews(){
        tobView.setCenterText("添加关注好友");
        tobView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scans rows in list order for the first label equal to the touched index,
                // ignoring case, and scrolls there. An index with no matching row leaves the list
                // where it is.
                for (int i = 0; i < dataList.size(); i++) {
                    if (index.equalsIgnoreCase(dataList.get(i).getLabel())){
                        recyclerView.scrollToPosition(i);
                        break;
                    }
                }

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke that leaves text fires a new server search, and emptying the box
                // reloads the unfiltered list instead.
                if (!TextUtils.isEmpty(s.toString())) {
                    search(s.toString());
                } else {
                    getData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void search(String keyWords){
        // Pre-increment makes this request the latest. Example: typing "a" then "ab" issues seq 1
        // and 2. If the reply for "a" arrives last, its seq 1 no longer equals requestSeq 2 and it
        // is dropped.
        final int seq = ++requestSeq;
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.NOFOLLOW_USERLIST_SEARCH)
                .addParams("keyword", keyWords)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                        ToastUtil.oneToast(AddAttentionFriendsActivity.this, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        // Stale reply from a superseded request; rebuilding from it would
                        // overwrite the newer list.
                        if (seq != requestSeq) {
                            return;
                        }
                        // The body is parsed twice: first as the base type just to read result,
                        // then as AttentionInfoEntity for the groups once result is "success".
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")){
                            AttentionInfoEntity infoEntity = new Gson().fromJson(response, AttentionInfoEntity.class);
                            // A success reply without detail leaves the current rows and side bar
                            // as they are.
                            if (infoEntity.getDetail() != null){
                                initData(infoEntity);
                            }
                        } else {
                            ToastUtil.oneToast(AddAttentionFriendsActivity.this, "暂无数据");
                        }

                    }
                });
    }

    private void getData(){
        // Shares requestSeq with search, so a reload started by clearing the box also invalidates
        // any search still in flight, and the reverse holds too.
        final int seq = ++requestSeq;
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.NOFOLLOW_USERLIST)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                        ToastUtil.oneToast(AddAttentionFriendsActivity.this, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        if (seq != requestSeq) {
                            return;
                        }
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")){
                            AttentionInfoEntity infoEntity = new Gson().fromJson(response, AttentionInfoEntity.class);
                            if (infoEntity.getDetail() != null){
                                initData(infoEntity);
                            }
                        } else {
                            ToastUtil.oneToast(AddAttentionFriendsActivity.this, "暂无数据");
                        }

                    }
                });
    }

    /**
     * Rebuilds the screen from a reply. It flattens each group's rows into dataList, labels every
     * row, builds the side bar index and attaches a new adapter holding the rows.
     */
    private void initData(AttentionInfoEntity infoEntity) {
        boolean expert = false;
        boolean hashtag = false;
        List<String> title = new ArrayList<>();
        // dataList is reused across replies, and clearing it first keeps rows from piling up on
        // each reload.
        dataList.clear();
        for (int i = 0; i < infoEntity.getDetail().size(); i++) {
            AttentionInfo info = infoEntity.getDetail().get(i);
            // The last row of every group gets show set to false. Each group's list must hold at
            // least one row, since an empty one makes this index -1.
            AttentionInfoBean infoBean = info.getLists().get(infoEntity.getDetail().get(i).getLists().size() - 1);
            infoBean.setShow(false);
            dataList.addAll(info.getLists());
        }

        for (AttentionInfoBean attentionInfoBean : dataList) {
            // Rows without a name go under "#" with no pinyin lookup, because there would be no
            // first character to take.
            if (TextUtils.isEmpty(attentionInfoBean.getName())){
                attentionInfoBean.setLabel("#");
                hashtag = true;
                continue;
            }
            //通过 PinyinUtils 这个工具类 将 名字集合中的对象取出后首字母变过大写，并且设置了 letter 属性
            String pinyin = PinyinUtils.getPingYin(attentionInfoBean.getName());
            // Only the first pinyin character matters: if getPingYin returned "li", letter would
            // be "L".
            String letter = pinyin.substring(0, 1).toUpperCase();

            if (letter.matches("[A-Z]")){ // 正则表达式，判断首字母是否是英文字母
                // Experts whose first letter is A to Z are labelled 专 instead of their letter and
                // add nothing to the index. An expert whose pinyin starts with a non-letter falls
                // into the "#" branch below.
                if (attentionInfoBean.isExpert()) {
                    attentionInfoBean.setLabel("专");
                    expert = true;
                } else {
                    attentionInfoBean.setLabel(letter.toUpperCase());
                    if (!title.contains(letter.toUpperCase())){
                        title.add(letter.toUpperCase());
                    }
                }


            }else {
                attentionInfoBean.setLabel("#");
                hashtag = true;
            }

        }
        // Letters are sorted, then 专 goes first and # last. Example: labels B, A, 专 and # give the
        // side bar 专, A, B, #.
        Collections.sort(title);
        if (expert){
            title.add(0, "专");
        }
        if (hashtag){
            title.add(title.size(), "#");
        }
        String[] array = title.toArray(new String[title.size()]);
        sideBar.setIndexItems(array);

        // Each call builds a new adapter and binds it to the RecyclerView in place of the previous
        // one, so the click listener is attached again every time.
        adapter = new AddAttentionFriendsAdapter(R.layout.item_add_attention_friends);
        adapter.bindToRecyclerView(recyclerView);
        adapter.addData(dataList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionInfoBean infoBean = (AttentionInfoBean) adapter.getData().get(position);
                // Both follow-state views of a row route to isAttention, and the portrait opens
                // the user's profile with the row's id.
                if (view.getId() == R.id.tv_unchecked || view.getId() == R.id.ll_checked){
                    isAttention(infoBean,position);

                }else if (view.getId() == R.id.iv_portrait){
                    Intent intent = new Intent(AddAttentionFriendsActivity.this, ZhuanUserInfoActivity.class);
                    intent.putExtra("userId", infoBean.get_id());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the same follow request whatever state the row shows. Only on a success result is isgz
     * inverted locally and that single row redrawn, using the position captured at click time. On
     * a network error nothing changes.
     */
    private void isAttention(AttentionInfoBean bean, final int position) {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.FOLLOW)
                .addHeader("Authorization", token)
                .addParams("userId", bean.get_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")){
                            if (bean.isIsgz()){
                                bean.setIsgz(false);
                            } else {
                                bean.setIsgz(true);
                            }
                            adapter.notifyItemChanged(position);
                        }

                    }
                });
    }

}
