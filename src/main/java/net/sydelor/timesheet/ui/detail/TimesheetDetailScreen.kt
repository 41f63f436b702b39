/*
 * Shows a single timesheet entry for clock-in, clock-out, time-off, detail or EVV screens, for
 * either entering it or viewing it. TimesheetDetailScreen collects the view model's state flows
 * and feeds navigation results back into the view model. It then passes plain values and callbacks
 * down through three layers. TimesheetDetailScaffold handles back presses, the leave dialog and
 * the optional location request. TimesheetDetailScaffoldContent builds the navigation lambdas.
 * TimesheetDetailContent picks rows by screen type and by isFieldVisible and isFieldClickable.
 * Entry data lives in the view model, while these composables keep only dialog flags and picker
 * states.
 */
package net.sydelor.timesheet.ui.detail

import android.app.Activity
import android.location.Location
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.location.LocationRequestHandler
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateBackOnce
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.EventStatus
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.core.ui.components.LargeButton
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.widget.datepicker.ThAllDates
import net.sydelor.core.ui.widget.datepicker.ThSpecificDatePickerDialog
import net.sydelor.core.ui.widget.datepicker.rememberSpecificDatePickerState
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.DetailsTextArea
import net.sydelor.core.ui.widget.timepicker.ThSpecificTimePickerDialog
import net.sydelor.core.ui.widget.timepicker.rememberSpecificTimePickerState
import net.sydelor.timesheet.R
import net.sydelor.timesheet.ui.common.DateTimeState
import net.sydelor.timesheet.ui.common.TimesheetCreateSuccess
import net.sydelor.timesheet.ui.common.TimesheetEntryField
import net.sydelor.timesheet.ui.common.TimesheetScreenType
import net.sydelor.timesheet.ui.common.isTimeOffType
import net.sydelor.timesheet.ui.destinations.ActivityOptionSelectionScreenDestination
import net.sydelor.timesheet.ui.destinations.ClockInOutLocationMapDestination
import net.sydelor.timesheet.ui.destinations.TimeOffTypeSelectionScreenDestination
import net.sydelor.timesheet.ui.options.TimeOffType
import net.sydelor.core.ui.theme.statusBannerColor


/******************************* UI *******************************/

@Composable
fun TimesheetDetailScreen(
    appNavigator: AppNavigator,
    destinationsNavigator: AppDestinationsNavigator,
    resultRecipient: ResultRecipient<ActivityOptionSelectionScreenDestination, StaffActivityOption>,
    timeOffResultRecipient: ResultRecipient<TimeOffTypeSelectionScreenDestination, TimeOffType>,
    resultBackNavigator: ResultBackNavigator<TimesheetCreateSuccess>,
    screenType: TimesheetScreenType,
    viewModel: TimesheetDetailViewModel = hiltViewModel(),
) {
    // Each delegated read recomposes the screen when its flow emits. collectAsStateWithLifecycle
    // stops collecting while the lifecycle is below STARTED, so hidden screens do no work.
    val clockInState by viewModel.clockInState.collectAsStateWithLifecycle()
    val clockOutState by viewModel.clockOutState.collectAsStateWithLifecycle()
    val timeOffTypeState by viewModel.selectedTimeOffType.collectAsStateWithLifecycle()
    val activityOptionState by viewModel.selectedActivityOption.collectAsStateWithLifecycle()
    val detailState by viewModel.detailUIState.collectAsStateWithLifecycle()
    val sheetStatus by viewModel.sheetStatusState.collectAsStateWithLifecycle()
    val currentAddress by viewModel.currentAddressState.collectAsStateWithLifecycle()
    val timesheetCreateSuccess by viewModel.timesheetCreateState.collectAsStateWithLifecycle()
    val noteState by viewModel.noteState.collectAsStateWithLifecycle()
    val rejectionReason by viewModel.rejectionReasonState.collectAsStateWithLifecycle()

    // Receives the choice made on the activity option picker. A Canceled result passes null to
    // updateActivityTypeSelection, so backing out of the picker hands the view model no option
    // rather than the previous one.
    resultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Value -> viewModel.updateActivityTypeSelection(result.value)
            NavResult.Canceled -> viewModel.updateActivityTypeSelection(null)
        }
    }

    // Same pattern for the time-off type picker: a value is forwarded, and cancelling forwards
    // null to updateTimeOffSelection.
    timeOffResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Value -> viewModel.updateTimeOffSelection(result.value)
            NavResult.Canceled -> viewModel.updateTimeOffSelection(null)
        }
    }

    // Keyed on Unit, this runs once when the screen enters composition and is not repeated on
    // recomposition. A different screenType given to the same composition would not run it again.
    LaunchedEffect(Unit) {
        viewModel.updateStatesForScreen(screenType)
    }

    // These derived arguments are recomputed on every recomposition. The activity title and event
    // type take timeOffTypeState, so they follow the time-off selection. The duration follows the
    // selected clock-in and clock-out values. currentLocation is read as a plain property, not a
    // flow, so only its value at recomposition time is passed on.
    TimesheetDetailScaffold(
        appNavigator = appNavigator,
        destinationsNavigator = destinationsNavigator,
        resultBackNavigator = resultBackNavigator,
        screenType = screenType,
        activityTypeTitleRes = viewModel.getActivityTypeTitleRes(screenType, timeOffTypeState),
        eventActivityType = viewModel.getEventActivityType(screenType, timeOffTypeState),
        timeZone = viewModel.getPreferredTimezone(),
        onUpdateLocation = viewModel::updateCurrentLocation,
        currentAddress = currentAddress,
        currentLocation = viewModel.currentLocation,
        clockIn = clockInState,
        clockOut = clockOutState,
        duration = viewModel.getDuration(clockInState.selected, clockOutState.selected),
        note = noteState,
        rejectionReason = rejectionReason,
        onNoteChange = viewModel::updateNote,
        onClockInSelectDate = viewModel::updateClockInSelectedDate,
        onClockInSelectTime = viewModel::updateClockInSelectedTime,
        onClockOutSelectDate = viewModel::updateClockOutSelectedDate,
        onClockOutSelectTime = viewModel::updateClockOutSelectedTime,
        timeOffType = timeOffTypeState,
        onShowActivityTypeValidation = viewModel::showActivityTypeValidation,
        activityOption = activityOptionState,
        onActionButtonClicked = { viewModel.onActionButtonClicked(screenType) },
        detailUIState = detailState,
        status = sheetStatus,
        createState = timesheetCreateSuccess,
        clearUiState = viewModel::clearUIState,
    )
}

