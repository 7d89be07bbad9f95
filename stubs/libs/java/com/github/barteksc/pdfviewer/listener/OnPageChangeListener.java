/*
 * Plain stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), a PDF renderer no registry
 * serves: see PDFView.  Told the page shown (from 0) and the page count.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
