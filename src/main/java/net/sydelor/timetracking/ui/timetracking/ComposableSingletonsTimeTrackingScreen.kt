/*
 * Holds two shared composable lambdas as fields: an empty slot that takes a row scope, and a block
 * that draws an info icon.
 */
package net.sydelor.timetracking.ui.timetracking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.sydelor.timetracking.R

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsTimeTrackingScreenKt {
    @JvmField
    val lambda888031783: @Composable RowScope.() -> Unit = {}

    /**
     * Tints the outlined info icon with the theme's secondary color and gives it a localized
     * content description.
     */
    @JvmField
    val lambda1494470354: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = stringResource(R.string.info),
            tint = MaterialTheme.colorScheme.secondary,
        )
    }
}
