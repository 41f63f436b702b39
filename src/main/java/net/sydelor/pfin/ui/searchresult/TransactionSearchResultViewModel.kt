/*
 * Exposes a filterable list of transactions to the UI. setResults copies the injected holder's
 * list into a cached field and publishes it. filter runs on the default dispatcher: it matches
 * text fields first, falls back to fuzzy client-name matching when nothing matches, and publishes
 * the matches on the main thread. setResults must run before filter, because filter reads the
 * late-initialised cache.
 */
package net.sydelor.pfin.ui.searchresult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import net.sydelor.core.common.search.SearchUtils
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.ThDispatchers

@HiltViewModel
class TransactionSearchResultViewModel @Inject constructor(
    @Dispatcher(thDispatchers = ThDispatchers.DEFAULT) private val defaultDispatcher: CoroutineDispatcher,
    private val transactionSearchResult: TransactionSearchResult
) : ViewModel() {
    private val _listState = MutableStateFlow<List<Transaction>>(emptyList())
    val listState: StateFlow<List<Transaction>> = _listState

    /**
     * Accessing this before setResults throws UninitializedPropertyAccessException, so filter
     * depends on setResults having been called.
     */
    private lateinit var results: List<Transaction>

    private var filterJob: Job? = null

    fun setResults() = _listState.update {
        // This assigns a reference, not a copy, so later changes to the holder's list show up in
        // later filters.
        results = transactionSearchResult.list
        results
    }

    fun filter(query: String) {
        // Cancelling the earlier job means an older, slower query cannot publish over the result
        // of a newer one.
        filterJob?.cancel()
        filterJob = viewModelScope.launch(context = defaultDispatcher) {
            // A transaction matches a case-insensitive substring in the client name, the amount's
            // string form, the type, the form id or the date.
            var filterResult = results.filter {
                it.client.getFormattedNameForList().contains(query, ignoreCase = true)
                        || it.amount.toString().contains(query, ignoreCase = true)
                        || it.pfinTransactionType.contains(query, ignoreCase = true)
                        || it.formId.contains(query, ignoreCase = true)
                        || it.transactionDate.contains(query, ignoreCase = true)
            }

            // No direct hits: fall back to fuzzy matching on the client name
            if (filterResult.isEmpty()) {
                filterResult = results.filter {
                    SearchUtils.isCloseMatch(query, it.client.getFormattedNameForList())
                }
            }

            // Publishing on Main means observers receive the update on the UI thread.
            withContext(Dispatchers.Main) { _listState.update { filterResult } }
        }
    }
}
