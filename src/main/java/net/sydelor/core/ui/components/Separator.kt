/*
 * Draws a vertical divider as an empty Material 3 Surface with a fixed width and rounded corners.
 * Its height comes from the caller's modifier or the parent's constraints.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun VSeparator(
    modifier: Modifier = Modifier,
    color: Color = Color.LightGray,
    width: Dp = 2.dp,
    cornerRadius: Dp = 4.dp
) {
    Surface(
        modifier = modifier.then(Modifier.width(width)),
        shape = RoundedCornerShape(cornerRadius),
        color = color,
        content = {}
    )

}
