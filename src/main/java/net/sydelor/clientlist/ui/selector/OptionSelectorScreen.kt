/*
 * Provides Compose screens for choosing one option from a searchable list. OptionSelectorScreen
 * has its view model fetch the list from a string-resource URL and returns the choice through a
 * ResultBackNavigator. OptionSelector takes a ready list and reports the choice through a
 * callback. Both render through ItemListScaffold, which switches on ItemListUIState: Loading
 * starts the load, Success shows a sticky search bar over the rows, and Error shows a dialog. The
 * query text lives in saveable local state, and each change is also passed to the view model's
 * filterItemList, whose output comes back as the state being rendered.
 */
package net.sydelor.clientlist.ui.selector

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import com.ramcosta.composedestinations.result.ResultBackNavigator
import net.sydelor.clientlist.R
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.navigateBackOnce
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.theme.basePrimary
import net.sydelor.core.ui.theme.defaultAccessibilitySize

/**
 * Returns its result through appNavigator. Tapping a row whose id differs from selectedItemId
 * returns that item. Tapping the row that is already selected goes back with no result. For
 * example, with selectedItemId "7", tapping item "7" returns nothing and tapping item "3" returns
 * item "3". System back and the app-bar back both go through goBack.
 */
@Composable
fun OptionSelectorScreen(
    appNavigator: ResultBackNavigator<OptionItem>,
    navigator: AppNavigator,
    @StringRes urlResId: Int,
    @StringRes titleRes: Int = R.string.select_option,
    selectedItemId: String = "",
    viewModel: OptionSelectorViewModel = hiltViewModel(),
) {
    val itemListState = viewModel.itemListState.collectAsState()
    // This is null when there is no dispatcher owner; in that case dismissing a non-logout error
    // does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Saveable, so the search text survives configuration changes; the view model is only told
    // about it when the text changes.
    var query by rememberSaveable { mutableStateOf("") }
    // The context is cast to Activity because onSessionLogout receives the host Activity.
    val context = LocalContext.current as Activity

    // Keyed on selectedItemId, so the view model is told again whenever the caller passes a
    // different id, before goBack reads viewModel.selectedItem.
    LaunchedEffect(selectedItemId) {
        viewModel.setSelectedItemId(selectedItemId)
    }

    // Intercepts system back so that it also delivers the current selection as a result instead of
    // a plain pop.
    BackHandler {
        goBack(viewModel, appNavigator, lifecycleOwner)
    }

    ItemListScaffold(
        titleRes = titleRes,
        onBackClick = {
            goBack(viewModel, appNavigator, lifecycleOwner)
        },
        selectedItemId = selectedItemId,
        onLoadItemList = {
            viewModel.retrieveItemList(urlResId)
        },
        itemListState = itemListState.value,
        onClickOptionItem = {
            if (selectedItemId != it.id) {
                appNavigator.navigateBackOnce(lifecycleOwner, it)
            } else {
                appNavigator.navigateBackOnce(lifecycleOwner)
            }
        },
        query = query,
        onSearchQuery = {
            query = it
            viewModel.filterItemList(query)
        },
        onClickQueryClear = {
            query = ""
            viewModel.filterItemList(query)
        },
        onClickError = {
            if (it) {
                // The error's shouldLogout flag chose this path, so the session is ended rather
                // than just leaving the screen.
                navigator.onSessionLogout(context) // log-out
            } else {
                // The BackHandler above is registered with this same dispatcher, so this call runs
                // goBack rather than a bare pop.
                backDispatcher?.onBackPressed()
            }
        },
    )
}

/**
 * Shared by the back button and system back. It returns viewModel.selectedItem when the view model
 * holds one and otherwise navigates back without a value.
 */
private fun goBack(
    viewModel: OptionSelectorViewModel,
    navigator: ResultBackNavigator<OptionItem>,
    lifecycleOwner: LifecycleOwner,
) {
    viewModel.selectedItem?.let {
        navigator.navigateBackOnce(lifecycleOwner, it)
    } ?: navigator.navigateBackOnce(lifecycleOwner)
}


/**
 * Option selector over a pre-loaded list of items.
 * Choosing the already selected item reports null to [onBackClick].
 */
@Composable
fun OptionSelector(
    viewModel: OptionSelectorViewModel = hiltViewModel(),
    items: List<OptionItem>,
    @StringRes titleRes: Int = R.string.select_option,
    @StringRes searchPlaceholder: Int = R.string.search,
    selectedItemId: String = "",
    onBackClick: (OptionItem?) -> Unit,
) {

    // Runs again whenever the caller changes selectedItemId, keeping viewModel.selectedItem in
    // step for the back button.
    LaunchedEffect(selectedItemId) {
        viewModel.setSelectedItemId(selectedItemId)
    }

    // Keyed on the items list, so a new or changed list is pushed again into the view model, which
    // produces the Success state.
    LaunchedEffect(items) {
        viewModel.updateOptionItems(items = items)
    }

    val itemListState = viewModel.itemListState.collectAsState()

    var query by rememberSaveable { mutableStateOf("") }

    // onLoadItemList is a no-op here because the items arrive through updateOptionItems and are
    // not fetched. onClickError is also a no-op, so dismissing an error dialog here does nothing.
    ItemListScaffold(
        titleRes = titleRes,
        searchPlaceholder = searchPlaceholder,
        onBackClick = {
            onBackClick(viewModel.selectedItem)
        },
        selectedItemId = selectedItemId,
        onLoadItemList = {},
        itemListState = itemListState.value,
        onClickOptionItem = {
            if (selectedItemId != it.id) {
                // A different item was chosen, so the caller receives it.
                onBackClick(it)
            } else {
                // Null tells the caller that the current selection was tapped again, not that the
                // user cancelled.
                onBackClick(null)
            }
        },
        query = query,
        onSearchQuery = {
            query = it
            viewModel.filterItemList(query)
        },
        onClickQueryClear = {
            query = ""
            viewModel.filterItemList(query)
        },
        onClickError = {},
    )
}

