/*
 * Animates the pager one page past currentPage, without first checking canScrollForward.
 */
package net.sydelor.tlog.ui.details

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

internal suspend fun scrollToNextPage(
    pagerState: PagerState,
    currentPage: State<Int>,
) {
    pagerState.animateScrollToPage(
        page = currentPage.value + 1,
        pageOffsetFraction = 0f,
    )
}
