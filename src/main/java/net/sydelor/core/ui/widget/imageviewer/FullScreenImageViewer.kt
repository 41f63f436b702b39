/*
 * Shows an image full screen in a dialog, with pinch-zoom, panning and double-tap zoom, and closes
 * it through a back or outside-dismiss request or a top-corner button. Shared remembered state
 * ties the parts together: the gesture handlers write the scale and offset animatables, the image
 * reads them in its graphics layer, and the measured box size limits how far the image can be
 * panned. Closing calls the optional callback, then hides the dialog.
 */
package net.sydelor.core.ui.widget.imageviewer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun FullScreenImageViewer(imageModel: Any?, onDismissRequest: (() -> Unit)? = null) {
    val expanded = remember { mutableStateOf(true) }
    val scale = remember { Animatable(1F) }
    val offset = remember { Animatable(Offset.Zero, Offset.VectorConverter) }
    val size = remember { mutableStateOf(IntSize.Zero) }
    val scope = rememberCoroutineScope()

    // Once goBack sets this to false, nothing here sets it back to true, so the dialog stays
    // closed for the life of this composition.
    if (expanded.value) {
        Dialog(
            onDismissRequest = { goBack(onDismissRequest, expanded) },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
            ),
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .onGloballyPositioned { size.value = it.size }
                    .pointerInput(Unit) {
                        detectTapGestures(onDoubleTap = { tapOffset ->
                            scope.launch {
                                // Any zoom above 1 counts as zoomed in, so a double-tap there
                                // resets the view instead of zooming further.
                                if (scale.value > 1F) {
                                    settleBack(scope, scale, offset)
                                } else {
                                    // The graphics layer scales about the centre, so a point d
                                    // from the centre moves to 2.5d; shifting by -1.5d keeps the
                                    // tapped point under the finger. Example: box 1000x2000, tap
                                    // at (200,400), centre (500,1000), giving (300,600)*1.5 =
                                    // (450,900).
                                    val targetOffset = (size.value.center.toOffset() - tapOffset) * 1.5F
                                    // Both launches are children of the outer coroutine, so zoom
                                    // and shift run at the same time.
                                    launch { scale.animateTo(2.5F, spring()) }
                                    launch { offset.animateTo(targetOffset, spring()) }
                                }
                            }
                        })
                    }
                    .pointerInput(Unit) {
                        detectTransformGestures { _, pan, zoom, _ ->
                            scope.launch {
                                // Pinches cannot shrink the image below its fitted size or zoom
                                // past 4x.
                                val newScale = (scale.value * zoom).coerceIn(1F, 4F)
                                scale.snapTo(newScale)

                                // Pan limits come from the scale just snapped, allowing half the
                                // extra width on each side. Example: width 1000 at scale 2 gives
                                // maxX 500; at scale 1 it is 0.
                                val maxX = (size.value.width * (scale.value - 1F)) / 2F
                                val maxY = (size.value.height * (scale.value - 1F)) / 2F

                                val newOffset = offset.value + pan
                                offset.snapTo(Offset(newOffset.x.coerceIn(-maxX, maxX), newOffset.y.coerceIn(-maxY, maxY)))
                            }
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                AsyncImage(
                    model = imageModel,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer(scale.value, scale.value, translationX = offset.value.x, translationY = offset.value.y),
                    contentScale = ContentScale.Fit,
                )

                IconButton(
                    onClick = { goBack(onDismissRequest, expanded) },
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.TopStart)
                        .zIndex(1F),
                ) {
                }
            }
        }
    }
}

/**
 * Runs for both the dialog's own dismiss request and the button, invoking the callback before the
 * dialog leaves composition.
 */
private fun goBack(onDismissRequest: (() -> Unit)?, expanded: MutableState<Boolean>) {
    onDismissRequest?.invoke()
    expanded.value = false
}

// Resets the zoom first, then moves the image back to the centre.
private fun settleBack(scope: CoroutineScope, scale: Animatable<Float, AnimationVector1D>, offset: Animatable<Offset, AnimationVector2D>) {
    // The scale animation suspends until it finishes, so the offset animation starts only
    // afterwards.
    scope.launch {
        scale.animateTo(1F, spring())
        offset.animateTo(Offset.Zero, spring())
    }
}
