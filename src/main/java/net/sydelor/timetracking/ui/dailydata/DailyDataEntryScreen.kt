/*
 * Shows one day of time tracking for a client template as a list of time-slot cells, and lets the
 * user pick an option for each slot, submit the day, or move to the previous or next day.
 * DailyDataEntryScreen receives the option selector's result and hands it to the view model, then
 * DailyDataEntryScreenContent collects the view model's state flows and turns each one into a
 * loading popup, a result dialog or a confirmation dialog. The layout runs from
 * DailyDataEntryScaffold to ContentList to one TimeTrackingCellContent per cell. While the submit
 * action is enabled, the back, previous-day and next-day actions first go through
 * ConfirmationDialog. Loading the day's data starts from the scaffold's Loading branch.
 */
package net.sydelor.timetracking.ui.dailydata

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.layout.PaddingValues
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCell
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingDailyData
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder
import net.sydelor.core.ui.components.ContentPosition
import net.sydelor.core.ui.components.Division
import net.sydelor.core.ui.components.HSpace
import net.sydelor.core.ui.components.LabeledRowWeight
import net.sydelor.core.ui.components.LinearBarChart
import net.sydelor.core.ui.components.RoundedCornerColorStatus
import net.sydelor.core.ui.components.TextWithContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.ThRow
import net.sydelor.core.ui.components.VSpace
import net.sydelor.core.ui.theme.colorWarningBackground
import net.sydelor.core.ui.theme.colorWarningIcon
import net.sydelor.core.ui.theme.colorWarningText
import net.sydelor.core.ui.theme.convertFromHex
import net.sydelor.core.ui.theme.disabled
import net.sydelor.core.ui.theme.onPrimaryVariant
import net.sydelor.core.ui.util.clickableSingle
import net.sydelor.core.ui.widget.datepicker.DateChanger
import net.sydelor.timetracking.R
import net.sydelor.timetracking.ui.NavigationScreen
import net.sydelor.timetracking.ui.navigateOnce
import net.sydelor.timetracking.ui.destinations.TimeTrackingOptionSelectorScreenDestination
import net.sydelor.timetracking.ui.destinations.TimeTrackingTemplateDetailsScreenDestination
import net.sydelor.timetracking.ui.timetracking.ClientTemplateCard

/**
 * Upper limit of lines for an option name inside a cell; a longer name is cut with an ellipsis
 * instead of making the row taller.
 */
const val TIME_TRACKING_OPTION_TEXT_MAX_LINES = 2

/**
 * Navigation destination for the screen. resultRecipient carries the TimeTrackingCell that
 * TimeTrackingOptionSelectorScreenDestination sends back, and viewModel defaults to the
 * Hilt-provided instance for this destination.
 */
@Destination
@Composable
fun DailyDataEntryScreen(
    navController: DestinationsNavigator,
    appNavigator: AppNavigator,
    @StringRes titleRes: Int = NavigationScreen.DailyDataEntry.title,
    viewModel: DailyDataEntryViewModel = hiltViewModel(),
    resultRecipient: ResultRecipient<TimeTrackingOptionSelectorScreenDestination, TimeTrackingCell>
) {

    // The callback is registered on each composition and only reacts when a result arrives. A
    // returned cell goes to the view model, which updates its state for that slot. A cancelled
    // selection changes nothing.
    resultRecipient.onNavResult {
        when (it) {
            is NavResult.Value -> {
                viewModel.updateTimeTrackingCell(it.value)
            }

            is NavResult.Canceled -> {
            }
        }
    }
    // Everything apart from result handling lives in the content composable. The outer function
    // stays a thin destination wrapper.
    DailyDataEntryScreenContent(
        navController = navController,
        appNavigator = appNavigator,
        titleRes = titleRes,
        viewModel = viewModel
    )
}

