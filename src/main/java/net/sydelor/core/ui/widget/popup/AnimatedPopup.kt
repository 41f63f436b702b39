/*
 * Shows popup content with enter and exit transitions driven by a boolean. A remembered transition
 * state gets expanded as its target on each recomposition. The Popup stays composed while that
 * state is visible, heading to visible, or still animating, so AnimatedVisibility can finish the
 * exit first.
 */
package net.sydelor.core.ui.widget.popup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider

@Composable
fun AnimatedPopup(
    expanded: Boolean,
    onDismissRequest: (() -> Unit)? = null,
    popupPositionProvider: PopupPositionProvider = AlignmentOffsetPositionProvider(),
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Starting at false makes the first expanded=true play the enter transition instead of
    // appearing at once.
    val transitionState = remember { MutableTransitionState(false) }
    transitionState.targetState = expanded

    // Keep the popup in the composition until the exit animation has finished
    if (transitionState.currentState || transitionState.targetState || !transitionState.isIdle) {
        // The popup only reports dismissal; it stays open until the caller passes expanded as
        // false.
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest
        ) {
            AnimatedVisibility(
                visibleState = transitionState,
                modifier = modifier,
                enter = enter,
                exit = exit,
                content = content
            )
        }
    }
}
