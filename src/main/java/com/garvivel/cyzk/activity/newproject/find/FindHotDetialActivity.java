/*
 * Shows one hot-topic item: header text from the launching Intent's extras, an HTML body fetched
 * by id into a WebView, a list of recommended items, the comment list, and a collect toggle in the
 * top bar. onCreate reads the extras, then initView wires the views and starts the body request,
 * after which the recommend, collect-state and comment requests run. Each response is parsed with
 * Gson and acted on only when its result field equals "success". Links tapped inside the body are
 * intercepted and turned either into another request (getHtml) that opens a new screen or into a
 * direct launch of DataBankWebActivity. Shared fields tie the steps together: id keys the
 * requests, commentInfoList and adapter back the comment list, isCollect tracks the collect icon,
 * and position_good carries a tapped row into the like request.
 */
package com.garvivel.cyzk.activity.newproject.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.Entity.HtmlBean;
import com.garvivel.cyzk.Entity.StringDetail;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.newproject.databank.DataBankWebActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.find.HotCommentAdapter;
import com.garvivel.cyzk.adapter.newadapter.find.HotRecomendAdapter;
import com.garvivel.cyzk.model.HotItemEntity;
import com.garvivel.cyzk.model.HotRecommendListEntity;
import com.garvivel.cyzk.model.OneString;
import com.garvivel.cyzk.model.find.HotCommentInfo;
import com.garvivel.cyzk.model.find.HotCommentInfoEntity;
import com.garvivel.cyzk.model.find.HotListBean;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CommonUtits;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 热点详情
 */