@Composable
private fun DailyDataEntryScreenContent(
    navController: DestinationsNavigator,
    appNavigator: AppNavigator,
    @StringRes titleRes: Int,
    viewModel: DailyDataEntryViewModel
) {
    // The cast fails if the composition is not hosted in an Activity. Here the activity is only
    // needed for onSessionLogout.
    val activity = LocalActivity.current as Activity
    // Passed to navigateOnce for both navigation targets below.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each collectAsState subscribes to one view model flow. A new value in any of them recomposes
    // this function and re-evaluates every dialog branch below.
    val dailyDataUIState by viewModel.dailyDataUIState.collectAsState()
    val enableSubmitButtonState by viewModel.enableSubmitButtonState.collectAsState()
    val showSubmitButtonState by viewModel.showSubmitButtonState.collectAsState()
    val isSubmittingButtonState by viewModel.isSubmittingButtonState.collectAsState()
    val dailyDataSubmitUIState by viewModel.dailyDataSubmitUIState.collectAsState()
    val chartDailyDataState by viewModel.chartDailyDataState.collectAsState()
    val previousNextDailyDataUIState by viewModel.previousNextDailyDataUIState.collectAsState()
    val showTimeTrackingCellInfoState by viewModel.showTimeTrackingCellInfoState.collectAsState()
    val cancelDailyDataCommandState by viewModel.cancelDailyDataCommandState.collectAsState()

    // The visibility of the confirmation dialog and the action it will run are UI-only state held
    // with remember. The view model never sees them.
    val showConfirmAlertDialog = remember { mutableStateOf(false) }
    // Starts as EXIT but is always set just before the dialog is shown, so confirming runs the
    // action of the button that opened it.
    val purposeConfirmation = remember { mutableStateOf(PurposeConfirmation.EXIT) }

    // Rebinding the delegated property to a local val lets the branches smart-cast to Success and
    // Error. A delegated property cannot be smart-cast.
    when (val dailyDataSubmitUIState = dailyDataSubmitUIState) {
        // A submit in progress shows a blocking popup. The scaffold also disables the submit
        // action while this state is loading.
        DailyDataSubmitUIState.Loading -> {
            ThLoadingPopup()
        }

        is DailyDataSubmitUIState.Success -> {
            // Confirming the success dialog pops back to the ClientList route and keeps it
            // (inclusive = false), which removes this screen and anything stacked above
            // ClientList.
            ThDialog(
                title = stringResource(R.string.success),
                message = if (dailyDataSubmitUIState.isSubmitted) {
                    stringResource(
                        id = R.string.daily_data_saved_success_message
                    )
                } else {
                    stringResource(id = R.string.daily_data_update_success_message)
                },
                onConfirm = {
                    navController.popBackStack(route = NavigationScreen.ClientList.route, false)
                }
            )
        }

        is DailyDataSubmitUIState.Error -> {
            // When shouldLogout is set, the dialog cannot be cancelled, so the only way out is
            // onDismiss. That logs the session out first and then asks the view model to clear the
            // submit state.
            ThErrorDialog(
                cancelable = !dailyDataSubmitUIState.shouldLogout,
                message = dailyDataSubmitUIState.errorMessage,
                onDismiss = {
                    if (dailyDataSubmitUIState.shouldLogout) {
                        appNavigator.onSessionLogout(activity)
                    }
                    viewModel.clearDailyDataSubmitUIState()
                }
            )
        }

        // Idle draws nothing, so no submit dialog is on screen.
        DailyDataSubmitUIState.Idle -> {}
    }

    // This when does not rebind the state to a local val, so each use of the Error fields repeats
    // an explicit cast that matches the branch's type check.
    when (previousNextDailyDataUIState) {
        // The previous/next load has its own blocking popup, separate from the submit popup.
        PreviousNextDailyDataUIState.Loading -> {
            ThLoadingPopup()
        }

        is PreviousNextDailyDataUIState.Error -> {
            // Same logout rule as the submit error: no cancelling when a logout is required, and
            // on dismiss the logout runs before the state is cleared.
            ThErrorDialog(
                cancelable = !(previousNextDailyDataUIState as PreviousNextDailyDataUIState.Error).shouldLogout,
                message = (previousNextDailyDataUIState as PreviousNextDailyDataUIState.Error).errorMessage,
                onDismiss = {
                    if ((previousNextDailyDataUIState as PreviousNextDailyDataUIState.Error).shouldLogout) {
                        appNavigator.onSessionLogout(activity)
                    }
                    viewModel.clearPreviousNextDailyDataUIState()
                }
            )
        }

        else -> {}
    }

    // Always composed, but it draws nothing unless showConfirmAlertDialog is true. The dismiss
    // lambda simply hides it again.
    ConfirmationDialog(
        navController,
        viewModel,
        showConfirmAlertDialog.value,
        { showConfirmAlertDialog.value = false },
        purposeConfirmation.value
    )

    // A non-null cell from the view model opens the "entered by" info dialog for that cell.
    // Dismissing it clears the cell in the view model, which removes the dialog.
    showTimeTrackingCellInfoState?.let { timeTrackingCell ->
        TimeTrackingCellInfoDialog(
            onDismissRequest = { viewModel.clearTimeTrackingCellInfo() },
            textContent = timeTrackingCell.cellInfoTextContent()
        )
    }

    // The scaffold is stateless. All state values and every action lambda are passed in from here,
    // so the rules for navigation and confirmation stay in this function.
    DailyDataEntryScaffold(
        appNavigator = appNavigator,
        titleRes = titleRes,
        onLoadDailyData = { viewModel.retrieveDailyData() },
        dailyDataUIState = dailyDataUIState,
        chartDailyDataState = chartDailyDataState,
        onClickPreviousDay = {
            if (enableSubmitButtonState) {
                // While the submit action is enabled, going to the previous day first asks for
                // confirmation. The dialog's message is the leaving-without-saving alert.
                purposeConfirmation.value = PurposeConfirmation.PREVIOUS_DATE
                showConfirmAlertDialog.value = true
            } else if (previousNextDailyDataUIState != PreviousNextDailyDataUIState.Loading) {
                viewModel.retrievePreviousNextDayDailyData(retrievePreviousDay = true)
            }
        },
        onClickNextDay = {
            if (enableSubmitButtonState) {
                // Same rule as the previous-day action, but for the following day.
                purposeConfirmation.value = PurposeConfirmation.NEXT_DATE
                showConfirmAlertDialog.value = true
            } else if (previousNextDailyDataUIState != PreviousNextDailyDataUIState.Loading) {
                viewModel.retrievePreviousNextDayDailyData(retrieveNextDay = true)
            }
        },
        onBackClick = {
            if (enableSubmitButtonState) {
                // Leaving with the submit action enabled also goes through the confirmation
                // dialog, set up for exit.
                purposeConfirmation.value = PurposeConfirmation.EXIT
                showConfirmAlertDialog.value = true
            } else {
                // Otherwise the view model cancels the day's command first. The pop back to
                // TemplateList (kept on the stack) happens only when the view model calls the
                // callback, and the loading popup at the bottom shows meanwhile.
                viewModel.cancelDailyDataCommand {
                    navController.popBackStack(route = NavigationScreen.TemplateList.route, inclusive = false)
                }
            }
        },
        onClickTime = { timeTrackingCell, options ->
            navController.navigateOnce(
                lifecycleOwner = lifecycleOwner,
                direction = TimeTrackingOptionSelectorScreenDestination(
                    timeTrackingOptionsHolder = TimeTrackingOptionsHolder(
                        timeTrackingOptions = options
                    ),
                    selectedTimeTrackingCell = timeTrackingCell
                )
            )
        },
        enableSubmitButtonState = !dailyDataSubmitUIState.isLoading && enableSubmitButtonState,
        showSubmitButtonState = showSubmitButtonState,
        isSubmittingButtonState = isSubmittingButtonState,
        onClickSubmit = {
            viewModel.submitDailyDataEntry()
        },
        onClickCellInfo = {
            viewModel.showTimeTrackingCellInfo(it)
        },
        onClickClientTemplate = { note, options ->
            navController.navigateOnce(
                lifecycleOwner = lifecycleOwner,
                direction = TimeTrackingTemplateDetailsScreenDestination(
                    note = note,
                    timeTrackingOptionsHolder = TimeTrackingOptionsHolder(
                        timeTrackingOptions = options
                    )
                )
            )
        }
    )

    // Composed after the scaffold so its popup draws over the list while the cancel command is
    // pending.
    if (cancelDailyDataCommandState) {
        ThLoadingPopup()
    }
}

