/*
 * Holds fixed pieces of composable content as values of a single object: back and forward arrow
 * icons, an acknowledge label for a row slot, a two-row shimmer placeholder and a video library
 * icon. Each lambda is created once when the object initialises, so every use shares that same
 * instance.
 */
package net.sydelor.tlog.ui.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.components.ThDivider
import net.sydelor.core.ui.widget.AnimatedShimmer
import net.sydelor.core.ui.widget.ShimmerType
import net.sydelor.tlog.R

@Suppress("ktlint")
public object `ComposableSingletons$TLogDetailsScreenKt` {
    /**
     * The content description is the vector's name string, so accessibility services read that
     * name rather than a localized label.
     */
    internal val `lambda$326500218`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = Icons.AutoMirrored.Filled.KeyboardArrowLeft.name
        )
    }

    /**
     * The RowScope receiver lets this fill row-content slots; the text comes from string resources
     * and so follows the locale.
     */
    internal val `lambda$-1366543284`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.acknowledge))
    }

    internal val `lambda$-2033737167`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = Icons.AutoMirrored.Filled.KeyboardArrowRight.name
        )
    }

    /**
     * This loading placeholder shows two shimmer rows with a divider between them.
     */
    internal val `lambda$1924926094`: @Composable ColumnScope.() -> Unit = {
        AnimatedShimmer(shimmerType = ShimmerType.ROW)
        ThDivider()
        AnimatedShimmer(shimmerType = ShimmerType.ROW)
    }

    /**
     * A null content description marks this icon as decorative, and the tint is onSurface at 0.8
     * alpha, so it follows the theme but looks muted.
     */
    internal val `lambda$1256117273`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_video_library),
            contentDescription = null,
            modifier = Modifier.padding(start = 12.dp),
            tint = MaterialTheme.colorScheme.onSurface
                .copy(alpha = 0.8f)
        )
    }
}
