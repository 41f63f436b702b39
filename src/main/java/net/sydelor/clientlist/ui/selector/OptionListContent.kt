/*
 * Shows a searchable option list and reports the picked item through onResult, with
 * OptionSelectorViewModel holding the items, the filter and the current selection. The view model
 * gets the selected id whenever it changes, and it gets the bundle's list when the scaffold asks
 * to load. The Boolean passed to onResult is true when leaving by back with a selection and false
 * for a direct tap.
 */
package net.sydelor.clientlist.ui.selector

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import net.sydelor.clientlist.R
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.dto.common.OptionListBundle

@Composable
fun OptionListContent(
    @StringRes titleRes: Int = R.string.select_option,
    optionListBundle: OptionListBundle,
    selectedItemId: String = "",
    onResult: (OptionItem, Boolean) -> Unit,
    viewModel: OptionSelectorViewModel = hiltViewModel(),
) {
    val itemListUiState by viewModel.itemListState.collectAsState()
    // The query text is kept in saveable state, while the filtering itself lives in the view
    // model, so every query change updates both.
    val (query, updateQuery) = rememberSaveable { mutableStateOf("") }

    // Keyed on selectedItemId, so a new id from the caller restarts the effect and resets the view
    // model's selection.
    LaunchedEffect(selectedItemId) {
        viewModel.setSelectedItemId(selectedItemId)
    }

    // With nothing selected, back is left to the dispatcher and leaves without a result.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    BackHandler(enabled = viewModel.selectedItem != null) {
        viewModel.selectedItem?.let { onResult(it, true) }
    }

    // The toolbar back mirrors the system BackHandler: with a selection it reports that item with
    // true, otherwise it hands back to the dispatcher.
    ItemListScaffold(
        titleRes = titleRes,
        onBackClick = {
            viewModel.selectedItem?.let { onResult(it, true) } ?: backDispatcher?.onBackPressed()
        },
        selectedItemId = selectedItemId,
        onLoadItemList = {
            viewModel.setItems(optionListBundle.list)
        },
        itemListState = itemListUiState,
        onClickOptionItem = {
            onResult(it, false)
        },
        query = query,
        onSearchQuery = {
            updateQuery(it)
            viewModel.filterItemList(it)
        },
        onClickQueryClear = {
            updateQuery("")
            viewModel.filterItemList("")
        },
        onClickError = {
        }
    )
}
