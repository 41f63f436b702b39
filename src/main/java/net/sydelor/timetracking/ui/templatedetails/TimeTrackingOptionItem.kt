package net.sydelor.timetracking.ui.templatedetails

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder
import net.sydelor.core.ui.components.LabeledRowWeight
import net.sydelor.core.ui.components.ThRow
import net.sydelor.core.ui.theme.listItemCornerShape
import net.sydelor.timetracking.ui.timetrackingoptions.TimeTrackingOptionContent

/**
 * One read-only legend row: the option's colour chip and name. The holder gives the row's place in
 * the list, which picks the card's corners (first/last rounded) and leaves the divider off the
 * last row.
 */
@Composable
internal fun TimeTrackingOptionItem(
    timeTrackingOption: TimeTrackingOption,
    timeTrackingOptionsHolder: TimeTrackingOptionsHolder,
) {
    val options = timeTrackingOptionsHolder.timeTrackingOptions
    val index = options.indexOf(timeTrackingOption)
    Card(
        shape = index.listItemCornerShape(options.size),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        ThRow(
            showDivider = index < options.size - 1,
            labelContent = {
                TimeTrackingOptionContent(timeTrackingOption)
            },
            labeledRowWeight = LabeledRowWeight.TWO_ONE,
            content = {}
        )
    }
}

/**
 * Sample data for the template details preview.
 */
internal object TimeTrackingPreviewConfig {
    fun getPreviewTimeTrackingOptionsHolder() = TimeTrackingOptionsHolder(
        timeTrackingOptions = listOf(
            TimeTrackingOption(id = 1284038, name = "2", colorCode = "#FABEBE"),
            TimeTrackingOption(id = 1284039, name = "3", colorCode = "#9A6324"),
            TimeTrackingOption(id = 1284040, name = "4", colorCode = "#F7941D"),
        )
    )
}
