/*
 * Shows a searchable list of staff activity options for one event type and returns the chosen
 * option to the previous screen. The screen collects three view model flows, asks the view model
 * once to load the options and seed the selection, and draws loading or error popups over the
 * selector. Both the system back gesture and the selector's back callback leave through
 * navigateBackOnce, with or without a result.
 */
package net.sydelor.timesheet.ui.options

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.result.ResultBackNavigator
import net.sydelor.clientlist.ui.selector.OptionSelector
import net.sydelor.core.navigation.navigateBackOnce
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.timesheet.R

@Composable
fun ActivityOptionSelectionScreen(
    resultBackNavigator: ResultBackNavigator<StaffActivityOption>,
    eventType: EventActivityType,
    selectedActivityOption: StaffActivityOption?,
    viewModel: ActivityOptionSelectionViewModel = hiltViewModel(),
) {
    val optionItemState by viewModel.optionItemState.collectAsStateWithLifecycle()
    val activityOptionsUIState by viewModel.activityOptionsUIState.collectAsStateWithLifecycle()
    val selectedOptionState by viewModel.selectedActivityOption.collectAsStateWithLifecycle()

    // Keyed on Unit, so loading and seeding run on first composition only, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.retrieveActivityOptions(eventType)
        viewModel.updateSelectedActivityOption(selectedActivityOption)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // On back, hand the current selection (if any) back to the caller
    BackHandler {
        // This reads the view model's state, so it includes the seeding done above; when it is
        // null, the screen navigates back without a result.
        selectedOptionState?.let {
            resultBackNavigator.navigateBackOnce(
                lifecycleOwner,
                it,
            )
        } ?: resultBackNavigator.navigateBackOnce(lifecycleOwner)
    }

    OptionSelector(
        items = optionItemState.options,
        titleRes = R.string.select_staff_activity,
        searchPlaceholder = R.string.filter_staff_activity,
        selectedItemId = selectedActivityOption?.formId.orEmpty(),
        onBackClick = { option ->
            if (option != null) {
                // Maps the picked selector item back to a StaffActivityOption; a null here sends
                // the user back without a result.
                val staffActivityOption = viewModel.getStaffActivityOption(option)

                if (staffActivityOption != null) {
                    viewModel.updateSelectedActivityOption(staffActivityOption)

                    resultBackNavigator.navigateBackOnce(
                        lifecycleOwner,
                        staffActivityOption,
                    )
                } else {
                    resultBackNavigator.navigateBackOnce(lifecycleOwner)
                }
            } else {
                resultBackNavigator.navigateBackOnce(lifecycleOwner)
            }
        }
    )

    // Binding to state lets the smart cast to Failure expose errorMessage; other states draw
    // nothing extra.
    when (val state = activityOptionsUIState) {
        is ActivityOptionsUIState.Loading -> ThLoadingPopup()
        is ActivityOptionsUIState.Failure -> ThErrorDialog(
            message = state.errorMessage
        )

        else -> {}
    }
}
