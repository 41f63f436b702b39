/*
 * Loading, a client list, or an error message with a logout flag form the list screen's states.
 */
package net.sydelor.clientlist.ui.clientlist

import net.sydelor.core.model.data.domain.common.Client

sealed interface ClientListUIState {
    data object Loading : ClientListUIState
    data class Success(val clientList: List<Client>) : ClientListUIState
    data class Error(val errorMessage: String, val shouldLogout: Boolean = false) : ClientListUIState
}
