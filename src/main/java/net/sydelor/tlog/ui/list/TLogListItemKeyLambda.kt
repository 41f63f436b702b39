package net.sydelor.tlog.ui.list

/** Lazy item key for `TLogList`. */
class TLogListItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    /**
     * Throws IndexOutOfBoundsException when index is outside items, before key runs.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
