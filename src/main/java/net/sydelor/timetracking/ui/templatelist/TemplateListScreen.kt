/*
 * Shows the templates of one client as a searchable list and opens the time-tracking screen for
 * the template the user taps. TemplateListScreen reads the client id, collects criteriaUIState
 * from the view model, builds remembered callbacks and passes them to TemplateListScaffold, which
 * picks a loading, list or error view from that state. The Loading view starts retrieveTemplates,
 * which moves the state on to Success or Error. Tapping a template sets shouldRefreshListOnResume
 * on the view model, so the list is fetched again and the search text is cleared when the screen
 * is composed again.
 */
package net.sydelor.timetracking.ui.templatelist

import android.app.Activity
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.dto.timetracking.Template
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.theme.defaultAccessibilitySize
import net.sydelor.timetracking.R
import net.sydelor.timetracking.ui.NavigationScreen
import net.sydelor.timetracking.ui.navigateOnce
import net.sydelor.timetracking.ui.destinations.TimeTrackingScreenDestination

/**
 * Builds the screen for one client; when the client or its id is null, nothing at all is composed,
 * not even the app bar.
 */
@Composable
fun TemplateListScreen(
    navController: DestinationsNavigator,
    appNavigator: AppNavigator,
    titleRes: Int = NavigationScreen.TemplateList.title,
    viewModel: TemplateListViewModel = hiltViewModel(),
    client: Client?,
) {
    // Kept so navigateOnce can tie the navigation to this screen's lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current
    client?.id?.let { clientId ->
        if (viewModel.shouldRefreshListOnResume) {
            // Called directly during composition, so it runs on each composition of this function
            // while the flag is set, not only once.
            viewModel.retrieveTemplates(clientId)
        }

        // The chosen state decides which branch TemplateListScaffold shows: loading popup, list or
        // error dialog.
        val criteriaUIState by viewModel.criteriaUIState.collectAsState()
        // rememberSaveable keeps the search text across configuration changes such as rotation.
        var query by rememberSaveable {
            mutableStateOf("")
        }
        // A pending refresh also clears the current search.
        if (viewModel.shouldRefreshListOnResume && query.isNotEmpty()) {
            query = ""
        }
        // Cancels the pending selection before leaving, so the view model's selection does not
        // outlive the screen.
        val onBackClick: () -> Unit = remember(viewModel, navController) {
            {
                viewModel.cancelSelectionCommand()
                navController.navigateUp()
            }
        }
        // Keyed on clientId, so a different client gets a new lambda that fetches that client's
        // templates.
        val onLoadTemplates = remember(viewModel, clientId) {
            {
                viewModel.retrieveTemplates(clientId)
            }
        }
        // Keyed on criteriaUIState so the lambda reads the latest state when it casts it below.
        val onClickTemplateItem = remember(viewModel, navController, lifecycleOwner, criteriaUIState) {
            { template: Template ->
                viewModel.shouldRefreshListOnResume = true
                // The cast holds because template rows are only shown in the Success branch; in
                // any other state it would throw ClassCastException.
                val successCriteriaUIState = criteriaUIState as CriteriaUIState.Success
                navController.navigateOnce(
                    lifecycleOwner,
                    TimeTrackingScreenDestination(
                        timeTrackingCriteria = successCriteriaUIState.timeTrackingCriteria,
                        selectedTemplate = template,
                    )
                )
            }
        }
        // Updates the local text and asks the view model to filter, so the field and the shown
        // list stay in step.
        val onSearchQuery = remember(query, viewModel) {
            { text: String ->
                query = text
                viewModel.filterTemplateList(text)
            }
        }
        // Resets the field and the filter together; filtering by an empty query is how the full
        // list is asked for.
        val onClickQueryClear = remember(query, viewModel) {
            {
                query = ""
                viewModel.filterTemplateList("")
            }
        }

        TemplateListScaffold(
            appNavigator = appNavigator,
            titleRes = titleRes,
            onBackClick = onBackClick,
            onLoadTemplates = onLoadTemplates,
            criteriaUIState = criteriaUIState,
            onClickTemplateItem = onClickTemplateItem,
            query = query,
            onSearchQuery = onSearchQuery,
            onClickQueryClear = onClickQueryClear,
        )
    }
}

