/*
 * Shows one notification alert, loaded by its form id, and lets the user resolve it after
 * confirming. AlertDetailsScreen only forwards its arguments to AlertDetailsScaffold. The scaffold
 * starts the load, collects uiState and alertInfo from the view model, and draws
 * NotificationAlertDetailsContent. It then lays loading, success, error or confirmation dialogs
 * over that content according to the state. Resolving runs in this order: the Resolve button opens
 * the confirmation, confirming calls resolveNotificationAlert, and the success dialog calls
 * navigateToPreviousPage. A NavigateToPreviousScreen state then hands the form id back through
 * resultBackNavigator. Every back exit goes through goBack.
 */
package net.sydelor.notification.ui.details

import android.app.Activity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.result.ResultBackNavigator
import net.sydelor.core.common.extension.copyToClipboard
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateBackOnce
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.network.data.domain.alert.NotificationAlertDemographic
import net.sydelor.core.network.data.domain.alert.NotificationAlertDetails
import net.sydelor.core.network.data.domain.alert.NotificationAlertInfo
import net.sydelor.core.network.data.domain.alert.canResolve
import net.sydelor.core.network.data.domain.alert.NotificationAlertStatus
import net.sydelor.core.ui.components.LargeButton
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.notification.data.model.ResolvedAlertFormId
import net.sydelor.notification.R

/**
 * Entry composable. When navigator is null, goBack falls through to the back dispatcher. When
 * resultBackNavigator is null, no resolved form id is returned to the caller.
 */
@Composable
fun AlertDetailsScreen(
    appNavigator: AppNavigator,
    navigator: AppDestinationsNavigator? = null,
    resultBackNavigator: ResultBackNavigator<ResolvedAlertFormId>? = null,
    viewModel: AlertDetailsViewModel = hiltViewModel(),
    formId: String
) {
    AlertDetailsScaffold(
        appNavigator = appNavigator,
        navigator = navigator,
        resultBackNavigator = resultBackNavigator,
        viewModel = viewModel,
        formId = formId
    )
}

/**
 * Holds all screen state and navigation wiring. The content composable below receives only plain
 * values and callbacks.
 */
