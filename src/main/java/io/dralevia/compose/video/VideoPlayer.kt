/*
 * Shows a Media3 ExoPlayer in a PlayerView inside Compose and keeps the player in step with the
 * composable's parameters. One player is built and remembered for as long as the composable stays
 * in composition. Keyed effects push the media list, repeat mode and volume into it whenever those
 * values change. A polling loop reports the position, a lifecycle observer pauses and resumes
 * playback, and leaving composition releases the player. The view is created once; afterwards only
 * its controller switch is updated.
 */
package io.dralevia.compose.video

import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import io.dralevia.compose.video.controller.VideoPlayerControllerConfig
import io.dralevia.compose.video.controller.applyToExoPlayerView
import io.dralevia.compose.video.uri.VideoPlayerMediaItem
import io.dralevia.compose.video.uri.toMediaItem
import kotlinx.coroutines.delay

/**
 * A Media3 player for [mediaItems] with its controller. With [handleLifecycle] it pauses when the
 * screen stops and resumes when it starts again; [onCurrentTimeChanged] gets the position about
 * once a second while it plays. The full-screen button reports its state through
 * [onFullScreenEnter]/[onFullScreenExit]; the caller decides the layout. Picture-in-picture is
 * not offered, so [enablePip] and [enablePipWhenBackPressed] only keep the callers' form, as does
 * [fullScreenSecurePolicy].
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    mediaItems: List<VideoPlayerMediaItem>,
    handleLifecycle: Boolean = true,
    autoPlay: Boolean = true,
    usePlayerController: Boolean = true,
    controllerConfig: VideoPlayerControllerConfig = VideoPlayerControllerConfig.Default,
    repeatMode: RepeatMode = RepeatMode.NONE,
    volume: Float = 1f,
    onCurrentTimeChanged: (Long) -> Unit = {},
    fullScreenSecurePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    onFullScreenEnter: () -> Unit = {},
    onFullScreenExit: () -> Unit = {},
    enablePip: Boolean = false,
    enablePipWhenBackPressed: Boolean = false,
    handleAudioFocus: Boolean = true,
    playerInstance: ExoPlayer.() -> Unit = {},
) {
    val context = LocalContext.current
    // The remember has no keys, so handleAudioFocus and playerInstance take effect only when the
    // player is first built; changing them later has no effect on this player.
    val player = remember {
        ExoPlayer.Builder(context)
            .setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus)
            .build()
            .also(playerInstance)
    }
    // The polling loop starts once, so it reads the callback through this state to call the newest
    // lambda without being restarted.
    val currentOnTimeChanged by rememberUpdatedState(onCurrentTimeChanged)

    // A new list replaces every item, prepares the player and applies autoPlay again; a change to
    // autoPlay alone does not rerun this.
    LaunchedEffect(mediaItems) {
        player.setMediaItems(mediaItems.map { it.toMediaItem() })
        player.prepare()
        player.playWhenReady = autoPlay
    }
    LaunchedEffect(repeatMode) { player.repeatMode = repeatMode.toPlayerRepeatMode() }
    LaunchedEffect(volume) { player.volume = volume }
    // The loop ends only when the effect is cancelled as the composable leaves composition; while
    // paused or buffering it reports nothing.
    LaunchedEffect(player) {
        while (true) {
            if (player.isPlaying) currentOnTimeChanged(player.currentPosition)
            delay(1_000)
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, handleLifecycle) {
        // Each new observer starts with this flag false, so ON_START resumes only after an ON_STOP
        // that found the player playing; a video the user paused stays paused.
        var wasPlaying = false
        val observer = LifecycleEventObserver { _, event ->
            if (!handleLifecycle) return@LifecycleEventObserver
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    wasPlaying = player.isPlaying
                    player.pause()
                }
                Lifecycle.Event.ON_START -> if (wasPlaying) player.play()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Runs once, when the composable leaves composition, since the remembered player never
    // changes.
    DisposableEffect(player) { onDispose { player.release() } }

    // The factory runs once, so controllerConfig and the full-screen callbacks are captured when
    // the view is created; only useController is applied again on recomposition.
    AndroidView(
        modifier = modifier,
        factory = { viewContext ->
            PlayerView(viewContext).apply {
                this.player = player
                useController = usePlayerController
                controllerConfig.applyToExoPlayerView(this) { isFullScreen ->
                    if (isFullScreen) onFullScreenEnter() else onFullScreenExit()
                }
            }
        },
        update = { view ->
            view.useController = usePlayerController
        },
    )
}