/**
 * A single dialog shared by exit, previous-day and next-day. "Stay" only hides it. "Leave" runs
 * the action chosen by purposeConfirmation and then hides it.
 */
@Composable
private fun ConfirmationDialog(
    navController: DestinationsNavigator,
    viewModel: DailyDataEntryViewModel,
    showConfirmAlertDialog: Boolean,
    onDismissDialog: () -> Unit,
    purposeConfirmation: PurposeConfirmation = PurposeConfirmation.EXIT
) {
    // Composing nothing when hidden leaves the ThDialog out of the tree entirely.
    if (showConfirmAlertDialog) {
        ThDialog(
            title = stringResource(R.string.confirmation),
            message = stringResource(R.string.msg_alert_leaving_without_saving),
            messageAlignment = TextAlign.Center,
            confirmText = stringResource(R.string.leave),
            dismissText = stringResource(R.string.stay),
            onDismiss = {
                onDismissDialog()
            },
            onConfirm = {
                when (purposeConfirmation) {
                    // Exit cancels the day's command and navigates to TemplateList only from the
                    // view model's callback, the same as a back press without pending changes.
                    PurposeConfirmation.EXIT -> {
                        viewModel.cancelDailyDataCommand {
                            navController.popBackStack(route = NavigationScreen.TemplateList.route, inclusive = false)
                        }
                    }

                    // Confirmed day changes call the view model directly. They skip the
                    // in-progress check used by the direct click path, because the dialog was the
                    // only thing shown before this.
                    PurposeConfirmation.PREVIOUS_DATE -> {
                        viewModel.retrievePreviousNextDayDailyData(retrievePreviousDay = true)
                    }

                    // Mirror of the previous-day branch for the following day.
                    PurposeConfirmation.NEXT_DATE -> {
                        viewModel.retrievePreviousNextDayDailyData(retrieveNextDay = true)
                    }
                }
                onDismissDialog()
            }
        )
    }
}

