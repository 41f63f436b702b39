/*
 * Draws placeholder skeletons for loading content, filled with a diagonal gradient that moves.
 * AnimatedShimmer owns the only infinite transition. On every frame it rebuilds two brushes from
 * the transition's current value and hands them to one of four layout composables, chosen by
 * ShimmerType. The layouts have no animation of their own, so they shimmer only when given brushes
 * from AnimatedShimmer. Overloads with the same names and no parameters act as previews and route
 * back through AnimatedShimmer, and the dark previews wrap those overloads in SydelorTheme.
 */
package net.sydelor.core.ui.widget

import android.content.res.Configuration
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import net.sydelor.core.ui.components.VSeparator
import net.sydelor.core.ui.theme.SydelorTheme

@Composable
fun AnimatedShimmer(
    modifier: Modifier = Modifier,
    shimmerType: ShimmerType,
) {
    // The two end stops match and the middle stop is fainter, which gives a lighter band between
    // two denser edges. brushLightColors halves each alpha for the more muted bars.
    val brushColors = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        Color.LightGray.copy(alpha = 0.2f),
        Color.LightGray.copy(alpha = 0.6f),
    )
    val brushLightColors = listOf(
        Color.LightGray.copy(alpha = 0.3f),
        Color.LightGray.copy(alpha = 0.1f),
        Color.LightGray.copy(alpha = 0.3f),
    )
    // The value runs from 100 to 800 in 600 ms, eased at both ends. RepeatMode.Reverse then plays
    // it back, so one sweep out and back takes 1200 ms.
    val transition = rememberInfiniteTransition(label = "transition")
    val translateAnimation = transition.animateFloat(
        initialValue = 100f,
        targetValue = 800f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 600,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "translateAnim",
    )
    // Reading translateAnimation.value here recomposes this function on every frame and rebuilds
    // both brushes. The gradient runs from the element's top-left corner to the diagonal point (v,
    // v) in pixels. At v = 100 the bands squeeze into the first 100 px and the rest clamps to the
    // end color. At v = 800 they stretch over a much larger area.
    val brush = Brush.linearGradient(
        colors = brushColors,
        start = Offset.Zero,
        end = Offset(x = translateAnimation.value, y = translateAnimation.value),
    )
    val brushLight = Brush.linearGradient(
        colors = brushLightColors,
        start = Offset.Zero,
        end = Offset(x = translateAnimation.value, y = translateAnimation.value),
    )

    // Only the BOX case receives modifier, because the list and row layouts set their own padding
    // and width. brushLight goes only to the two list-item layouts.
    when (shimmerType) {
        ShimmerType.LIST_ITEM -> ShimmerListItem(brush, brushLight)

        ShimmerType.LIST_ITEM_NO_LEADING_ICON -> ShimmerListItemNoLeadingIcon(
            brush,
            brushLight,
        )

        ShimmerType.ROW -> ShimmerRow(brush)

        ShimmerType.BOX -> ShimmerBox(modifier, brush)
    }
}

@Composable
fun ShimmerRow(brush: Brush) {
    // A flat card holds two bars: a title at 35% of the width and a subtitle at 70%.
    Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
        Card(
            shape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp,
            ),
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    // Each fillMaxWidth fraction is taken from the width left after the Row's 10
                    // dp padding.
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(0.35F)
                            .background(brush),
                    )
                    // This Spacer has no content, so its 4 dp padding on each side becomes an 8 dp
                    // gap between the bars.
                    Spacer(modifier = Modifier.padding(4.dp))
                    Spacer(
                        modifier = Modifier
                            .height(12.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(0.7F)
                            .background(brush),
                    )
                }
            }
        }
    }
}

