/*
 * Plain stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), a PDF renderer no registry
 * serves; written from the app's calls. It renders no page: load() reads the document it was given,
 * counts its page objects ("/Type /Page") and shows the page count as text, then answers the load
 * and page listeners; a source that can't be read, or is not a PDF, goes to the error listener.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * fromStream hands the stream to a Configurator, whose load reads it on a worker thread and then
 * posts either failed or loaded; these set pageCount and the centred text of the outer view.
 */
public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private final TextView info;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        info = new TextView(context);
        info.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(info, lp);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The number of page objects in a PDF file's bytes. */
    static int countPages(byte[] bytes) throws IOException {
        String text = new String(bytes, Charset.forName("ISO-8859-1"));
        int head = text.indexOf("%PDF-");
        if (head < 0 || head > 1024) {
            throw new IOException("not a PDF document");
        }
        int pages = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            pages++;
        }
        if (pages == 0) {
            // 页对象在压缩流里时读页树的 /Count
            Matcher c = COUNT.matcher(text);
            while (c.find()) {
                // Each page tree node's /Count covers all the pages below it, so the largest value
                // found is the root's total.
                pages = Math.max(pages, Integer.parseInt(c.group(1)));
            }
        }
        if (pages == 0) {
            throw new IOException("no page found");
        }
        return pages;
    }

    public class Configurator {
        private final InputStream stream;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * This setter and those for horizontal swipe, double tap, the draw and scroll listeners,
         * annotations, password and scroll handle drop their argument here, unlike the library,
         * which applies each.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /** Reads the source off the main thread; the listeners are answered on the main thread. */
        public void load() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int pages;
                    try {
                        if (stream == null) {
                            throw new IOException("no document");
                        }
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = stream.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                        pages = countPages(out.toByteArray());
                    } catch (final IOException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                failed(e);
                            }
                        });
                        return;
                    }
                    final int count = pages;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            loaded(count);
                        }
                    });
                }
            }).start();
        }

        private void failed(Throwable t) {
            pageCount = 0;
            info.setText("");
            if (onErrorListener != null) {
                onErrorListener.onError(t);
            } else {
                Log.e("PDFView", "load failed", t);
            }
        }

        private void loaded(int count) {
            pageCount = count;
            currentPage = Math.max(0, Math.min(defaultPage, count - 1));
            info.setText("PDF 文档：第 " + (currentPage + 1) + " 页，共 " + count + " 页");
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(count);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, count);
            }
        }
    }
}
