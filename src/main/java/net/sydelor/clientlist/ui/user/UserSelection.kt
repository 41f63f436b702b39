/*
 * Shows a searchable list of Login entries and returns the one picked to the caller through a
 * ResultBackNavigator. The three public overloads differ only in where the view model gets its
 * users: a plain retrieveUsers call, a retrieveUsers call scoped to a clientId and RequestParams,
 * or a list passed in directly. Each overload first records the preselected id and then hands off
 * to the shared content. The shared content collects uiState and listState from the view model,
 * sends search text and clear actions back to it, and navigates back with a
 * UserSelectionDataBundle holding the login and the caller's requestIdentifier. Loading and error
 * states draw overlays on top of the list.
 */
package net.sydelor.clientlist.ui.user

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.result.ResultBackNavigator
import net.sydelor.clientlist.R
import net.sydelor.core.model.Login
import net.sydelor.core.navigation.navigateBackOnce
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.widget.list.ListTopFAB

@Composable
fun UserSelection(
    resultNavigator: ResultBackNavigator<UserSelectionDataBundle>,
    requestIdentifier: String = "",
    @StringRes titleRes: Int = R.string.select_user,
    viewModel: UserSelectionViewModel = hiltViewModel(),
    selectedItemId: Int = -1
) {
    // Keyed on selectedItemId only, so recompositions do not refetch; a change to another argument
    // alone does not restart the load.
    LaunchedEffect(selectedItemId) {
        viewModel.setSelectedItemId(selectedItemId)
        viewModel.retrieveUsers()
    }
    UserSelectionContent(
        resultNavigator = resultNavigator,
        requestIdentifier = requestIdentifier,
        titleRes = titleRes,
        viewModel = viewModel,
        selectedItemId = selectedItemId
    )
}

/**
 * Same flow as the overload above, but the fetch is scoped to clientId and carries params, which
 * default to a fresh RequestParams.
 */
@Composable
fun UserSelection(
    resultNavigator: ResultBackNavigator<UserSelectionDataBundle>,
    requestIdentifier: String = "",
    @StringRes titleRes: Int = R.string.select_user,
    viewModel: UserSelectionViewModel = hiltViewModel(),
    clientId: Int,
    params: RequestParams = RequestParams(),
    selectedItemId: Int = -1
) {
    LaunchedEffect(selectedItemId) {
        viewModel.setSelectedItemId(selectedItemId)
        viewModel.retrieveUsers(clientId, params)
    }
    UserSelectionContent(
        resultNavigator = resultNavigator,
        requestIdentifier = requestIdentifier,
        titleRes = titleRes,
        viewModel = viewModel,
        selectedItemId = selectedItemId
    )
}

/**
 * No fetch happens here; the users already held in userSelectionData are pushed into the view
 * model as the list.
 */
@Composable
fun UserSelection(
    resultNavigator: ResultBackNavigator<UserSelectionDataBundle>,
    requestIdentifier: String = "",
    @StringRes titleRes: Int = R.string.select_user,
    userSelectionData: UserSelectionData,
    viewModel: UserSelectionViewModel = hiltViewModel(),
    selectedItemId: Int = -1
) {
    // Because the key is only selectedItemId, passing a new userSelectionData with the same id
    // does not replace the list.
    LaunchedEffect(selectedItemId) {
        viewModel.setSelectedItemId(selectedItemId)
        viewModel.setUserData(userSelectionData.users)
    }
    UserSelectionContent(
        resultNavigator = resultNavigator,
        requestIdentifier = requestIdentifier,
        titleRes = titleRes,
        viewModel = viewModel,
        selectedItemId = selectedItemId
    )
}

