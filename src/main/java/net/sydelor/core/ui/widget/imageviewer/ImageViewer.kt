package net.sydelor.core.ui.widget.imageviewer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import net.sydelor.core.ui.R

/**
 * A composable function to display an image in the UI.
 *
 * This configurable composable function displays an image inline.
 * The image can be clicked to expand it into a full-screen view.
 *
 * @param modifier A [Modifier] for customizing the appearance and layout of the UI element.
 * @param imageModel The data model representing the image (e.g., URL, URI, or file) to be displayed.
 * @param isExpended Whether the image should initially be displayed in the full-screen view.
 */
@Composable
fun ImageViewer(
    modifier: Modifier = Modifier,
    imageModel: Any?,
    isExpended: Boolean = false
) {
    // remember has no key, so isExpended only sets the first state. Later changes to the argument
    // are ignored.
    var expanded by remember { mutableStateOf(isExpended) }

    if (expanded) {
        // The dismiss callback resets the local state, so the inline image comes back after
        // full-screen closes.
        FullScreenImageViewer(imageModel = imageModel) { expanded = false }
    } else {
        // Tapping the inline image swaps it for the full-screen viewer. Tests find it by the
        // "ImageViewer" tag.
        AsyncImage(
            model = imageModel,
            contentDescription = stringResource(id = R.string.image_viewer),
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .clickable { expanded = true }
                .testTag("ImageViewer"),
            onSuccess = { },
            onError = { },
        )
    }
}
