/*
 * Builds the screen where a user checks a client and template, can pick a specific entry date, and
 * submits them before daily data entry. TimeTrackingScreen holds the state. It collects the view
 * model's template-set state, keeps the date picker state and builds remembered callbacks. It
 * passes these to the stateless TimeTrackingScaffold, which lays out ClientTemplateCard and
 * TimeTrackingSelectionCard. Pressing Next sends the criteria's command id, the template id and
 * the chosen date to the view model. The resulting state shows a loading popup, an error dialog or
 * field errors under the date row, or navigates on to daily data entry.
 */
package net.sydelor.timetracking.ui.timetracking

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria
import net.sydelor.core.network.data.dto.timetracking.Template
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.ui.components.TextWithIcon
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.ThRow
import net.sydelor.core.ui.components.VSpace
import net.sydelor.core.ui.theme.defaultAccessibilitySize
import net.sydelor.core.ui.util.clickableSingle
import net.sydelor.core.ui.widget.datepicker.ThSpecificDatePickerDialog
import net.sydelor.core.ui.widget.datepicker.rememberSpecificDatePickerState
import net.sydelor.timetracking.R
import net.sydelor.timetracking.ui.NavigationScreen
import net.sydelor.timetracking.ui.clientlist.ClientImage
import net.sydelor.timetracking.ui.destinations.DailyDataEntryScreenDestination
import net.sydelor.timetracking.ui.navigateOnce

/**
 * Navigation destination whose view model comes from Hilt by default. The caller passes the
 * criteria and the template chosen on earlier screens; a null template leaves the Next action
 * without effect.
 */
