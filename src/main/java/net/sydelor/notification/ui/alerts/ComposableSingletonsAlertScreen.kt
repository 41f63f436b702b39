/*
 * Holds the alert screen's loading-state composable lambdas as object properties, so each lambda
 * is built once and the same reference is passed on every recomposition. Together they sketch the
 * list before data arrives: a search bar that takes no input, a today header, a progress bar, an
 * arrow icon and shimmering card rows. The list pieces take a LazyItemScope receiver so they can
 * be passed straight as item content, and shimmerItem uses shimmerCardContent as its card body.
 */
package net.sydelor.notification.ui.alerts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.sydelor.core.ui.R
import net.sydelor.core.ui.components.VSpace
import net.sydelor.core.ui.components.ThCard
import net.sydelor.core.ui.components.ThLinearProgressIndicator
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.components.gesturesDisabled
import net.sydelor.core.ui.widget.AnimatedShimmer
import net.sydelor.core.ui.widget.ShimmerType
import net.sydelor.core.ui.widget.list.ItemDateHeader

// Shared composable content used by the alert screen while it is loading.
object ComposableSingletonsAlertScreen {
    // Search bar shown with gestures disabled and no-op callbacks.
    val searchBarPlaceholder: @Composable LazyItemScope.() -> Unit = {
        ThSearchBar(
            modifier = Modifier
                .padding(
                    horizontal = 12.dp
                )
                .gesturesDisabled(true)
                .fillMaxWidth(),
            hintText = stringResource(id = net.sydelor.notification.R.string.search),
            searchText = "",
            onSearchTextChanged = {},
            onSearch = {},
            onActiveChange = {},
            onClearClick = {}
        )
    }
    /**
     * The Int argument is ignored, so this header always shows the today string, with 12 dp of
     * space above it and VSpace's default gap below.
     */
    val todayHeaderPlaceholder: @Composable LazyItemScope.(Int) -> Unit = {
        VSpace(12.dp)
        ItemDateHeader(stringResource(net.sydelor.notification.R.string.today))
        VSpace()
    }
    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed directly as
     * AnimatedVisibility content.
     */
    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        ThLinearProgressIndicator()
    }
    val arrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = stringResource(R.string.arrow_indicator)
        )
    }
    /**
     * Card body with a ColumnScope receiver, using the shimmer type that has no leading icon.
     */
    val shimmerCardContent: @Composable ColumnScope.() -> Unit = {
        AnimatedShimmer(
            type = ShimmerType.LIST_ITEM_NO_LEADING_ICON
        )
    }
    /**
     * The index is ignored, so repeating this over a count gives identical placeholder cards.
     */
    val shimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
        ThCard(
            modifier = Modifier
                .padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                ),
            content = shimmerCardContent
        )
    }
}