@Composable
fun AlertDetailsScaffold(
    appNavigator: AppNavigator,
    navigator: AppDestinationsNavigator?,
    resultBackNavigator: ResultBackNavigator<ResolvedAlertFormId>?,
    viewModel: AlertDetailsViewModel,
    formId: String
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The composition's context must be an Activity, because the cast fails otherwise. goBack
    // needs the Activity for isTaskRoot, and navigateToMar receives it.
    val activity = LocalContext.current as Activity
    // This can be null when no dispatcher owner is present. In that case the last branch of goBack
    // does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed on Unit, so the load runs once when the screen enters composition, not on every
    // recomposition. A later change to formId does not reload.
    LaunchedEffect(key1 = Unit) {
        viewModel.retrieveNotification(formId)
    }
    // Collection pauses while the lifecycle is below STARTED, so state changes are read again once
    // the screen is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val alertInfo by viewModel.alertInfo.collectAsStateWithLifecycle()
    // Kept with remember rather than rememberSaveable, so an open confirmation dialog is lost when
    // the activity is recreated.
    var showConfirmation by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            ThAppBar(
                title = stringResource(R.string.alert_details),
                showBackButton = true,
                onBackClick = {
                    activity.goBack(
                        appNavigator,
                        navigator,
                        lifecycleOwner,
                        onBackPressedDispatcher
                    )
                }
            )
        },
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // Nothing is drawn under the top bar until alertInfo is non-null. Until then, only
                // the state overlays below can appear.
                alertInfo?.let { info ->
                    val demographicModule = alertInfo?.notificationAlertDetails?.module
                    val resourceTag = alertInfo?.notificationAlertDetails?.resourceTag
                    // Decides whether the reference form id row becomes clickable in the content.
                    val canRedirectToModule = viewModel.canRedirectToModule(demographicModule, resourceTag)
                    NotificationAlertDetailsContent(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        alertInfo = info,
                        canOpenReferenceFormId = canRedirectToModule,
                        onReferenceFormIdClick = { _, referenceFormId ->
                            val firstName = alertInfo?.demographic?.client?.firstName
                            val lastName = alertInfo?.demographic?.client?.lastName
                            val id = alertInfo?.demographic?.client?.id
                            val alertDetails = alertInfo?.notificationAlertDetails
                            if (firstName != null && lastName != null && id != null && alertDetails != null) {
                                // Opens the reference form only when the client's first name, last
                                // name and id and the alert details are all present. Otherwise the
                                // tap does nothing. The alert's creation time and time zone are
                                // passed along with the client identity.
                                appNavigator.navigateToMar(
                                    activity,
                                    referenceFormId,
                                    id,
                                    firstName,
                                    lastName,
                                    alertDetails.createDateTime,
                                    alertDetails.tz
                                )
                            }
                        },
                        onResolve = {
                            showConfirmation = true
                        },
                    )
                }
            }
        }
    )

    // Overlays are emitted after the Scaffold, so their dialogs appear above the details. Any
    // state not matched here draws nothing extra.
    when (val state = uiState) {
        NotificationAlertDetailsUiState.Loading -> {
            ThLoadingPopup()
        }

        is NotificationAlertDetailsUiState.AlertResolveSuccess -> {
            // Confirming does not navigate directly. It passes the resolved form id to the view
            // model, and the back navigation happens in the NavigateToPreviousScreen branch once
            // uiState reaches it.
            ThDialog(
                title = stringResource(R.string.success),
                message = stringResource(R.string.alert_has_been_resolved_successfully),
                onConfirm = {
                    viewModel.navigateToPreviousPage(state.formId)
                },
            )
        }
        is NotificationAlertDetailsUiState.NavigateToPreviousScreen -> {
                // Runs during composition whenever this state is current. If resultBackNavigator
                // is null, the screen stays where it is.
                resultBackNavigator?.navigateBackOnce(
                    lifecycleOwner,
                    ResolvedAlertFormId(state.formId)
                )
        }
        is NotificationAlertDetailsUiState.Error -> {
            // Dismissing an error leaves the screen by the same route as the top bar's back
            // button.
            ThErrorDialog(
                message = state.message,
                onDismiss = {
                    activity.goBack(
                        appNavigator,
                        navigator,
                        lifecycleOwner,
                        onBackPressedDispatcher
                    )
                }
            )
        }

        else -> {}
    }

    // Confirming closes the dialog first and then resolves. If the alert details are missing,
    // nothing is sent to the view model.
    if (showConfirmation) {
        ThDialog(
            title = stringResource(R.string.confirmation),
            message = stringResource(R.string.alert_resolve_confirmation),
            confirmText = stringResource(R.string.yes),
            dismissText = stringResource(R.string.cancel),
            onDismiss = {
                showConfirmation = false
            },
            onConfirm = {
                showConfirmation = false
                alertInfo?.notificationAlertDetails?.let { alertDetails ->
                    viewModel.resolveNotificationAlert(alertDetails)
                }
            }
        )
    }
}

// Goes to the dashboard when this screen is the task root, otherwise navigates up.
private fun Activity.goBack(
    appNavigator: AppNavigator,
    navigator: AppDestinationsNavigator?,
    lifecycleOwner: LifecycleOwner,
    onBackPressedDispatcher: OnBackPressedDispatcher?
) {
    // Branch order matters. The task-root check comes before navigator, so a screen with nothing
    // beneath it in its task goes to the dashboard even when a navigator exists. With no navigator
    // and no dispatcher, nothing happens.
    when {
        isTaskRoot -> appNavigator.onNavigateToDashboard(this)
        navigator != null -> navigator.navigateUpOnce(lifecycleOwner)
        else -> onBackPressedDispatcher?.onBackPressed()
    }
}

/**
 * Stateless view of one alert. The demographic and alert sections each appear only when their part
 * of alertInfo is non-null. The Resolve button sits outside the scrolling column.
 */
