/*
 * Draws a small filled rounded square in the given color, with its side length set by shapeSize.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun RoundedCornerColorStatus(
    shapeSize: Dp = 14.dp,
    color: Color
) {
    Canvas(modifier = Modifier.size(shapeSize)) {
        // This radius is in pixels, not dp, so how rounded the square looks changes with screen
        // density.
        val cornerRadiusXY = androidx.compose.ui.geometry.CornerRadius(12f, 12f)
        drawRoundRect(
            color,
            cornerRadius = cornerRadiusXY
        )
    }
}
