/*
 * Plays a swipe hint on the details pager. After a pause, it runs an offset scroll and then a
 * scroll back to the selected page, one after the other in the calling coroutine. Only after both
 * does it tell the view model that the hint was shown.
 */
package net.sydelor.tlog.ui.details

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

/**
 * Nudges the pager slightly toward a neighbouring page and settles back on the
 * selected one, hinting that the pages can be swiped, then records the hint as shown.
 */
internal suspend fun scrollToSelectedPage(
    pagerState: PagerState,
    selectedIndex: Int,
    viewModel: TLogDetailsViewModel,
) {
    // The half-second wait comes before the hint starts. Cancelling the coroutine here skips both
    // animations and the view-model update.
    delay(500L)
    // Forward is tried first, so the pager peeks 15% toward the next page. On the last page it
    // peeks backward instead, and with a single page only the settle step runs.
    if (pagerState.canScrollForward) {
        pagerState.animateScrollToPage(
            page = selectedIndex,
            pageOffsetFraction = 0.15f,
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            )
        )
    } else if (pagerState.canScrollBackward) {
        // A negative fraction shifts the view toward the preceding page.
        pagerState.animateScrollToPage(
            page = selectedIndex,
            pageOffsetFraction = -0.15f,
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            )
        )
    }
    // This step runs in every case and brings the offset back to 0 so the selected page ends
    // aligned, using a different easing from the nudge.
    pagerState.animateScrollToPage(
        page = selectedIndex,
        pageOffsetFraction = 0f,
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = 0,
            easing = FastOutLinearInEasing
        )
    )
    // Reached only if both animations finish without being cancelled.
    viewModel.updatePagerHintShown()
}
