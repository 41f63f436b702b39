/*
 * Renders a day-by-day timesheet list screen with Jetpack Compose, backed by
 * TimesheetListViewModel. TimesheetListScreen collects the view model's date, load-state and
 * content flows, reloads the list whenever the selected date changes, and passes values returned
 * from the detail screen back into the view model's clock-in state. TimesheetListScaffold turns
 * view model actions into callbacks and builds the TimesheetScreenType for each navigation to the
 * detail destination. TimesheetListContent stacks a date bar, a pull-to-refresh list, clock-in/out
 * and time-off buttons, and a loading or error overlay chosen from TimesheetsUIState.
 */
package net.sydelor.timesheet.ui.list

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import java.time.LocalDateTime
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.HSpace
import net.sydelor.core.ui.components.SingleLineLabeledText
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.theme.markedCardBackground
import net.sydelor.core.ui.theme.red
import net.sydelor.core.ui.theme.smallestRoundedCornerShape
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.widget.button.ThDualActionButton
import net.sydelor.core.ui.widget.datepicker.ThAllDates
import net.sydelor.core.ui.widget.datepicker.ThSpecificDatePickerDialog
import net.sydelor.core.ui.widget.datepicker.rememberSpecificDatePickerState
import net.sydelor.timesheet.R
import net.sydelor.timesheet.ui.common.TimesheetCreateSuccess
import net.sydelor.timesheet.ui.common.TimesheetScreenType
import net.sydelor.timesheet.ui.destinations.TimesheetDetailScreenDestination

/**
 * Start destination of the root Compose Destinations graph; the result recipient receives a
 * TimesheetCreateSuccess when the detail destination returns a value.
 */
@RootNavGraph(start = true)
@Destination
@Composable
fun TimesheetListScreen(
    appNavigator: AppNavigator,
    navigator: AppDestinationsNavigator,
    resultRecipient: ResultRecipient<TimesheetDetailScreenDestination, TimesheetCreateSuccess>,
    viewModel: TimesheetListViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values pause in the background and resume with the latest emission.
    val currentDate by viewModel.currentLocalDateState.collectAsStateWithLifecycle()
    val timesheetsState by viewModel.timesheetState.collectAsStateWithLifecycle()
    val timesheetContentState by viewModel.timesheetContentState.collectAsStateWithLifecycle()

    // Keyed on the date string, so the effect relaunches each time a new date is emitted. An empty
    // string is skipped, so no list is requested until the view model has supplied a date. This
    // path passes false, whereas the pull-to-refresh gesture passes true.
    LaunchedEffect(currentDate) {
        if (currentDate.isNotEmpty()) {
            viewModel.retrieveTimesheetList(false)
        }
    }

    // A cancelled navigation is ignored; only a returned value reaches updateClockInState.
    resultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Value -> viewModel.updateClockInState(result.value)
            NavResult.Canceled -> {}
        }
    }

    // clockedInState is read from timesheetContentState here, so the clock button label and the
    // routing of item clicks both depend on the same clocked-in sheet.
    TimesheetListScaffold(
        viewModel = viewModel,
        appNavigator = appNavigator,
        navigator = navigator,
        currentDate = currentDate,
        timesheetContentState = timesheetContentState,
        timesheetState = timesheetsState,
        clockedInState = timesheetContentState.clockedInSheet
    )
}

/**
 * Reads the date-validity flags straight from the view model on each recomposition, and turns user
 * actions into view model calls or detail-screen navigation.
 */
