/*
 * Declares shared corner shapes for the UI. The badge shape rounds only its start corners, leaving
 * its end side square, while the other three round all four corners equally.
 */
package net.sydelor.core.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val roundedCornerShapeMedium = RoundedCornerShape(
    topStart = 8.dp, topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 8.dp
)

val RoundedCardBadgeShape = RoundedCornerShape(
    topStart = 4.dp, topEnd = 0.dp, bottomStart = 4.dp, bottomEnd = 0.dp
)

val smallestRoundedCornerShape = RoundedCornerShape(4.dp)

val LargeRoundedCornerShape = RoundedCornerShape(16.dp)
