/*
 * Plain stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), a PDF renderer no registry
 * serves: see PDFView.  Told of scrolling within the pages; the stand-in does not scroll.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
