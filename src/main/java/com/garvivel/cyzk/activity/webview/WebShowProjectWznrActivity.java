/*
 * Shows one resource's detail, taken from intent extras, in one of four views: inline HTML, an
 * online office-document viewer, a streamed PDF or a video player. onCreate reads the extras and
 * builds the content through initView. It then asks the server whether the resource is collected,
 * keyed by id when one is given and by wzmc otherwise. Tapping the top bar's right image sends a
 * collect request with the same key choice. On success it flips isCollect and the icon and queries
 * the state again. PDFs are fetched off the main thread by DocumentPreviewTask, whose viewer
 * callbacks close the stream and dismiss the loading dialog.
 */
package com.garvivel.cyzk.activity.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.Entity.StringDetail;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.HttpConnections;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 资源详情页面
 */

public class WebShowProjectWznrActivity extends BaseActivity {
    @BindView(R.id.webshowWeb)
    WebViewWithProgress webshowWeb;
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.officeonline)
    WebView officeonline;
    private String weburl;
    /**
     * File address from the "wj" extra; its extension picks the office viewer, the PDF view or the
     * video player, and it is the address each of them loads.
     */
    private String wj;
    /**
     * HTML body from the "wznr" extra; when non-empty it wins over wj and is rendered inline.
     */
    private String wznr;
    private String wzfl;
    private String wzmc;
    private String zylx;
    private String wzbt;
    /**
     * Resource id extra; a non-empty value selects the zyid-keyed state and collect requests,
     * otherwise wzmc names the resource.
     */
    private String id;
    private Context context;
    /**
     * Collected state shown by the right icon; it starts false until the state query answers and
     * is flipped after each successful collect request.
     */
    private boolean isCollect=false;
    private String collectType;
    /**
     * Running PDF download, kept so onDestroy can cancel it; onCancelled sets it back to null.
     */
    DocumentPreviewTask mTask;
    /**
     * Used with find(), so a match anywhere in wj counts; for "a.docx" the "\.doc" alternative
     * already matches at the dot.
     */
    String regOffice="\\.doc|\\.xls|\\.ppt|\\.DOC|\\.XLS|\\.PPT|\\.docx|\\.xlsx|\\.pptx|\\.DOCX|\\.XLSX|\\.PPTX";
    /**
     * Tested only after regOffice fails, so a name holding both an office and a pdf extension,
     * such as "x.ppt.pdf", opens in the office viewer.
     */
    String regPdf="\\.pdf|\\.PDF";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_show_project_wznr);
        ButterKnife.bind(this);
        context=this;
        // getExtras() is used without a check, so the activity must be started with an extras
        // bundle; a missing key just yields null.
        id=getIntent().getExtras().getString("id");
        wj = getIntent().getExtras().getString("wj");
        wznr = getIntent().getExtras().getString("wznr");
        wzfl = getIntent().getExtras().getString("wzfl");
        wzmc = getIntent().getExtras().getString("wzmc");
        zylx = getIntent().getExtras().getString("zylx");
        wzbt=getIntent().getExtras().getString("wzbt");
        collectType=zylx;
        initView();
        // The state query uses the same id-or-wzmc choice as the right-image click, so reading and
        // toggling address the resource by the same key.
        if (!TextUtils.isEmpty(id))initNetCurrentCollectTypeHaveid();
        else initNetCurrentCollectTypeNoid();
    }
    @Override
    public void onBackPressed() {
        // When backPress returns true the player has taken the back press, for example to leave
        // fullscreen, and the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the activity leaves the foreground, not only when
        // it is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        if (mTask != null) {
            // cancel makes AsyncTask call onCancelled instead of onPostExecute, so pdfView is not
            // loaded after the activity is gone.
            mTask.cancel(true);
        }
        // Covers a loading dialog still shown by the office or PDF branch when the activity
        // closes.
        dialogLoadingDismiss();
        super.onDestroy();
    }

    /**
     * Asks the ISSC endpoint whether the resource named by wzmc and collectType is collected,
     * sending the stored token as Authorization. On a "success" result a detail of "1" shows the
     * filled icon and sets isCollect, and "0" shows the empty icon and clears it. Any other
     * detail, a non-success result or a network error leaves both unchanged.
     */
    private void initNetCurrentCollectTypeNoid() {
        String TOKEN = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.ISSC)
                .addParams("zylx", collectType+"")
                .addParams("wzmc", wzmc)
                .addHeader("Authorization",TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetCurrentCollectType",e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed twice: once as BaseResponseEntity for the result
                        // flag, then as StringDetail for the detail value.
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            StringDetail stringDetail=new Gson().fromJson(response, StringDetail.class);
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
     * Same state query as initNetCurrentCollectTypeNoid, but the resource is keyed by zyid instead
     * of wzmc.
     */
    private void initNetCurrentCollectTypeHaveid() {
        String TOKEN = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.ISSC)
                .addParams("zyid", id)
                .addParams("zylx", collectType+"")
                .addHeader("Authorization",TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetCurrentCollectType",e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            StringDetail stringDetail=new Gson().fromJson(response, StringDetail.class);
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
     * Sends a collect request by wzmc. On "success" the local flag is inverted and then the state
     * is read back, so the icon settles on the state the server reports.
     */
    private void initNetCollectNoid(){
        String TOKEN = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.SC)
                .addParams("zylx", collectType+"")
                .addParams("wzmc", wzmc)
                .addHeader("Authorization",TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetComment",e.getMessage());
                        // On failure isCollect and the icon keep their earlier values.
                        dialogLoadingDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("initNetComment", response);
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                               // The flip gives feedback at once; the state query that follows
                               // overwrites it whenever the server answers "0" or "1".
                               isCollect=!isCollect;
                            if (isCollect)
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_pre);
                            else
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_nor);
                            initNetCurrentCollectTypeNoid();
                        }
                    }
                });
    }

    /**
     * Collect request keyed by zyid, with the same flip-then-requery handling as
     * initNetCollectNoid.
     */
    private void initNetCollectHaveid(){
        String TOKEN = ShareUtil.getString("TOKEN");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.SC)
                .addParams("zyid",id)
                .addParams("zylx", collectType+"")
                .addHeader("Authorization",TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initNetComment",e.getMessage());
                        dialogLoadingDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("initNetComment", response);
                        if (new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            isCollect=!isCollect;
                            if (isCollect)
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_pre);
                            else
                                topbview.setRightImageResource(R.mipmap.ic_collect_blue_nor);
                            initNetCurrentCollectTypeHaveid();
                        }
                    }
                });
    }

    private void initView() {

        topbview.setCenterText(wzbt);
        topbview.setLeftViewFrag(true, true);
        // The listener is set before any state reply can arrive, so a tap works as soon as the
        // view is shown.
        topbview.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(id))
                initNetCollectHaveid();
                else
                initNetCollectNoid();
            }
        });
        weburl = getIntent().getExtras().getString("webviewUrl");
        // Content is picked in order: non-empty wznr is rendered as HTML, otherwise a non-empty wj
        // is routed by extension; with both empty, no content view is made visible.
        if (!TextUtils.isEmpty(wznr)) {
            webshowWeb.setVisibility(View.VISIBLE);
            webshowWeb.getSettings().setJavaScriptEnabled(true);//启用js
             webshowWeb.getSettings().setUseWideViewPort(true);
             webshowWeb.setInitialScale(100);
            webshowWeb.getSettings().setTextZoom(200);
            // wznr is loaded as a complete UTF-8 HTML document from memory rather than fetched
            // from an address.
            webshowWeb.loadDataWithBaseURL(null, wznr, "text/html", "utf-8", null);
        }
        else if (!TextUtils.isEmpty(wj)) {
            if (wj==null) {
                Toast.makeText(context, "资源无法播放",Toast.LENGTH_SHORT).show();
                return;
            }
        if (!TextUtils.isEmpty(wj)) {

            // Only names containing a pdf, ppt, doc or xls variant reach the document viewers.
            // Everything else goes to the video player. ".pptx" is already
            // covered by the ".ppt" checks.
            if (wj.indexOf(".PDF") >= 0 || wj.indexOf(".pdf") >= 0 || wj.indexOf(".ppt") >= 0 || wj.indexOf(".PPT") >= 0 || wj.indexOf(".PPTX") >= 0 || wj.indexOf(".pptx") >= 0
                    || wj.indexOf(".doc") >= 0 || wj.indexOf(".DOC") >= 0 || wj.indexOf(".xls") >= 0 || wj.indexOf(".XLS") >= 0) {
                // Every extension the indexOf test accepts is matched by one of the two patterns,
                // so exactly one of the branches below runs once this point is reached.
                Pattern patternOffice = Pattern.compile(regOffice);
                Matcher matcherOffice = patternOffice.matcher(wj);
                boolean isOffice = matcherOffice.find();
                Pattern patternPdf = Pattern.compile(regPdf);
                Matcher matcherPdf = patternPdf.matcher(wj);
                boolean isPdf = matcherPdf.find();
                if (isOffice){
                    officeonline.setVisibility(View.VISIBLE);
                    dialogLoadingShow(getResources().getString(R.string.dialogloading));
                    // Loading every requested URL in officeonline and returning true keeps
                    // navigation inside this view.
                    officeonline.setWebViewClient(new WebViewClient() {
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                view.loadUrl(request.getUrl().toString());
                            } else {
                                view.loadUrl(request.toString());
                            }
                            return true;
                        }

                        // Ends the wait that began when the loading dialog was shown before
                        // loadUrl.
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            dialogLoadingDismiss();

                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            handler.cancel();
                            dialogLoadingDismiss();
                        }
                    });
                    // JavaScript and wide viewport are set before loadUrl so the viewer page loads
                    // with them.
                    officeonline.getSettings().setJavaScriptEnabled(true);//启用js
                    officeonline.getSettings().setUseWideViewPort(true);
                    // wj is appended with its query characters and spaces encoded, so it must be an
                    // absolute URL the online viewer can fetch.
                    officeonline.loadUrl("https://view.officeapps.live.com/op/view.aspx?src="+Uri.encode(wj, ":/"));
                }else if (isPdf){
                    // The PDF view becomes visible with the loading dialog up; the document itself
                    // arrives later through DocumentPreviewTask.
                    pdfView.setVisibility(View.VISIBLE);
                    dialogLoadingShow(getResources().getString(R.string.dialogloading));
                    mTask=new DocumentPreviewTask();
                    // doInBackground runs on a background thread and onPostExecute comes back on
                    // the main thread, where pdfView may be touched.
                    mTask.execute();
                }
            } else {
                // Any wj that fails the extension test goes to the player titled with wzbt, for
                // example "clip.mp4", or "lesson.Pdf", whose mixed case matches none of the
                // checks.
                videoplayer.setVisibility(View.VISIBLE);
                videoplayer.setUp(wj, JZVideoPlayer.SCREEN_WINDOW_LIST, wzbt);
            }
        }
    }
    }
