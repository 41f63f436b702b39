/*
 * Holds the client list screen's state. It loads clients from the repository on the IO dispatcher,
 * sorts them by lowercased last name, caches them and publishes a success or error state.
 * Filtering works on a snapshot of that cache on the default dispatcher and re-checks whether the
 * selected client is still in the filtered result. Selection toggles one client at a time and is
 * kept both in a private field and in a state flow.
 */
package net.sydelor.timetracking.ui.clientlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.timetracking.data.repo.TimeTrackingRepository

class ClientListViewModel @Inject constructor(
    @Dispatcher(thDispatchers = ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    @Dispatcher(thDispatchers = ThDispatchers.DEFAULT) private val defaultDispatcher: CoroutineDispatcher,
    private val timeTrackingRepository: TimeTrackingRepository
) : ViewModel() {

    /**
     * Stays set while a filter hides the client, so a later filter that shows it again restores
     * the SelectedClient state.
     */
    private var selectedClient: Client? = null
    private val _clientListState = MutableStateFlow<ClientListUIState>(ClientListUIState.Loading)
    val clientListState: StateFlow<ClientListUIState> = _clientListState
    private val _selectedClientState = MutableStateFlow<SelectedClientUIState>(SelectedClientUIState.NoClientSelected)
    val selectedClientState: StateFlow<SelectedClientUIState> = _selectedClientState
    /**
     * Last successful sorted load; loads run on the IO dispatcher and filtering on the default
     * dispatcher, so every access goes through synchronized on this list.
     */
    private val clientList = mutableListOf<Client>()

    fun retrieveClientList() {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                val state = when (val response = timeTrackingRepository.retrieveClientList()) {
                    is Result.Success -> {
                        // sortedBy places clients with a null last name before all others.
                        val sortedList = response.value.sortedBy { it.lastName?.lowercase() }
                        synchronized(clientList) {
                            clientList.clear()
                            clientList.addAll(sortedList)
                        }
                        ClientListUIState.Success(sortedList)
                    }

                    is Result.Failure -> ClientListUIState.Error(
                        errorMessage = response.error.prioritizedErrorMessage(),
                        shouldLogout = response.error.isSessionExpiredError(),
                    )
                }
                _clientListState.update { state }
            }
        }
    }

    fun filterClientList(queryText: String) {
        viewModelScope.launch(defaultDispatcher) {
            // Copying under the lock gives the filter a stable snapshot even if a reload clears
            // the cache meanwhile; before any successful load the snapshot is empty and an empty
            // success list is published.
            val currentList = synchronized(clientList) { clientList.toList() }
            val filteredList =
                if (queryText.isBlank()) currentList else currentList.filter {
                    // Matches the formatted name or the id as text; a query of " 12 " is trimmed
                    // to "12" and matches id 3120.
                    it.getFormattedNameForList().contains(queryText.trim(), ignoreCase = true) ||
                            it.idNumber.toString().contains(queryText.trim(), true)
                }
            _clientListState.update { ClientListUIState.Success(filteredList) }
            // With no client selected, the selection state is left unchanged.
            selectedClient?.let {
                _selectedClientState.update { _ ->
                    if (filteredList.contains(it)) SelectedClientUIState.SelectedClient(it)
                    else SelectedClientUIState.NoClientSelected
                }
            }
        }
    }

    fun enableCriteriaSelection(client: Client) {
        viewModelScope.launch(defaultDispatcher) {
            // Selecting the already selected client clears the selection
            val currentState = _selectedClientState.value
            // Compares by id, so a different Client object with the same id still clears the
            // selection.
            val state = if (currentState is SelectedClientUIState.SelectedClient &&
                currentState.client.id == client.id
            ) {
                selectedClient = null
                SelectedClientUIState.NoClientSelected
            } else {
                selectedClient = client
                SelectedClientUIState.SelectedClient(client)
            }
            _selectedClientState.update { state }
        }
    }
}
