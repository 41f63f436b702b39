/*
 * Exposes the app's spacing through an extension property on MaterialTheme that returns one shared
 * default instance.
 */
package net.sydelor.core.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's spacing steps, read as MaterialTheme.spacing.small etc.
 */
data class Spacing(
    val small: Dp = 8.dp,
    val normal: Dp = 16.dp,
)

/**
 * A single shared instance, so each read gives the same values without allocating.
 */
private val DefaultSpacing = Spacing()

val MaterialTheme.spacing: Spacing
    @Composable
    @ReadOnlyComposable
    get() = DefaultSpacing
