/*
 * Plain stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), a PDF renderer no registry
 * serves: see PDFView.  Told once the document is read, with its page count.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