@Destination
@Composable
fun TimeTrackingScreen(
    navController: DestinationsNavigator,
    appNavigator: AppNavigator,
    titleRes: Int = NavigationScreen.TimeTracking.title,
    viewModel: TimeTrackingViewModel = hiltViewModel(),
    timeTrackingCriteria: TimeTrackingCriteria?,
    selectedTemplate: Template?
) {
    // The cast throws a ClassCastException if the local context is not an Activity. The activity
    // is needed only to hand to the session logout call.
    val activity = LocalContext.current as Activity
    // Passed to navigateOnce when the template is set successfully.
    val lifecycleOwner = LocalLifecycleOwner.current

    // All content, including the top bar, is composed only when criteria are present; with null
    // criteria the screen is blank.
    timeTrackingCriteria?.let {
        val templateSetUIState = viewModel.templateSetUIState.collectAsState()
        // Holds three pieces of state that this screen reads and writes: whether the picker dialog
        // is open, the switch position and the chosen date string, which is empty when no date is
        // chosen.
        val specificDatePickerState = rememberSpecificDatePickerState()

        // Each template-set state has its own branch. Field errors draw nothing here because they
        // appear as error text on the date row further down.
        when (val state = templateSetUIState.value) {
            TemplateSetUIState.Idle -> {}
            is TemplateSetUIState.Error -> {
                val errorMessage = state.errorMessage
                // Keyed on the state so that each new error gets a callback that sees its own
                // shouldLogout flag.
                val onDismiss = remember(state, appNavigator, activity) {
                    {
                        // Dismissing an error that requires logout ends the session. Other errors
                        // do nothing extra on dismiss.
                        if (state.shouldLogout) {
                            appNavigator.onSessionLogout(activity)
                        }
                    }
                }
                // A logout error cannot be cancelled, so the user must dismiss it and so trigger
                // the logout.
                ThErrorDialog(
                    cancelable = !state.shouldLogout,
                    message = errorMessage,
                    onDismiss = onDismiss
                )
            }

            is TemplateSetUIState.FieldError -> {}
            // The popup overlays the form while the request runs; the form is still composed
            // underneath.
            TemplateSetUIState.Loading -> ThLoadingPopup()
            TemplateSetUIState.Success -> {
                // The call happens during composition, so it runs again on every recomposition
                // that still sees Success.
                navController.navigateOnce(lifecycleOwner, DailyDataEntryScreenDestination())
            }
        }

        // The dialog is composed only while the flag is true. onClickDatePicker and the switch
        // callback set this flag.
        if (specificDatePickerState.showDatePicker.value) {
            ThSpecificDatePickerDialog(specificDatePickerState)
        }

        // Remembered so the scaffold gets a stable lambda and doesn't recompose only because a new
        // lambda was made.
        val onBackClick: () -> Unit = remember(navController) {
            { navController.navigateUp() }
        }

        // Tapping the date row opens the picker again, so a date can be changed while the switch
        // stays on.
        val onClickDatePicker = remember(specificDatePickerState) {
            { specificDatePickerState.showDatePicker.value = true }
        }

        // Turning the switch on without a chosen date opens the picker; otherwise the date is reset.
        val onSwitchSpecificDate = remember(specificDatePickerState, viewModel) {
            { shouldShowSpecificDate: Boolean ->
                specificDatePickerState.specificDateSwitch.value = shouldShowSpecificDate

                // Example: with the switch off, turning it on while the date is "" opens the
                // picker. Turning it off, or on again while a date is still held, clears the date
                // and resets the view model state. Resetting also removes any earlier entryDate
                // field error.
                if (!shouldShowSpecificDate || specificDatePickerState.specificDate.value.isNotEmpty()) {
                    specificDatePickerState.specificDate.value = ""
                    viewModel.clearTemplateSetUIState()
                } else {
                    specificDatePickerState.showDatePicker.value = true
                }
            }
        }

        // The switch and date values are read here during composition, so changes to them
        // recompose the scaffold and both cards.
        TimeTrackingScaffold(
            titleRes = titleRes,
            onBackClick = onBackClick,
            appBarActions = {
                val onClick: () -> Unit = remember(selectedTemplate, viewModel, it, specificDatePickerState) {
                    {
                        // Here it is the criteria from the outer let, not the RowScope receiver.
                        // When there is no template or template id, no request is made. The entry
                        // date is the picker's string, which is "" when no specific date was
                        // chosen.
                        selectedTemplate?.id?.let { templateId ->
                            viewModel.setTemplate(
                                commandId = it.criteriaCommandId,
                                templateId = templateId,
                                entryDate = specificDatePickerState.specificDate.value
                            )
                        }
                    }
                }
                Text(
                    text = stringResource(id = R.string.next),
                    modifier = Modifier
                        .clickableSingle(onClick = onClick)
                        .padding(8.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.titleMedium
                )

                ThDefaultOptionMenu(appNavigator = appNavigator)
            },
            criteria = it,
            template = selectedTemplate,
            state = templateSetUIState.value,
            onClickDatePicker = onClickDatePicker,
            specificDateSwitch = specificDatePickerState.specificDateSwitch.value,
            onSwitchSpecificDate = onSwitchSpecificDate,
            selectedSpecificDate = specificDatePickerState.specificDate.value
        )
    }
}

/**
 * Stateless layout: all values and callbacks come from TimeTrackingScreen, and the app bar actions
 * slot holds the Next text and the option menu.
 */
@Suppress("LongParameterList")
@Composable
private fun TimeTrackingScaffold(
    titleRes: Int,
    onBackClick: () -> Unit,
    appBarActions: @Composable RowScope.() -> Unit = {},
    criteria: TimeTrackingCriteria,
    template: Template?,
    state: TemplateSetUIState,
    onClickDatePicker: () -> Unit,
    specificDateSwitch: Boolean,
    onSwitchSpecificDate: (Boolean) -> Unit,
    selectedSpecificDate: String
) {
    // The top bar always shows a back button wired to onBackClick.
    Scaffold(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface),
        topBar = {
            ThAppBar(
                titleText =
                    stringResource(
                        id = titleRes
                    ),
                showBackButton = true,
                onBackClick = onBackClick,
                actions = appBarActions
            )
        }
    ) {
        // The Scaffold's inner padding comes before verticalScroll so content starts below the top
        // bar. The 12dp padding after it sits inside the scrolling area.
        Column(
            modifier = Modifier
                .padding(it)
                .verticalScroll(rememberScrollState())
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VSpace(4.dp)
            // Only the client and template name are passed. The card's form id and arrow button
            // keep their defaults, so neither shows on this screen.
            ClientTemplateCard(
                client = criteria.client,
                templateName = template?.name
            )

            VSpace(24.dp)
            // Arguments are positional and must follow the parameter order of
            // TimeTrackingSelectionCard.
            TimeTrackingSelectionCard(
                specificDateSwitch,
                criteria,
                state,
                onClickDatePicker,
                selectedSpecificDate,
                onSwitchSpecificDate
            )

            VSpace(8.dp)
            // This hint shows whether or not the specific-date switch is on.
            Text(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                text = stringResource(id = R.string.hint_specific_date_not_selected),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Public card also usable from other screens. The optional form id line and the trailing arrow
 * button are turned on through the extra parameters.
 */
@Suppress("LongMethod")
@Composable
fun ClientTemplateCard(
    client: Client?,
    templateName: String?,
    formId: String? = null,
    showNextPageIndicator: Boolean = false,
    onClickInfo: () -> Unit = {}
) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        // Minimum intrinsic height makes the row as tall as its tallest child, so the text
        // column's fillMaxHeight can center its lines against the 64dp image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(MaterialTheme.colorScheme.surface)
                .padding(start = 8.dp, end = 4.dp, top = 4.dp, bottom = 4.dp)
                .defaultAccessibilitySize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val context = LocalContext.current
            // When the client is null the id falls back to 0, so an image URL is still built.
            val imageUrl = UrlResolver.resolveImageUrl(
                context,
                R.string.url_client_image,
                client?.id ?: 0
            )!!
            ClientImage(
                imageRequestModel = ThHttpClient.buildImageRequest(context, imageUrl),
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
            )
            // The weight gives the text column all remaining width, pushing the optional arrow
            // button to the end of the row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(10.dp, 5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A null client shows an empty name line rather than hiding the line.
                Text(
                    text = client?.getFormattedNameForForm() ?: "",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // The id number line appears only when the client has one, so the card height
                // varies with the data.
                client?.idNumber?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // Unlike the id number and form id, the template line is always present and is
                // empty when no name is given.
                Text(
                    text = templateName ?: "",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface

                )
                formId?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // The arrow button appears only on request, and by default its click does nothing.
            if (showNextPageIndicator) {
                IconButton(onClick = onClickInfo) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = stringResource(id = R.string.button_text_details)
                    )
                }
            }
        }
    }
}