/**
 * Owns the back behaviour and the leave-confirmation dialog. For clock-in and clock-out screens it
 * wraps the content in a location request, and for other screen types it renders the same content
 * directly.
 */
@Composable
private fun TimesheetDetailScaffold(
    appNavigator: AppNavigator,
    destinationsNavigator: AppDestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<TimesheetCreateSuccess>,
    screenType: TimesheetScreenType,
    activityTypeTitleRes: Int?,
    eventActivityType: EventActivityType,
    timeZone: String,
    onUpdateLocation: (Location?) -> Unit,
    currentAddress: GeocodingResult?,
    currentLocation: Location?,
    clockIn: DateTimeState,
    clockOut: DateTimeState,
    duration: Long,
    note: String,
    rejectionReason: String,
    onNoteChange: (String) -> Unit,
    onClockInSelectDate: (String) -> Unit,
    onClockInSelectTime: (String) -> Unit,
    onClockOutSelectDate: (String) -> Unit,
    onClockOutSelectTime: (String) -> Unit,
    timeOffType: TimeOffType?,
    onShowActivityTypeValidation: () -> Unit,
    activityOption: StaffActivityOption?,
    onActionButtonClicked: () -> Unit,
    detailUIState: TimesheetDetailUIState,
    status: EventStatus?,
    createState: TimesheetCreateSuccess,
    clearUiState: () -> Unit,
) {
    // Passed to the navigateUpOnce and navigateOnce helpers here and further down, which take a
    // lifecycle owner with each navigation call.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The screen must be hosted in an Activity. If LocalActivity gives null, this cast throws. The
    // activity is used only by the EVV redirect.
    val activity = LocalActivity.current as Activity
    // Remembered per screenType, so isFieldClickable is asked again only if the screen type
    // changes. Here it tells whether the entry is editable, which decides whether leaving needs
    // confirmation.
    val isActionButtonClickable = remember(screenType) {
        screenType.isFieldClickable(TimesheetEntryField.ACTION_BUTTON)
    }
    // Starts true and is set to false by TimesheetDetailScaffoldContent's first composition. Until
    // the content has appeared, back navigates up without asking.
    var isShowingLocationDialog by remember { mutableStateOf(true) }
    // Drives the leave dialog below. It is set only by onBack, and cleared by every dialog button
    // and by a dismiss request.
    var isShowingLeaveConfirmationDialog by remember { mutableStateOf(false) }

    val moveOut: () -> Unit = {
        isShowingLeaveConfirmationDialog = false
    }

    val onNavigateUp: () -> Unit = {
        destinationsNavigator.navigateUpOnce(lifecycleOwner)
    }

    // Asks for confirmation only when the action button is clickable and the content has been
    // composed. For example, on a clock-in screen before LocationRequestHandler shows the content,
    // the flag is still true, so back leaves at once. A read-only detail screen always leaves at
    // once.
    val onBack: () -> Unit = {
        if (isActionButtonClickable && isShowingLocationDialog.not()) {
            isShowingLeaveConfirmationDialog = true
        } else {
            onNavigateUp()
        }
    }

    // Catches the system back gesture. The app bar's back button uses the same onBack, so both
    // paths apply the same confirmation rule.
    BackHandler(onBack = onBack)

    if (isShowingLeaveConfirmationDialog) {
        // moveOut only hides the dialog. Navigation up happens only on confirm; the dismiss
        // button and a dismiss request just close the dialog.
        ThDialog(
            title = stringResource(id = R.string.confirmation),
            message = stringResource(id = R.string.msg_alert_leaving_without_saving),
            confirmText = stringResource(id = R.string.yes),
            dismissText = stringResource(id = R.string.cancel),
            onDismiss = {
                moveOut()
            },
            onDismissRequest = {
                isShowingLeaveConfirmationDialog = false
            },
            onConfirm = {
                moveOut()
                onNavigateUp()
            }
        )
    }

    // The app bar title and the option menu are the same for all screen types; only the title
    // resource changes with screenType.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ThAppBar(
                titleText = stringResource(screenType.screenTitleRes),
                showBackButton = true,
                onBackClick = onBack,
            ) {
                // The trailing slot of ThAppBar holds the shared option menu, which navigates
                // through appNavigator.
                ThDefaultOptionMenu(appNavigator)
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        if (screenType is TimesheetScreenType.ClockIn || screenType is TimesheetScreenType.ClockOut) {
            // Only clock-in and clock-out screens request location. Their content is composed
            // inside this handler's lambda, which receives the location as a possibly null value.
            LocationRequestHandler(true) { location ->
                LaunchedEffect(location) {
                    // Keyed on location, this forwards each new location value to the view model
                    // once, instead of on every recomposition of the lambda.
                    onUpdateLocation(location)
                }

                // The same argument list as the else branch. Both pass a setter for
                // isShowingLocationDialog, so the content can clear the flag when it first
                // appears.
                TimesheetDetailScaffoldContent(
                    innerPaddings = innerPadding,
                    timeZone = timeZone,
                    screenType = screenType,
                    activityTypeTitleRes = activityTypeTitleRes,
                    currentAddress = currentAddress,
                    currentLocation = currentLocation,
                    destinationsNavigator = destinationsNavigator,
                    lifecycleOwner = lifecycleOwner,
                    clockIn = clockIn,
                    clockOut = clockOut,
                    duration = duration,
                    note = note,
                    rejectionReason = rejectionReason,
                    onNoteChange = onNoteChange,
                    onClockInSelectDate = onClockInSelectDate,
                    onClockInSelectTime = onClockInSelectTime,
                    onClockOutSelectDate = onClockOutSelectDate,
                    onClockOutSelectTime = onClockOutSelectTime,
                    timeOffType = timeOffType,
                    activityOption = activityOption,
                    onShowActivityTypeValidation = onShowActivityTypeValidation,
                    eventActivityType = eventActivityType,
                    onActionButtonClicked = onActionButtonClicked,
                    resultBackNavigator = resultBackNavigator,
                    createState = createState,
                    appNavigator = appNavigator,
                    activity = activity,
                    detailState = detailUIState,
                    status = status,
                    clearUiState = clearUiState,
                    isShowingLocationDialog = { isShowingLocationDialog = it }
                )
            }
        } else {
            // Other screen types render without a location request. currentLocation is then
            // whatever the view model holds, so tapping the location row does nothing while it is
            // null.
            TimesheetDetailScaffoldContent(
                innerPaddings = innerPadding,
                timeZone = timeZone,
                screenType = screenType,
                activityTypeTitleRes = activityTypeTitleRes,
                currentAddress = currentAddress,
                currentLocation = currentLocation,
                destinationsNavigator = destinationsNavigator,
                lifecycleOwner = lifecycleOwner,
                clockIn = clockIn,
                clockOut = clockOut,
                duration = duration,
                note = note,
                rejectionReason = rejectionReason,
                onNoteChange = onNoteChange,
                onClockInSelectDate = onClockInSelectDate,
                onClockInSelectTime = onClockInSelectTime,
                onClockOutSelectDate = onClockOutSelectDate,
                onClockOutSelectTime = onClockOutSelectTime,
                timeOffType = timeOffType,
                activityOption = activityOption,
                onShowActivityTypeValidation = onShowActivityTypeValidation,
                eventActivityType = eventActivityType,
                onActionButtonClicked = onActionButtonClicked,
                resultBackNavigator = resultBackNavigator,
                createState = createState,
                appNavigator = appNavigator,
                activity = activity,
                detailState = detailUIState,
                status = status,
                clearUiState = clearUiState,
                isShowingLocationDialog = { isShowingLocationDialog = it }
            )
        }
    }
}

