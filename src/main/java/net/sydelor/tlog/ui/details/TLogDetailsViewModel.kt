/*
 * Loads one TLog by form id on the IO dispatcher and exposes it, the form id and a UI state as
 * read-only state flows. A load moves the state to Loading, then to Success or Error.
 * Acknowledging moves it to Loading, then to Acknowledged or Error, and resetAcknowledgedState
 * returns it to Idle. Acknowledged ids are kept in a locked map and returned as a
 * TLogFormIDListHolder. A swipe-hint flag is read from and written to the current user's
 * preferences, and the pager page is kept in the SavedStateHandle.
 */
package net.sydelor.tlog.ui.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.network.data.domain.tlog.TLogFormIDListHolder
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.core.preferences.SettingsPrefUtils
import net.sydelor.core.preferences.getCurrentUserSharedPref
import net.sydelor.tlog.R
import net.sydelor.tlog.data.TLogRepository

@HiltViewModel
class TLogDetailsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val settingsPrefUtils: SettingsPrefUtils,
    private val repository: TLogRepository,
) : ViewModel() {

    private val userPrefUtils by lazy {
        settingsPrefUtils.getCurrentUserSharedPref()
    }

    /**
     * Cached preference value. Null means it has not been read yet, so the preference is read
     * once, and updatePagerHintShown later sets it to false.
     */
    private var showPagerSwipeHint = null as Boolean?
    private var tLog = null as TLog?

    private val _uiState =
        MutableStateFlow<TLogDetailsUiState>(TLogDetailsUiState.Idle)
    val uiState: StateFlow<TLogDetailsUiState> = _uiState.asStateFlow()

    private val _tlogState = MutableStateFlow<TLog?>(null)
    val tlogState: StateFlow<TLog?> = _tlogState.asStateFlow()

    private val _formId = MutableStateFlow<String?>(null)
    val formId: StateFlow<String?> = _formId.asStateFlow()

    fun retrieveTLogs(formId: String) {
        // A repeat call with the form id already stored in _formId returns at once, whatever the
        // current state, including Error.
        if (_uiState.value == TLogDetailsUiState.Loading || _formId.value == formId) return // Prevent multiple calls
        _uiState.update { TLogDetailsUiState.Loading }
        _formId.update { formId }
        viewModelScope.launch(ioDispatcher) {
            when (val result = repository.retrieveTLogByFormId(formId)) {
                is Result.Success -> {
                    // Also kept in the plain field so that isAcknowledged can read the loaded
                    // TLog.
                    tLog = result.value.mapToDomain()
                    _tlogState.update { tLog }
                    _uiState.update { TLogDetailsUiState.Success }
                }

                is Result.Failure -> {
                    _uiState.update { TLogDetailsUiState.Error(result.error.prioritizedErrorMessage()) }
                }
            }
        }
    }

    fun getTLogImageUrl(formId: String): String =
        UrlResolver.resolve(R.string.url_tlog_image, formId)

    fun shouldShowPagerSwipeHint(listSize: Int): Boolean {
        if (showPagerSwipeHint == null) {
            showPagerSwipeHint = userPrefUtils.getBoolean("tlog_details_opened_first_time", true)
        }

        // A single page never shows the hint: listSize 1 gives false even when the flag is true.
        return (showPagerSwipeHint ?: true) && listSize > 1
    }

    fun updatePagerHintShown() {
        viewModelScope.launch(ioDispatcher) {
            with(userPrefUtils) {
                setBoolean("tlog_details_opened_first_time", false)
                showPagerSwipeHint = false
            }
        }
    }

    fun acknowledgeTLog(formId: String) {
        viewModelScope.launch(ioDispatcher) {
            // Loading is set inside the coroutine and no guard checks it here, so each call sends
            // its own request.
            _uiState.update { TLogDetailsUiState.Loading }
            when (val result = repository.markTLogAsRead(formId)) {
                is Result.Success -> {
                    // Locked because this runs on the IO dispatcher, while isAcknowledged and the
                    // list getter may read the map from other threads.
                    synchronized(acknowledgedTLogs) { acknowledgedTLogs[formId] = true }
                    _uiState.update { TLogDetailsUiState.Acknowledged(formId) }
                }

                is Result.Failure -> {
                    _uiState.update { TLogDetailsUiState.Error(result.error.prioritizedErrorMessage()) }
                }
            }
        }
    }

    private val acknowledgedTLogs = mutableMapOf<String, Boolean>()

    fun isAcknowledged(formId: String): Boolean {
        // True when the loaded TLog is acknowledged, for any formId passed, or when that formId
        // was acknowledged in this ViewModel.
        return tLog?.isAcknowledged == true ||
            synchronized(acknowledgedTLogs) { acknowledgedTLogs.getOrDefault(formId, false) }
    }

    val acknowledgeTLogFormIdListResult
        get(): TLogFormIDListHolder {
            // Keeps the keys whose value is true and copies them while holding the lock.
            val result = synchronized(acknowledgedTLogs) { acknowledgedTLogs.filterValues { it }.map { it.key } }
            return TLogFormIDListHolder(result)
        }

    fun isSelectedPageIsNotAdjacent(selectedIndex: Int, currentPage: Int): Boolean {
        // Example: selectedIndex 5 and currentPage 3 give 2, so true; 4 and 3 give 1, so false.
        return abs(selectedIndex - currentPage) > 1
    }

    fun resetAcknowledgedState() {
        _uiState.update { TLogDetailsUiState.Idle }
    }

    fun updateCurrentPage(currentPage: Int) {
        // Stored in the SavedStateHandle so that the page survives process recreation;
        // getCurrentPage reads it back.
        savedStateHandle["currentPage"] = currentPage
    }

    fun getCurrentPage(selectedIndex: Int): Int {
        // Falls back to selectedIndex until updateCurrentPage has stored a page, so selectedIndex
        // 2 gives 2 on first open.
        return savedStateHandle["currentPage"] ?: selectedIndex
    }
}