@Composable
fun NotificationAlertDetailsContent(
    modifier: Modifier = Modifier,
    alertInfo: NotificationAlertInfo,
    canOpenReferenceFormId: Boolean,
    onReferenceFormIdClick: (String, String) -> Unit,
    onResolve: () -> Unit,
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    Column {
        // weight(1f) gives the scrolling column all the height not taken by the button, which
        // keeps the button pinned at the bottom. The caller's modifier applies only to this
        // column.
        Column(
            modifier = modifier
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            alertInfo.demographic?.let { demographic ->
                ThDetailsSection(
                    title = stringResource(R.string.demographic),
                    containerColor = MaterialTheme.colorScheme.surface,
                ) {
                    // The name row is always shown once demographic exists, and it takes its value
                    // from the client.
                    DetailsRow(
                        label = stringResource(R.string.individual_name),
                        value = demographic.client.getIndividualNameWithId(),
                    )
                    // Optional rows are skipped for empty strings. A value of only spaces still
                    // shows here, unlike the description check below.
                    if (demographic.dob.isNotEmpty()) {
                        DetailsRow(
                            label = stringResource(R.string.dob),
                            value = demographic.dob,
                        )
                    }
                    if (demographic.medicaidNo.isNotEmpty()) {
                        DetailsRow(
                            label = stringResource(R.string.medicaid_no),
                            value = demographic.medicaidNo,
                        )
                    }
                    if (demographic.oversightId.isNotEmpty()) {
                        DetailsRow(
                            label = stringResource(R.string.oversight_id),
                            value = demographic.oversightId,
                        )
                    }
                    // Age is the last row, so its divider is turned off to close the section
                    // cleanly.
                    DetailsRow(
                        label = stringResource(R.string.age),
                        value = demographic.age,
                        showDivider = false,
                    )
                }
            }

            alertInfo.notificationAlertDetails?.let { details ->
                ThDetailsSection(
                    title = stringResource(R.string.alert),
                    containerColor = MaterialTheme.colorScheme.surface,
                ) {
                    // Tapping the form id copies it to the clipboard. The copy icon marks the row
                    // as actionable.
                    DetailsRow(
                        label = stringResource(R.string.alert_form_id),
                        value = details.formId,
                        trailingDrawableResId = R.drawable.ic_copy,
                        onClick = {
                            context.copyToClipboard(details.formId)
                        },
                    )
                    // The clickable variant reports both the resource tag and the reference form
                    // id. The scaffold's handler currently uses only the form id.
                    if (canOpenReferenceFormId) {
                        DetailsRow(
                            label = stringResource(R.string.reference_form_id),
                            value = details.referenceFormId,
                            onClick = {
                                onReferenceFormIdClick(details.resourceTag, details.referenceFormId)
                            },
                        )
                    } else {
                        DetailsRow(
                            label = stringResource(R.string.reference_form_id),
                            value = details.referenceFormId,
                        )
                    }
                    DetailsRow(
                        label = stringResource(R.string.alert_name),
                        value = details.tagName,
                    )
                    DetailsRow(
                        label = stringResource(R.string.action),
                        value = details.action,
                    )
                    DetailsRow(
                        label = stringResource(R.string.summary),
                        value = details.summary,
                    )
                    // isNotBlank hides descriptions that are empty or only whitespace. For
                    // example, a description of three spaces produces no row.
                    if (details.description.isNotBlank()) {
                        DetailsRow(
                            label = stringResource(R.string.description),
                            value = details.description,
                        )
                    }
                    DetailsRow(
                        label = stringResource(R.string.time_zone),
                        value = details.tz,
                    )
                    // Both strings are formatted through resources, so the creation date sits in
                    // the label and the creator sits in the value. This row closes the section
                    // without a divider.
                    DetailsRow(
                        label = stringResource(R.string.created_on_x, details.createDateTime),
                        value = stringResource(R.string.by_x, details.createdBy),
                        showDivider = false,
                    )

                }
            }
        }

        // The button is shown or hidden by status.canResolve(). When the status changes after a
        // resolve, the button animates out instead of disappearing at once.
        alertInfo.notificationAlertDetails?.let { details ->
            AnimatedVisibility(visible = details.status.canResolve()) {
                LargeButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                    text = stringResource(R.string.resolve),
                    onClick = onResolve
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun NotificationAlertDetailsContentPreview() {
    // Sample data is given positionally and follows the constructors' parameter order. The status
    // is Resolved.
    val info = NotificationAlertInfo(
        NotificationAlertDemographic(
            Client(null, "John", "Doe"),
            "0000027446 (LTSS-SD)",
            "06/04/1959",
            "65 years",
            "1234567809"
        ),
        NotificationAlertDetails(
            "ARR-LTSSSD-N942MAGHVMULQ",
            "Individual Plan Service Supports Change",
            "Enrollments) Added 0 Updated 1 Deleted O",
            "Updated enrollments) Form ID BPEI-DIDDTN-N7B2CBTCDMUL4",
            "OISP-LTSSSD-N8M26F45PMUL5",
            "John Doe",
            "12/12/2024",
            "US/Central",
            NotificationAlertStatus.Resolved,
            "Updated",
            "creat_tlog",
            "tlog",
            0,
        )
    )
    SydelorTheme(false) {
        // The preview wraps the content in a Scaffold. It passes the scaffold padding plus 12 dp
        // through the modifier, so both apply only to the scrolling column.
        Scaffold(content  = { paddingValues ->
            NotificationAlertDetailsContent(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(12.dp),
                alertInfo = info,
                onResolve = {},
                canOpenReferenceFormId = true,
                onReferenceFormIdClick = { _, _ ->},
            )
        })
    }
}
