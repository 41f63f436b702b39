package net.sydelor.tlog.ui.details

class VideoAttachmentItemType<T>(private val items: List<T>) : (Int) -> Any? {
    // All items share the default content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here, as it does in the key lookup.
        items[index]
        return null
    }
}