@Composable
private fun TemplateListScaffold(
    appNavigator: AppNavigator,
    @StringRes titleRes: Int,
    onBackClick: () -> Unit,
    onLoadTemplates: () -> Unit,
    criteriaUIState: CriteriaUIState,
    onClickTemplateItem: (Template) -> Unit,
    query: String,
    onSearchQuery: (String) -> Unit,
    onClickQueryClear: () -> Unit,
) {
    // Requires the composition to be hosted in an Activity, since a different Context makes this
    // cast throw; the activity is only used for logout.
    val activity = LocalContext.current as Activity

    Scaffold(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface),
        topBar = {
            ThAppBar(
                titleText = stringResource(id = titleRes),
                showBackButton = true,
                onBackClick = onBackClick,
            ) {
                ThDefaultOptionMenu(appNavigator = appNavigator)
            }
        },
    ) { innerPadding ->
        when (criteriaUIState) {
            // Loading both shows the popup and starts the fetch, whose result moves the state to
            // Success or Error.
            CriteriaUIState.Loading -> {
                // Runs once each time the Loading branch enters composition, not on every
                // recomposition while the state stays Loading.
                LaunchedEffect(Unit) {
                    onLoadTemplates()
                }
                ThLoadingPopup()
            }

            is CriteriaUIState.Success -> {
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    LazyColumn {
                        // A sticky header keeps the search bar pinned at the top while the
                        // templates scroll beneath it.
                        stickyHeader {
                            ThSearchBar(
                                modifier = Modifier,
                                placeholder = stringResource(id = R.string.search_template),
                                query = query,
                                onQueryChange = onSearchQuery,
                                onSearch = {},
                                onActiveChange = {},
                                onClickQueryClear = onClickQueryClear,
                            )
                        }
                        item {
                            HorizontalDivider()
                        }
                        // Rows are built by index over the current, possibly filtered, template
                        // list.
                        items(criteriaUIState.timeTrackingCriteria.templates.size) { index ->
                            TemplateItem(
                                criteriaUIState.timeTrackingCriteria.templates[index],
                                onClickTemplateItem
                            )
                        }
                        item {
                            HorizontalDivider()
                        }
                    }

                    // Drawn on top of the LazyColumn in the same Box, so the search bar stays
                    // usable when a query matches nothing.
                    if (criteriaUIState.timeTrackingCriteria.templates.isEmpty()) {
                        EmptyListContent(
                            modifier = Modifier
                                .padding(innerPadding),
                            message = stringResource(id = R.string.no_templates_found),
                        )
                    }
                }
            }

            is CriteriaUIState.Error -> {
                // When shouldLogout is true the dialog cannot be cancelled, so the user must
                // dismiss it, which ends the session; otherwise dismissing changes no state here.
                ThErrorDialog(
                    cancelable = !criteriaUIState.shouldLogout,
                    message = criteriaUIState.errorMessage,
                    onDismiss = remember(criteriaUIState, appNavigator, activity) {
                        {
                            if (criteriaUIState.shouldLogout) {
                                appNavigator.onSessionLogout(activity)
                            }
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun TemplateItem(
    template: Template,
    onClick: (Template) -> Unit,
) {
    // One row per template; the whole row is the tap target and its height is adjusted to the
    // accessibility minimum.
    ListItem(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(template, onClick) { { onClick(template) } })
            .defaultAccessibilitySize(adjustWidth = false, adjustHeight = true),
        headlineContent = {
            Text(
                text = template.name ?: "",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
        },
        trailingContent = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
            )
        }
    )
}

@Preview
@Composable
private fun TemplateItemPreview() {
    // Sample template for the design-time preview; the click does nothing.
    TemplateItem(
        Template(
            id = 1179612,
            name = "Sleep Tracking"
        ),
        {}
    )
}
