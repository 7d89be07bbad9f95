/*
 * Shows one question and its answers, keyed by the id passed as "detail". The question title is
 * fetched once at creation. The answer list is fetched on every resume, which also happens right
 * after creation, so returning from InfoQaReply shows the new answer. Both requests share
 * questionId and the stored token and report network or format errors by toast, and the add-answer
 * button passes the same id on to InfoQaReply.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.search.SearchActivity;
import com.garvivel.cyzk.adapter.RecyclerQaAnswerListAdapter;
import com.garvivel.cyzk.model.RecyclerItem;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 问答详情: "detail" 为问题 id; 显示问题和全部回答, 右上角去回答, 左上角打开搜索
 */
public class InfoQaDetail extends BaseActivity {

    @BindView(R.id.replayBtnSearch)
    ImageView replayBtnSearch;
    @BindView(R.id.replayTextTitle)
    TextView replayTextTitle;
    @BindView(R.id.replayBtnAddMessage)
    ImageView replayBtnAddMessage;

    /**
     * Id of the shown question, read once from the intent and reused by both requests and by the
     * reply screen.
     */
    private String questionId;
    /**
     * Found by id rather than by binding; its adapter is replaced on each answer load.
     */
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_qa_detail);
        ButterKnife.bind(this);
        // The intent must carry extras, since getExtras() is null when it has none.
        questionId = getIntent().getExtras().getString("detail");
        recyclerView = (RecyclerView) findViewById(R.id.qaDetailAnswerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // onResume follows onCreate, so the first answer load needs no call here.
        getQuestion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回答后回到这里, 重新读取回答
        getAnswers();
    }

    private void getQuestion() {
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.ZIXUNGETBYID)
                .addParams("id", questionId)
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(InfoQaDetail.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.getString("result").equals("success")) {
                                // On success "detail" is the question object and only its wenti
                                // title is shown. On failure it is the message text.
                                replayTextTitle.setText(result.getJSONObject("detail").getString("wenti"));
                            } else {
                                ToastUtil.oneToast(InfoQaDetail.this, result.getString("detail"));
                            }
                        } catch (JSONException e) {
                            ToastUtil.oneToast(InfoQaDetail.this, getString(R.string.dataerro));
                        }
                    }
                });
    }

    private void getAnswers() {
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.HUIDASGETBYZY)
                .addParams("zyid", questionId)
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.oneToast(InfoQaDetail.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            // A non-success reply keeps whatever list was shown before, with no
                            // message.
                            if (!result.getString("result").equals("success")) return;
                            JSONArray answers = result.getJSONArray("detail");
                            List<RecyclerItem> list = new ArrayList<>();
                            // Each answer maps _id to id, plnr to name, the creator's name to
                            // keyword and createTimeStr to createTime. One answer missing a key
                            // throws, which drops the whole list and shows the format toast.
                            for (int i = 0; i < answers.length(); i++) {
                                JSONObject answer = answers.getJSONObject(i);
                                RecyclerItem item = new RecyclerItem();
                                item.setId(answer.getString("_id"));
                                item.setName(answer.getString("plnr"));
                                item.setKeyword(answer.getJSONObject("createPerson").getString("name"));
                                item.setCreateTime(answer.getString("createTimeStr"));
                                list.add(item);
                            }
                            // A fresh adapter replaces the old one each time, so repeated resumes
                            // do not duplicate answers.
                            recyclerView.setAdapter(new RecyclerQaAnswerListAdapter(list, (AppGlobals) getApplication()));
                        } catch (JSONException e) {
                            ToastUtil.oneToast(InfoQaDetail.this, getString(R.string.dataerro));
                        }
                    }
                });
    }

    /**
     * Click handler for the two header buttons; other view ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replayBtnAddMessage:
                Intent intent = new Intent(this, InfoQaReply.class);
                // Same question id, under the key InfoQaReply reads.
                intent.putExtra("detail", questionId);
                startActivity(intent);
                break;
            case R.id.replayBtnSearch:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }
}