/**
 * A plain text dialog with a rounded, outlined surface. Tapping outside it or pressing back calls
 * onDismissRequest.
 */
@Composable
private fun TimeTrackingCellInfoDialog(
    onDismissRequest: () -> Unit,
    textContent: String,
) {
    // Dialog draws in its own window above the screen, so the info text is not clipped by the list
    // or the app bar.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                .border(0.5.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.padding(10.dp),
                text = textContent,
            )
        }
    }
}

/**
 * Layout of the whole screen, driven only by its parameters. It holds no state of its own beyond
 * the activity lookup, which makes it usable apart from the view model.
 */
@Composable
fun DailyDataEntryScaffold(
    appNavigator: AppNavigator,
    @StringRes titleRes: Int,
    onLoadDailyData: () -> Unit,
    dailyDataUIState: DailyDataUIState,
    chartDailyDataState: ChartDailyData,
    onClickPreviousDay: () -> Unit,
    onClickNextDay: () -> Unit,
    onBackClick: () -> Unit,
    onClickTime: (TimeTrackingCell, List<TimeTrackingOption>) -> Unit,
    enableSubmitButtonState: Boolean,
    showSubmitButtonState: Boolean,
    isSubmittingButtonState: Boolean,
    onClickSubmit: () -> Unit,
    onClickCellInfo: (TimeTrackingCell) -> Unit,
    onClickClientTemplate: (String?, List<TimeTrackingOption>) -> Unit,
) {
    // Only used for logout from the daily data error dialog. The cast has the same Activity
    // requirement as in the content composable.
    val activity = LocalActivity.current as Activity
    // Sends the system back gesture to the same onBackClick as the app bar arrow, so both paths
    // get the same confirmation and cancel handling.
    BackHandler(onBack = onBackClick)
    Scaffold(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface),
        topBar = {
            ThAppBar(
                title = stringResource(titleRes),
                showBackButton = true,
                onBackClick = onBackClick,
                actions = {
                    if (showSubmitButtonState) {
                        // The submit action appears only when showSubmitButtonState is true.
                        // clickableSingle takes the enabled flag, and the text colour drops to
                        // onPrimaryVariant when disabled. The label reads Save when
                        // isSubmittingButtonState is true and Update otherwise.
                        Text(
                            modifier = Modifier
                                .clickableSingle(
                                    enabled = enableSubmitButtonState,
                                    onClick = onClickSubmit
                                )
                                .padding(8.dp),
                            text = if (isSubmittingButtonState) {
                                stringResource(R.string.save)
                            } else {
                                stringResource(R.string.update)
                            },
                            color = if (enableSubmitButtonState) {
                                MaterialTheme.colorScheme.onPrimary
                            } else {
                                MaterialTheme.colorScheme.onPrimaryVariant
                            },
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    ThDefaultOptionMenu(appNavigator, false)
                }
            )
        },
    ) { contentPadding ->

        when (dailyDataUIState) {

            is DailyDataUIState.Error ->
                ThErrorDialog(
                    cancelable = !dailyDataUIState.shouldLogout,
                    message = dailyDataUIState.errorMessage,
                    onDismiss = {
                        if (dailyDataUIState.shouldLogout) {
                            // With a required logout, dismissing logs out and returns early, so
                            // onBackClick is not called.
                            appNavigator.onSessionLogout(activity)
                            return@ThErrorDialog
                        } else {
                            // Any other load error treats dismissal as a back press. That may open
                            // the confirmation dialog or cancel the command and leave the screen.
                            onBackClick()
                        }
                    }
                )

            DailyDataUIState.Loading -> {
                // The loading state starts the data request while the popup is shown
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) runs once each time the Loading branch enters the
                    // composition. If the state leaves Loading and later returns to it, the effect
                    // starts again and requests the data again.
                    onLoadDailyData()
                }
                ThLoadingPopup()
            }

            is DailyDataUIState.Success -> {
                // The success branch hands the loaded day to the list. The time click arrives as
                // an index and is turned back into a cell from the same daily data, together with
                // the day's full option list.
                ContentList(
                    contentPadding,
                    dailyDataUIState.timeTrackingDailyData,
                    chartDailyDataState,
                    onClickPreviousDay = onClickPreviousDay,
                    onClickNextDay = onClickNextDay,
                    onClickTime = {
                        onClickTime(
                            dailyDataUIState.timeTrackingDailyData.timeTrackingCells[it],
                            dailyDataUIState.timeTrackingDailyData.timeTrackingOptions
                        )
                    },
                    onClickCellInfo = onClickCellInfo,
                    onClickClientTemplate = onClickClientTemplate,
                )
            }
        }
    }
}

