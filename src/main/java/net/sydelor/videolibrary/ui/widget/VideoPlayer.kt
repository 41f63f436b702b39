/*
 * Plays one video from a string URI by wrapping the library VideoPlayer composable in a full-size
 * Box centered on the theme background. The URI becomes either a network HLS item or a storage
 * item, depending on isStreamingLink. A saveable flag tracks whether the player is full screen:
 * the player's callbacks set it and then notify the caller. A CastButton overlay appears only
 * while that flag is true.
 */
package net.sydelor.videolibrary.ui.widget

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import io.dralevia.compose.video.RepeatMode
import io.dralevia.compose.video.VideoPlayer
import io.dralevia.compose.video.controller.VideoPlayerControllerConfig
import io.dralevia.compose.video.uri.VideoPlayerMediaItem

/**
 * The default controllerConfig copies the library default but hides the speed/pitch, subtitle,
 * track and full-screen buttons and turns off auto-show, so callers wanting those must pass their
 * own config.
 */
@Composable
fun InAppVideoPlayer(
    modifier: Modifier = Modifier,
    uri: String = "",
    isStreamingLink: Boolean = false,
    autoPlay: Boolean = true,
    usePlayerController: Boolean = true,
    repeatMode: RepeatMode = RepeatMode.NONE,
    volume: Float = 1f,
    controllerConfig: VideoPlayerControllerConfig = VideoPlayerControllerConfig.Default.copy(
        showSpeedAndPitchOverlay = false,
        showSubtitleButton = false,
        showBackTrackButton = false,
        showNextTrackButton = false,
        showFullScreenButton = false,
        controllerAutoShow = false
    ),
    onFullScreenEnter: () -> Unit = {},
    onFullScreenExit: () -> Unit = {}
) {
    // rememberSaveable keeps the flag across configuration changes, so the overlay matches the
    // player after rotation.
    var isFullScreen by rememberSaveable {
        mutableStateOf(false)
    }

    // Streaming links are played as HLS, anything else as a local/storage URI
    val videoMediaItem = if (isStreamingLink) {
        VideoPlayerMediaItem.NetworkMediaItem(
            url = uri,
            mediaMetadata = MediaMetadata.Builder().build(),
            mimeType = MimeTypes.APPLICATION_M3U8
        )
    } else {
        // Uri.parse is applied without any check that the string points to readable storage.
        VideoPlayerMediaItem.StorageMediaItem(storageUri = Uri.parse(uri))
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        // handleLifecycle follows autoPlay, so a player that does not autoplay is also not tied to
        // lifecycle events; the time and player-instance callbacks are deliberate no-ops.
        VideoPlayer(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface),
            mediaItems = listOf(videoMediaItem),
            handleLifecycle = autoPlay,
            autoPlay = autoPlay,
            usePlayerController = usePlayerController,
            controllerConfig = controllerConfig,
            repeatMode = repeatMode,
            volume = volume,
            onCurrentTimeChanged = { _: Long -> },
            fullScreenSecurePolicy = SecureFlagPolicy.Inherit,
            onFullScreenEnter = {
                isFullScreen = true
                onFullScreenEnter()
            },
            onFullScreenExit = {
                isFullScreen = false
                onFullScreenExit()
            },
            enablePip = false,
            enablePipWhenBackPressed = false,
            handleAudioFocus = true,
            playerInstance = { }
        )

        // With no align modifier the button takes the Box's center alignment, and the end and top
        // padding shift it slightly off center.
        AnimatedVisibility(visible = isFullScreen) {
            CastButton(modifier = Modifier.padding(end = 12.dp, top = 8.dp))
        }
    }
}
