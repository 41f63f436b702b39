/*
 * Renders a video player screen by forwarding its arguments to InAppVideoPlayer and adding
 * navigation-bar padding. Its defaults turn autoplay and the controller on, set no repeat and full
 * volume. The default controller config hides the speed/pitch overlay and the subtitle,
 * previous-track and next-track buttons, and turns controller auto-show off.
 */
package net.sydelor.videolibrary.ui.player

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.dralevia.compose.video.RepeatMode
import io.dralevia.compose.video.controller.VideoPlayerControllerConfig

import net.sydelor.videolibrary.ui.widget.InAppVideoPlayer

@Composable
fun VideoPlayerScreen(
    modifier: Modifier = Modifier,
    mediaLink: String,
    isStreamingLink: Boolean,
    autoPlay: Boolean = true,
    usePlayerController: Boolean = true,
    repeatMode: RepeatMode? = RepeatMode.NONE,
    volume: Float = 1f,
    controllerConfig: VideoPlayerControllerConfig = VideoPlayerControllerConfig.Default.copy(
        showSpeedAndPitchOverlay = false,
        showSubtitleButton = false,
        showBackTrackButton = false,
        showNextTrackButton = false,
        controllerAutoShow = false
    ),
    onFullScreenEnter: () -> Unit = {},
    onFullScreenExit: () -> Unit = {}
) {
    // Navigation-bar padding is appended after the caller's modifier. A null repeatMode is
    // replaced with RepeatMode.NONE, because the player takes a non-null mode.
    InAppVideoPlayer(
        modifier = modifier
            .navigationBarsPadding(),
        uri = mediaLink,
        isStreamingLink = isStreamingLink,
        autoPlay = autoPlay,
        usePlayerController = usePlayerController,
        repeatMode = repeatMode ?: RepeatMode.NONE,
        volume = volume,
        controllerConfig = controllerConfig,
        onFullScreenEnter = onFullScreenEnter,
        onFullScreenExit = onFullScreenExit,
    )
}
