/*
 * Hosts a local HTML editor in a WebView and publishes its title and body as a consultation,
 * together with an optional list of invited ids. onCreate reads the invited list from the intent
 * and shows it in a bottom strip. initView loads the editor and wires the JS bridge. The page's
 * "TitleIsNull" messages switch the publish button on or off, and publishing asks the editor for
 * its content through "getdata" and posts it with uploadFedd. A picked image is uploaded first,
 * and its returned URL is pushed back into the editor through "insertImage". The callbacks share
 * the fields iscansend, dataList_bottom, data, selectList and bridge.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.newadapter.exchange.InviteAnswerBottomListAdapter;
import com.garvivel.cyzk.adapter.newadapter.me.GridImageAdapter;
import com.garvivel.cyzk.model.exchange.ImageInviteInfo;
import com.garvivel.cyzk.model.exchange.StringUrlInfoEntity;
import com.garvivel.cyzk.model.exchange.WebviewNullInfo;
import com.garvivel.cyzk.model.webview.WebTitleContentInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CommonUtits;
import com.garvivel.cyzk.util.EventRefreshInfo;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.StringUtils;
import com.garvivel.cyzk.util.ToastUtil;
import com.garvivel.cyzk.util.webview.WVJBHandler;
import com.garvivel.cyzk.util.webview.WVJBResponseCallback;
import com.garvivel.cyzk.util.webview.WebViewJsBridge;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Every editor call goes through the bridge field, so bridge must be built in initView before any
 * click handler or result callback uses it.
 */
