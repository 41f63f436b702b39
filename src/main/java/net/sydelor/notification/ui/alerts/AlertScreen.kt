/*
 * Shows a pull-to-refresh list of notification alerts grouped by date, backed by AlertViewModel.
 * The screen asks the view model to load alerts when it enters composition and again on each pull.
 * It removes an alert when the details screen sends back a resolved form id, and re-reads the
 * notification permission on every resume. Alerts arrive as a map from a date label to that day's
 * alerts. Two private overloads pick between a shimmer placeholder and the real list, whose search
 * text is held locally and passed to the view model's filter.
 */
package net.sydelor.notification.ui.alerts

import android.app.NotificationManager
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.network.data.domain.alert.NotificationAlert
import net.sydelor.core.network.data.dto.alert.NotificationAlertDto
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.VSpace
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThCard
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThListItem
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.widget.LifecycleEventHandler
import net.sydelor.core.ui.widget.list.ItemDateHeader
import net.sydelor.core.ui.widget.list.ListTopFAB
import net.sydelor.notification.R
import net.sydelor.notification.component.PushNotificationStatusBanner
import net.sydelor.notification.data.model.ResolvedAlertFormId
import net.sydelor.notification.ui.destinations.AlertDetailsScreenDestination

/**
 * Start destination of the root navigation graph. The notification manager is passed in as a
 * parameter, so its permission check can be fed by whoever builds the destination.
 */
@RootNavGraph(start = true)
@Destination
@Composable
fun AlertScreen(
    navigator: DestinationsNavigator,
    alertSuccessRecipient: ResultRecipient<AlertDetailsScreenDestination, ResolvedAlertFormId>,
    notificationManager: NotificationManager,
    viewModel: AlertViewModel = hiltViewModel(),
) {
    // May be null when no dispatcher owner is present. The back button and the error dialog both
    // go through it, so in that case neither does anything.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Keyed on Unit, so the load runs when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.retrieveNotifications()
    }

    // Only a NavResult.Value removes anything. A cancelled return from the details screen leaves
    // the list unchanged.
    alertSuccessRecipient.onNavResult {
        if (it is NavResult.Value) {
            viewModel.removeResolvedAlert(it.value.formId)
        }
    }

    LifecycleEventHandler { _, event ->
        when (event) {
            // Re-checked on every resume, so a permission change made in system settings while the
            // screen was hidden reaches the banner.
            Lifecycle.Event.ON_RESUME -> viewModel.setNotificationState(notificationManager.areNotificationsEnabled())
            else -> Unit
        }
    }

    val pullRefreshState = rememberPullToRefreshState()
    // True only for a refresh the user started by pulling. rememberSaveable keeps it across
    // configuration changes so the spinner stays consistent.
    var isRefreshing by rememberSaveable { mutableStateOf(false) }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val permissionUiState by viewModel.permissionUiState.collectAsStateWithLifecycle()
    val notificationAlerts by viewModel.notificationAlerts.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            ThAppBar(
                title = stringResource(R.string.recent_alerts),
                showBackButton = true,
                onBackClick = { backDispatcher?.onBackPressed() },
            )
        }
    ) {
        PullToRefreshBox(
            modifier = Modifier.padding(it),
            state = pullRefreshState,
            isRefreshing = isRefreshing,
            onRefresh = {
                isRefreshing = true
                viewModel.retrieveNotifications()
            }
        ) {
            Column {
                // The top loader shows only for a view-model refresh that the user did not start
                // by pulling. This keeps it from appearing next to the pull spinner.
                AnimatedVisibility(uiState.isRefreshing() && !isRefreshing) {
                    Loading()
                }
                PushNotificationStatusBanner(context, permissionUiState)
                NotificationAlerts(
                    modifier = Modifier,
                    isLoading = uiState.isLoading(),
                    alerts = notificationAlerts,
                    onSearchQuery = { query -> viewModel.filterAlerts(query) },
                    onClickQueryClear = { viewModel.filterAlerts("") },
                    onAlertClick = { alert ->
                        navigator.navigateOnce(
                            lifecycleOwner = lifecycleOwner,
                            direction = AlertDetailsScreenDestination(alert.formId)
                        ) { restoreState = true }
                    }
                )
            }
        }
    }

    // Every new uiState that is no longer refreshing ends the pull-to-refresh spinner, whether the
    // load succeeded or failed. On Error, dismissing the dialog leaves the screen instead of retrying.
    LaunchedEffect(uiState) {
        if (!uiState.isRefreshing()) isRefreshing = false
    }
    when (val state = uiState) {
        is NotificationAlertUiState.Error -> {
            ThErrorDialog(message = state.message, onDismiss = { backDispatcher?.onBackPressed() })
        }

        else -> Unit
    }
}

/**
 * Entry point for the list. It chooses between the placeholder and the loaded content; the
 * overload below has no isLoading parameter.
 */
@Composable
private fun NotificationAlerts(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    alerts: Map<String, List<NotificationAlert>>,
    onSearchQuery: (String) -> Unit,
    onClickQueryClear: () -> Unit,
    onAlertClick: (NotificationAlert) -> Unit,
) {
    // While loading, the shimmer replaces the whole list, search bar included, so any typed query
    // is not on screen until loading ends.
    if (isLoading) {
        ListLoadingShimmer(modifier)
    } else {
        NotificationAlerts(
            modifier = modifier,
            alerts = alerts,
            onSearchQuery = onSearchQuery,
            onClickQueryClear = onClickQueryClear,
            onAlertClick = onAlertClick
        )
    }
}

