/*
 * Fetches clients through the repository into a shared sorted backing list and publishes screen
 * states on a flow that starts at Loading. Both retrieve overloads run on the IO dispatcher and
 * end in handleResult, which publishes Success or Error. filterClientList filters a locked copy of
 * that list on the default dispatcher, so filtering has data only after a successful fetch.
 */
package net.sydelor.clientlist.ui.clientlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.sydelor.clientlist.data.ListRepository
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.clientlist.data.model.resolve
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage

class ClientListViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    @Dispatcher(ThDispatchers.DEFAULT) private val defaultDispatcher: CoroutineDispatcher,
    private val repository: ListRepository
) : ViewModel() {

    private val _clientListState = MutableStateFlow<ClientListUIState>(ClientListUIState.Loading)
    val clientListState: StateFlow<ClientListUIState> = _clientListState

    /**
     * Full sorted result of the last successful fetch, guarded by synchronizing on itself because
     * fetches write it on the IO dispatcher while filtering reads it on the default dispatcher.
     */
    private val clientList = mutableListOf<Client>()

    /**
     * Holds the running filter so that a new query cancels the previous one before it can publish
     * a stale result.
     */
    private var filterJob: Job? = null

    fun retrieveClientList(
        clientURLModule: ClientURLModule,
        existingClientId: Int? = null
    ) {
        viewModelScope.launch(ioDispatcher) {
            val moduleInfo = clientURLModule.resolve(existingClientId)
            val result = repository.retrieveClientList(moduleInfo)
            handleResult(result)
        }
    }

    fun retrieveClientList(programId: Int) {
        viewModelScope.launch(ioDispatcher) {
            val result = repository.retrieveClientList(programId)
            handleResult(result)
        }
    }

    private fun handleResult(
        result: Result<List<Client>>
    ) {
        val state = when (result) {
            is Result.Success -> {
                val snapshot = synchronized(clientList) {
                    clientList.clear()

                    // Sorts case-insensitively by display name, so for example alice comes before
                    // Bob.
                    clientList.addAll(result.value.sortedBy {
                        it.getFormattedNameForList().lowercase()
                    })
                    // Copying inside the lock keeps the published state independent of later clear
                    // calls.
                    clientList.toList()
                }

                // This state wraps a copy of the list that filtering reads.
                ClientListUIState.Success(snapshot)
            }

            is Result.Failure -> {
                ClientListUIState.Error(
                    errorMessage = result.error.prioritizedErrorMessage(),
                    shouldLogout = result.error.isSessionExpiredError()
                )
            }
        }

        _clientListState.value = state
    }

    fun filterClientList(queryText: String) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            val filteredList = withContext(defaultDispatcher) {
                // Copied under the lock so a concurrent fetch cannot change the list mid-filter;
                // an empty backing list yields an empty Success.
                val snapshot = synchronized(clientList) { clientList.toList() }
                // Matches the trimmed query against the display name or the ID number
                when {
                    // A blank query such as three spaces returns every client; otherwise a trimmed
                    // query like 12 matches name text or any ID containing those digits, such as
                    // 4123.
                    queryText.isBlank() -> snapshot
                    else -> snapshot
                        .filter {
                            it.getFormattedNameForList()
                                .contains(
                                    other = queryText.trim(),
                                    ignoreCase = true
                                ) || it.idNumber
                                .toString()
                                .contains(
                                    other = queryText.trim(),
                                    ignoreCase = true
                                )
                        }
                }
            }

            _clientListState.value = ClientListUIState.Success(filteredList)
        }
    }
}
