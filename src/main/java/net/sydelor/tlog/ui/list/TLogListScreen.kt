/*
 * Renders the TLog list screen: a search bar, notification-level tabs over a horizontal pager and,
 * on wide layouts, a details pane beside the list. TLogListScreen collects the TLogListViewModel
 * flows and hoists the pager, scroll, search and refresh state, then passes them down through
 * TLogListContent to TLogListPager and TLogList, so both layout variants share one set of state.
 * Page changes go back up as notification levels sent to the view model. Item taps either navigate
 * to the details destination or fill the saved form ID holder that feeds the right pane. Retrieval
 * starts once when the screen enters composition and again on pull-to-refresh, and the ui state
 * decides whether a loading popup, an error dialog or the privilege overlay is drawn.
 */
package net.sydelor.tlog.ui.list

import android.content.Context
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.LifecycleOwner
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.network.data.domain.tlog.TLogFormIDListHolder
import net.sydelor.core.network.data.domain.tlog.TLogNotificationLevel
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDockedSearchBar
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.gesturesDisabled
import net.sydelor.core.ui.theme.getBasePrimary
import net.sydelor.core.ui.util.WindowWidthSize
import net.sydelor.core.ui.util.screenWidthSize
import net.sydelor.core.ui.widget.layout.DualPaneLayout
import net.sydelor.core.ui.widget.layout.DynamicLayoutContent
import net.sydelor.tlog.R
import net.sydelor.tlog.ui.destinations.TLogDetailsScreenDestination
import net.sydelor.tlog.ui.destinations.TLogProgramScreenDestination
import net.sydelor.tlog.ui.details.TLogDetailsPane

/**
 * The screen displays the list of TLogs, split into tabs by notification level.
 * It is used as the initial destination on the Root Navigation Graph.
 */