/**
 * Turns navigation targets into plain lambdas for TimesheetDetailContent, so the content
 * composable needs no navigator. It also reports its own first composition back to the scaffold.
 */
@Composable
private fun TimesheetDetailScaffoldContent(
    innerPaddings: PaddingValues,
    timeZone: String,
    screenType: TimesheetScreenType,
    activityTypeTitleRes: Int?,
    currentAddress: GeocodingResult?,
    currentLocation: Location?,
    destinationsNavigator: AppDestinationsNavigator,
    lifecycleOwner: LifecycleOwner,
    clockIn: DateTimeState,
    clockOut: DateTimeState,
    duration: Long,
    note: String,
    rejectionReason: String,
    onNoteChange: (String) -> Unit,
    onClockInSelectDate: (String) -> Unit,
    onClockInSelectTime: (String) -> Unit,
    onClockOutSelectDate: (String) -> Unit,
    onClockOutSelectTime: (String) -> Unit,
    timeOffType: TimeOffType?,
    activityOption: StaffActivityOption?,
    onShowActivityTypeValidation: () -> Unit,
    eventActivityType: EventActivityType,
    onActionButtonClicked: () -> Unit,
    resultBackNavigator: ResultBackNavigator<TimesheetCreateSuccess>,
    createState: TimesheetCreateSuccess,
    appNavigator: AppNavigator,
    activity: Activity,
    detailState: TimesheetDetailUIState,
    status: EventStatus?,
    clearUiState: () -> Unit,
    isShowingLocationDialog: (Boolean) -> Unit
) {
    // Runs once when this content enters composition. This sets the scaffold's
    // isShowingLocationDialog to false, which turns on leave confirmation for editable screens.
    LaunchedEffect(Unit) {
        isShowingLocationDialog(false)
    }
    // The scaffold's inner padding keeps the content clear of the app bar, and 12 dp of horizontal
    // padding is added on top.
    val contentModifier = Modifier
        .padding(innerPaddings)
        .padding(horizontal = 12.dp)
    TimesheetDetailContent(
        modifier = contentModifier,
        timeZone = timeZone,
        screenType = screenType,
        activityTypeTitleRes = activityTypeTitleRes,
        currentAddress = currentAddress,
        onLocationFieldClick = {
            currentLocation?.let {
                // Does nothing when no location is known. The map gets the raw coordinates, and
                // the address falls back to an empty string when geocoding has given no result.
                destinationsNavigator.navigateOnce(
                    lifecycleOwner,
                    ClockInOutLocationMapDestination(
                        latitude = it.latitude,
                        longitude = it.longitude,
                        address = currentAddress?.formattedAddress.orEmpty()
                    )
                )
            }
        },
        clockIn = clockIn,
        clockOut = clockOut,
        duration = duration,
        note = note,
        rejectionReason = rejectionReason,
        onNoteChange = onNoteChange,
        onClockInSelectDate = onClockInSelectDate,
        onClockInSelectTime = onClockInSelectTime,
        onClockOutSelectDate = onClockOutSelectDate,
        onClockOutSelectTime = onClockOutSelectTime,
        onActivityTypeSelection = {
            destinationsNavigator.navigateOnce(
                lifecycleOwner,
                TimeOffTypeSelectionScreenDestination(
                    timeOffType = timeOffType,
                )
            )
        },
        activityOption = activityOption,
        onActivityOptionSelection = {
            when {
                // On time-off screens an activity option can be picked only after a time-off type
                // has been chosen. Without one, the view model is asked to show the validation
                // error and no navigation happens.
                screenType.isTimeOffType && timeOffType == null -> {
                    onShowActivityTypeValidation()
                }

                else -> {
                    // Opens the option picker for the current event type and preselects the
                    // current option. The picked result comes back through resultRecipient in
                    // TimesheetDetailScreen.
                    destinationsNavigator.navigateOnce(
                        lifecycleOwner,
                        ActivityOptionSelectionScreenDestination(
                            eventType = eventActivityType,
                            selectedActivityOption = activityOption
                        )
                    )
                }
            }
        },
        onActionButtonClicked = onActionButtonClicked,
        onCreateSuccess = {
            resultBackNavigator.navigateBackOnce(lifecycleOwner, createState)
        },
        onEVVRedirect = {
            if (screenType is TimesheetScreenType.EVV) {
                // The redirect only acts on EVV screens. A null externalID is sent as 0, and the
                // screen's currentDateStr is converted with LocalDateTimeUtils.stringToDateInt
                // before being passed.
                val id = screenType.sheet.externalID ?: 0
                appNavigator.navigateToAgendaRecord(
                    activity,
                    id,
                    LocalDateTimeUtils.stringToDateInt(screenType.currentDateStr)
                )
            }
        },
        detailUIState = detailState,
        status = status,
        clearUiState = clearUiState
    )
}

