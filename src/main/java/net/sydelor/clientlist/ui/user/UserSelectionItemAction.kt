/*
 * Turns one row's click into a no-argument callback that passes its index and login to
 * onUserSelection.
 */
package net.sydelor.clientlist.ui.user

import net.sydelor.core.model.Login

private class UserSelectionItemAction(
    private val onUserSelection: (Int, Login) -> Unit,
    private val index: Int,
    private val user: Login
) : () -> Unit {

    override fun invoke() {
        onUserSelection(index, user)
    }
}