@RootNavGraph(start = true)
@Composable
fun TLogListScreen(
    navigator: AppDestinationsNavigator,
    viewModel: TLogListViewModel = hiltViewModel(),
    resultRecipient: ResultRecipient<TLogDetailsScreenDestination, TLogFormIDListHolder>,
) {
    // Handed to each navigateOnce and navigateUpOnce call made in this file.
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Null when no dispatcher owner is provided; in that case the app bar back click only clears
    // the filter and does not leave the screen.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Each flow is collected only while the lifecycle is at least STARTED, so values emitted in
    // the background arrive when the screen is started again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val tlogListState by viewModel.tlogListState.collectAsStateWithLifecycle()
    // Search results come from a flow separate from tlogListState, so the search bar content and
    // the tab pages render independent lists.
    val formIdListState by viewModel.tlogListSearchState.collectAsStateWithLifecycle()
    val selectedIndex by viewModel.selectedIndex.collectAsStateWithLifecycle()
    val selectedFormId by viewModel.selectedFormId.collectAsStateWithLifecycle()
    // Holds the form IDs shown in the right pane in two-pane mode. rememberSaveable keeps it
    // across configuration changes and saved-state restoration, which needs TLogFormIDListHolder
    // to be storable in a Bundle.
    val selectedFormIDList: MutableState<TLogFormIDListHolder?> = rememberSaveable { mutableStateOf(null) }
    // Built once per entry into composition as an "All" title followed by the string-array
    // entries, so the page count is the array size plus one; a three-entry array gives four pages,
    // indexed 0 to 3.
    val tabTitles = remember {
        listOf(context.getString(R.string.tlog_all)) +
                context.resources.getStringArray(R.array.tlog_notification_levels)
    }
    // The lambda reads tabTitles, which is fixed once remembered, so the page count does not
    // change while the screen is shown.
    val pagerState = rememberPagerState(pageCount = {
        tabTitles.size
    })
    // One list state for every pager page, so a scroll on one tab also moves the list seen on the
    // others; onPageChange resets it to the top for that reason.
    val lazyListState = rememberLazyListState()
    // Kept apart from lazyListState so scrolling the search results does not move the tab list.
    val formIdLazyListState = rememberLazyListState()
    // Saved so an open search bar stays open after a configuration change.
    val isSearchActive = rememberSaveable { mutableStateOf(false) }
    // Set true only by a pull gesture and reset by the when block at the end of this function once
    // the ui state is anything but Loading.
    val isRefreshing = remember { mutableStateOf(false) }
    val pullToRefreshState = rememberPullToRefreshState()

    // A cancelled result is ignored; a returned TLogFormIDListHolder is passed to
    // removeAcknowledgedTLogs so the view model can update the list.
    resultRecipient.onNavResult {
        if (it is NavResult.Value) {
            viewModel.removeAcknowledgedTLogs(it.value)
        }
    }

    // Keyed on Unit, so retrieval starts once each time the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        viewModel.retrieveTLogs()
    }

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        modifier = Modifier.testTag("TLogListScreen"),
        topBar = {
            ThAppBar(
                title = stringResource(R.string.tlog_list),
                showBackButton = true,
                onBackClick = {
                    if (isSearchActive.value) viewModel.clearFilter()

                    onBackPressedDispatcher?.onBackPressed()
                },
                actions = {
                    BoxWithConstraints {
                        // Picks the entry button by window width class; the Compact/Medium branch
                        // and the wider branch build the same row.
                        when (screenWidthSize()) {
                            WindowWidthSize.Compact, WindowWidthSize.Medium -> {
                                // clickable is applied before padding, so the 12 dp padding around
                                // the icon and label is part of the touch target that opens
                                // TLogProgramScreenDestination.
                                Row(
                                    modifier = Modifier
                                        .clickable {
                                            navigator.navigateOnce(lifecycleOwner, TLogProgramScreenDestination)
                                        }
                                        .padding(horizontal = 12.dp, vertical = 12.dp)
                                        .testTag("TLogEntryButton"),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Create,
                                        contentDescription = stringResource(R.string.tlog_entry),
                                        modifier = Modifier.size(ButtonDefaults.IconSize)
                                    )
                                    Text(
                                        stringResource(R.string.tlog_entry),
                                        modifier = Modifier.padding(start = 4.dp),
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                }
                            }

                            else -> {
                                // Row for wider windows, with the same order of clickable and
                                // padding as the compact case.
                                Row(
                                    modifier = Modifier
                                        .clickable {
                                            navigator.navigateOnce(lifecycleOwner, TLogProgramScreenDestination)
                                        }
                                        .padding(horizontal = 12.dp, vertical = 12.dp)
                                        .testTag("TLogEntryButton"),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Create,
                                        contentDescription = stringResource(R.string.tlog_entry),
                                        modifier = Modifier.size(ButtonDefaults.IconSize)
                                    )
                                    Text(
                                        stringResource(R.string.tlog_entry),
                                        modifier = Modifier.padding(start = 4.dp),
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                }
                            }
                        }
                    }
                }
            )
        },
    ) {
        // Takes the Scaffold padding so the list starts below the app bar instead of under it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            /*
            Depending on the screen layout, either a linear layout or a responsive layout is rendered.
            The responsive layout shows the list and the details side-by-side in two panes.
            */
            DynamicLayoutContent(
                linearLayout = {
                    TLogListContent(
                        model = viewModel,
                        isSearchActive = isSearchActive,
                        pullToRefreshState = pullToRefreshState,
                        formIdLazyListState = formIdLazyListState,
                        formIdListState = formIdListState,
                        context = context,
                        navigator = navigator,
                        lifecycleOwner = lifecycleOwner,
                        isRefreshing = isRefreshing,
                        tabTitles = tabTitles,
                        pagerState = pagerState,
                        lazyListState = lazyListState,
                        uiState = uiState,
                        tlogListState = tlogListState,
                        coroutineScope = coroutineScope,
                        selectedFormIDList = selectedFormIDList,
                        selectedIndex = selectedIndex,
                        isPortrait = true
                    )
                },
                responsiveLayout = {
                    BoxWithConstraints {
                        // The list pane passes isPortrait false, so item taps store the holder in
                        // selectedFormIDList instead of navigating, and the right pane below
                        // redraws from that state.
                        DualPaneLayout(
                            Modifier,
                            0.4f,
                            list = {
                                TLogListContent(
                                    model = viewModel,
                                    isSearchActive = isSearchActive,
                                    pullToRefreshState = pullToRefreshState,
                                    formIdLazyListState = formIdLazyListState,
                                    formIdListState = formIdListState,
                                    context = context,
                                    navigator = navigator,
                                    lifecycleOwner = lifecycleOwner,
                                    isRefreshing = isRefreshing,
                                    tabTitles = tabTitles,
                                    pagerState = pagerState,
                                    lazyListState = lazyListState,
                                    uiState = uiState,
                                    tlogListState = tlogListState,
                                    coroutineScope = coroutineScope,
                                    selectedFormIDList = selectedFormIDList,
                                    selectedIndex = selectedIndex,
                                    isPortrait = false
                                )
                            },
                            rightPane = {
                                if (tlogListState.list.isNotEmpty()) {
                                    // Copied into locals so the null checks can smart-cast;
                                    // neither a delegated property nor MutableState.value can be
                                    // smart-cast directly.
                                    val formIDListHolder = selectedFormIDList.value
                                    val index = selectedIndex
                                    if (formIDListHolder != null && index != null) {
                                        // onSwipe receives the new index and looks the form ID up
                                        // in the same holder; with a holder of [a, b, c], a swipe
                                        // to 2 selects form ID c and index 2, keeping the pane and
                                        // the list highlight in step.
                                        TLogDetailsPane(
                                            navigator = navigator,
                                            selectedIndex = index,
                                            formId = selectedFormId,
                                            tlogFormIDListHolder = formIDListHolder,
                                            onSwipe = {
                                                viewModel.updateSelectedFormId(formIDListHolder.list[it])
                                                viewModel.updateSelectedIndex(it)
                                            },
                                            onAcknowledgeSuccess = { url, value -> viewModel.setAcknowledgedTLogs(url, value) }
                                        )
                                    } else {
                                        // TLogs exist but none is chosen, either because nothing
                                        // was tapped yet or because a page change or search toggle
                                        // cleared the selected index.
                                        EmptyListContent(
                                            message = stringResource(R.string.tlog_please_select_a_tlog)
                                        )
                                    }
                                } else {
                                    // No TLogs at all, so the empty state is shown with its
                                    // default message.
                                    EmptyListContent()
                                }
                            }
                        )
                    }
                }
            )
        }

        // Drawn after the Column in the same content lambda, so it sits on top of the list, and
        // the opaque background hides what lies beneath.
        if (uiState is TLogListUiState.InsufficientPrivilege) {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.Center
            ) {
                // The message fills the box with gestures disabled on it.
                EmptyListContent(
                    Modifier
                        .fillMaxSize()
                        .gesturesDisabled(true),
                    message = stringResource(R.string.you_do_not_have_sufficient_privilege_to_access_this)
                )
            }
        }
    }

    // Handled outside the Scaffold so the popup and dialog overlay the whole screen. Loading
    // leaves isRefreshing untouched, which keeps the pull indicator visible until retrieval ends
    // in another state.
    when (uiState) {
        TLogListUiState.Loading -> ThLoadingPopup()
        is TLogListUiState.Error -> {
            isRefreshing.value = false
            // The cast is needed because uiState is a delegated property and cannot be smart-cast;
            // dismissing the dialog leaves the screen through navigateUpOnce.
            ThErrorDialog(message = (uiState as TLogListUiState.Error).errorMessage, onDismiss = {
                navigator.navigateUpOnce(lifecycleOwner)
            })
        }

        else -> isRefreshing.value = false
    }
}

