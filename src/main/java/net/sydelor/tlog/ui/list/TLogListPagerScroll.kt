package net.sydelor.tlog.ui.list

import androidx.compose.foundation.pager.PagerState

/** Scrolls the pager to the page at [index]. */
suspend fun scrollTLogListPagerTo(pagerState: PagerState, index: Int) {
    // Jumps straight to the page without animation and suspends until done.
    pagerState.scrollToPage(index)
}
