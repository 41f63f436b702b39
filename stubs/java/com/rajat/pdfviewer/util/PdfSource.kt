// Stand-in for Pdf-Viewer's PdfSource (io.github.afreakyelf:Pdf-Viewer; the registry serves only 2.1.1, which
// predates this class). Own code with the member the app calls, LocalUri, plus the matching
// PdfRendererViewCompose(source=) overload in ../compose/PdfSourceCompose.kt that hands it to 2.1.1's renderer.
package com.rajat.pdfviewer.util

import android.net.Uri
import java.io.File

sealed interface PdfSource {
    data class Remote(val url: String) : PdfSource
    data class LocalFile(val file: File) : PdfSource
    data class LocalUri(val uri: Uri) : PdfSource
}
