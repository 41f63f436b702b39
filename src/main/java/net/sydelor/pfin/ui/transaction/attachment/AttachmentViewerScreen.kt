/*
 * Shows a local attachment as a PDF, an image or a "not supported" message, under a top bar that
 * carries the attachment name and a back button. AttachmentViewerScreen wraps
 * AttachmentViewerContent in a Scaffold, passes the scaffold padding and asks for full-screen
 * images. Both the back button and image dismissal navigate up once. When deleteFileOnDispose is
 * set, the file behind the uri is deleted as the screen leaves composition.
 */
package net.sydelor.pfin.ui.transaction.attachment

import android.content.Context
import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.net.toFile
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.rajat.pdfviewer.compose.PdfRendererViewCompose
import com.rajat.pdfviewer.util.PdfSource

import net.sydelor.core.common.utils.FileUtils
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.widget.imageviewer.FullScreenImageViewer
import net.sydelor.core.ui.widget.imageviewer.ImageViewer
import net.sydelor.pfin.R

/**
 * Screen for viewing an attachment (PDF or image), with the attachment name in the top bar.
 */
@Composable
fun AttachmentViewerScreen(
    navigator: AppDestinationsNavigator,
    attachmentName: String,
    uri: Uri? = null,
    deleteFileOnDispose: Boolean,
) {

    val context = LocalContext.current
    // Captured once here so the back-button and image-dismiss callbacks both hand the same
    // lifecycle owner to navigateUpOnce.
    val currentLifecycleOwner = LocalLifecycleOwner.current

    // Delete temp uri if needed when screen is disposed
    DisposableEffect(Unit) {
        // Keyed on Unit, so deletion runs only when the screen leaves composition, not on
        // recomposition.
        onDispose {
            if (deleteFileOnDispose) {
                // toFile expects a file-scheme uri, and a null uri skips deletion.
                uri?.toFile()?.delete()
            }
        }
    }

    Scaffold(
        topBar = {
            ThAppBar(
                title = {
                    Text(
                        text = attachmentName,
                        overflow = TextOverflow.Ellipsis,
                    )
                },
                showBackButton = true,
                onBackClick = {
                    navigator.navigateUpOnce(currentLifecycleOwner)
                },
            )
        },
    ) { scaffoldPadding ->
        AttachmentViewerContent(
            modifier = Modifier.padding(scaffoldPadding),
            context = context,
            uri = uri,
            showFullScreenImage = true,
            onDismissRequest = {
                navigator.navigateUpOnce(currentLifecycleOwner)
            },
        )
    }
}

/**
 * The caller chooses full-screen or inline image display; onDismissRequest is used only by the
 * full-screen image viewer.
 */
@Composable
fun AttachmentViewerContent(
    modifier: Modifier,
    context: Context,
    uri: Uri?,
    showFullScreenImage: Boolean,
    onDismissRequest: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The PDF check runs first, so a uri is tested as an image only when it is not a PDF.
        if (uri != null && with(FileUtils) { uri.isPdf(context) }) {
            PdfRendererViewCompose(
                source = PdfSource.LocalUri(uri),
                lifecycleOwner = LocalLifecycleOwner.current
            )
        } else {
            if (uri != null && with(FileUtils) { uri.isImage(context) }) {
                // The screen above always passes true, so it gets the full-screen viewer with a
                // dismiss callback.
                if (showFullScreenImage) {
                    FullScreenImageViewer(
                        imageModel = uri,
                        onDismissRequest = onDismissRequest
                    )
                } else {
                    ImageViewer(
                        modifier = Modifier,
                        imageModel = uri
                    )
                }
            } else {
                // Reached for a null uri or for a file that is neither a PDF nor an image.
                EmptyListContent(
                    message = stringResource(R.string.file_type_not_supported_for_preview)
                )
            }
        }
    }
}
