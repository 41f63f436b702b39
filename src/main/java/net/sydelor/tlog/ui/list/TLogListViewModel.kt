/*
 * Keeps the state for a list of TLogs. It fetches unread entries for every notification level at
 * once and merges them into one deduplicated master list. It then publishes two views of that
 * list: one filtered by the chosen level and one filtered by search text. All methods share the
 * master list allTLogs and the set of acknowledged form IDs, and each refresh of the level view
 * also removes acknowledged entries from the master list. The selected index and form ID are
 * copied into SavedStateHandle so they come back when the view model is recreated.
 */
package net.sydelor.tlog.ui.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.network.data.domain.tlog.TLogFormIDListHolder
import net.sydelor.core.network.data.domain.tlog.TLogNotificationLevel
import net.sydelor.core.network.data.dto.tlog.TLogDto
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.tlog.data.TLogRepository

@HiltViewModel
class TLogListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    @Dispatcher(ThDispatchers.IO)
    private val ioDispatcher: CoroutineDispatcher,
    private val repository: TLogRepository,
) : ViewModel() {
    /**
     * Starts as Loading until retrieveTLogs publishes Success, Error or InsufficientPrivilege.
     */
    private val _uiState = MutableStateFlow<TLogListUiState>(TLogListUiState.Loading)
    val uiState: StateFlow<TLogListUiState> = _uiState.asStateFlow()

    private val _tlogListState = MutableStateFlow(TLogList())
    val tlogListState: StateFlow<TLogList> = _tlogListState.asStateFlow()

    /**
     * Read back from SavedStateHandle so a selection survives recreation; null when nothing was
     * saved.
     */
    private val _selectedIndex = MutableStateFlow(savedStateHandle.get<Int>("selectedIndex"))
    val selectedIndex: StateFlow<Int?> = _selectedIndex.asStateFlow()

    private val _selectedFormId = MutableStateFlow(savedStateHandle.get<String>("selectedFormId") ?: "")
    val selectedFormId: StateFlow<String> = _selectedFormId.asStateFlow()

    private val _tlogListSearchState = MutableStateFlow(TLogList())
    val tlogListSearchState: StateFlow<TLogList> = _tlogListSearchState.asStateFlow()

    /**
     * Master list rebuilt by retrieveTLogs; both published lists are derived from it.
     */
    private var allTLogs: MutableList<TLog> = mutableListOf()
    /**
     * Replaced wholesale, not merged, each time a holder of acknowledged form IDs arrives.
     */
    private var acknowledgedFormIdMap = HashSet<String>()
    private var currentNotificationLevel = TLogNotificationLevel.ALL

    fun retrieveTLogs() {
        viewModelScope.launch {
            _uiState.value = TLogListUiState.Loading

            allTLogs.clear()

            // One request per enum entry, ALL included, runs in parallel on the IO dispatcher;
            // results are then handled in entry order, each success appending to allTLogs.
            val responseList = TLogNotificationLevel.entries
                .map { level -> async(ioDispatcher) { repository.retrieveUnreadTLogList(level.level) } }
                .awaitAll()
                .map { response -> handleTLogResponse(response) }

            // Check if any error or insufficient privilege occurred
            responseList.forEach { response ->
                if (response is TLogListUiState.Error || response == TLogListUiState.InsufficientPrivilege) {
                    // The first failing level in entry order decides the state and ends the
                    // refresh before any list is published.
                    _uiState.value = response
                    return@launch
                }
            }

            // The same TLog can come back under several levels, so duplicates are dropped by
            // formId, keeping the first one seen.
            allTLogs = allTLogs.distinctBy { it.formId }.toMutableList()
            updateTLogs()
            _tlogListSearchState.value = TLogList(allTLogs)
            _uiState.value = TLogListUiState.Success
        }
    }

    /**
     * Returns Success only as a marker; the real output is the side effect of appending mapped
     * items to allTLogs, which must happen before retrieveTLogs deduplicates.
     */
    private fun handleTLogResponse(response: Result<List<TLogDto>>): TLogListUiState {
        return when (response) {
            is Result.Success -> {
                allTLogs.addAll(
                    response.value.map { tlogDto ->
                        tlogDto.mapToDomain()
                    }
                )
                TLogListUiState.Success
            }
            // error code = 4 means user has insufficient privilege
            is Result.Failure -> if (response.error.errorCode == 4) TLogListUiState.InsufficientPrivilege
            else TLogListUiState.Error(response.error.prioritizedErrorMessage())
        }
    }

    fun selectNotificationLevel(level: TLogNotificationLevel) {
        currentNotificationLevel = level
        _tlogListState.value = TLogList(filterTLogsByLevel(currentNotificationLevel))
    }

    fun removeAcknowledgedTLogs(tLogFormIDListHolder: TLogFormIDListHolder) {
        acknowledgedFormIdMap = HashSet(tLogFormIDListHolder.list)
        updateTLogs()
        _tlogListSearchState.value = TLogList(allTLogs)
    }

    fun setAcknowledgedTLogs(formId: String, tLogFormIDListHolder: TLogFormIDListHolder) {
        val updatedItemList = _tlogListState.value.list
        val item = updatedItemList.find { it.formId == formId }
        // Marks the item read in place; the published list holds the same TLog objects as
        // allTLogs, since filtering copies only the list.
        item?.let {
            it.isRead = true
        }
        // The acknowledged item stays visible until the next level refresh removes it from
        // allTLogs.
        acknowledgedFormIdMap = HashSet(tLogFormIDListHolder.list)
        _tlogListState.value = TLogList(updatedItemList)
    }

    fun isAcknowledged(formId: String): Boolean {
        return acknowledgedFormIdMap.contains(formId)
    }

    private fun updateTLogs() {
        val updatedItemList = filterTLogsByLevel(currentNotificationLevel)
        _tlogListState.value = TLogList(updatedItemList)
    }

    private fun filterTLogsByLevel(level: TLogNotificationLevel): List<TLog> {
        // Mutates the master list: acknowledged entries are removed for good, not just hidden from
        // this view.
        allTLogs.removeIf { acknowledgedFormIdMap.contains(it.formId) }
        return when (level) {
            TLogNotificationLevel.HIGH -> allTLogs.filter { it.notificationLevel == TLogNotificationLevel.HIGH.level }
            TLogNotificationLevel.MEDIUM -> allTLogs.filter { it.notificationLevel == TLogNotificationLevel.MEDIUM.level }
            TLogNotificationLevel.LOW -> allTLogs.filter { it.notificationLevel == TLogNotificationLevel.LOW.level }
            else -> allTLogs.deepCopy()
        }
    }

    fun filter(searchText: String) {
        val trimmedText = searchText.trim()

        // Trimmed text is matched case-insensitively against client name, program name or summary;
        // for example "  north " matches a client named North Ridge. Blank input restores the full
        // list.
        if (trimmedText.isNotBlank()) {
            val filteredList = allTLogs.filter { log ->
                log.clientName.contains(trimmedText, ignoreCase = true) ||
                        log.programName.contains(trimmedText, ignoreCase = true) ||
                        log.summary.contains(trimmedText, ignoreCase = true)
            }
            _tlogListSearchState.value = TLogList(filteredList)
        } else {
            _tlogListSearchState.value = TLogList(allTLogs)
        }
    }

    fun clearFilter() {
        filter("")
    }

    /**
     * Shallow copy via toList: the published list is separate from allTLogs, so later removeIf
     * calls leave it unchanged, but the TLog objects are shared.
     */
    private fun List<TLog>.deepCopy(): List<TLog> {
        return toList()
    }

    /**
     * Persists under the same key read at construction, then publishes; null clears the selection.
     */
    fun updateSelectedIndex(index: Int?) {
        savedStateHandle["selectedIndex"] = index
        _selectedIndex.value = index
    }

    fun updateSelectedFormId(formId: String) {
        savedStateHandle["selectedFormId"] = formId
        _selectedFormId.value = formId
    }
}