/**
 * Holds no state of its own. It draws whatever itemListState holds, and every user action goes out
 * through the callbacks. The caller owns the query and the selectedItemId.
 */
@Composable
fun ItemListScaffold(
    @StringRes titleRes: Int,
    onBackClick: () -> Unit,
    selectedItemId: String,
    onLoadItemList: () -> Unit,
    itemListState: ItemListUIState,
    onClickOptionItem: (OptionItem) -> Unit,
    query: String,
    onSearchQuery: (String) -> Unit,
    onClickQueryClear: () -> Unit,
    onClickError: (Boolean) -> Unit,
    @StringRes searchPlaceholder: Int = R.string.search,
) {
    Scaffold(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.surface),
        topBar = {
            ThAppBar(
                title = stringResource(titleRes),
                showBackButton = true,
                onBackClick = onBackClick,
            )
        }
    ) { contentPadding ->
        when (itemListState) {
            ItemListUIState.Loading -> {
                // Runs once each time this branch enters the composition while the state is
                // Loading; only OptionSelector passes a no-op here, since its items are pushed in
                // rather than fetched.
                LaunchedEffect(onLoadItemList) { onLoadItemList() }
                // The popup stays up until the state moves on from Loading.
                ThLoadingPopup()
            }

            is ItemListUIState.Success -> {
                // This list is already the filtered list; filtering is not done here.
                val itemList = itemListState.itemList

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding)
                        .background(color = MaterialTheme.colorScheme.surface),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {

                        // The stickyHeader keeps the search bar pinned at the top while the rows
                        // scroll beneath it.
                        LazyColumn {
                            // search bar
                            stickyHeader {
                                ThSearchBar(
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp)
                                        .fillMaxWidth(),
                                    placeholder = stringResource(searchPlaceholder),
                                    query = query,
                                    onQueryChange = { onSearchQuery(it) },
                                    onSearch = { },
                                    onActiveChange = { },
                                    onClickQueryClear = {
                                        onClickQueryClear() // clear query
                                    },
                                )
                            }

                            // Each row is highlighted by comparing its id with selectedItemId, so
                            // at most the rows sharing that id are marked.
                            items(itemList) { item ->
                                Item(
                                    item = item,
                                    selected = selectedItemId == item.id,
                                    onClick = {
                                        onClickOptionItem(item)
                                    }
                                )
                            }
                        }

                        // This is drawn after the LazyColumn in the same Box, so the message sits
                        // over the list area while the search bar stays usable. For example, a
                        // query that matches nothing still shows the bar, with this message below
                        // it.
                        if (itemList.isEmpty()) {
                            EmptyListContent(
                                message = stringResource(R.string.list_empty_msg),
                            )
                        }
                    }
                }
            }

            is ItemListUIState.Error -> {
                // Dismissing the dialog passes shouldLogout to the caller, which decides between
                // logging out and leaving the screen.
                ThErrorDialog(
                    message = itemListState.errorMessage,
                    onDismiss = {
                        onClickError(itemListState.shouldLogout)
                    })
            }
        }
    }

}

@Composable
private fun Item(
    item: OptionItem,
    onClick: (OptionItem) -> Unit,
    selected: Boolean = false,
) {
    // The same highlight colour is set both as the modifier background and as the container
    // colour, so the whole row is tinted when it is selected.
    ListItem(
        headlineContent = {
            Text(
                text = item.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
        },
        modifier = Modifier
            .background(
                if (selected) MaterialTheme.colorScheme.basePrimary
                else MaterialTheme.colorScheme.surface
            )
            .clickable {
                onClick(item) // Trigger the click event passed from parent
            }
            .defaultAccessibilitySize(),
        colors = ListItemDefaults.colors(
            containerColor = if (selected) MaterialTheme.colorScheme.basePrimary
            else MaterialTheme.colorScheme.surface
        ),
        trailingContent = {
            if (selected) {
                // Only the selected row gets the check icon, with a content description for screen
                // readers.
                Icon(
                    imageVector = Icons.Default.Done,
                    contentDescription = stringResource(R.string.selected),
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
        }
    )
}

/**
 * Previews the Loading branch; onLoadItemList is a no-op, so the preview never leaves that state.
 */
@Preview("Item List")
@Composable
private fun ItemListScaffoldPreview() {
    SydelorTheme {
        ItemListScaffold(
            titleRes = R.string.select_option,
            onBackClick = {},
            selectedItemId = "id",
            onLoadItemList = {},
            itemListState = ItemListUIState.Loading,
            onClickOptionItem = {},
            query = "",
            onSearchQuery = {},
            onClickQueryClear = {},
            onClickError = {},
        )
    }
}

@Preview("Item")
@Composable
private fun ItemPreview() {
    // Rendered without selected, so it shows the plain unselected row outside SydelorTheme.
    Item(
        OptionItem("1", "name"),
        onClick = {}
    )
}
