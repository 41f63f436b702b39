package net.sydelor.notification.ui.alerts

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.components.ThLinearProgressIndicator
import net.sydelor.core.ui.widget.AnimatedShimmer
import net.sydelor.core.ui.widget.ShimmerType

/**
 * The thin progress bar shown at the top of the alert list while it reloads.
 */
@Composable
fun Loading() {
    ThLinearProgressIndicator()
}

/**
 * Placeholder of one list row while the alerts load: with [roundedImage] it has the leading image
 * of an alert row, without it it is a plain row (e.g. in place of the search bar).
 */
@Composable
fun ListItemShimmer(roundedImage: Boolean = false) {
    AnimatedShimmer(shimmerType = if (roundedImage) ShimmerType.LIST_ITEM else ShimmerType.ROW)
}

/**
 * Placeholder of the date header that groups the alerts of one day.
 */
@Composable
fun ItemDateHeaderShimmer() {
    AnimatedShimmer(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .width(120.dp)
            .height(36.dp),
        shimmerType = ShimmerType.BOX,
    )
}
