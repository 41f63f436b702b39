/*
 * Animates the pager one page back from currentPage and ends with no offset left.
 */
package net.sydelor.tlog.ui.details

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

internal suspend fun scrollToPreviousPage(
    pagerState: PagerState,
    currentPage: State<Int>,
) {
    pagerState.animateScrollToPage(
        page = currentPage.value - 1,
        pageOffsetFraction = 0f,
    )
}