/**
 * One LazyColumn: a header item with warning, template card, date changer and chart, then one item
 * per time cell, then a bottom spacer. Cells are passed out by index so the caller can look them
 * up.
 */
@Composable
fun ContentList(
    contentPadding: PaddingValues,
    timeTrackingDailyData: TimeTrackingDailyData,
    chartDailyDataState: ChartDailyData,
    onClickPreviousDay: () -> Unit,
    onClickNextDay: () -> Unit,
    onClickTime: (Int) -> Unit,
    onClickCellInfo: (TimeTrackingCell) -> Unit,
    onClickClientTemplate: (String?, List<TimeTrackingOption>) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .padding(contentPadding)
            .padding(horizontal = 12.dp)
    ) {
        item {
            // The header is a single lazy item, so it scrolls away with the cells rather than
            // staying pinned.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Division()
                WarningViewCard(warningMessage = timeTrackingDailyData.warningMessage)
                // Tapping the card's info action passes the day's note and options to the caller,
                // which opens the template details screen.
                ClientTemplateCard(client = timeTrackingDailyData.client,
                    templateName = timeTrackingDailyData.templateName,
                    formId = timeTrackingDailyData.formId,
                    showNextPageIndicator = true,
                    onClickInfo = {
                        onClickClientTemplate(timeTrackingDailyData.note, timeTrackingDailyData.timeTrackingOptions)
                    })
                VSpace(4.dp)
                // A null entryDate is shown as an empty date. The next-day arrow is enabled only
                // when the day data sets showNextDayLink.
                DateChanger(
                    currentDate = timeTrackingDailyData.entryDate ?: "",
                    enableNextDayDate = timeTrackingDailyData.showNextDayLink,
                    onClickPreviousDay = onClickPreviousDay,
                    onClickNextDay = onClickNextDay
                )
                VSpace(4.dp)
                // Chart data comes from the view model's separate chart state, not from
                // timeTrackingDailyData, so the two can differ until the view model updates the
                // chart.
                DailyDataOverviewChart(data = chartDailyDataState)
                Division(dp = 24.dp)
            }
        }
        // Cells form one visual block. The first is rounded 12dp on top, the last 12dp on the
        // bottom, and middle cells 2dp. For a list of one cell, index 0 matches the first branch
        // before lastIndex, so that cell gets rounded top corners and 2dp bottom corners.
        itemsIndexed(timeTrackingDailyData.timeTrackingCells) { index, it ->
            val shape = when (index) {
                0 -> RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomStart = 2.dp,
                    bottomEnd = 2.dp
                )

                timeTrackingDailyData.timeTrackingCells.lastIndex -> RoundedCornerShape(
                    topStart = 2.dp,
                    topEnd = 2.dp,
                    bottomStart = 12.dp,
                    bottomEnd = 12.dp
                )

                else -> RoundedCornerShape(2.dp)
            }

            // Every cell here is enabled. The divider is drawn under all cells except the last, so
            // the block has no trailing line.
            TimeTrackingCellContent(
                shape = shape,
                cell = it,
                showDivider = index != timeTrackingDailyData.timeTrackingCells.lastIndex,
                enabled = true,
                onClickCell = {
                    onClickTime(index)
                },
                onClickCellInfo = {
                    onClickCellInfo(it)
                }
            )
        }
        item {
            // Bottom spacing so the last cell is not flush with the screen edge.
            VSpace(dp = 36.dp)
        }
    }
}

