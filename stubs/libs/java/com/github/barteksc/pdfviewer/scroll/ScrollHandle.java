/*
 * Plain stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), a PDF renderer no registry
 * serves: see PDFView.  A scroll handle beside the pages; the stand-in takes none.
 */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
