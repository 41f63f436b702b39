/*
 * Possible states of the client list screen: a singleton for loading, the fetched clients on
 * success, and an error message whose `shouldLogout` flag defaults to false.
 */
package net.sydelor.timetracking.ui.clientlist

import net.sydelor.core.model.data.domain.common.Client

sealed interface ClientListUIState {

    object Loading : ClientListUIState

    data class Success(val clientList: List<Client>) : ClientListUIState

    data class Error(val errorMessage: String, val shouldLogout: Boolean = false) : ClientListUIState
}