/**
 * Renders the entry as a vertical stack of sections. Screen type chooses between read-only viewers
 * and editable pickers, and detailUIState adds field errors and a loading, success or error
 * overlay at the end.
 */
@Composable
private fun TimesheetDetailContent(
    modifier: Modifier = Modifier,
    timeZone: String,
    screenType: TimesheetScreenType,
    activityTypeTitleRes: Int?,
    currentAddress: GeocodingResult?,
    onLocationFieldClick: () -> Unit,
    clockIn: DateTimeState,
    clockOut: DateTimeState,
    duration: Long,
    note: String,
    rejectionReason: String,
    onNoteChange: (String) -> Unit,
    onClockInSelectDate: (String) -> Unit,
    onClockInSelectTime: (String) -> Unit,
    onClockOutSelectDate: (String) -> Unit,
    onClockOutSelectTime: (String) -> Unit,
    onActivityTypeSelection: () -> Unit,
    activityOption: StaffActivityOption?,
    onActivityOptionSelection: () -> Unit,
    onActionButtonClicked: () -> Unit,
    onCreateSuccess: () -> Unit,
    onEVVRedirect: () -> Unit,
    detailUIState: TimesheetDetailUIState,
    status: EventStatus?,
    clearUiState: () -> Unit
) {
    // Remembered here, so the scroll position survives recomposition of this content.
    val scrollState = rememberScrollState()

    // The column scrolls vertically, so long notes or error messages never clip the action button
    // at the bottom.
    Column(
        modifier = modifier
            .padding(top = 12.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // EVV screens get a tinted banner row on top. Tapping it calls onEVVRedirect, which opens
        // the agenda record.
        if (screenType is TimesheetScreenType.EVV) {
            ThDetailsSection(containerColor = MaterialTheme.colorScheme.surface) {
                DetailsRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.statusBannerColor),
                    label = stringResource(R.string.evv_slot),
                    value = stringResource(R.string.evv_details),
                    showDivider = false,
                    onClick = onEVVRedirect
                )
            }
        }

        // The main details section holds status, staff, time zone, activity type, location and
        // staff activity, each shown as allowed by the screen type.
        ThDetailsSection(
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            // A null status shows the new_timesheet string. Otherwise the enum's toString is
            // displayed as it is.
            DetailsRow(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.status),
                value = status?.toString() ?: stringResource(R.string.new_timesheet)
            )

            // The staff name is shown only for EVV sheets and falls back to an empty string when
            // staff or its name is missing.
            if (screenType is TimesheetScreenType.EVV) {
                DetailsRow(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.staff),
                    value = screenType.sheet.staff?.displayNameWithTitle.orEmpty()
                )
            }

            // Shows the time zone string supplied by the view model's getPreferredTimezone.
            DetailsRow(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.staff_time_zone),
                value = timeZone
            )

            // The activity type row is a selector only on time-off screens, where it gets the
            // arrow icon and the click. On other screens it is plain text, and a null title
            // resource shows an empty value.
            DetailsRow(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.activity_type),
                value = activityTypeTitleRes?.let { stringResource(it) } ?: "",
                errorMessage = detailUIState.getFieldError(context = LocalContext.current, TimesheetEntryField.ACTIVITY_TYPE),
                trailingVectorIcon = if (screenType.isTimeOffType)
                    Icons.AutoMirrored.Filled.KeyboardArrowRight else null,
                onClick = if (screenType.isTimeOffType)
                    onActivityTypeSelection else null
            )

            // Tapping the address opens the map screen via onLocationFieldClick, which does
            // nothing while no location is known.
            if (screenType.isFieldVisible(TimesheetEntryField.LOCATION)) {
                DetailsRow(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.location),
                    value = currentAddress?.formattedAddress.orEmpty(),
                    onClick = onLocationFieldClick
                )
            }


            // Visibility and clickability come from the screen type separately, so the row can be
            // shown read-only with onClick left null.
            if (screenType.isFieldVisible(TimesheetEntryField.ACTIVITY_OPTION)) {
                StaffActivityTypeSelection(
                    activityOption = activityOption,
                    onTypeSelectClicked = onActivityOptionSelection,
                    errorText = detailUIState.getFieldError(TimesheetEntryField.ACTIVITY_OPTION),
                    clickable = screenType.isFieldClickable(TimesheetEntryField.ACTIVITY_OPTION)
                )
            }
        }

        // Clock-in shows only the start. Detail, EVV and clock-out show start, end and duration
        // read-only. Time-off shows editable date and time pickers, each behind its own visibility
        // check.
        when (screenType) {
            is TimesheetScreenType.ClockIn -> {
                ClockInOutDateTimeViewer(
                    currentClockInDateStr = clockIn.dateString,
                    currentClockInTimeStr = clockIn.timeString
                )
            }

            is TimesheetScreenType.Detail,
            is TimesheetScreenType.EVV,
            is TimesheetScreenType.ClockOut -> {
                // Passing the end strings and the duration makes the viewer add the end row and
                // the duration row.
                ClockInOutDateTimeViewer(
                    currentClockInDateStr = clockIn.dateString,
                    currentClockInTimeStr = clockIn.timeString,
                    currentClockOutDateStr = clockOut.dateString,
                    currentClockOutTimeStr = clockOut.timeString,
                    duration = duration
                )
            }

            is TimesheetScreenType.TimeOff -> {
                // Start and end pickers write through the clock-in and clock-out callbacks. Each
                // takes its error text from detailUIState for its own field.
                if (screenType.isFieldVisible(TimesheetEntryField.START_TIME)) {
                    DateTimePickerBar(
                        label = stringResource(R.string.start_time),
                        currentDateStr = clockIn.dateString,
                        currentTimeStr = clockIn.timeString,
                        onSelectDate = onClockInSelectDate,
                        onSelectTime = onClockInSelectTime,
                        errorText = detailUIState.getFieldError(TimesheetEntryField.START_TIME),
                        clickable = screenType.isFieldClickable(TimesheetEntryField.START_TIME)
                    )
                }

                // The end picker mirrors the start picker and writes through the clock-out
                // callbacks.
                if (screenType.isFieldVisible(TimesheetEntryField.END_TIME)) {
                    DateTimePickerBar(
                        label = stringResource(R.string.end_time),
                        currentDateStr = clockOut.dateString,
                        currentTimeStr = clockOut.timeString,
                        onSelectDate = onClockOutSelectDate,
                        onSelectTime = onClockOutSelectTime,
                        errorText = detailUIState.getFieldError(TimesheetEntryField.END_TIME),
                        clickable = screenType.isFieldClickable(TimesheetEntryField.END_TIME)
                    )
                }


                // Time-off keeps its duration in a separate section, formatted through
                // R.string.x_minutes, because the pickers have no viewer to hold it.
                ThDetailsSection(containerColor = MaterialTheme.colorScheme.surface) {
                    DetailsRow(
                        label = stringResource(R.string.duration),
                        value = stringResource(R.string.x_minutes, duration),
                        showDivider = false
                    )
                }
            }
        }

        // Clock-out and time-off edit the note with a 256 character limit. Other screen types show
        // the note read-only, and only when it is not empty.
        if (screenType.isFieldVisible(TimesheetEntryField.NOTE)) {
            ThDetailsSection(containerColor = MaterialTheme.colorScheme.surface) {
                when (screenType) {
                    is TimesheetScreenType.ClockOut, is TimesheetScreenType.TimeOff -> {
                        DetailsTextArea(
                            label = stringResource(R.string.note),
                            value = note,
                            charLimit = 256,
                            onValueChange = onNoteChange
                        )
                    }

                    else -> {
                        if (note.isNotEmpty()) {
                            DetailsRow(
                                label = stringResource(R.string.note),
                                value = note,
                                showDivider = false
                            )
                        }
                    }
                }
            }
        }

        // show rejection reason only when rejected
        if (screenType.isFieldVisible(TimesheetEntryField.REJECTION_REASON)
            && status == EventStatus.REJECTED && rejectionReason.isNotEmpty()
        ) {
            // Reached only when the field is visible, the status is REJECTED and the reason is not
            // empty.
            ThDetailsSection(containerColor = MaterialTheme.colorScheme.surface) {
                DetailsRow(
                    label = stringResource(R.string.rejection_reason),
                    value = rejectionReason,
                    showDivider = false
                )
            }
        }

        // The button stays disabled while detailUIState is Loading. A tap calls
        // onActionButtonClicked only if the action button is also clickable, so a visible but
        // non-clickable button ignores taps.
        if (screenType.isFieldVisible(TimesheetEntryField.ACTION_BUTTON)) {
            LargeButton(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                text = stringResource(screenType.actionButtonTextRes),
                enabled = detailUIState !is TimesheetDetailUIState.Loading,
            ) {
                if (screenType.isFieldClickable(TimesheetEntryField.ACTION_BUTTON)) {
                    onActionButtonClicked()
                }
            }
        }

        // Overlays for the request state. Loading shows a popup. Success shows a dialog whose
        // confirm navigates back with createState. Error shows a dialog whose dismiss calls
        // clearUiState. Any other state shows nothing.
        when (detailUIState) {
            is TimesheetDetailUIState.Loading -> {
                ThLoadingPopup()
            }

            TimesheetDetailUIState.Success -> {
                ThDialog(
                    title = stringResource(R.string.success),
                    message = stringResource(screenType.submitSuccessMessageRes),
                    onConfirm = onCreateSuccess
                )
            }

            is TimesheetDetailUIState.Error -> {
                ThErrorDialog(
                    message = detailUIState.errorMessage,
                    onDismiss = { clearUiState() }
                )
            }

            else -> {}
        }
    }
}

