/*
 * Shows a searchable list of clients in Compose, where a row can be marked as selected.
 * ClientListScreen links to the view model: it collects clientListState, keeps the search text in
 * saveable state, and builds remembered callbacks. It passes these to ClientListScaffold, which
 * draws only from its parameters. The scaffold switches on the state: Loading shows a popup and
 * starts the fetch, Success shows a sticky search bar above the rows, and Error shows a dialog
 * whose dismissal either logs out or goes back. Each row is a ClientItem, which loads the client's
 * picture through ClientImage.
 */
package net.sydelor.clientlist.ui.clientlist

import android.app.Activity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import net.sydelor.clientlist.R
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.components.TrailingIcon
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.theme.basePrimary
import net.sydelor.core.ui.theme.defaultAccessibilitySize
import net.sydelor.core.ui.theme.defaultCircularImageSize
import androidx.compose.ui.semantics.semantics

/**
 * Wires the view model and navigation into the stateless scaffold. A row is highlighted only when
 * its client id equals selectedClientId, so the default of -1 highlights nothing unless a client
 * has that id. existingClientId and clientURLModule are passed unchanged to retrieveClientList.
 */
@Composable
fun ClientListScreen(
    appNavigator: AppNavigator,
    @StringRes titleRes: Int = R.string.select_individual,
    selectedClientId: Int = -1,
    existingClientId: Int? = null,
    clientURLModule: ClientURLModule,
    showTrailingIcon: Boolean = false,
    viewModel: ClientListViewModel = hiltViewModel(),
    onClickClientItem: (Client) -> Unit = { }
) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Requires the composition's context to be an Activity, because the logout call takes one; any
    // other context makes this cast throw.
    val activity = LocalContext.current as Activity
    val clientListState by viewModel.clientListState.collectAsState()
    // The remembered MutableState object itself never changes, so using it as a remember key below
    // does not rebuild the callbacks on each keystroke, and rememberSaveable keeps the text across
    // configuration changes.
    val query = rememberSaveable { mutableStateOf("") }

    // Keyed on the view model, module and existingClientId, so the lambda keeps one identity until
    // one of them changes; the LaunchedEffect in the Loading branch is keyed on this lambda, so a
    // new identity would start the fetch again.
    val onLoadClientList: () -> Unit = remember(viewModel, clientURLModule, existingClientId) {
        { viewModel.retrieveClientList(clientURLModule, existingClientId) }
    }

    // Updates the local text first so the search bar shows what was typed, then asks the view
    // model to filter with the same string.
    val onSearchQuery: (String) -> Unit = remember(query, viewModel) {
        { newQuery ->
            query.value = newQuery
            viewModel.filterClientList(newQuery)
        }
    }

    // Both steps are needed; clearing only the text would leave the list filtered while the bar
    // shows an empty query.
    val onClickQueryClear: () -> Unit = remember(query, viewModel) {
        {
            query.value = ""
            viewModel.filterClientList("")
        }
    }

    // If shouldLogout is true, the session logout runs with the activity; otherwise a back press
    // is sent. With no dispatcher owner, the non-logout case does nothing.
    val onClickError: (Boolean) -> Unit = remember(appNavigator, activity, dispatcher) {
        { shouldLogout ->
            if (shouldLogout) appNavigator.onSessionLogout(activity)
            else dispatcher?.onBackPressed()
        }
    }

    // Only the query's current string is passed down, so the scaffold holds no state of its own
    // and can be previewed with fixed values.
    ClientListScaffold(
        titleRes = titleRes,
        selectedClientId = selectedClientId,
        dispatcher = dispatcher,
        appBarActions = { ThDefaultOptionMenu(appNavigator) },
        onLoadClientList = onLoadClientList,
        clientListState = clientListState,
        showTrailingIcon = showTrailingIcon,
        onClickClientItem = onClickClientItem,
        query = query.value,
        onSearchQuery = onSearchQuery,
        onClickQueryClear = onClickQueryClear,
        onClickError = onClickError
    )
}

/**
 * Stateless: every state and event arrives as a parameter, which is why the preview can pass
 * Loading and no-op lambdas.
 */
