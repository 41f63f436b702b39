/*
 * Holds one shared 48 dp size, named for accessibility, for reuse.
 */
package net.sydelor.core.ui.util

import androidx.compose.ui.unit.dp

object DimenDefault {
    val accessibilitySize = 48.dp
}