/**
 * The arrow icon is always shown, but onClick is null when clickable is false, so the row then
 * does not respond to taps.
 */
@Composable
private fun StaffActivityTypeSelection(
    modifier: Modifier = Modifier,
    activityOption: StaffActivityOption?,
    onTypeSelectClicked: () -> Unit,
    errorText: String?,
    clickable: Boolean,
) {
    DetailsRow(
        modifier = modifier.fillMaxWidth(),
        label = stringResource(R.string.staff_activity),
        value = activityOption?.displayValue ?: "",
        errorMessage = errorText,
        trailingVectorIcon = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        showDivider = false,
        onClick = if (clickable) onTypeSelectClicked else null
    )
}

/**
 * The end row appears only when both end strings are non-null. The start row draws a divider only
 * when a duration follows. For example, the clock-in call passes only the start strings and gets
 * one row with no divider.
 */
@Composable
private fun ClockInOutDateTimeViewer(
    modifier: Modifier = Modifier,
    currentClockInDateStr: String,
    currentClockInTimeStr: String,
    currentClockOutDateStr: String? = null,
    currentClockOutTimeStr: String? = null,
    duration: Long? = null,
) {
    ThDetailsSection(
        modifier = modifier.fillMaxWidth(),
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        DetailsRow(
            label = stringResource(R.string.start_time),
            value = stringResource(R.string.join_date_time, currentClockInDateStr, currentClockInTimeStr),
            showDivider = duration != null
        )

        if (currentClockOutDateStr != null && currentClockOutTimeStr != null) {
            DetailsRow(
                label = stringResource(R.string.end_time),
                value = stringResource(R.string.join_date_time, currentClockOutDateStr, currentClockOutTimeStr),
            )
        }

        if (duration != null) {
            DetailsRow(
                label = stringResource(R.string.duration),
                value = stringResource(R.string.x_minutes, duration),
                showDivider = false
            )
        }
    }
}

