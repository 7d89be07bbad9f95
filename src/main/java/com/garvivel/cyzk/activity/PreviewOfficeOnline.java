/*
 * Previews a document from the "documentURL" extra. A URL containing ".pdf", in any letter case,
 * is downloaded whole into memory and handed to the PDF view, with a loading dialog shown until
 * the bytes arrive or the download fails. Any other URL is opened through the online office viewer
 * in the web view. Only the view chosen is made visible.
 */
package com.garvivel.cyzk.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.ToastUtil;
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
 * 文档预览 (extra documentURL): PDF 下载后显示, ppt 等在网页中打开
 */
public class PreviewOfficeOnline extends BaseActivity {

    /**
     * Kept as a field because the download callback fills it later.
     */
    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_web);
        TopbarView topbview = (TopbarView) findViewById(R.id.topbview);
        topbview.setCenterText("文档预览");
        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pdfView = (PDFView) findViewById(R.id.pdfView);
        // The extra must be present, since the check below calls toLowerCase on it.
        String url = getIntent().getStringExtra("documentURL");
        // Lower-casing makes "A.PDF" match, and the substring test means ".pdf" anywhere in the
        // URL selects this branch.
        if (url.toLowerCase().contains(".pdf")) {
            pdfView.setVisibility(View.VISIBLE);
            loadPdf(url);
        } else {
            WebView officeonline = (WebView) findViewById(R.id.officeonline);
            // A WebView can't show ppt or doc itself: the online office viewer fetches and shows it.
            officeonline.setVisibility(View.VISIBLE);
            // A plain WebViewClient keeps the viewer's page loads inside this web view instead of
            // handing them to a browser.
            officeonline.setWebViewClient(new WebViewClient());
            officeonline.getSettings().setJavaScriptEnabled(true);
            // Uri.encode leaves ':' and '/' as they are and escapes other reserved characters. A
            // space becomes %20, and '?', '=' and '&' become %3F, %3D and %26, which keeps the
            // document's own query inside the src value.
            officeonline.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url, ":/"));
        }
    }

    private void loadPdf(String url) {
        // Dismissed on every path below: network failure, read failure and success.
        dialogLoadingShow(getResources().getString(R.string.dialogloading));
        // Uses the shared OkHttp client directly, to get the raw body bytes rather than a string.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogLoadingDismiss();
                        ToastUtil.oneToast(PreviewOfficeOnline.this, "加载失败请重试");
                    }
                });
            }

            // Runs on an OkHttp worker thread, so the bytes are read here and the view is touched
            // only on the UI thread.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final byte[] bytes;
                try {
                    bytes = response.body().bytes();
                } catch (IOException e) {
                    // A read error reuses the failure path, so the dialog closes and the same
                    // toast appears.
                    onFailure(call, e);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogLoadingDismiss();
                        // Opens on the first page; a file the PDF view cannot parse shows the
                        // failure toast.
                        pdfView.fromStream(new ByteArrayInputStream(bytes))
                                .defaultPage(0)
                                .onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        ToastUtil.oneToast(PreviewOfficeOnline.this, "加载失败请重试");
                                    }
                                })
                                .load();
                    }
                });
            }
        });
    }
}