/**
 * Fetches wj over HTTPS as a stream off the main thread and hands it to pdfView. As an inner class
 * it reads wj, context and pdfView from the activity and shares the loading dialog with it.
 */
public class DocumentPreviewTask extends AsyncTask<Void, Void, InputStream> {

    @Override
    protected InputStream doInBackground(Void... params) {
        try {
            // Each checked exception from the fetch is printed and the method falls through to
            // return null, so onPostExecute gets null on any failure.
            return new HttpConnections(context).httpsGetPDFStream(wj);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The stream is closed in loadComplete or onError, after the viewer has read it.
     */
    @Override
    protected void onPostExecute(final InputStream inputStream) {
        // 设置显示
        pdfView.fromStream(inputStream)
                .enableSwipe(true)//是否允许翻动
                .swipeHorizontal(false)//pdf文档翻页是否是水平翻页
                .enableDoubletap(true)//是否允许双击翻倍
                .defaultPage(0)
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                    }
                })
                           .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    public void loadComplete(int pagesCount) {
                        // Dismissing here ends the wait that began when pdfView was made visible
                        // in initView.
                        dialogLoadingDismiss();
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }) // called after document is loaded and starts to be rendered
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {

                    }
                })
                .onError(new OnErrorListener() {
                    public void onError(Throwable t) {
                        dialogLoadingDismiss();
                        // inputStream is null when doInBackground failed, so it is checked before
                        // closing; the user then sees the retry toast.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(getApplicationContext(), "加载失败请重试", Toast.LENGTH_SHORT).show();
                    }
                })
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .load();
    }

    /**
     * Runs instead of onPostExecute after onDestroy's cancel(true), clearing mTask and the dialog
     * without touching pdfView.
     */
    protected void onCancelled() {
        mTask = null;
        dialogLoadingDismiss();
    }
}
}
