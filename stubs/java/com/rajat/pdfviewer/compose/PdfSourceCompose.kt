// Stand-in overload (see ../util/PdfSource.kt): the source-taking form of Pdf-Viewer's PdfRendererViewCompose,
// which the served 2.1.1 lacks; it passes the source to 2.1.1's url/file/uri form.
package com.rajat.pdfviewer.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import com.rajat.pdfviewer.PdfRendererView
import com.rajat.pdfviewer.util.PdfSource

@Composable
fun PdfRendererViewCompose(
    source: PdfSource,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner,
    statusCallBack: PdfRendererView.StatusCallBack? = null,
) {
    when (source) {
        is PdfSource.Remote -> PdfRendererViewCompose(modifier = modifier, url = source.url, lifecycleOwner = lifecycleOwner, statusCallBack = statusCallBack)
        is PdfSource.LocalFile -> PdfRendererViewCompose(modifier = modifier, file = source.file, lifecycleOwner = lifecycleOwner, statusCallBack = statusCallBack)
        is PdfSource.LocalUri -> PdfRendererViewCompose(modifier = modifier, uri = source.uri, lifecycleOwner = lifecycleOwner, statusCallBack = statusCallBack)
    }
}
