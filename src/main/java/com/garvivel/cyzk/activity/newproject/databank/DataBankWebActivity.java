/*
 * Shows one data-bank entry: it reads the entry's keys from the intent extras, asks the server for
 * the entry's detail (by id when one is given, otherwise by wzmc), and then either renders the
 * returned HTML in databankWeb or opens the attached file wj. Office files are downloaded to a
 * cyzk folder on external storage and handed to an outside viewer through handler. PDFs are
 * streamed by DocumentPreviewTask into pdfView, and any other name is played in videoplayer.
 * Alongside this, the favourite state is fetched and shown on the top bar's right image, and
 * tapping that image toggles it. A credit timer from CreditUtils runs between onResume and
 * onPause.
 */
package com.garvivel.cyzk.activity.newproject.databank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.garvivel.cyzk.model.databank.DatabankWebInfo1Entity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.HttpConnections;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 *全新-资料库项文件详情
 */

public class DataBankWebActivity extends BaseActivity {
    /**
     * ButterKnife fills these views in onCreate's bind call; they stay null until then, so no view
     * is touched before that step.
     */
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.databankWeb)
    com.garvivel.cyzk.util.webview.WebViewWithProgress databankWeb;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.officeonline)
    WebView officeonline;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * Mirrors the server's favourite state. The state queries set it from detail "1" or "0", and
     * the SC callbacks flip it after a success.
     */
    private boolean isCollect = false;
    /**
     * All are taken from the intent extras. wznr and wj can be replaced by the detail response.
     * collectType stays null when zylx is not 1, 2 or 3, and then ""+collectType sends the text
     * "null" as zylx.
     */
    private String wzbt, wzmc, wznr, wj, zylx, wzfl,id,collectType;
    private Context context;
    /**
     * Holds the PDF fetch started by openWenjian; onCancelled clears it.
     */
    DocumentPreviewTask mTask;
    /**
     * Tested with find(), so an extension counts anywhere in the string, not only at its end; a
     * path whose folder name holds ".doc" also matches.
     */
    String regOffice="\\.doc|\\.xls|\\.ppt|\\.DOC|\\.XLS|\\.PPT|\\.docx|\\.xlsx|\\.pptx|\\.DOCX|\\.XLSX|\\.PPTX";
    String regPdf="\\.pdf|\\.PDF";
    /**
     * getExtras() must be non-null and zylx must be present, since equals is called on it below;
     * zylx and wzfl are also parsed as integers in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_bank_web);
        ButterKnife.bind(this);
        wzbt = getIntent().getExtras().getString("wzbt");
        wzmc = getIntent().getExtras().getString("wzmc");
        wznr = getIntent().getExtras().getString("wznr");
        zylx = getIntent().getExtras().getString("zylx");
        wzfl = getIntent().getExtras().getString("wzfl");
        wj = getIntent().getExtras().getString("wj");
        //资料库id
        id = getIntent().getExtras().getString("id");
        context = this;
        //资源类型1、2、3对应收藏类型4、5、6
        if(zylx.equals("1")){
            collectType ="4";
        }
        if(zylx.equals("2")){
            collectType ="5";
        }
        if(zylx.equals("3")){
            collectType ="6";
        }
        // The views must be bound and the top-bar listener set before the requests start, since
        // their callbacks write to topbview and the web view.
        initView();
        //有id
        if(!TextUtils.isEmpty(id)){
            initNetGuideHaveid();
            //初始网络当前是否收藏
            initNetCurrentCollectTypeHaveid();
        }else {//无id
            initNetGuideNoid();
            //初始网络当前是否收藏
            initNetCurrentCollectTypeNoid();
        }
    }

    /**
     * 初始网络当前是否收藏（无id）
     */
    private void initNetCurrentCollectTypeNoid() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.ISSC).addParams("zylx", ""+collectType).addParams("wzmc", wzmc).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("initNetCurrentCollectType", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is parsed twice, first for the result flag and then as StringDetail for
                // the detail string.
                BaseResponseEntity en = new Gson().fromJson(response, BaseResponseEntity.class);
                if (en.getResult().equals("success")) {
                    StringDetail detail = new Gson().fromJson(response, StringDetail.class);
                    if (detail.getDetail().equals("1")) {
                        topbview.setRightImageResource(R.mipmap.ic_collect_blue_pre);
                        isCollect = true;
                    }
                    if(detail.getDetail().equals("0")){
                        topbview.setRightImageResource(R.mipmap.ic_collect_blue_nor);
                        isCollect = false;
                    }
                }
                LogUtils.i("initNetCurrentCollectType",response);
            }
        });
    }

    /**
     * 初始网络当前是否收藏（有id）
     */
    private void initNetCurrentCollectTypeHaveid() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX+Constants.ISSC).addParams("zyid", id)
                .addParams("zylx",""+collectType).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("initNetCurrentCollectType", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResponseEntity en = new Gson().fromJson(response, BaseResponseEntity.class);
                if (en.getResult().equals("success")) {
                    StringDetail detail = new Gson().fromJson(response, StringDetail.class);
                    if (detail.getDetail().equals("1")) {
                        topbview.setRightImageResource(R.mipmap.ic_collect_blue_pre);
                        isCollect = true;
                    }
                    if(detail.getDetail().equals("0")){
                        topbview.setRightImageResource(R.mipmap.ic_collect_blue_nor);
                        isCollect = false;
                    }
                }
                LogUtils.i("initNetCurrentCollectType",response);
            }
        });
    }

    private void initView() {
        topbview.setCenterText(wzmc);
        topbview.setLeftViewFrag(true, true);
        // Tapping the right image toggles the favourite; it picks the id or the wzmc request by
        // the same test as onCreate.
        topbview.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(id)) {
                    initNetCollectHaveid();
                }else {
                    initNetCollectNoid();
                }
            }
        });
        WebSettings settings = databankWeb.getSettings();
        // NARROW_COLUMNS with the wide viewport off lays the HTML out to the view's own width, so
        // text columns fit the screen.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(false);
    }
    /**
     * 初始网络收藏(无id)
     */
    private void initNetCollectNoid() {
        String token = ShareUtil.getString("TOKEN");
        dialogLoadingShow(getResources().getString(R.string.dialogloading));
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.SC).addParams("zylx", "" +collectType).addParams("wzmc", wzmc).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("initNetComment", e.getMessage());
                dialogLoadingDismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                dialogLoadingDismiss();
                LogUtils.i("initNetComment", response);
                BaseResponseEntity arEntity = new Gson().fromJson(response,
                        BaseResponseEntity.class);
                if (arEntity.getResult().equals("success")) {
                    // The same SC request both adds and removes. The flag flips only after the
                    // server reports success, so a failed call keeps the old icon; the state is
                    // then read back, so the icon settles on the state the server reports.
                    isCollect = !isCollect;
                    if (isCollect) {
                        topbview.setRightImageResource(R.mipmap.ic_collect_blue_pre);
                    } else {
                        topbview.setRightImageResource(R.mipmap.ic_collect_blue_nor);
                    }
                    // The state query that follows can overwrite the flipped flag and icon with
                    // what ISSC reports.
                    initNetCurrentCollectTypeNoid();
                }
            }
        });
    }


    /**
     * 初始网络收藏(有id)
     */
    private void initNetCollectHaveid() {
        String token = ShareUtil.getString("TOKEN");
        dialogLoadingShow(getResources().getString(R.string.dialogloading));
        OkHttpUtils.get().url(Constants.URL_PREFIX+Constants.SC).addParams("zyid", id)
                .addParams("zylx",""+collectType).addHeader("Authorization", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("initNetComment", e.getMessage());
                dialogLoadingDismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                dialogLoadingDismiss();
                BaseResponseEntity arEntity = new Gson().fromJson(response,
                        BaseResponseEntity.class);
                if (arEntity.getResult().equals("success")) {
                    isCollect = !isCollect;
                    if (isCollect) {
                        topbview.setRightImageResource(R.mipmap.ic_collect_blue_pre);
                    } else {
                        topbview.setRightImageResource(R.mipmap.ic_collect_blue_nor);
                    }
                    initNetCurrentCollectTypeHaveid();
                }
                LogUtils.i("initNetComment", response);
            }
        });

    }

    /**
     * Asks DATABANKGETBYID for the entry by id, zylx and wzfl. On success with a detail, a
     * non-empty wznr is shown as HTML; otherwise wj is taken from the detail and openWenjian runs
     * even when wj is empty, which then shows its no-file toast. A non-success result or a network
     * error shows nothing.
     */
    private void initNetGuideHaveid() {

        final String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.DATABANKGETBYID)
                .addParams("id", id)
                .addParams("zylx", zylx)
                .addParams("wzfl", wzfl)
                .addHeader("Authorization", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("DataBankWebActivity", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("DataBankWebActivity", response);
                BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (entity.getResult().equals("success")) {
                    BaseResponseEntity baseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                    // The three parses read the same response: twice as BaseResponseEntity and
                    // once as DatabankWebInfo1Entity for the detail fields.
                    if (baseEntity == null) {
                        ToastUtil.oneToast(context, getResources().getString(R.string.dataerro));
                        return;
                    }
                    DatabankWebInfo1Entity databankWebInfoEntity = new Gson().fromJson(response, DatabankWebInfo1Entity.class);
                    if (databankWebInfoEntity != null && databankWebInfoEntity.getDetail() != null) {
                        wznr = databankWebInfoEntity.getDetail().getWznr();
                        if (!TextUtils.isEmpty(wznr)) {
                            databankWeb.setVisibility(View.VISIBLE);
                            // A null base URL loads the HTML with no origin of its own, so
                            // relative links and images in wznr have nothing to resolve against.
                            databankWeb.loadDataWithBaseURL(null, databankWebInfoEntity.getDetail().getWznr(), "text/html", "utf-8", null);
                        } else {
                            wj = databankWebInfoEntity.getDetail().getWj();
                            openWenjian();
                        }

                    }
                }
            }
        });

    }

    /**
     * Same request keyed by wzmc instead of id. Here wj is read before the branch, and openWenjian
     * is called only when wj is non-empty, so an entry with neither HTML nor file leaves the
     * screen blank without a toast.
     */
    private void initNetGuideNoid() {
        final String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.DATABANKGETBYID)
                .addParams("zylx", zylx)
                .addParams("wzfl", wzfl)
                .addParams("wzmc", wzmc)
                .addHeader("Authorization", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("DataBankWebActivity", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("DataBankWebActivity", response);
                BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (entity.getResult().equals("success")) {
                    BaseResponseEntity baseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                    if (baseEntity == null) {
                        ToastUtil.oneToast(context, getResources().getString(R.string.dataerro));
                        return;
                    }
                    DatabankWebInfo1Entity databankWebInfoEntity = new Gson().fromJson(response, DatabankWebInfo1Entity.class);
                    if(databankWebInfoEntity!=null&&databankWebInfoEntity.getDetail()!=null){
                        wznr=databankWebInfoEntity.getDetail().getWznr();
                        wj=databankWebInfoEntity.getDetail().getWj();
                    if (!TextUtils.isEmpty(wznr)) {
                        databankWeb.setVisibility(View.VISIBLE);
                        databankWeb.loadDataWithBaseURL(null, wznr, "text/html", "utf-8", null);
                    } else {
                        if(!TextUtils.isEmpty(wj)){
                            openWenjian();
                        }

                    }
                    }
                }
            }
        });

    }

    /**
     * Chooses how to show wj. The outer indexOf test lets through only names holding one of the
     * listed case-sensitive spellings; the two regexes then pick office or PDF. Every other name,
     * an upper-case ".DOC" or a ".xls" one among them, is given to the video player as its URL,
     * with wzbt as its title.
     */
    private void openWenjian() {
        if(!TextUtils.isEmpty(wj)) {
            if (wj == null) {
                Toast.makeText(context, "资源无法播放", Toast.LENGTH_SHORT).show();
            } else {
            // Example: "x/a.pptx" passes because it contains ".ppt", and regOffice then matches
            // it, so the office branch runs.
            if (wj.indexOf(".PDF") >= 0|| wj.indexOf(".pdf") >= 0|| wj.indexOf(".docx") >= 0|| wj.indexOf(".doc") >= 0|| wj.indexOf(".pdf") >= 0|| wj.indexOf(".ppt") >= 0|| wj.indexOf(".PPT") >= 0|| wj.indexOf(".PPTX") >= 0|| wj.indexOf(".pptx") >= 0) {
                // regOffice is tested first, so a name that matches both patterns is handled as an
                // office file. For a wj ending in "/report.pptx", isOffice is true and the office
                // branch runs.
                boolean isOffice= Pattern.compile(regOffice).matcher(wj).find();
                boolean isPdf= Pattern.compile(regPdf).matcher(wj).find();
                if(isOffice){
                    officeonline.setVisibility(View.VISIBLE);
                    dialogLoadingShow(getResources().getString(R.string.dialogloading));
                    // The loading dialog shown above is closed by handler once the local file is
                    // found or the download ends.
                    isExists(wj);
                }else if(isPdf){
                    pdfView.setVisibility(View.VISIBLE);
                    dialogLoadingShow(getResources().getString(R.string.dialogloading));
                    // The PDF is fetched off the main thread; onPostExecute then hands the stream
                    // to pdfView.
                    mTask = new DocumentPreviewTask();
                    mTask.execute((Void)null);
                }
            } else {
                videoplayer.setVisibility(View.VISIBLE);
                videoplayer.setUp(wj, JZVideoPlayer.SCREEN_WINDOW_LIST, wzbt);
            }
        }
        }else {
            ToastUtil.oneToast(context, "暂无文件");
        }

    }

    /**
     * Looks for a cached copy in the cyzk folder under the file's last path segment. If the folder
     * or the file is missing it downloads; otherwise it sends the local path straight to handler,
     * which opens it the same way a finished download is opened.
     */
    private void isExists(String fileUrl) {
         String root= Environment.getExternalStorageDirectory().getAbsolutePath()+"/cyzk";
         File localFile=new File(root);
         if (!localFile.exists()){
             downloadFile(fileUrl);
         }
         else {
             boolean isexist=false;
             //判断文件夹中是否已有该文件
             isexist= getFiles(root,fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length()));
             if (isexist){//文件存在
                 Message message=handler.obtainMessage();
                 message.obj=root+"/"+fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
                 handler.sendMessage(message);
             }
             else
             {
                 downloadFile(fileUrl);
             }
         }
    }

    /**
     * A new OkHttpClient is made for each call; enqueue runs the request on OkHttp's own thread,
     * so the file is written there and only the Message reaches the main thread through handler.
     */
    private void downloadFile(final String fileUrl) {
        Request request=new Request.Builder().url(fileUrl).build();
        OkHttpClient client=new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {             // 下载文件
                BufferedSink sink=null;
                try {
                    // An error status (404 and the like) is not the file, so nothing is saved.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    String root= Environment.getExternalStorageDirectory().getAbsolutePath()+"/cyzk";
                    File localFile=new File(root);
                    // The folder is created here as well, because isExists downloads when it is
                    // missing.
                    if (!localFile.exists())
                        localFile.mkdirs();
                    // The file is named after the URL's last segment, so an existing file of that
                    // name is overwritten.
                    File file = new File(root,fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length()));
                    sink = Okio.buffer(Okio.sink(file));
                    // writeAll copies the whole body into the file before the path is posted.
                    sink.writeAll(response.body().source());
                    sink.close();
                    // Posted only after a complete write. An exception posts an empty message.
                    Message message=handler.obtainMessage();
                    message.obj=file.toString();
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } finally {
                    // Closes the sink when an exception left it open; on success it has already
                    // been closed once above.
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }

    /**
     * Created during field initialisation on the main thread, so it uses the main looper. msg.obj
     * is an absolute file path, and the activity closes after launching the viewer. A message
     * without one is a failed download.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is closed for both outcomes before the toast or the viewer launch.
            dialogLoadingDismiss();
            if (msg.obj == null) {
                ToastUtil.oneToast(context, getString(R.string.lode_error));
                return;
            }
            String str=(String) msg.obj;
            // The office file path, cached or freshly downloaded, is opened in another app, and
            // this activity finishes after the launch.
            startActivity(getPPTFileIntent(str));
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        // When the video player handles back itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases every video and stops credit counting; onResume restarts it.
        JZVideoPlayer.releaseAllVideos();
        CreditUtils.getInstance().stopCredit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // zylx and wzfl must both be integer strings, or parseInt throws here. zylx 3 with wzfl 2
        // starts COURSESCORE, and every other pair starts READINGSCORE. Credit restarts on each
        // resume and stops on each pause.
        if (Integer.parseInt(zylx)==3&&Integer.parseInt(wzfl)==2){
            CreditUtils.getInstance().startCredit(Constants.COURSESCORE);
        }
        else{
            CreditUtils.getInstance().startCredit(Constants.READINGSCORE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Credit is stopped again here, as well as in onPause.
        CreditUtils.getInstance().stopCredit();
    }


    /**
     * The file is offered with the MIME type of its extension, PowerPoint's when the extension is
     * unknown. NEW_TASK lets the viewer start in its own task.
     */
    private Intent getPPTFileIntent( String param ){

        // Builds a VIEW intent for the local file in the DEFAULT category, so any app that views
        // that MIME type can answer it.
        File file = new File(param );
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            uri = Uri.fromFile(file);
        } else {
            uri = Uri.fromFile(file);
        }
        // The MIME type comes from the lower-cased text after the last dot: "/x/cyzk/a.DOCX" looks
        // up "docx". A path with no dot uses the whole path as the extension, finds no type and
        // falls back to PowerPoint's.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(param.substring(param.lastIndexOf(".") + 1).toLowerCase());
        intent.setDataAndType(uri, type == null ? "application/vnd.ms-powerpoint" : type);
        return intent;
    }

    /**
     * Scans only the direct children of realpath, skipping subfolders. A file counts as found when
     * its full path contains title as a substring, and the scan stops at the first such file. It
     * returns false when realpath is not a directory.
     */
    private  boolean getFiles(String realpath, String title) {
        boolean isexist=false;
        File file = new File(realpath);
        if (file.isDirectory()) {
            File[] subfiles = file.listFiles();
            for (int i = 0; i < subfiles.length; i++) {
                if (subfiles[i].isDirectory()) {
                    // ignore directory
                } else {
                    //判断文件的路径中是否包含要搜索的文件名
                    if (subfiles[i].getPath().contains(title)) {
                        isexist= true;
                        break;
                    }
                }
            }
        } else {
            isexist=false;
        }
        return isexist;
    }

    /**
     * Fetches wj as a stream on a background thread through HttpConnections and shows it in
     * pdfView on the main thread. Any of the five caught exceptions is printed and yields a null
     * stream.
     */
    public class DocumentPreviewTask extends AsyncTask<Void, Void, InputStream> {

        @Override
        protected InputStream doInBackground(Void... params) {
            try {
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

        @Override
        protected void onPostExecute(final InputStream stream) {

            // The document opens at page 0, scrolls vertically, allows double-tap and renders no
            // annotations.
            pdfView.fromStream(stream)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onDraw(new OnDrawListener() {
                        @Override
                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                        }
                    })
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            // The dialog is closed and the stream closed only after pdfView
                            // reports the load complete, so the stream stays open while the pages
                            // load.
                            dialogLoadingDismiss();
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })
                    .onPageScroll(new OnPageScrollListener() {
                        @Override
                        public void onPageScrolled(int page, float positionOffset) {

                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            // A load error closes the dialog and shows a retry toast; the stream
                            // is not closed on this path.
                            dialogLoadingDismiss();
                            Toast.makeText(getApplicationContext(),"加载失败请重试",Toast.LENGTH_SHORT).show();

                        }
                    })
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .load();

        }

        @Override
        protected void onCancelled() {
            mTask = null;
            dialogLoadingDismiss();
        }
    }
}