public class PublishConsultActivity extends BaseActivity {
    private static String TAG = "PublishConsultActivity";
    /**
     * Holds the last isNull value sent by the page; "1" means the editor reported no title.
     */
    private String isShowBlueview;
    /**
     * Gates the publish button. It starts false and is changed only by the "TitleIsNull" handler.
     */
    private boolean iscansend;
    private InviteAnswerBottomListAdapter answerBottomListAdapter;
    /**
     * Raw fastjson text of the invited list as received from the intent.
     */
    String dataList_bottomStr;
    /**
     * Invited entries shown in the bottom strip; their ids become the "invites" parameter in
     * uploadFedd.
     */
    List<ImageInviteInfo> dataList_bottom;
    @BindView(R.id.topbview)
    TopbarView topbview;
    private Context context;
    @BindView(R.id.searchInviteBootomList)
    RecyclerView searchInviteBootomList;
    @BindView(R.id.publishWebview)
    WebViewWithProgress publishWebview;
    private String askQuestion;
    @BindView(R.id.publishLinNoInfo)
    LinearLayout publishLinNoInfo;
    @BindView(R.id.publishLinHaveInfo)
    LinearLayout publishLinHaveInfo;
    @BindView(R.id.publishImageChoice)
    ImageView publishImageChoice;
    /**
     * Index of the row being deleted; -1 means no deletion is in progress.
     */
    private int myPosition_image;
    @BindView(R.id.publishLinChoice)
    RelativeLayout publishLinChoice;
    @BindView(R.id.searchInviteTextImageNum)
    TextView searchInviteTextImageNum;
    @BindView(R.id.searchInviteLinBootom)
    LinearLayout searchInviteLinBootom;
    @BindView(R.id.linNoshowPublush)
    LinearLayout linNoshowPublush;
    private int isNeedShowlinNoshowPublush;
    @BindView(R.id.publishTextCloseKeyword)
    TextView publishTextCloseKeyword;
    @BindView(R.id.publishLinInviteAnswer)
    LinearLayout publishLinInviteAnswer;
    @BindView(R.id.publishLinAsksmallcha)
    LinearLayout publishLinAsksmallcha;
    /**
     * Result of joining the invited ids, kept after the last publish attempt.
     */
    private String listIdStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_consult);
        ButterKnife.bind(PublishConsultActivity.this);
        myPosition_image = -1;
        iscansend = false;
        isShowBlueview = "0";
        selectList = new ArrayList<>();
        dataList_bottom = new ArrayList<>();
        listid = new ArrayList<>();
        this.context = PublishConsultActivity.this;

        // The intent must carry extras, because getExtras() is dereferenced directly; a missing
        // key or an empty string counts as no invited list.
        dataList_bottomStr = getIntent().getExtras().getString("dataList_bottomStr");
        if (TextUtils.isEmpty(dataList_bottomStr)) {
            linNoshowPublush.setVisibility(View.VISIBLE);
        } else {
            linNoshowPublush.setVisibility(View.GONE);
        }
        // fastjson turns the text into ImageInviteInfo objects. The bottom strip is only made
        // visible by setBottomAdapter, so an empty array leaves it untouched.
        if (!TextUtils.isEmpty(dataList_bottomStr)) {
            dataList_bottom = JSON.parseObject(dataList_bottomStr, new TypeReference<List<ImageInviteInfo>>() {
            });
            if (dataList_bottom.size() != 0) {
                setBottomAdapter();
            }

        }
        // Runs after ButterKnife.bind, because it uses the bound views.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        // The right-hand publish text starts grey and stays grey until the page reports a
        // non-empty title.
        topbview.setCenterText("发布咨询");
        topbview.setLeftViewFrag(true, true);
        topbview.setRightText("发布");

        // Invited entries scroll sideways in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchInviteBootomList.setLayoutManager(manager);
        topbview.setRightTextColor(getResources().getColor(R.color.graycccccc));
        topbview.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the page has reported content, a tap only shows a toast asking for a
                // title.
                if (iscansend) {
                    // Asks the editor's "getdata" handler for its content. The reply comes back
                    // asynchronously in callback, as URL-encoded JSON holding a title and content.
                    bridge.callHandler("getdata", "1234", new WVJBResponseCallback() {
                        @Override
                        public void callback(String data) {
                            // Any '%' not followed by two hex digits becomes "%25", so URLDecoder
                            // does not reject it. For example, "50% off %41" becomes "50%25 off
                            // %41" and then decodes to "50% off A".
                            String escapedData = data.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                            try {
                                // The decoded text goes into the shared data field. If decoding
                                // throws, the field keeps whatever an earlier callback left there,
                                // and that value is parsed below.
                                PublishConsultActivity.this.data = URLDecoder.decode(escapedData, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Gson maps the decoded JSON onto WebTitleContentInfo, and only its
                            // title and content are sent.
                            WebTitleContentInfo webTitleContentEntity = new Gson().fromJson(PublishConsultActivity.this.data, WebTitleContentInfo.class);
                            //获取到内容了
                            if (escapedData != null) {
                                uploadFedd(webTitleContentEntity.getTitle(), webTitleContentEntity.getContent());
                            }
                        }
                    });
                } else {
                    ToastUtil.oneToast(context, "请输入标题");
                }
            }
        });
        //webview加载
        publishWebview.loadUrl("file:///android_asset/www/editor.html");
        // Gives the WebView focus so the editor can take input at once.
        publishWebview.requestFocusFromTouch();
        //建立连接
        bridge = WebViewJsBridge.bridgeForWebView(publishWebview);
        // Routes page events to WebShowWebCliect, whose start and finish hooks register the
        // "TitleIsNull" handler.
        bridge.setWebViewClient(new WebShowWebCliect());
        WebSettings webSettings = publishWebview.getSettings();
        // The editor page and the bridge both need JavaScript, and DOM storage is turned on for
        // the page as well.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setDisplayZoomControls exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            publishWebview.getSettings().setDisplayZoomControls(false);
        }
        //设置键盘监听
        final View activityRootView = findViewById(R.id.rl_root);
        // Detects the soft keyboard by comparing display height with the root view height. With a
        // 1920 px display, a root of 1100 gives 820 > 640, so the image toolbar is shown. A root
        // of 1800 gives 120, so it is hidden.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = getWindowManager().getDefaultDisplay().getHeight() - findViewById(R.id.rl_root).getHeight();
                if (heightDiff > getWindowManager().getDefaultDisplay().getHeight() / 3) {
                    // Visibility is only set when it differs, so the many layout passes that fire
                    // this listener do not keep resetting it.
                    if (publishLinChoice.getVisibility() != View.VISIBLE) {
                        publishLinChoice.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (publishLinChoice.getVisibility() != View.GONE) {
                        publishLinChoice.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds a new adapter over dataList_bottom each time it is called and shows the count as
     * "n/3".
     */
    private void setBottomAdapter() {
        searchInviteLinBootom.setVisibility(View.VISIBLE);
        answerBottomListAdapter = new InviteAnswerBottomListAdapter(context, R.layout.item_image_select_small_more, dataList_bottom);
        searchInviteBootomList.setAdapter(answerBottomListAdapter);
        searchInviteTextImageNum.setText(dataList_bottom.size() + "/3");
        SpannableString spannableString = new SpannableString(searchInviteTextImageNum.getText().toString());
        // Only character 0 is colored, so "2/3" shows the "2" in blue. A two-digit count would
        // color only its first digit.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4789F2")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
        searchInviteTextImageNum.setText(spannableString);

        answerBottomListAdapter.setOnDeleteImageListener(new InviteAnswerBottomListAdapter.onDeleteImageListener() {
            @Override
            public void onDeleteImageListener(int position) {
                // The tapped position is kept in myPosition_image so the notify calls below use
                // it, then reset to -1.
                PublishConsultActivity.this.myPosition_image = position;
                ImageInviteInfo temp = dataList_bottom.get(position);
                if (myPosition_image != -1) {
                    // Removes by object reference, i.e. the first element equal to the entry at
                    // that position.
                    dataList_bottom.remove(temp);
                }
                // Lets the RecyclerView animate the removal without rebinding the whole list.
                answerBottomListAdapter.notifyItemRemoved(myPosition_image);
                // The rows after it are bound again, so their delete taps report their new
                // positions.
                answerBottomListAdapter.notifyItemRangeChanged(myPosition_image, dataList_bottom.size() - myPosition_image);
                PublishConsultActivity.this.myPosition_image = -1;
                //更新索引下面的个数显示
                searchInviteTextImageNum.setText(dataList_bottom.size() + "/3");
                SpannableString spannableString = new SpannableString(searchInviteTextImageNum.getText().toString());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4789F2")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
                searchInviteTextImageNum.setText(spannableString);
                // Removing the last entry hides the whole strip.
                if (dataList_bottom.size() == 0) {
                    searchInviteLinBootom.setVisibility(View.GONE);
                } else {
                    searchInviteLinBootom.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * One handler routes taps from the four bound views by id.
     */
    @OnClick({R.id.publishLinAsksmallcha, R.id.publishImageChoice, R.id.publishTextCloseKeyword, R.id.publishLinInviteAnswer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publishImageChoice: {
                // Opens the gallery picker; its result arrives in onActivityResult.
                openImage();
            }
            break;
            case R.id.publishTextCloseKeyword: {
                // Closes the soft keyboard, which also hides the image toolbar through the layout
                // listener.
                CommonUtits.hideKeyboard(view);
            }
            break;
            case R.id.publishLinInviteAnswer: {
                // onActivityResult branches on the result code, not on this request code 2, so the
                // invite screen must finish with result code 2.
                Intent intent = new Intent(context, SeachInviteManActivity.class);
                startActivityForResult(intent, 2);
            }
            break;
            case R.id.publishLinAsksmallcha: {
                // Asks the editor for its content twice. Only the nested "getdata" reply supplies
                // the title that is passed on; the outer reply is only parsed and decoded into
                // data.
                bridge.callHandler("getdata", "", new WVJBResponseCallback() {
                    @Override
                    public void callback(String data) {

                        bridge.callHandler("getdata", "1234", new WVJBResponseCallback() {
                            @Override
                            public void callback(String data) {
                                String escapedData = data.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                                try {
                                    PublishConsultActivity.this.data = URLDecoder.decode(escapedData, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                WebTitleContentInfo webTitleContentEntity = new Gson().fromJson(PublishConsultActivity.this.data, WebTitleContentInfo.class);
                                //获取到内容了
                                if (escapedData != null) {
                                    askQuestion = webTitleContentEntity.getTitle();
                                    // An empty title shows a toast and stops before the next
                                    // screen starts.
                                    if (TextUtils.isEmpty(askQuestion)) {
                                        ToastUtil.oneToast(context, "问题不能为空");
                                        return;
                                    }
                                    // The title goes to AskSmallCheckActivity under the extra key
                                    // "askQuestion".
                                    Intent intent = new Intent(context, AskSmallCheckActivity.class);
                                    intent.putExtra("askQuestion", askQuestion);
                                    startActivity(intent);
                                }
                            }
                        });
                        WebTitleContentInfo infotemp = new Gson().fromJson(data, WebTitleContentInfo.class);
                        // Same '%' escaping as for publish, applied to the outer reply.
                        String escapedData = data.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        try {
                            PublishConsultActivity.this.data = URLDecoder.decode(escapedData, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            break;
        }
    }


    /**
     * Latest decoded editor payload, written by every "getdata" callback.
     */
    String data;
    JSONArray ja;
    private WebViewJsBridge bridge;

    /**
     * Called from both onPageStarted and onPageFinished, so the handler is registered again on
     * every page load.
     */
    private void registerWebJs() {//监听网页事件
        bridge.registerHandler("TitleIsNull", new WVJBHandler() {
            @Override
            public void handle(Object data, WVJBResponseCallback jsCallback) {
                // The page payload is turned into a string and parsed as WebviewNullInfo. A null
                // result leaves the state unchanged.
                WebviewNullInfo isWebNullInfo = new Gson().fromJson(String.valueOf(data), WebviewNullInfo.class);
                if (isWebNullInfo != null) {
                    isShowBlueview = isWebNullInfo.getIsNull();
                    // "1" means the title is empty: publishing is blocked, the "no info" layout is
                    // shown and the button goes grey. Any other value enables publishing and turns
                    // it blue.
                    if (isShowBlueview.equals("1")) {//是没有数据 不让发送
                        iscansend = false;
                        publishLinHaveInfo.setVisibility(View.GONE);
                        publishLinNoInfo.setVisibility(View.VISIBLE);
                        topbview.setRightTextColor(getResources().getColor(R.color.graycccccc));
                    } else {
                        publishLinHaveInfo.setVisibility(View.VISIBLE);
                        publishLinNoInfo.setVisibility(View.GONE);
                        topbview.setRightTextColor(getResources().getColor(R.color.textColorBlue));
                        iscansend = true;
                    }
                }
            }
        });
    }

    /**
     * Posts the title and description as form fields "wenti" and "miaoshu" to the ZIXUNADD
     * endpoint.
     */
    private void uploadFedd(String titleContent, String describeContent) {
        Map<String, String> restParamMap = new HashMap<>();
        restParamMap.put("wenti", titleContent);
        restParamMap.put("miaoshu", describeContent);
        // Ids are appended in list order to listid, which is created once in onCreate and emptied
        // before each publish.
        listid.clear();
        for (int i = 0; i < dataList_bottom.size(); i++) {
            listid.add(dataList_bottom.get(i).getId());
        }
        // The ids are joined by StringUtils.listToString with "," as the separator.
        listIdStr = StringUtils.listToString(listid, ",");
        // "invites" is left out entirely when no one is invited.
        if (!TextUtils.isEmpty(listIdStr)) {
            restParamMap.put("invites", listIdStr);
        }
        // The stored "TOKEN" value is sent as the Authorization header.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.post().url(Constants.URL_PREFIX + Constants.ZIXUNADD)
                .params(restParamMap).addHeader("Authorization", token).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the screen stays open and the user can
                        // tap publish again.
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        // Only a result of "success" triggers the refresh events and closes the
                        // screen.
                        if (baseResponseEntity.getResult().equals("success")) {
                            // The same event object is posted twice, with its type changed between
                            // the posts, so two lists get refreshed.
                            EventRefreshInfo eventRefreshInfo = new EventRefreshInfo();
                            eventRefreshInfo.setEventType("refreshFragConsultDynamic");
                            EventBus.getDefault().post(eventRefreshInfo);

                            eventRefreshInfo.setEventType("refreshFragConsultMine");
                            EventBus.getDefault().post(eventRefreshInfo);
                            // Closes this screen, then asks AppGlobals to destroy
                            // "SpecialDataBaseActivity".
                            PublishConsultActivity.this.finish();
                            AppGlobals.destoryActivity("SpecialDataBaseActivity");

                        }
                    }
                });
    }

    List<String> listid;
    /**
     * URL of the last uploaded image, as returned by the server.
     */
    private String uploadImagePath;

    /**
     * Picks exactly one compressed image. Request code 188 is not checked later; any result code
     * other than 2 is handled as picker output.
     */
    private void openImage() {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(PublishConsultActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .previewImage(true)// 是否可预览图片 true or false
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .isZoomAnim(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    //上传到服务器
    public void uoloadToWeb() {
        // Uploads the compressed file of the first selected image under part name "file22". The
        // file is named with the current milliseconds plus ".png".
        String token = ShareUtil.getString("TOKEN");
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", token);
        OkHttpUtils.post().url(Constants.URL_PREFIX + Constants.ZIXUNUPLOAD)
                .addFile("file22", System.currentTimeMillis() + ".png", new File(selectList.get(0).getCompressPath()))
                .headers(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed upload only shows a toast, and nothing is inserted into the editor.
                ToastUtil.oneToast(context, "图片上传失败");
            }

            @Override
            public void onResponse(String s, int i) {
                StringUrlInfoEntity urlInfoEntity = new Gson().fromJson(s, StringUrlInfoEntity.class);
                // The URL is inserted into the editor through "insertImage" only when the server
                // returned a non-empty one; the page's reply is ignored.
                if (!TextUtils.isEmpty(urlInfoEntity.getDetail().getUrl())) {
                    uploadImagePath = urlInfoEntity.getDetail().getUrl();
                    bridge.callHandler("insertImage", uploadImagePath, new WVJBResponseCallback() {
                        @Override
                        public void callback(String data) {
                        }
                    });
                }
                LogUtils.i("MeInfoActivity", s);
            }
        });

    }

    /**
     * Result code 2 carries a new invited list; every other result code is read as PictureSelector
     * output.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //数据返回结果的接受
        //返回的结果值是选择器类 包含图片的路径 缩略图的路径 还有压缩过后的路径
        if (resultCode == 2) {
            linNoshowPublush.setVisibility(View.GONE);//隐藏邀请高手页面

            // A non-empty list replaces dataList_bottom and rebuilds the strip. An empty string
            // keeps the old list.
            String dataList_bottomStrTemp_reChoice = data.getExtras().getString("dataList_bottomStr");
            if (!TextUtils.isEmpty(dataList_bottomStrTemp_reChoice)) {
                dataList_bottom = JSON.parseObject(dataList_bottomStrTemp_reChoice, new TypeReference<List<ImageInviteInfo>>() {
                });
                if (dataList_bottom.size() != 0) {
                    setBottomAdapter();
                }

            }
        } else {
            // Replaces the current selection; the upload starts only if at least one image came
            // back.
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
            }
            if (selectList.size() != 0) {
                uoloadToWeb();
            }
        }


    }

    /**
     * Replaced on each picker result; uoloadToWeb reads its first element.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Opens the same single-image picker as the toolbar button.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            openImage();
        }
    };

    /**
     * Keeps navigation inside this WebView and registers the bridge handlers as pages load.
     */
    private class WebShowWebCliect extends WebViewClient {

        @Override//证书校验失败时取消加载
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same WebView, and returning true tells WebView
            // the host has handled it.
            view.loadUrl(url);

            return true;
        }

        //监听页面下载
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Registers the handler again once the page has finished loading.
            registerWebJs();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            registerWebJs();
            // Only startTime is recorded here.
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        private long spendTime;
        private long startTime;
        private long endTime;

        @Override
        @SuppressLint("NewApi")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Requests are not intercepted; the default handling applies.
            return super.shouldInterceptRequest(view, url);
        }
    }

}
