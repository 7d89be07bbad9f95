/*
 * Lets the user compose a question in a bundled HTML editor shown in a WebView, then opens
 * AskSmallCheckActivity with the question's title. onCreate binds the views and calls initView,
 * which loads the page, attaches a JS bridge and its WebViewClient, and sets the keyboard-height
 * and confirm listeners. When a page finishes loading, registerWebJs registers the "TitleIsNull"
 * handler; the page's reports then switch iscansend and the confirm button's colour. The confirm
 * button reads the editor content through the bridge's "getdata" handler. Picking an image returns
 * with request code 188; onActivityResult then uploads the first selected image, and the returned
 * URL goes back into the editor through "insertImage".
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.newadapter.me.GridImageAdapter;
import com.garvivel.cyzk.model.exchange.StringUrlInfoEntity;
import com.garvivel.cyzk.model.exchange.WebviewNullInfo;
import com.garvivel.cyzk.model.webview.WebTitleContentInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CommonUtits;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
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

/**
 * State is shared between the bridge callbacks and the UI listeners: iscansend gates the confirm
 * button, selectList carries the picked image to the upload, and bridge is the single channel to
 * the editor page.
 */
public class AskChaWebActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.publishEditTitle)
    EditText publishEditTitle;
    @BindView(R.id.publishWebview)
    WebViewWithProgress publishWebview;
    @BindView(R.id.publishTextCloseKeyword)
    TextView publishTextCloseKeyword;
    @BindView(R.id.publishImageChoice)
    ImageView publishImageChoice;
    @BindView(R.id.publishLinChoiceImage)
    RelativeLayout publishLinChoiceImage;
    private static final String TAG = "AskChaWebActivity";
    private Context context;
    private static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Holds the most recent URL-decoded JSON text received from the editor's "getdata" handler.
     */
    private String data;
    private WebViewJsBridge bridge;
    private String uploadImagePath;
    /**
     * Replaced by each picker result. uoloadToWeb reads only its first element.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The raw flag from the page; "1" means the title is empty. It starts as "0", but only a
     * report from the page changes iscansend.
     */
    private String isShowBlueview = "0";
    /**
     * Stays false until the page reports a non-empty title, so before that the confirm button only
     * shows a toast.
     */
    private boolean iscansend = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks its views up in
        // that layout.
        setContentView(R.layout.activity_ask_cha_web);
        context = this;
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        topbview.setCenterText("问小查");
        topbview.setLeftViewFrag(true, true);
        topbview.setRightText("确认");
        // Grey right text marks confirm as unavailable until registerWebJs switches it to blue.
        topbview.setRightTextColor(getResources().getColor(R.color.graycccccc));
        // Loads the editor page bundled in the app's assets; the "getdata", "insertImage" and
        // "TitleIsNull" names used below must exist in that page.
        publishWebview.loadUrl("file:///android_asset/www/editor.html");

        //  监听界面高度变化，隐藏选择图片界面和选择标签
        final View rootView = findViewById(R.id.rl_root);       //getWindow().getDecorView()-->可获取整个屏幕的高度
        // Runs on every layout pass and treats a large gap between screen height and root height
        // as an open soft keyboard. For example, on a 1920-pixel screen a root of 1100 leaves 820,
        // which is more than 640, so the image bar is shown. A root of 1800 leaves 120, so the bar
        // is hidden.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getWindowManager().getDefaultDisplay().getHeight();//获取屏幕的高度
                int rootInvisibleHeight = height - rootView.getHeight();
                if (rootInvisibleHeight > height / 3) {     //软键盘弹起
                    if (publishLinChoiceImage.getVisibility() != View.VISIBLE) {
                        publishLinChoiceImage.setVisibility(View.VISIBLE);
                    }
                } else {    //软键盘隐藏
                    if (publishLinChoiceImage.getVisibility() != View.GONE) {
                        publishLinChoiceImage.setVisibility(View.GONE);
                    }
                }
            }
        });

        publishWebview.requestFocusFromTouch();
        // The WebViewClient is attached through the bridge object rather than set on the WebView
        // directly.
        bridge = WebViewJsBridge.bridgeForWebView(publishWebview);
        bridge.setWebViewClient(new WebShowWebCliect());
        WebSettings webSettings = publishWebview.getSettings();
        //允许本地数据库存储
        webSettings.setDomStorageEnabled(true);
        //允许js使用
        webSettings.setJavaScriptEnabled(true);
        //允许多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setDisplayZoomControls exists only from API 11 (HONEYCOMB), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            publishWebview.getSettings().setDisplayZoomControls(false); //隐藏webview缩放按钮
        }

        topbview.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iscansend) {
                    // The reply arrives asynchronously in callback. The "1234" payload is passed
                    // to the page's "getdata" handler as given.
                    bridge.callHandler("getdata", "1234", new WVJBResponseCallback() {
                        @Override
                        public void callback(String data) {
                            //转义未编码的%，避免解码失败
                            String escapedData = data.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                            try {
                                // Once stray percent signs are escaped, decoding gives back the
                                // literal text. For example, "50%off" becomes "50%25off" and
                                // decodes to "50%off", while "%41" is left alone and decodes to
                                // "A".
                                AskChaWebActivity.this.data = URLDecoder.decode(escapedData, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The decoded text is parsed as JSON into a title and content; only
                            // the title is passed on to the next screen.
                            WebTitleContentInfo webTitleContentInfo = new Gson().fromJson(AskChaWebActivity.this.data, WebTitleContentInfo.class);
                            if (escapedData != null) {
                                Intent intent = new Intent(context, AskSmallCheckActivity.class);
                                intent.putExtra("askQuestion", webTitleContentInfo.getTitle());
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    ToastUtil.oneToast(context, "请输入标题");
                }


            }
        });
    }

    @OnClick({R.id.publishTextCloseKeyword, R.id.publishImageChoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publishTextCloseKeyword:
                //隐藏键盘
                CommonUtits.hideKeyboard(view);
                break;
            case R.id.publishImageChoice:
                openImage();
                break;
        }
    }

    /**
     * Handles the editor WebView's loading events. startTime and endTime measure how long each
     * page load took.
     */
    private class WebShowWebCliect extends WebViewClient {

        private long startTime;
        private long endTime;
        private long spendTime;  // 花费时间ms

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Loads that hit a TLS certificate error are cancelled rather than continued.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Any URL containing "tel:" opens the dialer, and returning true keeps the WebView
            // from loading it. Every other URL returns false, so the WebView loads it itself.
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);//点击拨号直接打开拨号界面
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The handler is registered only after a page has finished loading. Until the first
            // load completes, iscansend stays false.
            registerWebJs();
            endTime = System.currentTimeMillis();
            // spendTime is the load duration in milliseconds, measured from the timestamp taken in
            // onPageStarted.
            spendTime = endTime - startTime;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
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
     * Registers "TitleIsNull", which the editor page calls to report whether the title field is
     * empty.
     */
    private void registerWebJs() {
        bridge.registerHandler("TitleIsNull", new WVJBHandler() {
            @Override
            public void handle(Object data, WVJBResponseCallback responseCallback) {
                // The payload is turned into a string and parsed as JSON. A "1" in isNull disables
                // confirm and turns it grey; any other value enables it and turns it blue.
                WebviewNullInfo nullInfo = new Gson().fromJson(String.valueOf(data), WebviewNullInfo.class);
                if (nullInfo != null) {
                    isShowBlueview = nullInfo.getIsNull();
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

    private void uploadFedd(String title, String miaoshu) {
        Map<String, String> params = new HashMap<>();
        params.put("wenti", title);
        params.put("miaoshu", miaoshu);
        String headStr = ShareUtil.getString("TOKEN");
        OkHttpUtils.post()
                .url(Constants.URL_PREFIX + Constants.ZIXUNADD)
                .params(params)
                .addHeader("Authorization", headStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(TAG, s);
                        BaseResponseEntity baseEntity = new Gson().fromJson(s, BaseResponseEntity.class);
                        if (baseEntity.getResult().equals("success")) {
                            Intent intent = new Intent(context, AskSmallCheckActivity.class);
                            intent.putExtra("askQuestion", title);
                            startActivity(intent);
                        }
                    }
                });


    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter
            .onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            openImage();
        }
    };

    /**
     * Opens a gallery limited to exactly one image, with compression turned on. Compression is
     * what gives uoloadToWeb a compressed path to read. The request code 188 must match the case
     * in onActivityResult.
     */
    private void openImage() {

        // 自由配置选项
        PictureSelector.create(AskChaWebActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .previewImage(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .isZoomAnim(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }


    /**
     * Precondition: selectList holds at least one item with a compressed path, because only
     * element 0 is read. The file is posted as multipart field "file22", named with the current
     * time in milliseconds and ".png". The Authorization header carries the stored token.
     */
    public void uoloadToWeb() {
        String headStr = ShareUtil.getString("TOKEN");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", headStr);//请求头必须添加token
        OkHttpUtils.post()
                .url(Constants.URL_PREFIX + Constants.ZIXUNUPLOAD)
                .addFile("file22", System.currentTimeMillis() + ".png", new File(selectList.get(0).getCompressPath().toString()))
                .headers(headers)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        StringUrlInfoEntity stringUrlInfoEntity = new Gson().fromJson(s, StringUrlInfoEntity.class);
                        // Only a non-empty URL in the reply's detail is sent to the editor's
                        // "insertImage" handler. The toast "成功" appears once the page has answered
                        // that call.
                        if (!TextUtils.isEmpty(stringUrlInfoEntity.getDetail().getUrl())) {
                            uploadImagePath = stringUrlInfoEntity.getDetail().getUrl();
                            bridge.callHandler("insertImage", uploadImagePath, new WVJBResponseCallback() {
                                @Override
                                public void callback(String data) {
                                    ToastUtil.oneToast(context, "成功");
                                }
                            });

                        }

                        LogUtils.i("MeInfoActivity", s);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(TAG, e.getMessage());
                        // A failed request leaves the editor unchanged and only shows the "图片上传失败"
                        // toast.
                        ToastUtil.oneToast(context, "图片上传失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188, from openImage, is handled; any other result is ignored apart
        // from the super call.
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    Log.i("图片-----》", media.getPath());
                }

                // The size check keeps uoloadToWeb from reading index 0 of an empty list, for
                // example when the picker returns nothing.
                if (selectList.size() != 0) {
                    uoloadToWeb();
                }


                break;
        }
    }
}
