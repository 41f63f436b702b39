/*
 * Jumps straight to the next page, without animation, but only while the pager can still scroll
 * forward.
 */
package net.sydelor.tlog.ui.details

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

internal suspend fun scrollToNextIfAvailable(
    pagerState: PagerState,
    currentPage: State<Int>,
) {
    if (pagerState.canScrollForward) {
        pagerState.scrollToPage(
            page = currentPage.value + 1,
            pageOffsetFraction = 0f,
        )
    }
}
