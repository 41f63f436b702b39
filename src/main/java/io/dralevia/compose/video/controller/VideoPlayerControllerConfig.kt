/*
 * Holds one flag per controller element of a media3 PlayerView and pushes them onto a given view
 * in one call. applyToExoPlayerView hides plain layout views by id and uses PlayerView setters for
 * the rest. Each call sets every element, so a later call replaces an earlier one. The full-screen
 * callback is wired only while its button is enabled.
 */
package io.dralevia.compose.video.controller

import android.view.View
import androidx.media3.ui.PlayerView
import androidx.media3.ui.R

/**
 * Which controls the player's controller shows, and how it hides. [Default] shows them all.
 */
data class VideoPlayerControllerConfig(
    val showSpeedAndPitchOverlay: Boolean,
    val showSubtitleButton: Boolean,
    val showCurrentTimeAndTotalTime: Boolean,
    val showBufferingProgress: Boolean,
    val showForwardIncrementButton: Boolean,
    val showBackwardIncrementButton: Boolean,
    val showBackTrackButton: Boolean,
    val showNextTrackButton: Boolean,
    val controllerShowTimeMilliSeconds: Int,
    val controllerAutoShow: Boolean,
    val showFullScreenButton: Boolean,
) {
    companion object {
        val Default = VideoPlayerControllerConfig(
            showSpeedAndPitchOverlay = true,
            showSubtitleButton = true,
            showCurrentTimeAndTotalTime = true,
            showBufferingProgress = true,
            showForwardIncrementButton = true,
            showBackwardIncrementButton = true,
            showBackTrackButton = true,
            showNextTrackButton = true,
            controllerShowTimeMilliSeconds = 5_000,
            controllerAutoShow = true,
            showFullScreenButton = true,
        )
    }
}

/**
 * Apply config to [PlayerView]
 */
fun VideoPlayerControllerConfig.applyToExoPlayerView(
    playerView: PlayerView, onFullScreenStatusChanged: (Boolean) -> Unit
) = with(playerView) {
    // Lookups start at rootView and use ?. so a layout without that id is skipped instead of
    // failing.
    rootView.findViewById<View>(R.id.exo_settings)?.visibility =
        if (showSpeedAndPitchOverlay) View.VISIBLE else View.GONE

    setShowSubtitleButton(showSubtitleButton)

    rootView.findViewById<View>(R.id.exo_time)?.visibility =
        if (showCurrentTimeAndTotalTime) View.VISIBLE else View.GONE

    setShowBuffering(
        if (showBufferingProgress) PlayerView.SHOW_BUFFERING_ALWAYS
        else PlayerView.SHOW_BUFFERING_NEVER
    )

    // The forward flag drives both this labeled button and setShowFastForwardButton below; the
    // backward flag does likewise for rewind.
    rootView.findViewById<View>(R.id.exo_ffwd_with_amount)?.visibility =
        if (showForwardIncrementButton) View.VISIBLE else View.GONE
    rootView.findViewById<View>(R.id.exo_rew_with_amount)?.visibility =
        if (showBackwardIncrementButton) View.VISIBLE else View.GONE

    setShowNextButton(showNextTrackButton)
    setShowPreviousButton(showBackTrackButton)
    setShowFastForwardButton(showForwardIncrementButton)

    setShowRewindButton(showBackwardIncrementButton)

    // The value is in milliseconds; Default waits 5,000 ms before auto-hiding.
    controllerShowTimeoutMs = controllerShowTimeMilliSeconds
    // Qualified because inside with(playerView) the bare name resolves to the view's own property.
    controllerAutoShow = this@applyToExoPlayerView.controllerAutoShow

    if (showFullScreenButton) {
        setControllerOnFullScreenModeChangedListener { isFullScreen ->
            onFullScreenStatusChanged(isFullScreen)
        }
    } else {
        // In PlayerView, a null listener also hides the full-screen button.
        setControllerOnFullScreenModeChangedListener(null)
    }
}