/**
 * The date row and the time row share the same errorText and clickable values, so one error shows
 * under both and both are enabled or disabled together.
 */
@Composable
private fun DateTimePickerBar(
    modifier: Modifier = Modifier,
    label: String,
    currentDateStr: String,
    currentTimeStr: String,
    onSelectDate: (String) -> Unit,
    onSelectTime: (String) -> Unit,
    errorText: String?,
    clickable: Boolean
) {
    ThDetailsSection(
        modifier = modifier.fillMaxWidth(),
        title = label,
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        DateSelectContent(
            currentDateStr = currentDateStr,
            onSelectDate = onSelectDate,
            clickable = clickable,
            errorText = errorText
        )

        TimeSelectContent(
            currentTimeStr = currentTimeStr,
            onSelectTime = onSelectTime,
            clickable = clickable,
            errorText = errorText
        )
    }
}

@Composable
private fun DateSelectContent(
    currentDateStr: String,
    onSelectDate: (String) -> Unit,
    clickable: Boolean,
    errorText: String?
) {
    // ThAllDates places no limit on which dates can be picked.
    val datePickerState = rememberSpecificDatePickerState(selectableDates = ThAllDates)

    // Each opening clears specificDate and preselects the current date, converted to UTC
    // milliseconds, before the dialog is shown. On confirm, whatever specificDate then holds is
    // forwarded.
    val onClick: () -> Unit = {
        datePickerState.specificDate.value = ""
        datePickerState.datePickerState.selectedDateMillis =
            LocalDateTimeUtils.strToDateInMillisUTC(currentDateStr)
        datePickerState.showDatePicker.value = true
    }

    DetailsRow(
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(R.string.date),
        value = currentDateStr,
        errorMessage = errorText,
        trailingVectorIcon = if (clickable) Icons.Filled.DateRange else null,
        onClick = if (clickable) onClick else null
    )

    // The dialog is composed only while showDatePicker is true. On confirm it hands the chosen
    // date string to onSelectDate.
    if (datePickerState.showDatePicker.value) {
        ThSpecificDatePickerDialog(
            specificDatePickerState = datePickerState,
            onConfirm = { onSelectDate(datePickerState.specificDate.value) }
        )
    }
}

