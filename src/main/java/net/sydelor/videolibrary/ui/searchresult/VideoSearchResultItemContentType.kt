package net.sydelor.videolibrary.ui.searchresult

import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary

class VideoSearchResultItemContentType(
    private val items: List<VideoFileSummary>,
) : (Int) -> Any? {

    // All items share the default (null) content type.
    override fun invoke(index: Int): Any? {
        // The item is still read, so an out-of-range index throws here just as it does for the
        // key.
        items[index]
        return null
    }
}
