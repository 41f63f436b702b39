/*
 * Shows a searchable client list whose data comes either from a program id or from a
 * ClientURLModule. Both public overloads turn their source into a load callback and hand it to one
 * private composable. That composable collects the view model's list state, keeps the search text
 * across recreation and passes all of it to ClientListScaffold.
 */
package net.sydelor.clientlist.ui.clientlist

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import net.sydelor.clientlist.R
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.core.model.data.domain.common.Client

@Composable
fun ClientListContent(
    @StringRes titleRes: Int = R.string.select_individual,
    viewModel: ClientListViewModel = hiltViewModel(),
    programId: Int,
    showTrailingIcon: Boolean = false,
    onClickClientItem: (Client) -> Unit
) {
    ClientListContent(
        titleRes = titleRes,
        viewModel = viewModel,
        showTrailingIcon = showTrailingIcon,
        onLoadClientList = { viewModel.retrieveClientList(programId) },
        onClickClientItem = onClickClientItem,
    )
}

@Composable
fun ClientListContent(
    @StringRes titleRes: Int = R.string.select_individual,
    viewModel: ClientListViewModel = hiltViewModel(),
    clientURLModule: ClientURLModule,
    showTrailingIcon: Boolean = false,
    onClickClientItem: (Client) -> Unit
) {
    ClientListContent(
        titleRes = titleRes,
        viewModel = viewModel,
        showTrailingIcon = showTrailingIcon,
        onLoadClientList = { viewModel.retrieveClientList(clientURLModule) },
        onClickClientItem = onClickClientItem,
    )
}

/**
 * Holds the search text locally and mirrors every change into viewModel.filterClientList, so the
 * shown query and the filtered list stay in step.
 */
@Composable
private fun ClientListContent(
    @StringRes titleRes: Int,
    viewModel: ClientListViewModel,
    showTrailingIcon: Boolean,
    onLoadClientList: () -> Unit,
    onClickClientItem: (Client) -> Unit
) {
    // This may be null when no dispatcher owner is provided, and the error action then does
    // nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Recomposes whenever the view model emits a new list state.
    val clientListState = viewModel.clientListState.collectAsState()
    val searchValue = rememberSaveable { mutableStateOf("") }

    // Clearing the query resets both the text field and the filter to the empty string, while a
    // click on the error state goes back through the dispatcher.
    ClientListScaffold(
        titleRes = titleRes,
        selectedClientId = -1,
        dispatcher = onBackPressedDispatcher,
        appBarActions = {},
        onLoadClientList = onLoadClientList,
        clientListState = clientListState.value,
        showTrailingIcon = showTrailingIcon,
        onClickClientItem = onClickClientItem,
        query = searchValue.value,
        onSearchQuery = {
            searchValue.value = it
            viewModel.filterClientList(it)
        },
        onClickQueryClear = {
            searchValue.value = ""
            viewModel.filterClientList("")
        },
        onClickError = { onBackPressedDispatcher?.onBackPressed() }
    )
}
