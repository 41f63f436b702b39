package net.sydelor.tlog.ui.list

/** Lazy item content type for `TLogListScreen`. */
class TLogListScreenItemContentTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // The item is read only to check the index; no content type is used.
        items[index]
        // A null type is shared by every item, so all rows count as one content type.
        return null
    }
}
