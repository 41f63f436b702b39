package net.sydelor.clientlist.ui.user

import net.sydelor.core.model.Login

/**
 * Every row has a null content type, so all rows count as one type.
 */
private class UserSelectionItemContentType(
    private val items: List<Login>
) : Function1<Int, Any?> {

    override fun invoke(itemIndex: Int): Any? {
        // Items have no content type; the lookup only checks the index.
        items[itemIndex]
        return null
    }
}