@Composable
fun ShimmerListItem(
    brush: Brush,
    brushLight: Brush,
) {
    // remember keeps this color through the recompositions the animation triggers on every frame,
    // so the stripe does not change color each frame. A new color is drawn only when the item
    // leaves composition and comes back.
    val color by remember { mutableStateOf(randomEventColor()) }
    Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
        Card(
            shape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            // IntrinsicSize.Min makes the Row as tall as the minimum intrinsic height of its
            // content. The separator's fillMaxHeight then matches the content instead of spreading
            // over all the height available.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                verticalAlignment = Alignment.Top,
            ) {
                VSeparator(
                    modifier = Modifier
                        .width(6.dp)
                        .fillMaxHeight(),
                    color = color,
                    cornerRadius = 4.dp,
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A 64 dp square stands in for the leading thumbnail.
                    Spacer(
                        modifier = Modifier
                            .size(64.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(brush)
                            .padding(8.dp),
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Column {
                        Spacer(
                            modifier = Modifier
                                .height(12.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .fillMaxWidth(0.6F)
                                .background(brush),
                        )
                        Spacer(modifier = Modifier.padding(5.dp))
                        Spacer(
                            modifier = Modifier
                                .height(18.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .fillMaxWidth(0.65F)
                                .background(brushLight),
                        )
                        Spacer(modifier = Modifier.padding(5.dp))
                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .fillMaxWidth(0.9F)
                                .background(brush),
                        )
                    }
                }
            }
        }
    }
}

/**
 * This is the same text skeleton without the outer padding Column, the colored stripe or the
 * thumbnail. Its bars run light at 65%, then 90%, then 60%.
 */
@Composable
fun ShimmerListItemNoLeadingIcon(
    brush: Brush,
    brushLight: Brush,
) {
    Card(
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                Spacer(
                    modifier = Modifier
                        .height(18.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .fillMaxWidth(0.65F)
                        .background(brushLight),
                )
                Spacer(modifier = Modifier.padding(5.dp))
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .fillMaxWidth(0.9F)
                        .background(brush),
                )
                Spacer(modifier = Modifier.padding(5.dp))
                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .fillMaxWidth(0.6F)
                        .background(brush),
                )
            }
        }
    }
}

@Composable
fun ShimmerBox(
    modifier: Modifier = Modifier,
    brush: Brush,
) {
    // The caller's modifier comes before fillMaxSize, so any size or padding it sets bounds the
    // box. With the default Modifier the box fills all the space its parent gives it.
    Spacer(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(10.dp))
            .background(brush),
    )
}

/**
 * This is called only from the remember block in ShimmerListItem, so it runs once each time an
 * item enters composition.
 */
private fun randomEventColor(): Color {
    val randomNumber = Random.nextInt(0, 2)
    return when (randomNumber) {
        0 -> Color.Red
        1 -> Color.Yellow
        else -> Color.Green
    }
}

@Composable
@Preview(name = "List Item")
fun ShimmerListItem() {
    AnimatedShimmer(shimmerType = ShimmerType.LIST_ITEM)
}

@Composable
@Preview(name = "List Item No Leading Icon")
fun ShimmerListItemNoLeadingIcon() {
    AnimatedShimmer(shimmerType = ShimmerType.LIST_ITEM_NO_LEADING_ICON)
}

@Composable
@Preview(name = "Shimmer List Item - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
fun ShimmerListItemDarkPreview() {
    SydelorTheme {
        // This call resolves to the preview overload with no arguments, so the dark theme wraps
        // the whole AnimatedShimmer path, animation included.
        ShimmerListItem()
    }
}

@Composable
@Preview(name = "Row")
fun ShimmerRow() {
    AnimatedShimmer(shimmerType = ShimmerType.ROW)
}

@Composable
@Preview(name = "Shimmer Row - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
fun ShimmerRowPreview() {
    SydelorTheme {
        // As with the list item, this resolves to the ShimmerRow preview with no arguments rather
        // than the one-brush layout.
        ShimmerRow()
    }
}

@Composable
@Preview(name = "Box")
fun ShimmerBox() {
    // With no modifier passed, the box fills the whole preview area.
    AnimatedShimmer(shimmerType = ShimmerType.BOX)
}
