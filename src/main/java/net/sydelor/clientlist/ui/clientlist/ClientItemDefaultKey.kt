package net.sydelor.clientlist.ui.clientlist

// Default content type for list items: every item shares the same (null) type.
private object ClientItemDefaultContentType : (Any?) -> Any? {
    /**
     * The item is never read, so the result cannot vary between items.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
