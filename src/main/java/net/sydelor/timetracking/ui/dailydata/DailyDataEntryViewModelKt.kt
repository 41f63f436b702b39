/*
 * Turns time tracking cells into chart data with one value and one color per cell, and flags a
 * loading submit.
 */
@file:JvmName("DailyDataEntryViewModelKt")

package net.sydelor.timetracking.ui.dailydata

import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCell
import net.sydelor.core.ui.theme.convertFromHex
import net.sydelor.core.ui.theme.unspecifiedColor

val DailyDataSubmitUIState.isLoading get() = this is DailyDataSubmitUIState.Loading

fun List<TimeTrackingCell>.convertTimeTrackingCellsToChartDailyData(): ChartDailyData {
    val size = size
    // A cell with no option or no color code gets unspecifiedColor.
    val colors = map { cell ->
        cell.timeTrackingOption?.colorCode?.let { colorCodeHex ->
            convertFromHex(colorCodeHex)
        } ?: unspecifiedColor
    }

    // Each value is size / 100, so four cells give four entries of 0.04.
    return ChartDailyData(
        data = List(size) { size / 100f },
        colors = colors
    )
}
