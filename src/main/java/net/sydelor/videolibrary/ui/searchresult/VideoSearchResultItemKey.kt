/*
 * Supplies lazy-list keys by passing each index and its summary from items to the given key
 * function.
 */
package net.sydelor.videolibrary.ui.searchresult

import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary

class VideoSearchResultItemKey(
    private val key: (index: Int, item: VideoFileSummary) -> Any,
    private val items: List<VideoFileSummary>,
) : (Int) -> Any {

    override fun invoke(index: Int) = key(index, items[index])
}
