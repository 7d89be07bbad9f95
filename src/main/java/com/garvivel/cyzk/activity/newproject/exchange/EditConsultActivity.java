/*
 * Lets the user edit an existing consultation, passed in as the serialized "bean" extra, inside a
 * local HTML editor page driven through a JavaScript bridge. initView loads the page, creates the
 * bridge and wires the publish action. fillData then pushes the stored title and description into
 * the page and lists the invited people's avatars. On publish, the edited content is pulled back
 * from the page and posted, with the invite ids, to the update endpoint. A picked image is
 * uploaded first, and its returned URL is inserted into the editor. The page reports whether the
 * title is empty, and that report enables or disables publishing.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSONArray;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.newadapter.exchange.InviteAnswerBottomListAdapter;
import com.garvivel.cyzk.model.exchange.ImageInviteInfo;
import com.garvivel.cyzk.model.exchange.StringUrlInfoEntity;
import com.garvivel.cyzk.model.exchange.WebviewNullInfo;
import com.garvivel.cyzk.model.exchange.YaoqingsBean;
import com.garvivel.cyzk.model.me.ZixunInfo;
import com.garvivel.cyzk.model.webview.WebTitleContentInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CommonUtits;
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

public class EditConsultActivity extends BaseActivity {
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.publishWebview)
    WebViewWithProgress publishWebview;
    @BindView(R.id.publishImageChoice)
    ImageView publishImageChoice;
    @BindView(R.id.publishTextCloseKeyword)
    TextView publishTextCloseKeyword;
    private Context context;
    private static String TAG = "PublishConsultActivity";
    private WebViewJsBridge bridge;
    private List<LocalMedia> selectList = new ArrayList<>();
    private String uploadImagePath;
    /**
     * Last "isNull" value reported by the page's TitleIsNull call; "1" means the title is empty.
     */
    private String isShowBlueview = "0";
    /**
     * Gates the publish action: fillData sets it true, and the TitleIsNull handler toggles it
     * afterwards.
     */
    private boolean iscansend = false;
    private int myPosition_image = -1;
    @BindView(R.id.searchInviteBootomList)
    RecyclerView searchInviteBootomList;
    @BindView(R.id.searchInviteTextImageNum)
    TextView searchInviteTextImageNum;
    @BindView(R.id.searchInviteLinBootom)
    LinearLayout searchInviteLinBootom;
    /**
     * One entry per existing invite; uploadFedd sends these ids as the "invites" parameter.
     */
    List<ImageInviteInfo> dataList_bottom = new ArrayList<>();
    String dataList_bottomStr;
    JSONArray ja;
    List<String> listid = new ArrayList<>();
    private InviteAnswerBottomListAdapter answerBottomListAdapter;
    private String listIdStr;
    private String askQuestion;
    @BindView(R.id.publishLinChoice)
    RelativeLayout publishLinChoice;
    /**
     * Holds the URL-decoded JSON most recently returned by the page's "getdata" handler.
     */
    String data;
    private ZixunInfo mZixunInfo;
    private int isNeedShowlinNoshowPublush;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_consult);
        ButterKnife.bind(this);
        context = this;
       // fillData and the layout listener both dereference this object, so the activity expects
       // the "bean" extra to be present.
       mZixunInfo = (ZixunInfo) getIntent().getSerializableExtra("bean");
        // Must run before fillData, because the bridge that fillData calls is created in initView.
        initView();
        fillData();
    }

    private void fillData() {
        WebTitleContentInfo titleBean = new WebTitleContentInfo();
        titleBean.setTitle(mZixunInfo.getWenti());
        titleBean.setContent(mZixunInfo.getMiaoshu());
        // Sends the stored question and description as JSON to the page's "setdata" handler.
        bridge.callHandler("setdata", new Gson().toJson(titleBean));
        // Publishing starts enabled because the consultation being edited already has a title.
        topbview.setRightTextColor(getResources().getColor(R.color.textColorBlue));
        iscansend = true;
        // The invite strip is shown only when there is at least one invite; the counter reads, for
        // example, "2/3" for two invites.
        if (mZixunInfo.getYaoqings().size()>0){
            searchInviteLinBootom.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            searchInviteBootomList.setLayoutManager(layoutManager);
            for (YaoqingsBean yaoqingsBean : mZixunInfo.getYaoqings()) {
                ImageInviteInfo info = new ImageInviteInfo();
                info.setId(yaoqingsBean.get_id());
                info.setImage(yaoqingsBean.getInvitePerson().getPortrait().getSmall());
                dataList_bottom.add(info);
            }
            answerBottomListAdapter = new InviteAnswerBottomListAdapter(context, R.layout.item_image_select_small_more, dataList_bottom, 1);
            searchInviteBootomList.setAdapter(answerBottomListAdapter);
            searchInviteTextImageNum.setText(dataList_bottom.size() + "/3");
        }
    }

    private void initView() {
        topbview.setCenterText("编辑咨询");
        topbview.setLeftViewFrag(true, true);
        topbview.setRightText("发布");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchInviteBootomList.setLayoutManager(layoutManager);
        // Gray marks the publish action as disabled until fillData or the page turns it blue.
        topbview.setRightTextColor(getResources().getColor(R.color.graycccccc));
        topbview.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iscansend) {
                    // Asks the page for its current title and content; the reply arrives
                    // asynchronously in callback.
                    bridge.callHandler("getdata", "1234", new WVJBResponseCallback() {

                        @Override
                        public void callback(String data) {
                            // Any '%' not followed by two hex digits becomes "%25", so URLDecoder
                            // accepts stray percent signs. For example, "50%off" becomes
                            // "50%25off" and decodes back to "50%off", while "%20" is left alone
                            // and decodes to a space.
                            String escapedData = data.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                            try {
                                EditConsultActivity.this.data = URLDecoder.decode(escapedData, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The decoded JSON is expected to carry title and content fields,
                            // which are passed on to uploadFedd.
                            WebTitleContentInfo contentInfo = new Gson().fromJson(EditConsultActivity.this.data, WebTitleContentInfo.class);
                            if (escapedData != null) {
                                uploadFedd(contentInfo.getTitle(), contentInfo.getContent());
                            }
                        }
                    });
                } else {
                    ToastUtil.oneToast(context, "请输入标题");
                }

            }
        });
        // The bridge is attached to the WebView right after this load starts, and its client is
        // installed on the next line.
        publishWebview.loadUrl("file:///android_asset/www/editor.html");
        publishWebview.requestFocusFromTouch();
        bridge = WebViewJsBridge.bridgeForWebView(publishWebview);
        // This client re-registers the JavaScript handlers each time a page starts and finishes
        // loading.
        bridge.setWebViewClient(new WebShowWebCliect());

        WebSettings setting = publishWebview.getSettings();
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // setDisplayZoomControls exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            publishWebview.getSettings().setDisplayZoomControls(false);
        }
        findViewById(R.id.rl_root).getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // A large gap between the display height and the root view height is read
                        // as the soft keyboard being open. For example, with a display of 1920 and
                        // a root of 1100, the gap of 820 exceeds 640, so the keyboard counts as
                        // shown.
                        int heightTotal = getWindowManager().getDefaultDisplay().getHeight();
                        int heightNow = findViewById(R.id.rl_root).getHeight();
                        int heightDiff = heightTotal - heightNow;

                        // 例如： 屏幕高度(不包含虚拟按键) - 键盘高度 = Activity高度
                        if (heightDiff > heightTotal / 3) {

                            // While the keyboard is up, the invite strip is hidden and the image
                            // and keyboard-close bar is shown; the reverse happens when it closes.
                            if (mZixunInfo.getYaoqings().size() > 0) {
                                searchInviteLinBootom.setVisibility(View.GONE);
                            }
                            publishLinChoice.setVisibility(View.VISIBLE);
                            // 键盘弹出
                        } else {
                            if (mZixunInfo.getYaoqings().size() > 0) {
                                searchInviteLinBootom.setVisibility(View.VISIBLE);
                            }
                            publishLinChoice.setVisibility(View.GONE);
                            // 键盘收起
                        }
                    }
                });
    }


    @OnClick({R.id.publishImageChoice, R.id.publishTextCloseKeyword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publishImageChoice:
                openImage();
                break;
            case R.id.publishTextCloseKeyword:
                // Closing the keyboard also lets the layout listener hide publishLinChoice again.
                CommonUtits.hideKeyboard(view);
                break;
        }
    }

    /**
     * 发布帖子
     */
    private void uploadFedd(String title, String content) {
        // Posts the fields wenti, miaoshu, the optional comma-joined invites, and the consultation
        // id, with the stored token as the Authorization header.
        Map<String, String> map = new HashMap<>();
        map.put("wenti", title);
        map.put("miaoshu", content);
        // Cleared first so that repeated publish attempts do not accumulate duplicate ids.
        listid.clear();
        for (int i = 0; i < dataList_bottom.size(); i++) {
            listid.add(dataList_bottom.get(i).getId());
        }
        listIdStr = StringUtils.listToString(listid, ",");
        // The invites parameter is left out entirely when there are no invites.
        if (!TextUtils.isEmpty(listIdStr)) {
            map.put("invites", listIdStr);
        }
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.post().url(Constants.URL_PREFIX + Constants.ZIXUNUPDATE).params(map).addParams("id",mZixunInfo.get_id()).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(TAG, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(TAG, response);
                BaseResponseEntity responseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                // The screen closes only when the result is "success"; otherwise it stays open,
                // and errors are only logged.
                if (responseEntity.getResult().equals("success")) {
                    finish();
                }
            }
        });
    }

    ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the selection from the result intent and uploads only when at least one item came
        // back.
        selectList = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia localMedia : selectList) {
            Log.i("图片-----》", localMedia.getPath());
        }
        if (selectList.size() != 0) {
            uoloadToWeb();
        }
    }

    /**
     * 上传图片
     */
    public void uoloadToWeb() {

        String token = ShareUtil.getString("TOKEN");
        Map<String, String> paraKey = new HashMap<String, String>();
        paraKey.put("Authorization", token);
        // Uploads the first selection's compressed file under the form field "file22", named from
        // the current millisecond time plus ".png".
        OkHttpUtils.post().url(Constants.URL_PREFIX + Constants.ZIXUNUPLOAD).addFile("file22", System.currentTimeMillis() + ".png", new File(selectList.get(0).getCompressPath())).headers(paraKey).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                StringUrlInfoEntity infoEntity = new Gson().fromJson(response, StringUrlInfoEntity.class);
                // A non-empty returned URL is handed to the page's "insertImage" handler so the
                // editor shows the image.
                if (!TextUtils.isEmpty(infoEntity.getDetail().getUrl())) {
                    uploadImagePath = infoEntity.getDetail().getUrl();
                    bridge.callHandler("insertImage", uploadImagePath, new WVJBResponseCallback() {
                        @Override
                        public void callback(String data) {
                        }
                    });
                }
               LogUtils.i("MeInfoActivity", response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.oneToast(context, "图片上传失败");
            }
        });
    }

    /**
     * 打开图片
     */
    private void openImage() {
        // Opens the gallery for exactly one image with compression on; result code 188 comes back
        // through onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .previewImage(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .isZoomAnim(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    private class WebShowWebCliect extends WebViewClient {
        private long startTime;
        private long spendTime;
        private long endTime;

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any page load that hits an SSL error is cancelled instead of continuing.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links are loaded as received in this same WebView; returning true stops the default
            // handling.
            view.loadUrl(url);
            // The URL was already loaded into this same view, so returning true suppresses the
            // default handling.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Handlers are registered on both page start and page finish, so the current page
            // always has TitleIsNull available.
            registerWebJs();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            registerWebJs();
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * 注册web交互
     */
    private void registerWebJs() {
        // The page sends JSON with an isNull field. "1" disables publishing and grays the publish
        // text, and any other value enables publishing and turns it blue.
        bridge.registerHandler("TitleIsNull", new WVJBHandler() {
            @Override
            public void handle(Object oResult, WVJBResponseCallback callback) {
                WebviewNullInfo webviewNullInfo = new Gson().fromJson(String.valueOf(oResult), WebviewNullInfo.class);
                if (webviewNullInfo != null) {
                    isShowBlueview = webviewNullInfo.getIsNull();
                    if (isShowBlueview.equals("1")) {
                        iscansend = false;
                        topbview.setRightTextColor(getResources().getColor(R.color.graycccccc));
                    } else {
                        topbview.setRightTextColor(getResources().getColor(R.color.textColorBlue));
                        iscansend = true;
                    }
                }
            }

        });
    }
}