public class FindHotDetialActivity extends BaseActivity {


    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.finddetailWeb)
    WebViewWithProgress finddetailWeb;
    @BindView(R.id.finddetailRecyclerview)
    RecyclerView finddetailRecyclerview;
    @BindView(R.id.finddetailTextTitle)
    TextView finddetailTextTitle;
    @BindView(R.id.finddetailDate)
    TextView finddetailDate;
    @BindView(R.id.finddetailTextUsername)
    TextView finddetailTextUsername;
    @BindView(R.id.finddetailTextAddress)
    TextView finddetailTextAddress;
    @BindView(R.id.finddetailRecyclerviewRecommend)
    RecyclerView finddetailRecyclerviewRecommend;
    @BindView(R.id.itemhotTextShow)
    TextView itemhotTextShow;

    @BindView(R.id.finddetailtInput)
    EditText finddetailtInput;
    @BindView(R.id.finddetailTextSend)
    TextView finddetailTextSend;
    private String webwznr;
    /**
     * Comment rows from the latest non-empty comment load; setAdapter builds the adapter on this
     * list, and the like response edits its items in place by index.
     */
    private List<HotCommentInfo> commentInfoList;
    /**
     * Null until the first non-empty comment load; setAdapter uses that null check so the divider
     * decoration is added just once.
     */
    HotCommentAdapter adapter;
    private String name;
    private String info;
    private String date;
    private String from;
    /**
     * Resource id from the extras; it keys the body page URL and the recommend, comment,
     * collect-state, collect and add-comment requests.
     */
    private String id;
    private String titleName;
    private String titlePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_detial);
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the Intent must carry a Bundle. Both launchers
        // in this class put at least info, webwznr, id and titleName, and any key a launcher omits
        // reads as null.
        titlePosition = getIntent().getExtras().getString("titlePosition");
        titleName = getIntent().getExtras().getString("titleName");

        info = getIntent().getExtras().getString("info");
        date = getIntent().getExtras().getString("date");
        name = getIntent().getExtras().getString("name");
        from = getIntent().getExtras().getString("from");
        id = getIntent().getExtras().getString("id");
        webwznr = getIntent().getExtras().getString("webwznr");
        // context must be set before initView, which passes it to the layout managers and the
        // divider.
        context=this;
        // initView also starts the body request, so four requests are in flight after onCreate;
        // their responses may arrive in any order, and each one updates only its own views.
        initView();
        initNetRecommend();
        initNetCurrentCollectType();
        initNetComment();
    }

    private void initView() {
        topbview.setCenterText(titleName);
        topbview.setLeftViewFrag(true, true);
        // The top bar's right image acts as the collect toggle; its icon is set by the
        // collect-state and collect responses.
        topbview.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initNetCollect();
            }
        });

        finddetailTextTitle.setText(info);
        finddetailTextAddress.setText(from);
        finddetailTextUsername.setText(name);
        finddetailDate.setText(date);
        finddetailRecyclerviewRecommend.setLayoutManager(new LinearLayoutManager(context));
        finddetailRecyclerviewRecommend.addItemDecoration(
                new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.linecolor)));
        // Every link tapped in the body is handled here and true is returned, so the WebView never
        // navigates away from the loaded HTML on its own.
        finddetailWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String[] toUrl = request.getUrl().toString().replace("/","").substring(5,request.getUrl().toString().replace("/","").length()).split("_");
                    String zyid = toUrl[0];
                    String zylx = toUrl[1];
                    // Type "fx" goes through getHtml with no category, which reopens this activity
                    // on the fetched item.
                    if (zylx.equals("fx")){
                        getHtml(zyid,zylx,"");
                    }else if (zylx.equals("xxpx")){
                        Intent intent = new Intent(FindHotDetialActivity.this.context,DataBankWebActivity.class);
                        intent.putExtra("id",zyid);
                        intent.putExtra("wzmc","详情");
                        intent.putExtra("zylx","3");
                        intent.putExtra("wzfl","1");
                        startActivity(intent);
                    }else {
                        // Any other type needs a third part; its last character is cut off and the
                        // rest becomes the category, so getHtml takes the DataBankWebActivity
                        // path.
                        String wzfl = toUrl[2].substring(0,toUrl[2].length()-1);
                        getHtml(zyid,zylx,wzfl);
                    }
                }catch (Exception e){
                    Toast.makeText(FindHotDetialActivity.this,"资源类型不匹配",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                return true;
            }
        });
        initwznr();
        finddetailTextSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initNetAddComment();
            }
        });
    }

    /**
     * 处理由Web内的跳转事件
     *
     * @param zyid 资源id
     * @param zylx 资源类型
     * @param wzfl 文章分类
     */
    private void getHtml(final String zyid, final String zylx, final String wzfl) {
        // The stored token is sent in the Authorization header, as in every other request in this
        // class.
        String token = ShareUtil.getString("TOKEN");
        GetBuilder builder = OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.A_TO)
                .addParams("id", zyid)
                .addParams("zylx", zylx);
        // wzfl is added only when non-empty, and the response handler uses the same emptiness test
        // to decide how to parse the reply.
        if (!TextUtils.isEmpty(wzfl)) {
            builder.addParams("wzfl", wzfl);
        }
        builder.addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, so a failed tap shows nothing to the user.
                Log.e("zzw", e.toString());
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                if (baseResponse.getResult().equals("success")) {
                    // With an empty wzfl the reply is read as a full item, and a new
                    // FindHotDetialActivity is started with the same extra keys that onCreate
                    // reads.
                    if (TextUtils.isEmpty(wzfl)) {
                        HotItemEntity hotItemEntity = new Gson().fromJson(response, HotItemEntity.class);
                        if (hotItemEntity == null) {
                            return;
                        }
                        Intent intent = new Intent(FindHotDetialActivity.this, FindHotDetialActivity.class);
                        if (!TextUtils.isEmpty(hotItemEntity.getDetail().getFbrq())) {
                            String fbrq = hotItemEntity.getDetail().getFbrq();
                            // Only the part of the publish date before the first 'T' is shown:
                            // "abcTdef" gives "abc", and a value without 'T' is passed whole. When
                            // the value is empty the date extra is not put at all.
                            int tIndex = fbrq.indexOf("T");
                            intent.putExtra("date", tIndex >= 0 ? fbrq.substring(0, tIndex) : fbrq);
                        }
                        intent.putExtra("name", hotItemEntity.getDetail().getAuthor());
                        intent.putExtra("titleName", hotItemEntity.getDetail().getWzbt());
                        intent.putExtra("info", hotItemEntity.getDetail().getWzbt());
                        intent.putExtra("from", hotItemEntity.getDetail().getDanwei());
                        intent.putExtra("webwznr", hotItemEntity.getDetail().getWznr());
                        intent.putExtra("id", hotItemEntity.getDetail().get_id());
                        startActivity(intent);
                    } else {
                        // With a non-empty wzfl the reply carries one string, which is used as the
                        // name, title and content for DataBankWebActivity.
                        OneString oneString = new Gson().fromJson(response, OneString.class);
                        Intent intent = new Intent(context, DataBankWebActivity.class);
                        intent.putExtra("wzmc",oneString.getDetail());
                        intent.putExtra("wzbt",oneString.getDetail());
                        intent.putExtra("wznr",oneString.getDetail());
                        // zylx is mapped to a numeric string: "flfg" gives "1", "jsbz" gives "2",
                        // and any other type gives "0".
                        int zylxCode = 0;
                        if (zylx.equals("flfg"))
                            zylxCode = 1;
                        else if (zylx.equals("jsbz"))
                            zylxCode = 2;
                        intent.putExtra("zylx",String.valueOf(zylxCode));
                        intent.putExtra("wzfl",wzfl);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initwznr() {
        String token = ShareUtil.getString("TOKEN");
        // The body HTML shown in the WebView comes from this request, keyed by id.
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + "/fxwds/api/index/page/" + id)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetComment", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("initNetComment", response);
                        HtmlBean htmlBean = new Gson().fromJson(response, HtmlBean.class);
                        if (htmlBean.getResult().equals("success")) {
                            finddetailWeb.loadDataWithBaseURL(null, htmlBean.getDetail().getWznr(), "text/html", "utf-8", null);
                            // Layout settings are applied right after the load call: narrow-column
                            // layout with the wide viewport off, so the page is laid out to the
                            // view's width.
                            WebSettings settings = finddetailWeb.getSettings();
                            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                            settings.setUseWideViewPort(false);
                        }
                    }
                });
    }


    /**
     * Called after each non-empty comment load; it builds a new HotCommentAdapter on the current
     * commentInfoList every time.
     */
    private void setAdapter() {
        finddetailRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The divider is added only on the first build, so reloads after posting a comment do not
        // stack extra dividers.
        if (adapter == null) {
            finddetailRecyclerview.addItemDecoration(
                    new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));
        }
        adapter = new HotCommentAdapter(context, commentInfoList, id);
        ((SimpleItemAnimator) finddetailRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off, so notifyItemChanged from a like redraws the row in place
        // without a cross-fade.
        finddetailRecyclerview.setAdapter(adapter);
        adapter.setOnGoodClickLitener(new HotCommentAdapter.onGoodClickLitener() {
            @Override
            public void onItemGoodClick(int position) {
                // The like request carries only the comment id, so the tapped row is remembered
                // here; initNetGood keeps it for its own response.
                position_good = position;
                // The row's current liked flag is passed along, so initNetGood knows whether this
                // tap likes or unlikes.
                HotCommentInfo info = commentInfoList.get(position);
                initNetGood(commentInfoList.get(position).get_id(), info.isIsLiked());

            }
        });

    }

    /**
     * Recommended items from the last successful recommend load; the list starts empty and is
     * replaced, not appended to.
     */
    List<HotListBean> remommendList = new ArrayList<HotListBean>();
    HotRecomendAdapter recomendAdapter;
    private Context context;

    private void initNetRecommend() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.RECOMMEND)
                .addParams("id", id)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetRecommend", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("initNetRecommend", response);
                        BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponse.getResult().equals("success")) {
                            HotRecommendListEntity hotRecommendListEntity = new Gson().fromJson(response, HotRecommendListEntity.class);
                            if (hotRecommendListEntity == null) {
                                return;
                            }
                            remommendList = hotRecommendListEntity.getDetail();
                            setRecommendAdapter(remommendList);
                        }
                    }
                });
    }

    /**
     * Index of the comment row whose like request is pending, or -1 when none; the like listener
     * writes it and a successful like response clears it.
     */
    private int position_good = -1;

    private void initNetComment() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.GETBYZY)
                .addParams("zyid", id)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetComment", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("initNetComment", response);
                        BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponse.getResult().equals("success")) {
                            HotCommentInfoEntity hotCommentInfoEntity = new Gson().fromJson(response, HotCommentInfoEntity.class);
                            // An empty comment list returns before setAdapter, so the list keeps
                            // whatever it showed before.
                            if (hotCommentInfoEntity == null || hotCommentInfoEntity.getDetail().size() == 0) {
                                return;
                            }
                            commentInfoList = hotCommentInfoEntity.getDetail();
                            setAdapter();
                        }
                    }
                });
    }


    /**
     * Local copy of the collect state: set from the collect-state reply ("1" true, "0" false) and
     * flipped on each successful toggle. It stays false until the first reply.
     */
    private boolean isCollect = false;

    /**
     * 查询当前资源是否已收藏
     */
    private void initNetCurrentCollectType() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.ISSC)
                .addParams("zyid", id)
                .addParams("zylx", "3")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetCurrentCollectType", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponse.getResult().equals("success")) {
                            StringDetail stringDetail = new Gson().fromJson(response, StringDetail.class);
                            // Only "1" and "0" are recognised; any other detail leaves both the
                            // icon and isCollect as they were.
                            if (stringDetail.getDetail().equals("1")) {
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_pre);
                                isCollect = true;
                            }
                            if (stringDetail.getDetail().equals("0")) {
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_nor);
                                isCollect = false;
                            }
                        }
                        LogUtils.i("initNetCurrentCollectType", response);
                    }
                });
    }

    /**
     * 收藏或取消收藏资源
     */
    private void initNetCollect() {
        String token = ShareUtil.getString("TOKEN");
        // zylx "3" matches the collect-state query, and wzmc is sent empty.
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.SC)
                .addParams("zyid", id)
                .addParams("zylx", "3")
                .addParams("wzmc", "")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetComment", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("initNetComment", response);
                        BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponse.getResult().equals("success")) {
                            // The same SC call both collects and uncollects. The local flag flips
                            // only on success, and then the state is read back, so the icon
                            // settles on the state the server reports.
                            isCollect = !isCollect;    //取反
                            if (isCollect) {
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_pre);
                            } else {
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_nor);
                            }
                            initNetCurrentCollectType();
                        }
                    }
                });
    }

    //热点添加评论
    private void initNetAddComment() {
        String token = ShareUtil.getString("TOKEN");
        Map<String, String> params = new HashMap<>();
        params.put("zyid", id);
        // The text is trimmed first, so input made only of spaces counts as empty and no request
        // is sent.
        String content = finddetailtInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.oneToast(context, "评论内容不能为空");
            return;
        }
        params.put("plnr", content);
        OkHttpUtils.post().url(Constants.URL_PREFIX + Constants.ADD).params(params).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors are shown to the user as a toast of the exception message.
                ToastUtil.oneToast(context, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("addcomment", response);
                BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                // A null parse or any result other than "success" is reported as a failed comment,
                // and the input is left as typed so the user can retry.
                if (baseResponse == null || !"success".equals(baseResponse.getResult())) {
                    ToastUtil.oneToast(context, "评论失败");
                    return;
                }
                //清空输入并刷新评论
                finddetailtInput.setText("");
                CommonUtits.hideKeyboard(finddetailtInput);
                // Reloading replaces commentInfoList and rebuilds the adapter through setAdapter,
                // so the new comment appears; the credit upload after it runs only after a
                // successful post.
                initNetComment();
                //添加积分统计
                CreditUtils.getInstance().uploadCredit(Constants.REMARKSCORE);
            }
        });
    }

    /**
     * 点赞或取消赞
     *
     * @param clickCommentId 点赞或取消点赞的评论id
     * @param isGood         当前是否已赞,true:取消赞 false:点赞
     */
    private void initNetGood(String clickCommentId, boolean isGood) {
        String token = ShareUtil.getString("TOKEN");
        // The pending row is copied into a final local now, so this response updates the row
        // tapped for this request even if another tap changes position_good before the reply
        // arrives.
        final int position = position_good;
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + Constants.COMMENTLIKE)
                .addParams("zyid", clickCommentId)
                .addParams("zylx", "1")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetComment", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("initNetComment", response);
                        BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponse.getResult().equals("success")) {
                            // isGood true means the row was liked, so it becomes unliked and its
                            // count drops by one, for example 5 to 4; otherwise it becomes liked
                            // and 5 goes to 6.
                            if (isGood) {
                                if (position != -1) {
                                    HotCommentInfo hotCommentInfo = commentInfoList.get(position);
                                    hotCommentInfo.setIsLiked(false);
                                    int likes = hotCommentInfo.getLikes();
                                    hotCommentInfo.setLikes(likes - 1);
                                }
                                adapter.notifyItemChanged(position);
                                // position_good is cleared after each successful response, ready
                                // for the next tap.
                                position_good = -1;
                            } else {
                                if (position != -1) {
                                    HotCommentInfo hotCommentInfo = commentInfoList.get(position);
                                    hotCommentInfo.setIsLiked(true);
                                    int likes = hotCommentInfo.getLikes();
                                    hotCommentInfo.setLikes(likes + 1);
                                }
                                adapter.notifyItemChanged(position);
                                position_good = -1;
                            }
                        }
                    }
                });
    }


    /**
     * The first call creates the adapter on datalists and attaches it; later calls only notify the
     * existing adapter. The click listener is set again on every call and reads from the list
     * passed in that call.
     */
    private void setRecommendAdapter(final List<HotListBean> datalists) {
        if (recomendAdapter == null) {
            recomendAdapter = new HotRecomendAdapter(context, R.layout.item_only_one_text, datalists);
            finddetailRecyclerviewRecommend.setAdapter(recomendAdapter);
        } else {
            recomendAdapter.notifyDataSetChanged();
        }
        recomendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A recommended item opens a new instance of this screen with only info, webwznr,
                // id and titleName, so the date, name and source views there show empty text.
                Intent intent = new Intent(context, FindHotDetialActivity.class);
                intent.putExtra("info", datalists.get(position).getWzbt());
                intent.putExtra("webwznr", datalists.get(position).getWznr());
                intent.putExtra("id", datalists.get(position).get_id());
                intent.putExtra("titleName", datalists.get(position).getWzbt());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * The binding attaches a click listener that calls this method during ButterKnife.bind.
     * initView later sets its own listener on the same view, which replaces it, so sending goes
     * through initNetAddComment.
     */
    @OnClick({R.id.finddetailTextSend})
    public void onViewClicked() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加积分统计
        CreditUtils.getInstance().startCredit(Constants.READINGSCORE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CreditUtils.getInstance().stopCredit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //添加积分统计
        CreditUtils.getInstance().stopCredit();

    }
}
