/*
 * Provides a lazy-list item that adds 20 dp of vertical space, built once at top level and shared.
 */
package net.sydelor.timetracking.ui.dailydata

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import net.sydelor.core.ui.components.VSpace

internal val listTopSpacer: @Composable (LazyItemScope.() -> Unit) = { VSpace(height = 20.dp) }