@Composable
private fun UserSelectionContent(
    resultNavigator: ResultBackNavigator<UserSelectionDataBundle>,
    requestIdentifier: String = "",
    @StringRes titleRes: Int,
    viewModel: UserSelectionViewModel,
    selectedItemId: Int
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null when no dispatcher owner is present, in which case dismissing the error dialog does
    // nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val listState by viewModel.listState.collectAsStateWithLifecycle()

    // Returns the currently selected user if it is still in the list, otherwise just leaves the screen
    fun goBack() {
        // With selectedItemId 7 and a login with id 7 in listState.list, that login is sent back
        // as the result. If no entry has that id at this moment, the screen closes without a
        // result.
        val login = listState.list.firstOrNull { it.id == selectedItemId }
        if (login != null) {
            resultNavigator.navigateBack(UserSelectionDataBundle(login, requestIdentifier), true)
        } else {
            resultNavigator.navigateBackOnce(lifecycleOwner)
        }
    }

    // System back and the app bar arrow both run goBack, so they behave the same.
    BackHandler(onBack = ::goBack)

    Scaffold(
        topBar = {
            ThAppBar(
                title = stringResource(titleRes),
                showBackButton = true,
                onBackClick = ::goBack
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { paddingVal: PaddingValues ->
        Column(modifier = Modifier.padding(paddingVal).fillMaxSize()) {
            UserSelectionList(
                isLoading = uiState.isLoading(),
                selectedId = selectedItemId,
                highlightBackground = false,
                users = listState.list,
                onSearchQuery = { viewModel.filterUserSelection(it) },
                onClickQueryClear = { viewModel.clearFilter() },
                onUserSelection = { _, login ->
                    if (login.id != selectedItemId) {
                        resultNavigator.navigateBack(UserSelectionDataBundle(login, requestIdentifier), true)
                    } else {
                        resultNavigator.navigateBackOnce(lifecycleOwner)
                    }
                }
            )
        }
    }

    // During Loading the popup sits above the list, which is also showing shimmer rows at that
    // time.
    @Suppress("svcid:missed_when")
    when (val state: UserSelectionUIState = uiState) {
        UserSelectionUIState.Loading -> ThLoadingPopup()

        is UserSelectionUIState.Error -> {
            // Calling onBackPressed reaches the BackHandler registered above, so dismissing the
            // error runs goBack.
            ThErrorDialog(message = state.errorMessage, onDismiss = { backDispatcher?.onBackPressed() })
        }

        else -> { /* no-op */
        }
    }
}

/**
 * Holds only the query text and the scroll state. Loading flags, the users and the selection all
 * come from the caller.
 */
@Composable
private fun UserSelectionList(
    isLoading: Boolean,
    selectedId: Int,
    highlightBackground: Boolean,
    users: List<Login>,
    onSearchQuery: (String) -> Unit,
    onClickQueryClear: () -> Unit,
    onUserSelection: (index: Int, item: Login) -> Unit
) {
    val listState: LazyListState = rememberLazyListState()
    var searchQuery: String by remember { mutableStateOf("") }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(state = listState, modifier = Modifier.imePadding()) {
            // The search bar stays pinned at the top while the rows scroll beneath it.
            stickyHeader {
                ThSearchBar(
                    placeholder = stringResource(R.string.search),
                    query = searchQuery,
                    onQueryChange = {
                        searchQuery = it
                        onSearchQuery(searchQuery)
                    },
                    onSearch = { /* no-op */ },
                    onActiveChange = { /* no-op */ },
                    onClickQueryClear = {
                        searchQuery = ""
                        onClickQueryClear()
                    },
                    modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth()
                )
            }

            // While loading, ten unkeyed placeholder rows come before any users that are already
            // in the list.
            if (isLoading) items(count = 10) { UserShimmerListItem() }
            // Login ids are used as item keys, so they must be unique within users; LazyColumn
            // rejects duplicate keys.
            itemsIndexed(items = users, key = { _, item -> item.id }) { index, item ->
                UserSelectionListItem(
                    index = index,
                    login = item,
                    users = users,
                    isSelected = item.id == selectedId,
                    highlightBackground = highlightBackground,
                    onUserSelection = onUserSelection
                )
            }
        }

        // The empty-state view only appears after loading ends, so it never shows together with
        // the shimmer rows.
        if (!isLoading && users.isEmpty()) EmptyListContent()
        // The button is given the same LazyListState as the column above, so it works on that
        // list's scroll position.
        ListTopFAB(listState = listState)
    }
}
