/*
 * Tells whether a client has been picked: either none, or one carrying the chosen Client.
 */
package net.sydelor.timetracking.ui.clientlist

import net.sydelor.core.model.data.domain.common.Client

sealed interface SelectedClientUIState {
    data object NoClientSelected : SelectedClientUIState
    data class SelectedClient(val client: Client)
        : SelectedClientUIState
}
