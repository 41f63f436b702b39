package net.sydelor.clientlist.ui.user

import net.sydelor.core.model.Login

/**
 * Turns a row index into the caller's key; an index outside items throws.
 */
private class UserSelectionItemKey (
    private val key: (Int, Login) -> Any,
    private val items: List<Login>
) : Function1<Int, Any> {

    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
