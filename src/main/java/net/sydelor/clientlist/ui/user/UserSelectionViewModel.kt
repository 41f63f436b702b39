/*
 * Keeps a list of Login users for a selection screen and exposes it through two flows: uiState
 * carries the load result and the selected user, and listState carries the list as shown, which
 * may be filtered. The list arrives either from setUserData or from the repository call in
 * retrieveUsers. itemList is the master copy, and every read or write of it holds its own lock,
 * because loading runs on the IO dispatcher and filtering runs on the default one. The selection
 * is stored as an id and looked up in itemList.
 */
package net.sydelor.clientlist.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sydelor.clientlist.data.selector.OptionListRepository
import net.sydelor.core.model.Login
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage

class UserSelectionViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    @Dispatcher(ThDispatchers.DEFAULT) private val defaultDispatcher: CoroutineDispatcher,
    private val repository: OptionListRepository,
) : ViewModel() {

    private val _uiState: MutableStateFlow<UserSelectionUIState> = MutableStateFlow(UserSelectionUIState.Loading)
    val uiState: StateFlow<UserSelectionUIState> = _uiState.asStateFlow()

    private val _listState = MutableStateFlow(UserList())
    val listState: StateFlow<UserList> = _listState.asStateFlow()

    private val itemList: MutableList<Login> by lazy { mutableListOf() }
    private var selectedItem: Login? = null
    /**
     * Starts at -1, so looking it up finds no user unless some login has id -1.
     */
    private var selectedItemId: Int = -1
    private var filterJob: Job? = null

    fun setUserData(items: List<Login>){
        // Replaces the list and copies it inside the lock, so the lists put into the flows cannot
        // change when itemList is later cleared.
        val snapshot = synchronized(itemList) {
            itemList.clear()
            itemList += items
            itemList.toList()
        }
        _listState.update { UserList(snapshot) }
        // selectedItem is not looked up again here, so it stays whatever the last id lookup found.
        _uiState.update { UserSelectionUIState.Success(snapshot, selectedItem) }
    }

    fun setSelectedItemId(itemId: Int) {
        selectedItemId = itemId
        // Gives null when the id is not in the list yet; the id is kept so that retrieveUsers can
        // look it up after loading.
        selectedItem = getItem(itemId)
    }

    fun retrieveUsers(clientId: Int? = null, params: RequestParams = RequestParams()) {
        viewModelScope.launch(ioDispatcher) {
            val state = when (val result = repository.retrieveUserList(clientId, params)) {
                is Result.Success -> {
                    val snapshot = synchronized(itemList) {
                        itemList.clear()
                        itemList += result.value
                        itemList.toList()
                    }
                    selectedItem = getItem(selectedItemId)
                    _listState.update { UserList(snapshot) }
                    UserSelectionUIState.Success(snapshot, selectedItem)
                }

                is Result.Failure -> UserSelectionUIState.Error(
                    result.error.prioritizedErrorMessage(),
                    result.error.isSessionExpiredError(),
                )
            }
            // On failure only uiState changes, and listState keeps its previous list.
            _uiState.update { state }
        }
    }

    fun filterUserSelection(queryText: String) {
        // A blank query trims to an empty string, and contains("") is true, so every user matches.
        val currentQuery = queryText.trim()
        // Cancels the previous filter so a slower, older query cannot overwrite the result for a
        // newer one.
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            // A user matches when either its filterable text or its login name contains the query
            val filteredList = withContext(defaultDispatcher) {
                synchronized(itemList) {
                    itemList.filter {
                        it.filterableText.contains(currentQuery, ignoreCase = true) ||
                        it.loginName.contains(currentQuery, ignoreCase = true)
                    }
                }
            }
            _listState.update { UserList(filteredList) }
        }
    }

    fun clearFilter() {
        // Stops any running filter from replacing the full list restored below.
        filterJob?.cancel()
        _listState.update { UserList(synchronized(itemList) { itemList.toList() }) }
    }

    fun getItem(itemId: Int): Login? {
        return synchronized(itemList) { itemList.find { it.id == itemId } }
    }
}