/**
 * Shows the time zone, the specific-date switch and, when the switch is on, the date row with any
 * entryDate error.
 */
@Suppress("LongMethod")
@Composable
private fun TimeTrackingSelectionCard(
    specificDateSwitch: Boolean,
    criteria: TimeTrackingCriteria,
    state: TemplateSetUIState,
    onClickDatePicker: () -> Unit,
    selectedSpecificDate: String,
    onSwitchSpecificDate: (Boolean) -> Unit
) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        ThRow(
            labelText = stringResource(id = R.string.time_zone)
        ) {
            // Criteria without a time zone show the not-available text.
            Text(
                criteria.tz ?: stringResource(id = R.string.not_available),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The divider under the switch row appears only when the date row is shown below it.
        ThRow(
            showDivider = specificDateSwitch,
            labelText = stringResource(id = R.string.specific_date)
        ) {
            Switch(
                checked = specificDateSwitch,
                onCheckedChange = onSwitchSpecificDate,
                modifier = Modifier.padding(0.dp),
                colors = SwitchDefaults.colors(
                    checkedTrackColor = MaterialTheme.colorScheme.secondary
                )
            )
        }

        // The date row animates in and out with the switch value.
        AnimatedVisibility(specificDateSwitch) {
            // Remembered per onClickDatePicker, so the clickable modifier keeps the same lambda
            // across recompositions.
            val onClick = remember(onClickDatePicker) { { onClickDatePicker() } }
            ThRow(
                labelText = stringResource(id = R.string.date),
                modifier = Modifier.clickable(onClick = onClick),
                showDivider = false,
                errorText = state.getFieldErrorMessage("entryDate")
            ) {
                    TextWithIcon(
                        iconEnd = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        iconContentDescription = stringResource(id = R.string.arrow_indicator),
                        iconTint = MaterialTheme.colorScheme.onSurfaceVariant
                    ) {
                        Text(
                            text = selectedSpecificDate.ifEmpty {
                                stringResource(id = R.string.month_year_day_pattern)
                            },
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
            }
        }
    }
}

@Suppress("MagicNumber")
@Preview
@Composable
private fun ClientTemplateCardPreview() {
    // Sample data for the layout preview, with a form id so the optional form id line shows.
    ClientTemplateCard(
        client = Client(
            0,
            null,
            null,
            "Doe",
            "Jane",
            "000000000"
        ),
        templateName = "Education",
        formId = "TTTMPLT-NIUS-M9C23XYLC7FCY"
    )
}

@Suppress("MagicNumber")
@Preview
@Composable
private fun TimeTrackingSelectionCardPreview() {
    // The switch is on so the date row is visible in the preview, with the pattern text standing
    // in as the selected date.
    TimeTrackingSelectionCard(
        specificDateSwitch = true,
        TimeTrackingCriteria(
            null,
            listOf(),
            "US/Central",
            ""
        ),
        state = TemplateSetUIState.Idle,
        {},
        stringResource(id = R.string.month_year_day_pattern),
        {}
    )
}
