/*
 * Holds reusable composable lambdas for the details UI: edit and delete icons with localized
 * content descriptions, a stretched placeholder thumbnail, and that thumbnail passed to
 * VideoPlayIcon.
 */
package net.sydelor.videolibrary.ui.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import net.sydelor.videolibrary.R
import net.sydelor.videolibrary.ui.widget.VideoPlayIcon

internal val editIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = Icons.Default.Edit,
        contentDescription = stringResource(R.string.edit)
    )
}

internal var deleteIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = stringResource(R.string.delete)
    )
}

/**
 * Stretches the drawable to fill its parent without keeping aspect ratio; the null description
 * marks it as decorative for accessibility.
 */
internal var videoThumbnailImage: @Composable () -> Unit = @Composable {
    Image(
        painter = painterResource(R.drawable.video_library_thumbnail),
        modifier = Modifier.fillMaxSize(),
        contentDescription = null,
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Reads videoThumbnailImage each time it composes, so reassigning that var changes this icon too.
 */
internal var videoThumbnailPlayIcon: @Composable () -> Unit = @Composable {
    VideoPlayIcon(thumbnailContent = videoThumbnailImage)
}
