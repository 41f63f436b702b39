/*
 * Holds one composable lambda with a LazyItemScope receiver that draws the heading text: the
 * localized select_option string, padded 12dp on each side and 8dp below, in the theme's
 * onSurfaceVariant color and bodyMedium style.
 */
package net.sydelor.timetracking.ui.timetrackingoptions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.sydelor.timetracking.R

/**
 * As a property of an object, the lambda is built once and the same instance is handed to every
 * use.
 */
object `ComposableSingletons$TimeTrackingOptionSelectorScreenKt` {

    // Header item shown above the list of time tracking options
    internal val `lambda$2104418280`: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(
                R.string.select_option
            ),
            Modifier.padding(
                start = 12.dp,
                end = 12.dp,
                bottom = 8.dp
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }

}
