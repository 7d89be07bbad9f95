/*
 * Shows one course file fetched from the course server by id. A type containing pdf, in any case,
 * is downloaded with the saved token and rendered by pdfView; any other type goes to the online
 * office viewer in a WebView. Only one of the two views is made visible. The title extra goes into
 * the top bar, whose left button closes the page.
 */
package com.garvivel.cyzk.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 课程课件: PDF 用 pdfView 显示, 其他文件 (ppt, doc) 用 officeonline 打开
 * extras: title, id (课件 id), type (文件类型)
 */
public class CourseWebActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.databankWeb)
    WebViewWithProgress databankWeb;
    @BindView(R.id.officeonline)
    WebView officeonline;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_web);
        ButterKnife.bind(this);
        topbview.setCenterText(getIntent().getStringExtra("title"));
        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The id becomes the last path segment; for example, id 42 gives the course prefix
        // followed by /hadoop/file/42.
        String url = Constants.URL_PREFIX_COURSE + "/hadoop/file/" + getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        // A null type falls to the office branch; a type of PDF or application/pdf matches after
        // lowercasing.
        if (type != null && type.toLowerCase().contains("pdf")) {
            pdfView.setVisibility(View.VISIBLE);
            loadPdf(url);
        } else {
            // A WebView can't show ppt or doc itself: the online office viewer fetches and shows it.
            officeonline.setVisibility(View.VISIBLE);
            officeonline.setWebViewClient(new WebViewClient());
            officeonline.getSettings().setJavaScriptEnabled(true);
            // Uri.encode leaves ':' and '/' as they are and escapes the rest, so the file URL
            // stays whole as the src value, and a '?' or '&' inside it cannot end that parameter
            // early.
            officeonline.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url, ":/"));
        }
    }

    /**
     * 下载课件后在主线程交给 pdfView
     */
    private void loadPdf(String url) {
        // The dialog is closed on both the failure and the success path, always on the UI thread.
        dialogLoadingShow(getResources().getString(R.string.dialogloading));
        Request request = new Request.Builder().url(url).addHeader("Authorization", ShareUtil.getString("TOKEN")).build();
        // enqueue runs its callbacks on an OkHttp background thread, which is why each one goes
        // back through runOnUiThread before touching views.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogLoadingDismiss();
                        ToastUtil.oneToast(CourseWebActivity.this, "加载失败请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final byte[] bytes;
                try {
                    // Reading the whole body here, off the main thread, leaves only rendering for
                    // the UI thread. A read failure is routed to onFailure, so the dialog closes
                    // and the same message appears.
                    bytes = response.body().bytes();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogLoadingDismiss();
                        pdfView.fromStream(new ByteArrayInputStream(bytes))
                                .defaultPage(0)
                                .onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        ToastUtil.oneToast(CourseWebActivity.this, "加载失败请重试");
                                    }
                                })
                                .load();
                    }
                });
            }
        });
    }
}
