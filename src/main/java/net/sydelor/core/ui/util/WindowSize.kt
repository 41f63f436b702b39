/*
 * Sorts a dp width into three buckets split at 600dp and 840dp, returning a WindowWidthSize or one
 * of three caller-given values. Widths come from BoxWithConstraints maxWidth or from display
 * pixels converted with the current density.
 */
package net.sydelor.core.ui.util

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.ranges.rangeUntil

/**
 * Gets the [WindowWidthSize] of the screen.
 *
 * Note: Internally this uses the [BoxWithConstraintsScope.maxWidth] of the receiver.
 */
fun BoxWithConstraintsScope.screenWidthSize(): WindowWidthSize {
    // rangeUntil excludes its end, so exactly 600dp is Medium and exactly 840dp is Extended.
    return when (maxWidth) {
        in 0.dp.rangeUntil(600.dp) -> WindowWidthSize.Compact
        in 600.dp.rangeUntil(840.dp) -> WindowWidthSize.Medium
        else -> WindowWidthSize.Extended
    }
}

fun WindowWidthSize.hasNavRail(): Boolean {
    return this == WindowWidthSize.Extended
}

fun WindowWidthSize.isExtended(): Boolean {
    return this == WindowWidthSize.Extended
}

fun <T> BoxWithConstraintsScope.dynamicValueFor(
    compact: T,
    medium: T,
    extended: T,
): T {
    return when (maxWidth) {
        in 0.dp.rangeUntil(600.dp) -> compact
        in 600.dp.rangeUntil(840.dp) -> medium
        else -> extended
    }
}

/**
 * Picks a value based on the display width of the device.
 */
@Composable
fun <T> responsiveValueFor(
    compact: T,
    medium: T,
    extended: T,
): T {
    val configuration = LocalContext.current.resources.displayMetrics
    // This uses the full display width, not parent constraints: 1080px at density 2.625 is about
    // 411dp, so compact.
    return when (configuration.widthPixels.toDp()) {
        in 0.dp.rangeUntil(600.dp) -> compact
        in 600.dp.rangeUntil(840.dp) -> medium
        else -> extended
    }
}

@Composable
fun Int.toDp(): Dp {
    // The label picks the Int receiver, since this inside run is the Density.
    return LocalDensity.current.run { this@toDp.toDp() }
}
