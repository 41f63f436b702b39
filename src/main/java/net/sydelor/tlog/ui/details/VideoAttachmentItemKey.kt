/*
 * Turns an (index, item) key function into an index-only one.
 */
package net.sydelor.tlog.ui.details

class VideoAttachmentItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * An index outside items throws before key is called.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
