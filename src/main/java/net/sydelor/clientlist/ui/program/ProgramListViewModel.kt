/*
 * Loads programs from the repository into a sorted cache and publishes the screen state, then
 * filters that cache as search text changes. Filtering reads only the cached list, so filterList
 * shows an empty Success until retrievePrograms has succeeded. Both methods write the same state
 * flow, and each new query cancels the previous filter.
 */
package net.sydelor.clientlist.ui.program

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.sydelor.clientlist.data.ListRepository
import net.sydelor.core.common.search.SearchUtils
import net.sydelor.core.model.common.Program
import net.sydelor.core.network.data.dto.common.ProgramDto
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage

@HiltViewModel
class ProgramListViewModel @Inject constructor(
    @Dispatcher(thDispatchers = ThDispatchers.IO)
    private val ioDispatcher: CoroutineDispatcher,
    @Dispatcher(thDispatchers = ThDispatchers.DEFAULT)
    private val defaultDispatcher: CoroutineDispatcher,
    private val repository: ListRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow<ProgramListUIState>(
        ProgramListUIState.Loading
    )
    val uiState: StateFlow<ProgramListUIState> = _uiState
    /**
     * Full sorted list from the last successful load; each filter starts from it, not from an
     * earlier result.
     */
    private var programList = emptyList<Program>()

    private var filterJob: Job? = null

    fun retrievePrograms() {
        _uiState.value = ProgramListUIState.Loading
        viewModelScope.launch(ioDispatcher) {
            _uiState.value = when (val result = repository.retrieveProgramList()) {
                is Result.Success -> {
                    // Sorted by Program's natural ordering; a failed load leaves the previous
                    // cache in place.
                    programList = result.value.map(ProgramDto::mapToDomain).sorted()
                    ProgramListUIState.Success(programList)
                }

                is Result.Failure -> ProgramListUIState.Error(result.error.prioritizedErrorMessage())
            }
        }
    }

    fun filterList(queryText: String) {
        // Cancels the running filter so that only the latest query's result is published.
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            val filteredList = withContext(defaultDispatcher) {
                val query = queryText.trim()
                // A query that trims to empty, such as "  ", returns the whole list.
                var filteredList = if (query.isBlank()) {
                    programList
                } else {
                    programList.filter {
                        it.filterableText.contains(query, ignoreCase = true) ||
                            it.siteName.contains(query, ignoreCase = true)
                    }
                }
                // Fall back to fuzzy matching when no program contains the query
                if (filteredList.isEmpty()) {
                    // Compares lowercased text, so the fuzzy pass also ignores case.
                    filteredList = programList.filter {
                        SearchUtils.isCloseMatch(query.lowercase(), it.filterableText.lowercase())
                    }
                }
                filteredList
            }
            // A cancelled job stops when withContext returns, so an older query cannot overwrite a
            // newer one.
            _uiState.value = ProgramListUIState.Success(filteredList)
        }
    }
}
