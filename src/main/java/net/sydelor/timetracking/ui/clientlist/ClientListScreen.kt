/*
 * Shows a searchable list of clients, lets the user mark one, and then opens the template list for
 * that client. ClientListScreen reads two flows from the view model, the list state and the
 * selection state, and turns the UI callbacks into view-model calls or navigation.
 * ClientListScaffold draws one of three branches for ClientListUIState. In Loading it starts the
 * fetch and shows a popup. In Success it shows a sticky search bar, the client rows and a bottom
 * card that opens the next screen. In Error it shows a dialog whose dismissal either logs the user
 * out or goes back. The search text lives here as saveable state, while the filtering and the
 * current selection are held by the view model.
 */
package net.sydelor.timetracking.ui.clientlist

import android.app.Activity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.TextWithIcon
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.theme.basePrimary
import net.sydelor.core.ui.theme.defaultAccessibilitySize
import net.sydelor.core.ui.theme.defaultCircularImageSize
import net.sydelor.timetracking.R
import net.sydelor.timetracking.ui.NavigationScreen
import net.sydelor.timetracking.ui.destinations.TemplateListScreenDestination
import net.sydelor.timetracking.ui.navigateOnce

/**
 * This is the start destination of the root nav graph. collectAsState turns each view-model flow
 * into Compose state, so any new list or selection recomposes the scaffold below.
 */
@RootNavGraph(start = true)
@Composable
fun ClientListScreen(
    navController: DestinationsNavigator,
    appNavigator: AppNavigator,
    titleRes: Int = NavigationScreen.ClientList.title,
    viewModel: ClientListViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val backPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The Activity is needed only on the error path, where the session logout takes it as an
    // argument.
    val activity = context as Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    val clientListState by viewModel.clientListState.collectAsState()
    val selectedClientUIStateState by viewModel.selectedClientState.collectAsState()
    // rememberSaveable keeps the typed text across configuration changes. The view model only
    // learns the text through filterClientList, so the two callbacks below always update both
    // together to keep the bar and the list in step.
    var query by rememberSaveable { mutableStateOf("") }

    ClientListScaffold(
        titleRes = titleRes,
        backPressDispatcher = backPressDispatcher,
        appBarActions = { ThDefaultOptionMenu(appNavigator) },
        onLoadClientList = {
            viewModel.retrieveClientList()
        },
        clientListState = clientListState,
        onClickClientItem = {
            viewModel.enableCriteriaSelection(it)
        },
        selectedClientUIState = selectedClientUIStateState,
        onClickCriteria = {
            navController.navigateOnce(
                lifecycleOwner, TemplateListScreenDestination(client = it)
            )
        },
        query = query,
        onSearchQuery = {
            query = it
            viewModel.filterClientList(it)
        },
        onClickQueryClear = {
            query = ""
            viewModel.filterClientList("")
        },
        onClickError = {
            if (it) {
                // A shouldLogout error ends the session instead of just leaving the screen.
                appNavigator.onSessionLogout(activity = activity)
            } else {
                // Any other error leaves the screen as system back would. When no dispatcher owner
                // exists the safe call makes this a no-op.
                backPressDispatcher?.onBackPressed()
            }
        }
    )
}

/**
 * Holds no state of its own: every value and event comes in as a parameter. This lets the preview
 * below drive it with fixed data and empty lambdas.
 */
