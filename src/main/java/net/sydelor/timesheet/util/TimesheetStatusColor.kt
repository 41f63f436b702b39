/*
 * Pairs each colour category with a Compose background colour and the foreground colour drawn over
 * it. Callers read the pair through the two properties.
 */
package net.sydelor.timesheet.util

import androidx.compose.ui.graphics.Color

enum class TimesheetStatusColor(
    val backgroundColor: Color,
    val foregroundColor: Color
) {
    APPROVED_WORK_TYPE(
        Color(0xFF55D88B),
        Color.Black,
    ),

    APPROVED_PTO_TYPE(
        Color(0xFF74B9FF),
        Color.Black
    ),

    /**
     * This is the only entry that uses Compose's named gray instead of a hex value.
     */
    APPROVED_TIME_OFF_TYPE(
        Color.Gray,
        Color.White,
    ),

    PENDING(
        Color(0xFFF7CB73),
        Color.Black
    ),

    REJECTED(
        Color(0xFFFF3737),
        Color.White
    ),

    EVV_SERVICE(
        Color(0xFF00437B),
        Color.White
    )
}
