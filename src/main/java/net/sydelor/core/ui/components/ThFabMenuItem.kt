package net.sydelor.core.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Data model for a single FAB menu item.
 *
 * @param text The label displayed for this action.
 * @param icon An optional icon displayed alongside the label.
 */
data class ThFabMenuItem(
    val text: String,
    val icon: ImageVector? = null,
)
