/*
 * Holds a user list; the creation timestamp distinguishes otherwise equal lists.
 */
package net.sydelor.mar.ui.drug.entry

import net.sydelor.core.model.Login

data class LoginListState(
    val list: List<Login>,
    val timestamp: Long = System.currentTimeMillis(),
)