@Composable
private fun ClientListScaffold(
    titleRes: Int,
    backPressDispatcher: OnBackPressedDispatcher?,
    appBarActions: @Composable RowScope.() -> Unit = {},
    onLoadClientList: () -> Unit,
    clientListState: ClientListUIState,
    onClickClientItem: (Client) -> Unit,
    selectedClientUIState: SelectedClientUIState,
    onClickCriteria: (Client) -> Unit,
    query: String,
    onSearchQuery: (String) -> Unit,
    onClickQueryClear: () -> Unit,
    onClickError: (Boolean) -> Unit
) {
    // The app-bar back button uses the same dispatcher as system back, so both close the screen
    // the same way. With a null dispatcher, as in the preview, the button does nothing.
    Scaffold(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface), topBar = {
            ThAppBar(
                titleText = stringResource(titleRes),
                showBackButton = true,
                onBackClick = { backPressDispatcher?.onBackPressed() },
                actions = appBarActions
            )
        }) {
        when (clientListState) {
            // Loading state triggers fetching the client list
            ClientListUIState.Loading -> {
                // The fetch starts once each time the Loading branch enters composition, not on
                // every recomposition while the state stays Loading.
                LaunchedEffect(Unit) {
                    // The effect is keyed on Unit. If the state later returns to Loading, the
                    // branch re-enters composition and the list is requested again.
                    onLoadClientList()
                }
                ThLoadingPopup()
            }

            is ClientListUIState.Success -> {
                val clientList = clientListState.clientList
                // padding(it) applies the Scaffold's inner padding so the content starts below the
                // top bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(it), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The 48dp bottom content padding and the 48dp spacer item together leave
                        // room under the last row. Without them the bottom-aligned criteria card
                        // would cover it.
                        LazyColumn(
                            contentPadding = PaddingValues(bottom = 48.dp),
                        ) {
                            // The search bar sits in a sticky header, so it stays pinned while
                            // rows scroll. Filtering happens on every keystroke through
                            // onQueryChange, which is why onSearch and onActiveChange are left
                            // empty.
                            stickyHeader {
                                ThSearchBar(
                                    modifier = Modifier.fillMaxWidth(),
                                    placeholder = stringResource(R.string.search_individual),
                                    query = query,
                                    onQueryChange = onSearchQuery,
                                    onSearch = { },
                                    onActiveChange = { },
                                    onClickQueryClear = onClickQueryClear
                                )
                            }
                            // A row is highlighted when its client equals (==) the selected one.
                            // Highlighting therefore follows Client equality, not list position,
                            // and survives re-filtering if the selected client is still in the
                            // list.
                            items(clientList) { client ->
                                ClientItem(
                                    client = client,
                                    onClick = onClickClientItem,
                                    selected = (selectedClientUIState is SelectedClientUIState.SelectedClient) && selectedClientUIState.client == client
                                )
                            }
                            item {
                                Spacer(Modifier.height(48.dp))
                            }
                        }
                        // The empty message is drawn inside the same Box, over the list area. The
                        // search bar stays reachable, so the user can clear a query that matched
                        // nothing.
                        if (clientListState.clientList.isEmpty()) {
                            EmptyListContent(message = stringResource(R.string.no_individuals_found))
                        }
                        Row(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .background(MaterialTheme.colorScheme.surface)
                        ) {
                            // The card needs both a non-empty list and a selection to be enabled.
                            // For example, with a client selected and a query that matches
                            // nothing, the list is empty and the card stays disabled even though
                            // the view model still holds the selection. The cast inside onClick
                            // relies on a disabled Card not firing clicks.
                            CriteriaCard(
                                modifier = Modifier.weight(1F),
                                titleRes = R.string.daily_data,
                                enabled = clientList.isNotEmpty() &&
                                        selectedClientUIState is SelectedClientUIState.SelectedClient,
                                onClick = {
                                    onClickCriteria((selectedClientUIState as SelectedClientUIState.SelectedClient).client)
                                },
                            )
                        }
                    }
                }

            }

            is ClientListUIState.Error -> {
                // Dismissing passes shouldLogout up, and ClientListScreen decides between logout
                // and back.
                ThErrorDialog(
                    message = clientListState.errorMessage,
                    onDismiss = { onClickError(clientListState.shouldLogout) }
                )
            }
        }
    }
}

/**
 * When disabled, the card uses inverseSurface at 20% alpha. Text and icon then switch from
 * onSecondary to inverseOnSurface, so all three always show the same enabled state.
 */