@Composable
fun ClientListScaffold(
    @StringRes titleRes: Int,
    selectedClientId: Int,
    dispatcher: OnBackPressedDispatcher?,
    appBarActions: @Composable RowScope.() -> Unit = {},
    onLoadClientList: () -> Unit,
    clientListState: ClientListUIState,
    showTrailingIcon: Boolean,
    onClickClientItem: (Client) -> Unit,
    query: String,
    onSearchQuery: (String) -> Unit,
    onClickQueryClear: () -> Unit,
    onClickError: (Boolean) -> Unit
) {
    Scaffold(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface),
        topBar = {
            ThAppBar(
                title = stringResource(titleRes),
                showBackButton = true,
                onBackClick = remember(dispatcher) { { dispatcher?.onBackPressed() } },
                actions = appBarActions
            )
        },
        content = { paddingValues ->
            when (clientListState) {
                // This branch calls onLoadClientList() once each time it enters the composition
                // while the state is Loading. The remembered lambda keeps the callback instance stable.
                ClientListUIState.Loading -> {
                    // The loading state starts the fetch of the client list
                    LaunchedEffect(onLoadClientList) { onLoadClientList() }
                    // The popup stays on screen until the view model emits a state other than
                    // Loading, which removes this branch from the composition.
                    ThLoadingPopup()
                }

                is ClientListUIState.Success -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .background(MaterialTheme.colorScheme.surface),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The is check on the when subject smart-casts clientListState to Success,
                        // which makes clientList readable here.
                        val clientList = clientListState.clientList

                        LazyColumn {
                            // The search bar is a sticky header inside the LazyColumn, so it stays
                            // pinned at the top while the rows scroll beneath it.
                            stickyHeader {
                                // onSearch and onActiveChange do nothing, because filtering
                                // already happens on every query change through onQueryChange.
                                ThSearchBar(
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp)
                                        .fillMaxWidth(),
                                    placeholder = stringResource(R.string.search_individual),
                                    query = query,
                                    onQueryChange = onSearchQuery,
                                    onSearch = { },
                                    onActiveChange = { },
                                    onClickQueryClear = onClickQueryClear
                                )
                            }

                            // No key is given, so rows are tracked by position. A row is selected
                            // when client.id equals selectedClientId; a null id never matches an
                            // Int.
                            items(
                                items = clientList
                            ) { client ->
                                ClientItem(
                                    client = client,
                                    onClick = onClickClientItem,
                                    selected = client.id == selectedClientId,
                                    showTrailingIcon = showTrailingIcon
                                )
                            }
                        }

                        // The message is drawn below the LazyColumn, which still holds the search
                        // bar, so a query that matches nothing can still be cleared.
                        if (clientList.isEmpty()) {
                            EmptyListContent(
                                message = stringResource(R.string.list_empty_msg)
                            )
                        }
                    }
                }

                is ClientListUIState.Error -> {
                    // The dismiss lambda is keyed on the state instance, so a new Error rebuilds
                    // it and it reads that error's shouldLogout rather than an old one.
                    ThErrorDialog(
                        message = clientListState.errorMessage,
                        onDismiss = remember(onClickError, clientListState) {
                            { onClickError(clientListState.shouldLogout) }
                        }
                    )
                }
            }
        }
    )
}

/**
 * Draws one client row. The click passes the whole client back. The picture URL is built from the
 * client id, using 0 when the id is null, and is then asserted non-null. The id number line is
 * shown only when it is neither null nor empty.
 */
@Composable
fun ClientItem(
    client: Client,
    onClick: (Client) -> Unit,
    selected: Boolean = false,
    showTrailingIcon: Boolean
) {
    // The same color feeds both the background modifier and the ListItem container color; if only
    // the modifier used it, the item's own container would cover the highlight.
    val backgroundColor = if (selected) {
        MaterialTheme.colorScheme.basePrimary
    } else {
        MaterialTheme.colorScheme.surface
    }

    // mergeDescendants makes the name, id number, picture and trailing icon one accessibility
    // node, so the row is announced and clicked as a single item.
    ListItem(
        headlineContent = {
            Text(
                text = client.getFormattedNameForList(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
        },
        modifier = Modifier
            .background(backgroundColor)
            .clickable(
                onClick = remember(client, onClick) {
                    { onClick(client) }
                }
            )
            .defaultAccessibilitySize()
            .semantics(mergeDescendants = true) {},
        colors = ListItemDefaults.colors(containerColor = backgroundColor),
        supportingContent = {
            if (!client.idNumber.isNullOrEmpty()) {
                // The non-null assertion relies on the isNullOrEmpty check just above.
                Text(
                    text = client.idNumber!!,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        },
        leadingContent = {
            val context = LocalContext.current
            val imageUrl = UrlResolver.resolveImageUrl(context, R.string.url_client_image, client.id ?: 0)
            val imageRequestModel = ThHttpClient.buildImageRequest(LocalContext.current, imageUrl!!)

            ClientImage(
                imageRequestModel = imageRequestModel,
                modifier = Modifier
                    .defaultCircularImageSize()
                    .clip(CircleShape)
            )
        },
        trailingContent = {
            if (selected) {
                // The selection check mark takes precedence, so a selected row shows it even when
                // showTrailingIcon is true.
                Icon(
                    Icons.Default.Done,
                    contentDescription = stringResource(R.string.selected),
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
            } else if (showTrailingIcon) {
                // Reached only for rows that are not selected.
                TrailingIcon()
            }
        }
    )
}

/**
 * Shows a client picture loaded from a prepared request. The same default drawable is used as
 * placeholder and error image, so the row shows it while loading and when loading fails. Crop
 * fills the circular clip that callers apply.
 */
@Composable
fun ClientImage(
    imageRequestModel: ImageRequest,
    modifier: Modifier = Modifier
) {
    AsyncImage(
        model = imageRequestModel,
        contentDescription = stringResource(R.string.individual_image),
        modifier = modifier,
        placeholder = painterResource(R.drawable.default_client_image),
        error = painterResource(R.drawable.default_client_image),
        contentScale = ContentScale.Crop
    )
}

/**
 * Shows the Loading state, so only the popup appears, and the LaunchedEffect calls the no-op
 * onLoadClientList.
 */
@Preview
@Composable
private fun ClientListScaffoldPreview() {
    SydelorTheme {
        ClientListScaffold(
            titleRes = R.string.select_individual,
            selectedClientId = -1,
            dispatcher = null,
            appBarActions = { },
            onLoadClientList = { },
            clientListState = ClientListUIState.Loading,
            showTrailingIcon = false,
            onClickClientItem = {},
            query = "",
            onSearchQuery = {},
            onClickQueryClear = { },
            onClickError = {}
        )
    }
}

/**
 * selected is left at its default of false and showTrailingIcon is true, so the row shows
 * TrailingIcon rather than the check mark.
 */
@Preview
@Composable
private fun ClientItemPreview() {
    // Not wrapped in SydelorTheme, so colors and typography come from MaterialTheme defaults.
    ClientItem(
        client = Client(
            id = 0,
            firstName = "John",
            lastName = "Wick",
            idNumber = "334434"
        ),
        showTrailingIcon = true,
        onClick = { }
    )
}
