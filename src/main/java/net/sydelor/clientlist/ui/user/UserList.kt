/*
 * Pairs logins with a creation timestamp, so instances built at different milliseconds compare
 * unequal even when their lists match.
 */
package net.sydelor.clientlist.ui.user

import net.sydelor.core.model.Login

data class UserList(
    val list: List<Login> = emptyList(),
    val timestamp: Long = System.currentTimeMillis()
)
