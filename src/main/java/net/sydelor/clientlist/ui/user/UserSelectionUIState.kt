/*
 * Models the selection screen as loading, a list with an optional selected login, or an error that
 * can also request logout.
 */
package net.sydelor.clientlist.ui.user

import net.sydelor.core.model.Login

sealed interface UserSelectionUIState {

    data class Success(
        val itemList: List<Login>,
        val selectedItem: Login?
    ) : UserSelectionUIState

    data class Error(
        val errorMessage: String,
        val shouldLogout: Boolean = false
    ) : UserSelectionUIState

    data object Loading : UserSelectionUIState
}