@Composable
private fun CriteriaCard(
    modifier: Modifier, titleRes: Int, enabled: Boolean = true, onClick: () -> Unit
) {
    Card(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .defaultAccessibilitySize(),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondary,
            disabledContainerColor = MaterialTheme.colorScheme.inverseSurface.copy(alpha = .2F)
        ),
        enabled = enabled,
        onClick = onClick
    ) {
        TextWithIcon(
            modifier = Modifier.padding(horizontal = 12.dp),
            iconEnd = Icons.AutoMirrored.Filled.ArrowForward,
            iconContentDescription = stringResource(R.string.arrow_indicator),
            iconTint = if (enabled) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.inverseOnSurface
        ) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                color = if (enabled) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.inverseOnSurface,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleMedium
            )

        }
    }
}

/**
 * The row sets both the background modifier and the ListItem container to basePrimary when
 * selected, so the highlight fills the whole row.
 */
@Composable
private fun ClientItem(
    client: Client,
    onClick: (Client) -> Unit,
    selected: Boolean = false
) {
    // clickable hands this row's client back to the caller, which asks the view model to select
    // it. The leading image URL is built from client.id, using 0 when the id is null, as it is for
    // the entries in the scaffold preview.
    ListItem(
        modifier = Modifier
            .background(color = if (selected) MaterialTheme.colorScheme.basePrimary else MaterialTheme.colorScheme.surface)
            .clickable { onClick(client) }
            .defaultAccessibilitySize(adjustWidth = true),
        colors = ListItemDefaults.colors(
            containerColor = if (selected) MaterialTheme.colorScheme.basePrimary else MaterialTheme.colorScheme.surface
        ),
        headlineContent = {
            Text(
                text = client.getFormattedNameForList(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
        },
        supportingContent = {
            if (!client.idNumber.isNullOrEmpty()) {
                // The ID line appears only when idNumber has text, so rows without one show just
                // the name.
                Text(
                    text = client.idNumber!!,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        },
        leadingContent = {
            val context = LocalContext.current
            ClientImage(
                imageRequestModel = ThHttpClient.buildImageRequest(
                    context = context,
                    url = UrlResolver.resolveImageUrl(context, R.string.url_client_image, client.id ?: 0)!!
                ),
                modifier = Modifier
                    .defaultCircularImageSize()
                    .clip(CircleShape)
            )
        },
        trailingContent = {
            if (selected) {
                // The check mark shows only on the selected row, alongside the background
                // highlight.
                Icon(
                    Icons.Default.Done,
                    contentDescription = stringResource(R.string.done),
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
        })
}

/**
 * Used for every client row. The same default drawable shows while the image loads and when the
 * request fails, and Crop fills the circular clip set by the caller.
 */
@Composable
fun ClientImage(
    imageRequestModel: ImageRequest, modifier: Modifier = Modifier
) {
    AsyncImage(
        model = imageRequestModel,
        contentDescription = stringResource(R.string.individual_image),
        modifier = modifier,
        placeholder = painterResource(id = R.drawable.default_client_image),
        error = painterResource(id = R.drawable.default_client_image),
        contentScale = ContentScale.Crop
    )
}

/**
 * Renders the Success branch with two identical clients and no selection, so the criteria card
 * appears disabled.
 */
@Composable
private fun ClientListScaffoldPreview() {
    SydelorTheme {
        ClientListScaffold(
            titleRes = R.string.individuals_list,
            backPressDispatcher = null,
            appBarActions = {},
            onLoadClientList = {},
            clientListState = ClientListUIState.Success(
                clientList = listOf(
                    Client(
                        id = null, firstName = "John", lastName = "wick", idNumber = "9977"
                    ), Client(
                        id = null, firstName = "John", lastName = "wick", idNumber = "9977"
                    )
                )
            ),
            onClickClientItem = {},
            selectedClientUIState = SelectedClientUIState.NoClientSelected,
            onClickCriteria = {},
            query = "",
            onSearchQuery = {},
            onClickQueryClear = {},
            onClickError = {}
        )
    }
}

/**
 * Renders a single unselected row whose image URL is built from id 0.
 */
@Composable
private fun ClientItemPreview() {
    ClientItem(
        client = Client(
            id = 0, firstName = "John", lastName = "Wick", idNumber = "334434"
        ), onClick = {}, selected = false
    )
}