@Composable
fun TimesheetListScaffold(
    viewModel: TimesheetListViewModel,
    appNavigator: AppNavigator,
    navigator: AppDestinationsNavigator,
    currentDate: String,
    timesheetContentState: TimesheetContentState,
    timesheetState: TimesheetsUIState,
    clockedInState: StaffTimesheet?
) {
    // The owner may be absent, in which case the safe call leaves the back button with no effect.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Passed into every navigateOnce call below.
    val lifecycleOwner = LocalLifecycleOwner.current
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ThAppBar(
                titleText = stringResource(R.string.timesheet_list),
                showBackButton = true,
                onBackClick = { onBackPressedDispatcher?.onBackPressed() },
                actions = {
                    if (viewModel.isTodayNotSelected()) {
                        // The "Today" shortcut is composed only while a date other than today is
                        // selected.
                        Text(
                            text = stringResource(R.string.today),
                            modifier = Modifier.clickable { viewModel.selectToday() }
                        )
                    }

                    ThDefaultOptionMenu(appNavigator = appNavigator)
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        TimesheetListContent(
            modifier = Modifier.padding(innerPadding),
            currentDate = currentDate,
            isNextDayValid = viewModel.isNextDayValid(),
            isPreviousDayValid = viewModel.isPreviousDayValid(),
            onNextDateSelect = viewModel::selectNextDay,
            onPreviousDateSelect = viewModel::selectPreviousDay,
            onDateChanged = { it?.let(viewModel::updateCurrentLocalDate) },
            isClockInItemNotCurrentDate = { itemClockIn ->
                val currentDate = timesheetContentState.fetchedDate
                currentDate != null && itemClockIn.toLocalDate() != currentDate
            },
            onSwipeFromTop = { viewModel.retrieveTimesheetList(true) },
            timesheetContentState = timesheetContentState,
            timesheetsUIState = timesheetState,
            clockedInState = clockedInState,
            clearUIState = viewModel::clearUIState,
            onClickTimesheetItem = { item ->
                viewModel.initializeDateAndNavigate { today ->
                    val type = if (item.formId == clockedInState?.formId) {
                        // Branches are checked in order. The item whose formId matches the
                        // clocked-in sheet opens ClockOut with today. Otherwise an item with a
                        // non-null externalID opens EVV. Anything else opens Detail. For example,
                        // if the clocked-in sheet has formId 42, item 42 opens ClockOut even when
                        // it also has an externalID.
                        TimesheetScreenType.ClockOut(item.origin, today)
                    } else if (item.origin.externalID != null) {
                        // Passes the displayed date string taken from the scaffold's currentDate
                        // parameter, not the today value handed to this callback.
                        TimesheetScreenType.EVV(item.origin, currentDate)
                    } else {
                        TimesheetScreenType.Detail(item.origin)
                    }
                    // Navigation happens inside the callback that receives today from
                    // initializeDateAndNavigate, rather than directly in the click handler.
                    navigator.navigateOnce(lifecycleOwner, TimesheetDetailScreenDestination(type))
                }
            },
            onClickClockInOut = {
                viewModel.initializeDateAndNavigate { today ->
                    navigator.navigateOnce(
                        lifecycleOwner,
                        TimesheetDetailScreenDestination(
                            if (clockedInState != null) {
                                // Uses the clockedInState captured at composition, which is the
                                // same null check that chooses the "Clock out" label in
                                // TimesheetListContent.
                                TimesheetScreenType.ClockOut(clockedInState, today)
                            } else {
                                // When no sheet is clocked in, the same button starts a new
                                // clock-in for today.
                                TimesheetScreenType.ClockIn(today)
                            }
                        )
                    )
                }
            },
            onClickTimeOff = {
                navigator.navigateOnce(
                    lifecycleOwner,
                    TimesheetDetailScreenDestination(
                        TimesheetScreenType.TimeOff(viewModel.getCurrentLocalDate())
                    )
                )
            }
        )
    }
}

/**
 * Holds no state of its own; every value and action arrives as a parameter, which lets previews
 * and callers supply them freely.
 */
@Composable
fun TimesheetListContent(
    modifier: Modifier = Modifier,
    currentDate: String,
    isNextDayValid: Boolean,
    isPreviousDayValid: Boolean,
    onNextDateSelect: () -> Unit,
    onPreviousDateSelect: () -> Unit,
    onDateChanged: (String?) -> Unit,
    isClockInItemNotCurrentDate: (LocalDateTime) -> Boolean,
    onSwipeFromTop: () -> Unit,
    timesheetContentState: TimesheetContentState,
    timesheetsUIState: TimesheetsUIState,
    clockedInState: StaffTimesheet?,
    clearUIState: () -> Unit,
    onClickTimesheetItem: (TimesheetUI) -> Unit,
    onClickClockInOut: () -> Unit,
    onClickTimeOff: () -> Unit
) {
    // The column fills the padded scaffold body. Its children are composed top to bottom: the date
    // bar, the list, the buttons, then any overlay.
    Column(modifier = modifier.fillMaxSize()) {
        DateNavigateBar(
            currentDate = currentDate,
            isNextDayValid = isNextDayValid,
            isPreviousDayValid = isPreviousDayValid,
            onNextDateSelect = onNextDateSelect,
            onPreviousDateSelect = onPreviousDateSelect,
            onDateChanged = onDateChanged
        )

        // weight(1f) gives the list all leftover height, so the date bar and the button row keep
        // their natural size above and below it.
        TimesheetList(
            modifier = Modifier.weight(1f),
            timesheets = timesheetContentState.timesheets,
            onClickTimesheetItem = onClickTimesheetItem,
            isClockInItemNotCurrentDate = isClockInItemNotCurrentDate,
            onSwipeFromTop = onSwipeFromTop,
            isRefreshing = timesheetsUIState is TimesheetsUIState.PullToRefreshLoading
        )
        // The left label follows clockedInState: "Clock out" while a sheet is open, otherwise
        // "Clock in", matching the branch inside onClickClockInOut.
        ThDualActionButton(
            leftButtonLabel = stringResource(if (clockedInState != null) R.string.clock_out else R.string.clock_in),
            rightButtonLabel = stringResource(R.string.time_off),
            onLeftClick = onClickClockInOut,
            onRightClick = onClickTimeOff,
        )

        // A Loading state shows a blocking popup. A Failure state shows an error dialog whose
        // dismissal calls clearUIState. PullToRefreshLoading only drives the refresh indicator
        // inside the list, so a pull never shows the popup as well.
        when (timesheetsUIState) {
            TimesheetsUIState.Loading -> ThLoadingPopup()
            is TimesheetsUIState.Failure ->
                ThErrorDialog(
                    message = timesheetsUIState.errorMessage,
                    onDismiss = { clearUIState() }
                )

            // These states need no overlay; their content is already shown by the list.
            TimesheetsUIState.Idle,
            TimesheetsUIState.PullToRefreshLoading,
            is TimesheetsUIState.Success -> {
                // do nothing.
            }
        }
    }
}

/**
 * Wraps a LazyColumn in a PullToRefreshBox. It scrolls back to the top when new data arrives and
 * shows an empty-state message when there are no rows.
 */
@Composable
fun TimesheetList(
    modifier: Modifier = Modifier,
    timesheets: List<TimesheetUI>,
    onClickTimesheetItem: (TimesheetUI) -> Unit,
    isClockInItemNotCurrentDate: (LocalDateTime) -> Boolean,
    onSwipeFromTop: () -> Unit,
    isRefreshing: Boolean
) {
    // Both states are remembered, so the scroll position and the indicator survive recomposition.
    val listState = rememberLazyListState()
    val pullToRefreshState = rememberPullToRefreshState()

    // This effect will run every time timesheets.firstOrNull() changes (i.e., when the data changes).
    // It ensures the list is scrolled to the top after new data is loaded.
    LaunchedEffect(timesheets.firstOrNull()) {
        // The key is the first element, so the effect relaunches whenever a value unequal to the
        // previous first element takes its place. If the list becomes empty the key turns null and
        // the effect still relaunches, but this guard skips the scroll because there is no item 0.
        if (timesheets.isNotEmpty()) {
            listState.scrollToItem(0)
        }
    }

    // The indicator is driven only by isRefreshing from the caller. onRefresh just calls the
    // callback, so the spinner lasts exactly as long as the view model stays in
    // PullToRefreshLoading.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onSwipeFromTop,
        modifier = modifier.fillMaxSize(),
        state = pullToRefreshState
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Keying rows by formId keeps each row's identity across reloads. LazyColumn requires
            // keys to be unique, so two items with the same formId make it throw.
            items(timesheets, key = { it.formId }) {
                SingleTimesheet(
                    timesheet = it,
                    onClickTimesheetItem = onClickTimesheetItem,
                    isClockInItemNotCurrentDate = isClockInItemNotCurrentDate
                )
            }
        }
        // The empty message is drawn over the empty list inside the box. verticalScroll gives the
        // pull gesture a scrollable child, so refresh still works when there are no rows.
        if (timesheets.isEmpty())
            EmptyListContent(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                message = stringResource(id = R.string.empty_timesheet_list)
            )
    }
}