/**
 * Loaded-content overload. Overload resolution picks it because it has no isLoading parameter.
 */
@Composable
private fun NotificationAlerts(
    modifier: Modifier = Modifier,
    alerts: Map<String, List<NotificationAlert>>,
    onSearchQuery: (String) -> Unit,
    onClickQueryClear: () -> Unit,
    onAlertClick: (NotificationAlert) -> Unit,
) {
    val listState = rememberLazyListState()

    // The query text lives here and is saved across configuration changes. The view model only
    // receives each new value through onSearchQuery, and receives "" on clear.
    var query by rememberSaveable { mutableStateOf("") }

    Box {
        // The empty message is drawn in the same Box beneath the LazyColumn, so the search bar
        // still shows above it. It appears only for an empty map; a map whose lists are all empty
        // shows a bare search bar.
        if (alerts.isEmpty()) EmptyListContent(
            message = stringResource(R.string.all_caught_up)
        )

        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(bottom = 12.dp),
            state = listState,
        ) {
            // The search bar is the first list item, so it scrolls away with the alerts instead of
            // staying pinned.
            item {
                ThSearchBar(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth(),
                    onQueryChange = {
                        query = it
                        onSearchQuery(it)
                    },
                    query = query,
                    placeholder = stringResource(R.string.search),
                    onActiveChange = {},
                    onClickQueryClear = {
                        query = ""
                        onClickQueryClear()
                    },
                    onSearch = {}
                )
            }

            // The inner alerts shadows the map parameter. A date with no alerts gets no sticky
            // header and adds no rows.
            alerts.forEach { (date, alerts) ->
                if (alerts.isNotEmpty()) {
                    stickyHeader {
                        VSpace(12.dp)
                        ItemDateHeader(day = date)
                        VSpace()
                    }
                }

                // Keys must be unique across the whole LazyColumn, not just within one date.
                // Compose rejects duplicate keys, so the same formId under two dates would fail at
                // runtime.
                items(
                    items = alerts,
                    key = {
                        it.formId
                    },
                    itemContent = { alert ->
                        NotificationAlertItem(
                            alert = alert,
                            onClick = { onAlertClick(alert) }
                        )
                    }
                )
            }
        }
        // Placed after the list in the Box so it draws on top. It shares listState to follow and
        // drive the scroll position.
        ListTopFAB(listState = listState)
    }

}

@Composable
private fun ListLoadingShimmer(modifier: Modifier = Modifier) {
    // Layout is one plain shimmer row, then a sticky date-header shimmer, then these 10 rows with
    // rounded images, so 12 placeholder items in total.
    val shimmerItemCount = 10
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 12.dp),
    ) {
        item {
            ListItemShimmer()
        }
        stickyHeader {
            ItemDateHeaderShimmer()
        }
        items(shimmerItemCount) {
            ListItemShimmer(roundedImage = true)
        }
    }
}

@Composable
internal fun NotificationAlertItem(
    modifier: Modifier = Modifier,
    alert: NotificationAlert,
    onClick: () -> Unit
) {
    ThCard(
        modifier = modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        onCardClick = onClick,
        content = {
            ThListItem(
                body = {
                    if (alert.individualName.isNotEmpty()) {
                        Text(
                            text = alert.individualName,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                    Text(
                        text = alert.summary,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        text = alert.tagName,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text = alert.createDateTime,
                        style = MaterialTheme.typography.bodySmall,
                    )
                },
                trailingContent = {},
            )
        },
    )
}

/**
 * Renders both branches of the name check: the first card has a name, and the copy with an empty
 * name omits that line.
 */
@Preview
@Composable
private fun NotificationAlertItemPreview() {
    // The sample goes through mapToDomain, so the preview shows whatever that mapping produces
    // rather than the raw DTO fields.
    val alert = NotificationAlertDto(
        formId = "12345",
        summary = "Individual Plan Service Supports Change",
        tagName = "Notification From Sample Sender",
        individualName = "John Doe",
        createDateTime = "12/12/2024 03:25 PM",
    ).mapToDomain()

    Column {
        NotificationAlertItem(
            alert = alert,
            onClick = {}
        )

        NotificationAlertItem(
            alert = alert.copy(individualName = ""),
            onClick = {}
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun NotificationAlertsPreview() {
    val alert = NotificationAlertDto(
        formId = "12345",
        summary = "Individual Plan Service Supports Change",
        tagName = "Notification From Sample Sender",
        individualName = "John Doe",
        createDateTime = "12/12/2024 03:25 PM",
    ).mapToDomain()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Calls the isLoading overload with false, so the preview shows one date group with one
        // alert instead of the shimmer.
        NotificationAlerts(
            modifier = Modifier,
            isLoading = false,
            alerts = mapOf(
                "11/11/2024" to listOf(
                    alert,
                )
            ),
            onSearchQuery = {},
            onClickQueryClear = {},
            onAlertClick = {}
        )
    }
}
