package net.sydelor.core.ui.theme

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * 48dp matches the Material minimum touch target size.
 */
val DEFAULT_ACCESSIBILITY_SIZE = 48.dp
val DEFAULT_CLIENT_IMAGE_SIZE = 48.dp
val DEFAULT_DIVIDER_THICKNESS = 0.7.dp
val DEFAULT_ACTION_BAR_HEIGHT = 56.dp

// Only the first enabled flag is applied, checked in the order width, height, both.
fun Modifier.defaultAccessibilitySize(
    adjustWidth: Boolean = true, adjustHeight: Boolean = false, adjustBoth: Boolean = false
): Modifier = this.then(
    when {
        adjustWidth -> Modifier.defaultMinSize(minWidth = DEFAULT_ACCESSIBILITY_SIZE)
        adjustHeight -> Modifier.defaultMinSize(minHeight = DEFAULT_ACCESSIBILITY_SIZE)
        adjustBoth -> Modifier.defaultMinSize(minWidth = DEFAULT_ACCESSIBILITY_SIZE, minHeight = DEFAULT_ACCESSIBILITY_SIZE)
        else -> Modifier
    }
)

/**
 * Fixes both width and height at 48dp, so the image stays square.
 */
fun Modifier.defaultCircularImageSize(): Modifier = this.then(
    Modifier.size(size = DEFAULT_CLIENT_IMAGE_SIZE)
)

// Rounds the top corners of the first item and the bottom corners of the last one.
fun Int.listItemCornerShape(size: Int): Shape {
    return when(this) {
        0 -> RoundedCornerShape(
            topStart = 12.dp, topEnd = 12.dp
        )
        // With size 1, index 0 matches first, so a lone item gets only top corners rounded.
        // Indexes out of range get square corners.
        size - 1 -> RoundedCornerShape(
            bottomStart = 12.dp, bottomEnd = 12.dp
        )

        else -> RectangleShape
    }
}
