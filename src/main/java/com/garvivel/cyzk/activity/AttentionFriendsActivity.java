/*
 * Shows the users returned by the USERLIST request under an index side bar, filters them locally
 * as the viewer types, and opens a conversation when a row is tapped. The list is fetched in
 * onResume, so it reloads each time the screen returns to the foreground, including the first
 * start and the return from AddAttentionFriendsActivity. getData clears dataList and hands the
 * reply to initData, which labels rows, rebuilds the side bar and installs a new adapter. search
 * filters dataList into a separate list and swaps it into that adapter, leaving dataList as the
 * full set.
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
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.AttentionFriendsAdapter;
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

public class AttentionFriendsActivity extends AppCompatActivity {

    private static final String TAG = "AttentionFriendsActivit";
    @BindView(R.id.query)
    EditText etSearch;
    @BindView(R.id.tobView)
    TopbarView tobView;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AttentionFriendsAdapter adapter;
    /**
     * Full set from the last load. search only reads it, so every filter starts again from all
     * rows.
     */
    List<AttentionInfoBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_friends);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews(){
        tobView.setCenterText("关注好友");
        tobView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // After a search the adapter holds only the matches, so positions come from its
                // data. dataList is used only before the first load has created an adapter.
                List<AttentionInfoBean> rows = adapter != null ? adapter.getData() : dataList;
                for (int i = 0; i < rows.size(); i++) {
                    if (index.equalsIgnoreCase(rows.get(i).getLabel())){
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
                // Typing filters the loaded rows locally without any request, and emptying the box
                // refetches the full list from the server.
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

    /**
     * onCreate does not load data, so this call also performs the first load.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getData();
    }

    @OnClick(R.id.tv_my_fans)
    public void onViewClicked() {
        startActivity(new Intent(this,AddAttentionFriendsActivity.class));
    }

    private void getData(){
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
                        ToastUtil.oneToast(AttentionFriendsActivity.this, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")){
                            AttentionInfoEntity infoEntity = new Gson().fromJson(response, AttentionInfoEntity.class);
                            if (infoEntity.getDetail() != null){
                                // initData appends to dataList, so it is cleared here; without
                                // this, each resume would duplicate every row.
                                dataList.clear();
                                initData(infoEntity);
                            }
                        } else {
                            ToastUtil.oneToast(AttentionFriendsActivity.this, "暂无数据");
                        }

                    }
                });
    }

    private void initData(AttentionInfoEntity infoEntity) {
        boolean expert = false;
        List<String> title = new ArrayList<>();
        for (int i = 0; i < infoEntity.getDetail().size(); i++) {
            AttentionInfo info = infoEntity.getDetail().get(i);
            // The last row of each group gets show set to false. A group must not be empty, or
            // this index becomes -1.
            AttentionInfoBean infoBean = info.getLists().get(infoEntity.getDetail().get(i).getLists().size() - 1);
            infoBean.setShow(false);
            dataList.addAll(info.getLists());
        }
        boolean hashtag = false;

        for (AttentionInfoBean attentionInfoBean : dataList) {
            //通过 PinyinUtils 这个工具类 将 名字集合中的对象取出后首字母变过大写，并且设置了 letter 属性
            String pinyin = PinyinUtils.getPingYin(attentionInfoBean.getName());
            String letter = pinyin.substring(0, 1).toUpperCase();

            if (letter.matches("[A-Z]")){ // 正则表达式，判断首字母是否是英文字母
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
        Collections.sort(title);
        if (expert){
            title.add(0, "专");
        }
        if (hashtag){
            title.add(title.size(), "#");
        }
        String[] array = title.toArray(new String[title.size()]);
        sideBar.setIndexItems(array);

        // A new adapter is built on every load, and search later swaps its matches into whichever
        // adapter this created.
        adapter = new AttentionFriendsAdapter(R.layout.item_attention_friends);
        adapter.bindToRecyclerView(recyclerView);
        adapter.addData(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionInfoBean infoBean = (AttentionInfoBean) adapter.getData().get(position);

                Intent intent = new Intent(AttentionFriendsActivity.this, ConversationActivity.class);
                intent.putExtra("userId", infoBean.get_id());
                // The putExtra calls run in order, so if getPortrait returns null the name is
                // already set. Only the image extra is then missing, and the conversation still
                // opens.
                try {
                    intent.putExtra("friendName", infoBean.getName());
                    intent.putExtra("friendImage", infoBean.getPortrait().getOriginal());
                } catch (Exception e){
                    LogUtils.i(TAG, "还有的头像没有拿到");
                }
                startActivity(intent);

            }
        });

    }

    private void search(String s) {
        // With nothing loaded there is no adapter either, so filtering stops here.
        if (dataList.size() == 0){
            return;
        }
        List<AttentionInfoBean> search = new ArrayList<>();
        for (AttentionInfoBean infoBean : dataList) {
            // Case-sensitive substring match on name or organization. The non-short-circuit | runs
            // both contains calls for every row.
            if (infoBean.getName().contains(s) | infoBean.getOrganization().contains(s)){
                search.add(infoBean);
            }
        }

        // No match empties the adapter's own list in place, resets the side bar and shows a toast.
        // dataList is untouched, so later keystrokes still filter the full set.
        if (search.size() == 0){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            sideBar.setIndexItems("");
            ToastUtil.oneToast(this, "暂无数据");
            return;
        }
        boolean expert = false;
        boolean hashtag = false;
        List<String> title = new ArrayList<>();
        // Labels are recomputed for the matches only, so the side bar lists just the letters
        // present. The beans are shared with dataList, so these labels land on the same objects.
        for (AttentionInfoBean attentionInfoBean : search) {
            //通过 PinyinUtils 这个工具类 将 名字集合中的对象取出后首字母变过大写，并且设置了 letter 属性
            String pinyin = PinyinUtils.getPingYin(attentionInfoBean.getName());
            String letter = pinyin.substring(0, 1).toUpperCase();

            if (letter.matches("[A-Z]")){ // 正则表达式，判断首字母是否是英文字母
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
        Collections.sort(title);
        if (expert){
            title.add(0, "专");
        }
        if (hashtag){
            title.add(title.size(), "#");
        }
        String[] array = title.toArray(new String[title.size()]);
        sideBar.setIndexItems(array);
        // Replaces the adapter's list with the matches, which is why the side bar handler reads
        // adapter data.
        adapter.setNewData(search);
    }

}