/**
 * One time slot as a card row. The label shows the time and, when the cell has a creator, an info
 * icon. The content shows the selected option with its colour and an arrow, or just an arrow when
 * nothing is selected. Disabled cells use the disabled colour, drop the arrows and ignore row
 * taps.
 */
@Composable
internal fun TimeTrackingCellContent(
    shape: Shape,
    cell: TimeTrackingCell,
    showDivider: Boolean = false,
    enabled: Boolean = true,
    onClickCell: () -> Unit,
    onClickCellInfo: (TimeTrackingCell) -> Unit
) {
    Card(
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        // The row's clickable uses the same enabled flag as ThRow, so a disabled cell neither
        // responds nor looks interactive.
        ThRow(
            modifier = Modifier.clickable(enabled = enabled, onClick = onClickCell),
            enabled = enabled,
            showDivider = showDivider,
            labelContent = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        modifier = Modifier.wrapContentHeight(),
                        text = cell.time,
                        color = if (enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.disabled,
                        style = MaterialTheme.typography.labelLarge
                    )
                    HSpace(dp = 4.dp)
                    // The info icon appears only when createdBy is set. It has its own clickable,
                    // independent of enabled, which sends this cell to onClickCellInfo.
                    if (cell.createdBy != null)
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = stringResource(R.string.entered_by),
                            modifier = Modifier
                                .size(16.dp)
                                .clip(RoundedCornerShape(30.dp))
                                .clickable(onClick = {
                                    onClickCellInfo(cell)
                                }),
                            tint = MaterialTheme.colorScheme.secondary
                        )
                }
            },
            content = {
                cell.timeTrackingOption?.let {
                    // With an option selected, its name is right-aligned and limited to
                    // TIME_TRACKING_OPTION_TEXT_MAX_LINES. It is followed by a colour marker built
                    // with convertFromHex from the option's colorCode and, when enabled, an arrow.
                    TextWithContent(
                        contentPosition = ContentPosition.END,
                        contentEnd = {
                            RoundedCornerColorStatus(color = convertFromHex(it.colorCode))
                            HSpace()
                            if (enabled) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                    contentDescription = stringResource(id = R.string.next_page_indicator),
                                    modifier = Modifier.size(20.dp),
                                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                    ) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp),
                            text = it.name,
                            color = if (enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.disabled,
                            style = MaterialTheme.typography.labelLarge,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = TIME_TRACKING_OPTION_TEXT_MAX_LINES
                        )
                    }
                }
                if (enabled && cell.timeTrackingOption == null) {
                    // Without an option, only the arrow is drawn. An enabled row therefore shows
                    // exactly one arrow whether or not an option is selected.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = stringResource(id = R.string.next_page_indicator),
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            },
            labeledRowWeight = LabeledRowWeight.ONE_TWO
        )
    }
}

/**
 * Card with a title and a thin bar chart. data.data and data.colors are passed to LinearBarChart
 * as two parallel lists, and the preview fills them through
 * convertTimeTrackingCellsToChartDailyData.
 */
