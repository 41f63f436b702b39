package net.sydelor.tlog.ui.list

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls the list back to the first item. */
suspend fun scrollLazyListToTop(lazyListState: LazyListState) {
    // Jumps to the first item without animation and suspends until done.
    lazyListState.scrollToItem(0)
}