/**
 * Draws one timesheet as a card. A status-coloured bar and the text details sit on the right;
 * clock-in and clock-out times are stacked on the left. Rows with no clock-out time get a marked
 * background.
 */
@Composable
fun SingleTimesheet(
    modifier: Modifier = Modifier,
    timesheet: TimesheetUI,
    onClickTimesheetItem: (TimesheetUI) -> Unit,
    isClockInItemNotCurrentDate: (LocalDateTime) -> Boolean
) {
    Card(modifier = modifier.padding(horizontal = 8.dp)) {
        ListItem(
            headlineContent = {
                Row(modifier = Modifier.height(IntrinsicSize.Max)) {
                    // Inside a row sized with IntrinsicSize.Max, fillMaxHeight stretches this 2dp
                    // status bar to the height of the text column beside it.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(2.dp)
                            .background(
                                shape = CircleShape,
                                color = timesheet.statusColor.backgroundColor
                            )
                    )
                    // Fixed gap between the status bar and the text.
                    HSpace(dp = 12.dp)
                    Column {
                        Text(
                            text = timesheet.title,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The activity description may wrap to two lines.
                        SingleLineLabeledText(
                            label = stringResource(R.string.staff_activity),
                            value = timesheet.activityDescription,
                            maxLines = 2
                        )
                        Row(
                            modifier = Modifier.padding(top = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null activityTypeRes shows an empty value instead of resolving a
                            // string resource.
                            SingleLineLabeledText(
                                label = stringResource(R.string.activity_type),
                                value = timesheet.activityTypeRes?.let { stringResource(id = it) }
                                    ?: "",
                                modifier = Modifier.weight(1f)
                            )
                            // The status badge reuses the status colour at 80% alpha behind the
                            // status text's own foreground colour.
                            Card(
                                shape = smallestRoundedCornerShape,
                                colors = CardDefaults.cardColors(
                                    containerColor = timesheet.statusColor.backgroundColor.copy(
                                        alpha = 0.8f
                                    )
                                )
                            ) {
                                Text(
                                    text = timesheet.status,
                                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                    color = timesheet.statusColor.foregroundColor,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                        }
                    }
                }
            },
            modifier = modifier.clickable {
                // The whole TimesheetUI is passed up, so the scaffold can check both formId and
                // origin when routing.
                onClickTimesheetItem(timesheet)
            },
            leadingContent = {
                Column(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The date is shown in red above the time only when the callback reports that
                    // the start time falls on another day. The scaffold's version returns false
                    // while fetchedDate is null. For example, with fetchedDate May 15 and a start
                    // of May 14 at 23:00, the date appears.
                    if (isClockInItemNotCurrentDate(timesheet.origin.startTime)) {
                        Text(
                            text = timesheet.clockInDate,
                            color = red,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // The clock-in time is always shown, whether or not the date above it is.
                    Text(
                        text = timesheet.clockInTime,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // A vertical-dots separator between clock-in and clock-out. It has a null
                    // content description, so accessibility services skip it.
                    Icon(Icons.Default.MoreVert, null, modifier = Modifier.size(20.dp))
                    // A null clock-out time shows the placeholder string at 70% alpha. The same
                    // null case also gives the row the markedCardBackground colour below.
                    Text(
                        text = timesheet.clockOutTime
                            ?: stringResource(id = R.string.clock_out_not_set),
                        color = MaterialTheme.colorScheme.onSurface
                            .copy(alpha = if (timesheet.clockOutTime == null) 0.7f else 1f),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            },
            colors = if (timesheet.clockOutTime == null)
                ListItemDefaults.colors(
                    containerColor = MaterialTheme.colorScheme.markedCardBackground
                )
            else ListItemDefaults.colors()
        )
    }
}

/**
 * Shows previous and next arrows around the current date text. Tapping the text opens a date
 * picker whose confirmed value is passed to onDateChanged.
 */
@Composable
fun DateNavigateBar(
    modifier: Modifier = Modifier,
    currentDate: String,
    isNextDayValid: Boolean,
    isPreviousDayValid: Boolean,
    onNextDateSelect: () -> Unit,
    onPreviousDateSelect: () -> Unit,
    onDateChanged: (String?) -> Unit,
) {
    // The picker state is remembered here; its showDatePicker flag controls whether the dialog is
    // composed.
    val state = rememberSpecificDatePickerState(selectableDates = ThAllDates)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A disabled arrow is also dimmed to 37% alpha, so its look matches the enabled flag.
        IconButton(
            onClick = onPreviousDateSelect,
            enabled = isPreviousDayValid
        ) {
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = stringResource(id = R.string.previous_day),
                tint = MaterialTheme.colorScheme.secondary.copy(
                    alpha = if (isPreviousDayValid) 1f else 0.37f
                )
            )
        }
        // The shown date string doubles as the picker's starting selection when it is tapped.
        Text(
            text = currentDate,
            modifier = Modifier.clickable {
                // specificDate is cleared before each opening. The current text is then parsed
                // with the pattern "MMM dd, yyyy" into UTC millis, which is the form the Material
                // 3 DatePicker uses for selectedDateMillis. For this preselection to work the text
                // must follow that pattern, e.g. "May 15, 2024".
                state.specificDate.value = ""
                state.datePickerState.selectedDateMillis =
                    LocalDateTimeUtils.strToDateInMillisUTC(currentDate, "MMM dd, yyyy")
                state.showDatePicker.value = true
            },
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center
        )
        IconButton(
            onClick = onNextDateSelect,
            enabled = isNextDayValid
        ) {
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = stringResource(id = R.string.next_day),
                tint = MaterialTheme.colorScheme.secondary.copy(
                    alpha = if (isNextDayValid) 1f else 0.37f
                )
            )
        }
    }
    // The dialog exists only while the flag is true. On confirm it reports specificDate, which may
    // be null; the scaffold ignores a null value.
    if (state.showDatePicker.value) {
        ThSpecificDatePickerDialog(
            specificDatePickerState = state,
            onConfirm = { onDateChanged(state.specificDate.value) }
        )
    }
}

/**
 * Preview with a fixed date written in the pattern that the tap handler parses.
 */
@Preview
@Composable
fun DateNavigateBarPreview() {
    SydelorTheme {
        DateNavigateBar(
            currentDate = "May 15, 2024",
            isNextDayValid = true,
            isPreviousDayValid = true,
            onNextDateSelect = { },
            onPreviousDateSelect = { },
            onDateChanged = { }
        )
    }
}

/**
 * Preview of two rows: one with no clock-out time, showing the placeholder and marked background,
 * and one with a clock-out time.
 */
@Preview
@Composable
fun TimesheetListPreview() {
    SydelorTheme {
        TimesheetList(
            timesheets = listOf(
                TimesheetUI.init().copy(clockOutTime = null),
                TimesheetUI.init().copy(clockOutTime = "09:01")
            ),
            onClickTimesheetItem = { },
            isClockInItemNotCurrentDate = { false },
            onSwipeFromTop = { },
            isRefreshing = false
        )
    }
}

/**
 * Preview of a single row built from TimesheetUI.init() defaults, with the date label hidden.
 */
@Preview
@Composable
fun SingleTimesheetPreview() {
    SydelorTheme {
        SingleTimesheet(
            timesheet = TimesheetUI.init(),
            onClickTimesheetItem = { },
            isClockInItemNotCurrentDate = { false }
        )
    }
}
