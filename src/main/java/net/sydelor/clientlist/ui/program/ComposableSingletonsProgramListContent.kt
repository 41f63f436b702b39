/*
 * Holds one composable lambda that draws a TrailingIcon, created once and reused.
 */
package net.sydelor.clientlist.ui.program

import androidx.compose.runtime.Composable

import net.sydelor.core.ui.components.TrailingIcon

internal object ComposableSingletonsProgramListContent {
    val lambda1446087082: @Composable () -> Unit = {
        TrailingIcon()
    }
}
