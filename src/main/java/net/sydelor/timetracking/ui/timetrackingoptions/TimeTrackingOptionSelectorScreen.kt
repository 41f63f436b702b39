/*
 * Shows the time-tracking options for one cell as a list to pick from, and sends the updated cell
 * back to the previous screen through a result navigator. The public entry composable builds a
 * click handler and passes it to the scaffold, along with the cell and the holder's option list.
 * The scaffold marks the row whose option id matches the cell's current option. Each row reports
 * the tapped option and whether it was already selected. Tapping the selected row returns a cell
 * built without the tapped option, while tapping any other row returns a cell carrying that
 * option.
 */
package net.sydelor.timetracking.ui.timetrackingoptions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ramcosta.composedestinations.result.ResultBackNavigator

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCell
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder
import net.sydelor.core.ui.components.LabeledRowWeight
import net.sydelor.core.ui.components.RoundedCornerColorStatus
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThRow
import net.sydelor.core.ui.theme.convertFromHex
import net.sydelor.core.ui.theme.listItemCornerShape
import net.sydelor.core.ui.util.clickableSingle
import net.sydelor.timetracking.R
import net.sydelor.timetracking.ui.navigateBackOnce

@Composable
fun TimeTrackingOptionSelectorScreen(
    navController: ResultBackNavigator<TimeTrackingCell>,
    appNavigator: AppNavigator,
    timeTrackingOptionsHolder: TimeTrackingOptionsHolder,
    selectedTimeTrackingCell: TimeTrackingCell?
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // When selectedTimeTrackingCell is null, nothing is composed, so the screen shows no list
    // because there is no cell to edit.
    selectedTimeTrackingCell?.let {
        // The handler works as a toggle. If the cell holds option id 5 and option 5 is tapped,
        // isSelected is true and the one-argument TimeTrackingCell constructor is used. Tapping
        // option 7 builds the cell with option 7 instead. Either result is passed to
        // navigateBackOnce together with the current lifecycle owner.
        val onClickItem = { option: TimeTrackingOption, isSelected: Boolean ->
            var newCell: TimeTrackingCell? = null
            if (isSelected) {
                newCell = TimeTrackingCell(it)
            } else {
                newCell = TimeTrackingCell(it, option)
            }
            navController.navigateBackOnce(lifecycleOwner, newCell)
        }

        TimeTrackingOptionSelectorScaffold(
            appNavigator = appNavigator,
            navController = navController,
            cell = it,
            list = timeTrackingOptionsHolder.timeTrackingOptions,
            onSelectItem = onClickItem
        )
    }
}

@Composable
private fun TimeTrackingOptionSelectorScaffold(
    appNavigator: AppNavigator,
    navController: ResultBackNavigator<TimeTrackingCell>,
    cell: TimeTrackingCell,
    list: List<TimeTrackingOption>,
    onSelectItem: (TimeTrackingOption, Boolean) -> Unit
) {
    // This lifecycle owner serves only the back button, which calls navigateBackOnce with no
    // result, so the previous screen gets no new cell.
    val lifecycleOwner = LocalLifecycleOwner.current

    Scaffold(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface),
        topBar = {
            ThAppBar(
                title = cell.time,
                showBackButton = true,
                onBackClick = { navController.navigateBackOnce(lifecycleOwner) },
                actions = {
                    ThDefaultOptionMenu(appNavigator, false)
                }
            )
        }
    ) {
        // contentPadding takes the Scaffold's inner padding, so the first items are not drawn
        // under the top bar.
        LazyColumn(
            modifier = Modifier.padding(12.dp),
            contentPadding = it
        ) {
            // A leading spacer item adds 12dp inside the scrolling content, on top of the 12dp
            // outer padding, before the first card.
            item {
                Spacer(modifier = Modifier.height(12.dp))
            }

            itemsIndexed(
                items = list
            ) { index, option ->
                val shape = index.listItemCornerShape(list.size)
                // Every row except the last gets a divider. With three options, indices 0 and 1
                // show one and index 2 does not.
                val showDivider = index < list.size - 1
                // Selection compares ids rather than whole option objects. When the cell has no
                // option, the safe call yields null, so only a row whose id is null could match.
                val isSelected = cell.timeTrackingOption?.id == option.id
                TimeTrackingOptionChooseItem(option, shape, showDivider, isSelected, onSelectItem)
            }
        }
    }
}

@Composable
internal fun TimeTrackingOptionChooseItem(
    option: TimeTrackingOption,
    cardShape: Shape,
    showDivider: Boolean = false,
    isSelected: Boolean = false,
    onSelectItem: (TimeTrackingOption, Boolean) -> Unit,
) {
    Card(
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        ThRow(
            modifier = Modifier.clickableSingle {
                // The row passes back the isSelected value computed by the scaffold, so the
                // handler chooses between the two cell forms without comparing ids again.
                onSelectItem(option, isSelected)
            },
            showDivider = showDivider,
            labelContent = {
                TimeTrackingOptionContent(option)
            },
            labeledRowWeight = LabeledRowWeight.TWO_ONE,
            content = {
                if (isSelected) {
                    // The checkmark appears only on the selected row; otherwise the trailing
                    // content slot stays empty.
                    Icon(
                        imageVector = Icons.Default.Done,
                        contentDescription = stringResource(R.string.done),
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.secondary,
                    )
                }
            }
        )
    }
}

@Composable
fun TimeTrackingOptionContent(timeTrackingOption: TimeTrackingOption) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The option's colorCode is a hex string, such as "#026802" in the preview, converted to
        // the color of the status swatch.
        RoundedCornerColorStatus(
            color = convertFromHex(timeTrackingOption.colorCode)
        )
        Text(
            modifier = Modifier.padding(horizontal = 12.dp),
            text = timeTrackingOption.name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
@Preview
private fun TimeTrackingOptionChooseItemPreview() {
    // The preview relies on the defaults showDivider = false and isSelected = false, so it renders
    // one unselected row with no checkmark or divider and a click handler that does nothing.
    TimeTrackingOptionChooseItem(
        TimeTrackingOption(1283348, "Deep Sleep", "#026802"),
        RectangleShape
    ) { _, _ -> }
}