@Composable
private fun TimeSelectContent(
    currentTimeStr: String,
    onSelectTime: (String) -> Unit,
    clickable: Boolean,
    errorText: String?
) {
    val timePickerState = rememberSpecificTimePickerState()

    // Unlike the date, the time is forwarded by an effect keyed on specificTime. It runs once with
    // the initial value when the row enters composition, and again each time the picker changes
    // the value.
    LaunchedEffect(timePickerState.specificTime.value) {
        onSelectTime(timePickerState.specificTime.value)
    }

    DetailsRow(
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(R.string.time),
        value = currentTimeStr,
        errorMessage = errorText,
        trailingDrawableResId = if (clickable) R.drawable.ic_time else null,
        showDivider = false,
        onClick = if (clickable) {
            {
                // Only opens the dialog. The chosen time reaches onSelectTime through the effect
                // above, not through a confirm callback.
                timePickerState.showTimePicker.value = true
            }
        } else null
    )

    // Composed while showTimePicker is true. The dialog writes into the shared timePickerState,
    // and the effect above reacts to that change.
    if (timePickerState.showTimePicker.value) {
        ThSpecificTimePickerDialog(
            specificTimePickerState = timePickerState
        )
    }
}

@Composable
private fun TimesheetDetailContentPreview() {
    SydelorTheme {
    }
}

/**
 * Renders the picker bar with empty values, an error text and clickable set to true, so the icons
 * and the error state both show.
 */
@Composable
private fun DateTimePickerBarPreview() {
    SydelorTheme {
        DateTimePickerBar(
            label = "Label",
            currentDateStr = "",
            currentTimeStr = "",
            onSelectDate = {},
            onSelectTime = {},
            errorText = "Error",
            clickable = true
        )
    }
}

/**
 * Shows the date row by itself in its error state, with the calendar icon visible.
 */
@Composable
private fun DateSelectContentPreview() {
    SydelorTheme {
        DateSelectContent(
            currentDateStr = "",
            onSelectDate = {},
            clickable = true,
            errorText = "Error",
        )
    }
}

/**
 * Shows the time row by itself in its error state. Composing it also runs its effect once with the
 * picker's initial time.
 */
@Composable
private fun TimeSelectContentPreview() {
    SydelorTheme {
        TimeSelectContent(
            currentTimeStr = "",
            onSelectTime = {},
            clickable = true,
            errorText = "Error",
        )
    }
}
