package io.dralevia.compose.video.uri

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

/**
 * A video for the player: a stream at a URL (with its mime type, e.g. HLS) or a file the app can
 * open by URI.
 */
sealed interface VideoPlayerMediaItem {
    val mediaMetadata: MediaMetadata

    data class NetworkMediaItem(
        val url: String,
        override val mediaMetadata: MediaMetadata = MediaMetadata.EMPTY,
        val mimeType: String? = null,
    ) : VideoPlayerMediaItem

    data class StorageMediaItem(
        val storageUri: Uri,
        override val mediaMetadata: MediaMetadata = MediaMetadata.EMPTY,
    ) : VideoPlayerMediaItem
}

internal fun VideoPlayerMediaItem.toMediaItem(): MediaItem = when (this) {
    is VideoPlayerMediaItem.NetworkMediaItem -> MediaItem.Builder()
        .setUri(url)
        .setMimeType(mimeType)
        .setMediaMetadata(mediaMetadata)
        .build()

    is VideoPlayerMediaItem.StorageMediaItem -> MediaItem.Builder()
        .setUri(storageUri)
        .setMediaMetadata(mediaMetadata)
        .build()
}