@Composable
private fun DailyDataOverviewChart(
    data: ChartDailyData
) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.overview),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            VSpace()
            // Fixed 12dp height with 6dp corner clipping, so the bar reads as a pill across the
            // card width.
            LinearBarChart(
                data = data.data,
                colors = data.colors,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .clip(RoundedCornerShape(6.dp))
            )
        }
    }
}

@Composable
private fun WarningViewCard(warningMessage: String?) {
    // A null message draws nothing, so the header has no empty gap when there is no warning.
    warningMessage?.let {
        // Modifier order matters: the first padding puts 10dp below the coloured background,
        // outside it, and the second padding insets the icon and text inside the background.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .background(
                    color = colorWarningBackground,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = stringResource(id = R.string.warning_icon),
                tint = colorWarningIcon
            )

            Text(
                modifier = Modifier.padding(8.dp),
                text = it,
                color = colorWarningText,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * Composable extension because stringResource needs a composition. The "entered" line is always
 * added, with a missing creator name or creation date formatted as an empty string.
 */
@Composable
private fun TimeTrackingCell.cellInfoTextContent(): String {
    return buildString {
        append(
            stringResource(
                R.string.time_tracking_cell_entered_info, createdBy?.name ?: "", created ?: ""
            )
        )

        // The "updated" line is added only when updatedBy is set, using an empty string for a
        // missing name or update date.
        updatedBy?.let { updater ->
            val updateInfoString = stringResource(
                R.string.time_tracking_cell_updated_info, updater.name ?: "", updated ?: ""
            )

            // The newline goes in only together with non-empty update text, so the result never
            // ends with a bare line break.
            if (updateInfoString.isNotEmpty()) {
                append("\n")
                append(updateInfoString)
            }
        }
    }
}

/**
 * Three plain cells with no options, showing the top, middle and bottom shapes and the arrow-only
 * content on empty cells.
 */
@Preview
@Composable
private fun ContentListPreview() {
    ContentList(PaddingValues(),
        timeTrackingDailyData = TimeTrackingDailyData(
            templateId = 0,
            commandId = "",
            timeTrackingOptions = emptyList(),
            timeTrackingCells = listOf(
                TimeTrackingCell(
                    id = 0,
                    time = "01:00 am"
                ),
                TimeTrackingCell(
                    id = 1,
                    time = "02:00 am"
                ),
                TimeTrackingCell(
                    id = 2,
                    time = "03:00 am"
                )
            ),
            formId = "263276",
            templateName = "Sleep Tracking",
            client = null,
            showNextDayLink = false,
            warningMessage = null,
            note = ""),

        chartDailyDataState = listOf(
            TimeTrackingCell(
                id = 0,
                time = "01:00 am"
            ),
            TimeTrackingCell(
                id = 1,
                time = "02:00 am"
            ),
            TimeTrackingCell(
                id = 2,
                time = "03:00 am"
            )
        ).convertTimeTrackingCellsToChartDailyData(),
        onClickPreviousDay = { },
        onClickNextDay = { },
        onClickTime = {},
        onClickCellInfo = {},
        onClickClientTemplate = { _, _ -> },
    )
}

/**
 * A single enabled cell with a selected option, drawn with RectangleShape, showing the name, the
 * colour marker and the arrow together.
 */
@Preview
@Composable
private fun TimeTrackingCellContentPreview() {
    TimeTrackingCellContent(
        shape = RectangleShape,
        cell = TimeTrackingCell(
            id = 0,
            time = "02:00 am",
            timeTrackingOption = TimeTrackingOption(
                id = 1, name = "Deep Sleep", colorCode = "#026802"
            )
        ),
        onClickCell = { },
        onClickCellInfo = {},
    )
}

/**
 * Ten equal segments with ten colours. data and colors have the same length, matching one colour
 * per segment.
 */
@Preview
@Composable
private fun DailyDataOverviewChartPreview() {
    val chartData = ChartDailyData(
        data = listOf(10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f),
        colors = listOf(
            Color.Red,
            Color.Blue,
            Color.Magenta,
            Color.Cyan,
            Color.Gray,
            Color.LightGray,
            Color.LightGray,
            Color.LightGray,
            Color.LightGray,
            Color.LightGray
        )
    )
    DailyDataOverviewChart(chartData)
}

@Preview
@Composable
private fun WarningViewCardPreview() {
    // Shows the warning row with a fixed message.
    WarningViewCard("Data collection is required")
}
