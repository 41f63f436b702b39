/*
 * Keeps three composable lambdas for the template list screen as shared instances: a trailing
 * arrow icon and two VSpace items for lazy lists.
 */
package net.sydelor.timetracking.ui.templatelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource

import net.sydelor.core.ui.components.VSpace
import net.sydelor.timetracking.R

object ComposableSingletonsTemplateListScreen {
    /**
     * The AutoMirrored icon flips direction in right-to-left layouts, the tint follows the theme's
     * onSurfaceVariant color, and the description comes from a string resource for screen readers.
     */
    internal val lambda251860170: @Composable () -> Unit = {
        Image(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = stringResource(R.string.next_page_indicator),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
        )
    }

    internal val lambda1440919706: @Composable LazyItemScope.() -> Unit = {
        VSpace()
    }

    /**
     * Same content as the VSpace item above, kept as a separate instance.
     */
    internal val lambda2084903965: @Composable LazyItemScope.() -> Unit = {
        VSpace()
    }
}