/**
 * Returns the form ID at selectedIndex, or "" when the index is null or past the end; for a list
 * of three TLogs, index 1 gives the second form ID and index 5 gives "".
 */
private fun selectedFormIdFor(
    tLogList: List<TLog>,
    selectedIndex: Int?,
): String =
    selectedIndex?.let {
        if (it < tLogList.size) {
            tLogList[it].formId
        } else {
            ""
        }
    } ?: ""

/**
 * Shared by both layouts. isPortrait decides whether a list tap navigates to the details screen or
 * only stores the holder for the right pane.
 */
@Composable
private fun TLogListContent(
    model: TLogListViewModel,
    isSearchActive: MutableState<Boolean>,
    pullToRefreshState: PullToRefreshState,
    formIdLazyListState: LazyListState,
    formIdListState: TLogList,
    context: Context,
    navigator: AppDestinationsNavigator,
    lifecycleOwner: LifecycleOwner,
    isRefreshing: MutableState<Boolean>,
    tabTitles: List<String>,
    pagerState: PagerState,
    lazyListState: LazyListState,
    uiState: TLogListUiState,
    tlogListState: TLogList,
    coroutineScope: CoroutineScope,
    selectedFormIDList: MutableState<TLogFormIDListHolder?>,
    selectedIndex: Int?,
    isPortrait: Boolean,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Opening or closing search clears the selection and resets the level to ALL. The pager
        // is moved back to the "All" tab to match.
        ThDockedSearchBar(
            modifier = Modifier
                .testTag("TLogSearchBar"),
            onSearchQuery = { model.filter(it) },
            onClickQueryClear = { model.clearFilter() },
            active = isSearchActive.value,
            onExpandedChange = {
                model.updateSelectedIndex(null)
                model.updateSelectedFormId("")
                model.selectNotificationLevel(TLogNotificationLevel.ALL)
                coroutineScope.launch { pagerState.scrollToPage(0) }
                isSearchActive.value = it
            },
            contentBackgroundColor = MaterialTheme.colorScheme.surfaceDim.copy(alpha = 0.5f),
            content = {
                if (formIdListState.list.isEmpty()) {
                    // Shown when the search has no matches, or before any query has produced
                    // results.
                    EmptyListContent()
                } else {
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = 4.dp).testTag("TLogSearchList"),
                        state = formIdLazyListState
                    ) {
                        // LazyColumn needs unique keys, so the results must not hold two TLogs
                        // with equal hashCode. A tap closes search and opens details with a
                        // one-element holder at index 0, so the details screen cannot move to
                        // neighbouring results.
                        itemsIndexed(formIdListState.list, key = { _, tLog -> tLog.hashCode() }) { itemIndex, tLog ->
                            TLogListItem(
                                tLog = tLog,
                                context = context,
                                modifier = Modifier.padding(4.dp),
                                isSelected = false,
                                isExpanded = false,
                                shouldDisablePreviousArrow = itemIndex == 0,
                                shouldDisableNextArrow = itemIndex == formIdListState.list.lastIndex,
                                onClick = {
                                    isSearchActive.value = false
                                    navigator.navigateOnce(
                                        lifecycleOwner = lifecycleOwner,
                                        direction = TLogDetailsScreenDestination(
                                            selectedIndex = 0,
                                            tlogFormIDListHolder = TLogFormIDListHolder(
                                                listOf(tLog.formId)
                                            )
                                        )
                                    )
                                }
                            )
                        }
                        // Adds 70 dp of space after the last result so it does not end flush with
                        // the bottom edge.
                        item {
                            Spacer(modifier = Modifier.height(70.dp))
                        }
                    }
                }
            }
        )

        // While search is active the search bar content takes the place of the tabs, so the pager
        // and pull-to-refresh are not composed at all.
        if (!isSearchActive.value) {
            // onRefresh flips isRefreshing before retrieveTLogs so the indicator shows at once;
            // the screen's final when block turns it off.
            PullToRefreshBox(
                modifier = Modifier.testTag("TLogPullToRefresh"),
                isRefreshing = isRefreshing.value,
                state = pullToRefreshState,
                onRefresh = {
                    isRefreshing.value = true
                    model.retrieveTLogs()
                }
            ) {
                // Arguments are positional: isExpanded is !isPortrait, and the empty lambda
                // discards FAB expansion reports. The selected form ID is derived from the current
                // list and index through selectedFormIdFor.
                TLogListPager(
                    tabTitles,
                    pagerState,
                    lazyListState,
                    uiState.isLoading(),
                    !isPortrait,
                    tlogListState.list,
                    selectedIndex,
                    selectedFormIdFor(tlogListState.list, selectedIndex),
                    {},
                    onPageChange = {
                        if (!uiState.isLoading()) {
                            // The level is only sent when not loading, so a page change made
                            // during a load does not start a second selection.
                            model.selectNotificationLevel(it)
                        }

                        if (tlogListState.list.isNotEmpty()) {
                            // All pages share lazyListState, so it is reset to the top on each
                            // page change; the call is skipped when the list is empty.
                            coroutineScope.launch { lazyListState.scrollToItem(index = 0) }
                        }

                        model.updateSelectedIndex(null)
                    },
                    onClick = { index, formIdList ->
                        if (index < formIdList.size) {
                            // Example: tapping index 2 in [x, y, z] stores index 2 and form ID z,
                            // and the holder below carries all three IDs.
                            model.updateSelectedIndex(index)
                            model.updateSelectedFormId(formIdList[index])

                            // The holder carries every form ID of the visible list, not just the
                            // tapped one, so the details view can page to neighbouring TLogs by
                            // index.
                            val formIDListHolder = TLogFormIDListHolder(formIdList)

                            // Linear layout navigates to a separate details screen; the two-pane
                            // layout stays here and shows details in the right pane.
                            if (isPortrait) {
                                navigator.navigateOnce(
                                    lifecycleOwner = lifecycleOwner,
                                    direction = TLogDetailsScreenDestination(
                                        selectedIndex = index,
                                        tlogFormIDListHolder = formIDListHolder
                                    )
                                )
                            } else {
                                // Setting this saved state recomposes the right pane with the new
                                // holder.
                                selectedFormIDList.value = formIDListHolder
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Shows the notification-level tabs above a horizontal pager. Tab taps animate the pager, the
 * settled page is turned into a notification level, and onPageChange fires only when that level
 * differs from the last one reported.
 */
@Composable
private fun TLogListPager(
    tabTitles: List<String>,
    pagerState: PagerState,
    lazyListState: LazyListState,
    isLoading: Boolean,
    isExpanded: Boolean,
    tLogList: List<TLog>,
    selectedIndex: Int?,
    selectedFormId: String,
    onExpendableChange: (Boolean) -> Unit,
    onPageChange: (TLogNotificationLevel) -> Unit,
    onClick: (Int, List<String>) -> Unit,
) {
    // A scope owned by this composable, used to run the tab-click page animations.
    val coroutineScope = rememberCoroutineScope()

    // derivedStateOf makes the LaunchedEffect below restart only when the page index actually
    // changes, not on every pager scroll frame.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }

    // Seeded with the page index but later holds level.level, so the first effect run reports a
    // level unless that level's value equals the page index. Saving it stops a configuration
    // change on the same page from reporting the level again.
    var currentLevel by rememberSaveable { mutableIntStateOf(pagerState.currentPage) }

    // Restarted for each new page, whether reached by swipe or by tab tap.
    LaunchedEffect(currentPage) {
        // Pages map to notification levels by ordinal; any other page falls back to ALL.
        val level = when (currentPage) {
            // The tab titles are "All" followed by the string array, so the array order must
            // follow the enum order of HIGH, MEDIUM and LOW for each tab to select its own level.
            TLogNotificationLevel.ALL.ordinal -> TLogNotificationLevel.ALL
            TLogNotificationLevel.HIGH.ordinal -> TLogNotificationLevel.HIGH
            TLogNotificationLevel.MEDIUM.ordinal -> TLogNotificationLevel.MEDIUM
            TLogNotificationLevel.LOW.ordinal -> TLogNotificationLevel.LOW

            else -> TLogNotificationLevel.ALL
        }

        // Compares the level's numeric value, not the enum, so two pages that resolve to the same
        // level do not report twice.
        if (currentLevel != level.level) {
            currentLevel = level.level

            onPageChange(level)
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Custom indicator: a 2 dp rounded border drawn inside the selected tab's bounds, offset
        // to follow pagerState.currentPage.
        SecondaryTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.testTag("TLogTabRow"),
            indicator = {
                Box(
                    modifier = Modifier
                        .tabIndicatorOffset(pagerState.currentPage)
                        .padding(6.dp)
                        .fillMaxSize()
                        .border(
                            BorderStroke(2.dp, MaterialTheme.colorScheme.getBasePrimary()),
                            RoundedCornerShape(6.dp),
                        ),
                )
            }
        ) {
            // Each title's index is also its page index, so a tap animates the pager there and the
            // resulting page change drives the level update above.
            tabTitles.forEachIndexed { index, title ->
                val isSelected = pagerState.currentPage == index

                Tab(
                    selected = isSelected,
                    onClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(
                                page = index
                            )
                        }
                    },
                    modifier = Modifier.testTag("TLogTab_$title"),
                    text = {
                        Text(
                            text = title,
                            fontWeight = if (isSelected) {
                                // The selected tab is shown in semi-bold, the others in normal
                                // weight.
                                FontWeight.SemiBold
                            } else {
                                FontWeight.Normal
                            }
                        )
                    },
                    selectedContentColor = MaterialTheme.colorScheme.getBasePrimary(),
                    unselectedContentColor = MaterialTheme.colorScheme.getBasePrimary().copy(alpha = 0.7f)
                )
            }
        }

        // Every page renders the same tLogList passed in from the view model, which already holds
        // the level chosen through onPageChange, so pages differ only by their test tag.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .testTag("TLogPager"),
            verticalAlignment = Alignment.Top
        ) { page ->
            TLogList(
                Modifier.testTag("TLogListPage_${tabTitles[page]}"),
                lazyListState,
                isLoading,
                isExpanded,
                tLogList,
                selectedFormId,
                selectedIndex,
                onExpendableChange,
                onClick
            )
        }
    }
}

/**
 * Renders one page of TLogs, or an empty state once loading has finished with no items. It
 * highlights the item whose form ID matches selectedFormId and reports taps with the item's index
 * and the form IDs of the whole list.
 */
@Composable
private fun TLogList(
    modifier: Modifier,
    lazyListState: LazyListState,
    isLoading: Boolean,
    isExpanded: Boolean,
    list: List<TLog>,
    selectedFormId: String,
    selectedIndex: Int?,
    onExpendFab: (Boolean) -> Unit,
    onClick: (Int, List<String>) -> Unit,
) {
    val context = LocalContext.current
    // True only while the first item is the top visible one, and recomputed only when that index
    // changes.
    val expandFab by remember { derivedStateOf { lazyListState.firstVisibleItemIndex == 0 } }

    // Runs when the selected index changes, and only in two-pane mode. A -120 px scroll offset
    // leaves the selected item that far below the top of the list instead of against the edge.
    LaunchedEffect(key1 = selectedIndex) {
        if (isExpanded) {
            selectedIndex?.let {
                lazyListState.animateScrollToItem(index = selectedIndex, -120)
            }
        }
    }

    // Reports every change of expandFab to the caller; TLogListPager passes an empty lambda here.
    LaunchedEffect(key1 = expandFab) {
        onExpendFab(expandFab)
    }

    // While loading, an empty list still renders the LazyColumn, so the empty message appears only
    // after loading finishes.
    if (!isLoading && list.isEmpty()) {
        Box(contentAlignment = Alignment.Center) {
            // The vertical scroll gives the empty state a scrollable child, so a pull gesture
            // still reaches the surrounding PullToRefreshBox when there are no items.
            EmptyListContent(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
            )
        }
    } else {
        // The caller's modifier carries the per-page test tag, and this list adds its own padding
        // and tag after it.
        LazyColumn(
            modifier = modifier
                .padding(horizontal = 4.dp)
                .testTag("TLogList"),
            state = lazyListState
        ) {
            // Keys use hashCode, so two TLogs with equal hashes must not appear together. Each tap
            // maps the whole list to form IDs, giving the caller the tapped index and its
            // neighbours.
            itemsIndexed(list, key = { _, tLog -> tLog.hashCode() }) { itemIndex, tLog ->
                TLogListItem(
                    tLog = tLog,
                    context = context,
                    modifier = Modifier.padding(4.dp),
                    isSelected = tLog.formId == selectedFormId,
                    isExpanded = isExpanded,
                    shouldDisablePreviousArrow = itemIndex == 0,
                    shouldDisableNextArrow = itemIndex == list.lastIndex,
                    onClick = {
                        onClick(itemIndex, list.map { it.formId })
                    }
                )
            }
        }
    }
}
