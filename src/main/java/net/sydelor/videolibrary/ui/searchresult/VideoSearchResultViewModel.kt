/*
 * Keeps an unfiltered list of video summaries and publishes a filtered copy through listState.
 * setResults must run before filter, since filter reads the lateinit results. Each filter call
 * cancels the one before it, does the matching on the IO dispatcher, and publishes the outcome on
 * the main thread.
 */
package net.sydelor.videolibrary.ui.searchresult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.sydelor.core.common.search.SearchUtils
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.ThDispatchers

class VideoSearchResultViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val _listState = MutableStateFlow<List<VideoFileSummary>>(emptyList())
    val listState: StateFlow<List<VideoFileSummary>> = _listState

    /**
     * Read by filter; accessing it before setResults throws UninitializedPropertyAccessException.
     */
    private lateinit var results: List<VideoFileSummary>

    private var filterJob: Job? = null

    fun setResults(results: List<VideoFileSummary>) {
        this.results = results
        _listState.value = results
    }

    fun filter(query: String) {
        // A cancelled job fails when it reaches withContext, so a stale query never overwrites a
        // newer query's result.
        filterJob?.cancel()
        filterJob = viewModelScope.launch(ioDispatcher) {
            // Case-insensitive substring match on five fields; an empty query keeps every item,
            // because contains of an empty string is true.
            var filteredResult =
                results.filter { (it.title.contains(query, ignoreCase = true)
                        || it.clientName.contains(query, ignoreCase = true)
                        || it.statusLabel.contains(query, ignoreCase = true)
                        || it.formId.contains(query, ignoreCase = true)
                        || it.tag.contains(query, ignoreCase = true)) }

            // No substring hits: fall back to fuzzy matching on title and client name
            if (filteredResult.isEmpty()) {
                filteredResult =
                    results.filter {
                        SearchUtils.isCloseMatch(query, it.title) || SearchUtils.isCloseMatch(query, it.clientName)
                    }
            }

            // The StateFlow is written on Main, after the matching has finished off the main
            // thread.
            withContext(Dispatchers.Main) { _listState.value = filteredResult }
        }
    }
}
