/*
 * Holds two fixed composable lambdas, each rendering AnimatedShimmer with one ShimmerType,
 * reusable wherever a placeholder slot lambda is expected.
 */
package net.sydelor.core.ui.widget

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas showing the shimmer placeholders.
 */
internal object ComposableSingletonsAnimatedShimmerKt {
    internal val listItemShimmer: @Composable () -> Unit = {
        AnimatedShimmer(shimmerType = ShimmerType.LIST_ITEM)
    }

    internal val rowShimmer: @Composable () -> Unit = {
        AnimatedShimmer(shimmerType = ShimmerType.ROW)
    }
}
