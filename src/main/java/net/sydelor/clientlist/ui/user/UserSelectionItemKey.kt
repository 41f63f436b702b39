/*
 * Adapts a key function that takes an index and a login into an index-only lookup, reading the
 * login from items.
 */
package net.sydelor.clientlist.ui.user

import net.sydelor.core.model.Login

private class UserSelectionItemKey (
    private val key: (Int, Login) -> Any,
    private val items: List<Login>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
