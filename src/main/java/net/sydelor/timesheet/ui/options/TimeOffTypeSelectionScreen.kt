/*
 * Lists paid and unpaid time off as options and returns the picked one to the previous screen.
 * Selecting an item navigates back with the TimeOffType parsed from the item's id, which is the
 * enum name. Clearing the selection navigates back without a result.
 */
package net.sydelor.timesheet.ui.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ramcosta.composedestinations.result.ResultBackNavigator
import net.sydelor.clientlist.ui.selector.OptionSelector
import net.sydelor.core.navigation.navigateBackOnce
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.timesheet.R

@Composable
fun TimeOffTypeSelectionScreen(resultBackNavigator: ResultBackNavigator<TimeOffType>, type: TimeOffType?) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // NONE is left out because its label id is 0, not a string resource; using enum names as ids
    // lets fromString map picks back.
    val options = TimeOffType.entries.filter { it != TimeOffType.NONE }
        .map { OptionItem(it.name, stringResource(it.labelResId)) }

    // Remembered by navigator and lifecycle owner, so the callback is rebuilt only when one of
    // them changes.
    val onSelected = remember(resultBackNavigator, lifecycleOwner) {
        { selectedOption: OptionItem? ->
            if (selectedOption != null) {
                resultBackNavigator.navigateBackOnce(
                    lifecycleOwner = lifecycleOwner,
                    result = TimeOffType.fromString(selectedOption.id)
                )
            } else { // cleared option
                resultBackNavigator.navigateBackOnce(lifecycleOwner = lifecycleOwner)
            }
        }
    }

    // Preselects the current type by its enum name, which matches the option ids.
    OptionSelector(
        items = options,
        titleRes = R.string.select_activity_type,
        searchPlaceholder = R.string.filter_activity_type,
        selectedItemId = type?.name ?: "",
        onBackClick = onSelected,
    )
}
