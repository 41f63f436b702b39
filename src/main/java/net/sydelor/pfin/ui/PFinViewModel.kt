/*
 * Holds the state of a personal-finance transaction search and runs its repository calls. Three
 * state flows are exposed: the UI state, the search form in dataState, and the config with its
 * allowed statuses. Call retrievePFinConfig before updateSelectedStatuses, because status indexes
 * are resolved against that config. search first checks the form locally, then runs the request on
 * the IO dispatcher. It fills the injected TransactionSearchResult list before it publishes
 * Success.
 */
package net.sydelor.pfin.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.pfin.PFinConfig
import net.sydelor.core.network.data.domain.pfin.PFinSearch
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.hasFieldErrors
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.pfin.data.PFinRepository
import net.sydelor.pfin.ui.PFinSearchErrorField.DATE_FORM
import net.sydelor.pfin.ui.PFinSearchErrorField.DATE_TO
import net.sydelor.pfin.ui.PFinUiState.Failed
import net.sydelor.pfin.ui.PFinUiState.FieldError
import net.sydelor.pfin.ui.PFinUiState.Idle
import net.sydelor.pfin.ui.PFinUiState.Loading
import net.sydelor.pfin.ui.PFinUiState.NoFieldsSelected
import net.sydelor.pfin.ui.PFinUiState.Success
import net.sydelor.pfin.ui.searchresult.TransactionSearchResult

class PFinViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO)
    private val ioDispatcher: CoroutineDispatcher,
    private val repository: PFinRepository,
    private val transactionSearchResult: TransactionSearchResult,
) : ViewModel() {

    /**
     * Starts Idle, and each call below sets Loading before its request so the screen can show
     * progress.
     */
    private val _uiState = MutableStateFlow<PFinUiState>(Idle)
    val uiState: StateFlow<PFinUiState> = _uiState.asStateFlow()

    /**
     * The initial search sets transactionDateFrom to today's date as "MM/dd/yyyy", so a fresh screen already has a
     * date filled in.
     */
    private val initialPFinSearch = PFinSearch(
        transactionDateFrom = LocalDateTimeUtils.currentDateStr(pattern = "MM/dd/yyyy")
    )

    private val _dataState = MutableStateFlow(initialPFinSearch)
    val dataState: StateFlow<PFinSearch> = _dataState.asStateFlow()

    /**
     * This placeholder config stays until retrievePFinConfig succeeds; a failed load leaves it
     * unchanged.
     */
    private val _pfinConfig = MutableStateFlow(PFinConfig(emptyList(), false))
    val pfinConfig: StateFlow<PFinConfig> = _pfinConfig.asStateFlow()

    fun retrievePFinConfig() {
        viewModelScope.launch(ioDispatcher) {
            _uiState.value = Loading
            when (val result = repository.retrievePFinConfig()) {
                is Result.Success -> {
                    _pfinConfig.value = result.value
                    _uiState.value = Idle
                }

                is Result.Failure -> {
                    // Only the UI state changes on failure, so the previous config is still in
                    // use.
                    _uiState.value = Failed(result.error.prioritizedErrorMessage())
                }
            }
        }
    }

    fun search() {
        // A rejected form sets NoFieldsSelected inside isValid, and no request is launched.
        if (!isValid()) {
            return
        }

        viewModelScope.launch(ioDispatcher) {
            _uiState.value = Loading
            when (val result = repository.searchTransaction(_dataState.value)) {
                is Result.Success -> {
                    // Dates are parsed as MM/dd/yyyy and cut to the day, so a later day comes
                    // first; the sort is stable, so transactions on the same day keep their
                    // repository order.
                    val sortedTransactions = result.value.sortedByDescending {
                        LocalDateTimeUtils.dateStringToLocalDateTime(it.transactionDate, "MM/dd/yyyy").toLocalDate()
                    }
                    // The shared list is replaced before Success is emitted, so anything reacting
                    // to Success reads the new results.
                    transactionSearchResult.let {
                        it.list.clear()
                        it.list.addAll(sortedTransactions)
                    }
                    _uiState.value = Success
                }
                is Result.Failure -> {
                    // Field errors are mapped to the two date fields by each field's key; any
                    // other field error is not carried into the map.
                    if(result.error.hasFieldErrors()) {
                        val fieldErrors = result.error.fieldErrors
                        val errors = mapOf(
                            DATE_FORM to fieldErrors[DATE_FORM.key],
                            DATE_TO to fieldErrors[DATE_TO.key],
                        )
                        _uiState.value = FieldError(errors)
                    } else {
                        _uiState.value = Failed(result.error.prioritizedErrorMessage())
                    }

                }
            }
        }
    }

    // A search counts as empty when it matches the initial search with the date cleared
    private fun isValid(): Boolean {
        if (_dataState.value == initialPFinSearch.copy(
                transactionDateFrom = null
            )
        ) {
            _uiState.value = NoFieldsSelected
            return false
        }

        return true
    }

    /**
     * Replaces the whole form; no validation happens until search is called.
     */
    fun updateSearchProperty(pFinSearch: PFinSearch) {
        _dataState.value = pFinSearch
    }

    fun updateSelectedStatuses(selectedStatuses: List<Int>) {
        // The indexes are sorted so the label follows config order, while selectedStatusIndexes
        // keeps the list as passed in. For example, indexes [2, 0] give the statuses at 0 and 2,
        // labelled "first, third" by their names. Each index must exist in allowedStatuses of the
        // current config.
        val statuses = selectedStatuses
            .sorted()
            .map { index ->
                _pfinConfig.value.run {
                    allowedStatuses[index]
                }
            }

        val selectedStatus = statuses.joinToString(", ") { it.name }

        _dataState.value = _dataState.value.copy(
            statusLabel = selectedStatus,
            statuses = statuses,
            selectedStatusIndexes = selectedStatuses
        )
    }

    fun clearSearchSelection() {
        // Resets to the default PFinSearch, not to initialPFinSearch, so today's date is not
        // filled in again.
        _dataState.value = PFinSearch()
    }

    fun clearUiState() {
        // Only the UI state is reset; the form, the config and the result list stay as they are.
        _uiState.value = Idle
    }
}
