/*
 * Holds chart values and their matching colors, both empty by default.
 */
package net.sydelor.timetracking.ui.dailydata

import androidx.compose.ui.graphics.Color

data class ChartDailyData(
    val data: List<Float> = emptyList(),
    val colors: List<Color> = emptyList()
)
