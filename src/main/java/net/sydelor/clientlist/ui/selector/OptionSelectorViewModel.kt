/*
 * Keeps a list of option items, a selected item and a filtered view, and publishes each change as
 * an ItemListUIState through itemListState, which starts as Loading. Items arrive directly through
 * setItems and updateOptionItems, or from the repository through retrieveItemList. Every writer
 * replaces the shared list under a lock and emits a copied snapshot. The selection is stored as an
 * id and looked up in the current list, so filtering and reloading reuse it.
 */
package net.sydelor.clientlist.ui.selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sydelor.clientlist.data.selector.OptionListRepository
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage

class OptionSelectorViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    @Dispatcher(ThDispatchers.DEFAULT) private val defaultDispatcher: CoroutineDispatcher,
    private val repository: OptionListRepository
) : ViewModel() {

    private var selectedItemId = ""
    /**
     * Guarded by synchronized on itself, since writers run on the IO dispatcher and filtering
     * reads on the default one.
     */
    private val itemList by lazy { mutableListOf<OptionItem>() }
    private var filterJob: Job? = null

    private val _itemListState = MutableStateFlow<ItemListUIState>(ItemListUIState.Loading)
    val itemListState: StateFlow<ItemListUIState> get() = _itemListState

    fun setSelectedItemId(itemId: String?) {
        itemId?.also {
            selectedItemId = itemId
            // An id missing from the list leaves selectedItem null but keeps the id, so a later
            // updateOptionItems can still find it.
            selectedItem = getItem(itemId)
        } ?: run {
            selectedItemId = ""
            selectedItem = null
        }
    }

    fun setItems(list: List<OptionItem>) {
        val snapshot = synchronized(itemList) {
            itemList.clear()
            itemList.addAll(list)
            itemList.toList()
        }
        _itemListState.update {
            ItemListUIState.Success(snapshot, selectedItem)
        }
    }

    fun updateOptionItems(items: List<OptionItem>) {
        val snapshot = synchronized(itemList) {
            itemList.clear()
            itemList.addAll(items)
            itemList.toList()
        }
        // Looked up again after the list is replaced, so a selection missing from the new items
        // becomes null.
        selectedItem = getItem(selectedItemId)
        _itemListState.update {
            ItemListUIState.Success(snapshot, selectedItem)
        }
    }

    fun retrieveItemList(urlResId: Int) {
        viewModelScope.launch(ioDispatcher) {
            when (val result = repository.retrieveOptionList(urlResId)) {
                is Result.Success -> updateOptionItems(result.value)
                is Result.Failure -> {
                    _itemListState.update {
                        ItemListUIState.Error(result.error.prioritizedErrorMessage(), result.error.isSessionExpiredError())
                    }
                }
            }
        }
    }

    fun filterItemList(queryText: String) {
        // Cancelling the previous job stops an older, slower query from overwriting the latest
        // result.
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            val result = withContext(defaultDispatcher) {
                val snapshot = synchronized(itemList) { itemList.toList() }
                if (queryText.isBlank()) {
                    snapshot
                } else {
                    // Case-insensitive substring match on the trimmed query, so " ab " matches
                    // "Cab"; a blank query returns every item.
                    snapshot.filter { it.name.contains(queryText.trim(), ignoreCase = true) }
                }
            }

            _itemListState.update {
                ItemListUIState.Success(result, selectedItem)
            }
        }
    }

    var selectedItem: OptionItem? = null
        private set

    fun getItem(itemId: String): OptionItem? {
        // Linear search; with duplicate ids the first match wins.
        return synchronized(itemList) { itemList.find { it.id == itemId } }
    }
}
