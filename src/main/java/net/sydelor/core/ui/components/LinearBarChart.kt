/*
 * Draws one horizontal bar split into side-by-side segments, one per data value, with each
 * segment's width set by that value's share of the total. Segments are separated by fixed gaps.
 * The preview below clips the bar to a rounded strip.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun LinearBarChart(
    data: List<Float>,
    colors: List<Color>,
    modifier: Modifier = Modifier,
    barGapWidth: Dp = 0.5.dp,
) {
    Canvas(modifier = modifier) {
        val height = size.height
        val totalWidth = size.width

        // Gaps sit only between segments, so n values need n - 1 gaps. For the preview's three
        // values and the 0.5.dp default, 1.dp comes off the drawable width, and the 20 segment
        // gets 0.2 of the rest.
        val totalGap = barGapWidth * (data.size - 1)
        val totalValue = data.sum()
        var startX = 0f

        data.forEachIndexed { index, value ->
            // Each bar takes its share of the width left after the gaps
            val barWidth = (value / totalValue) * (totalWidth - totalGap.toPx())
            val endX = startX + barWidth

            // Colors repeat when there are fewer colors than values, so index 4 with three colors
            // uses colors[1]. The colors list must not be empty.
            val color = colors[index % colors.size]

            drawRect(
                color = color,
                topLeft = Offset(startX, 0f),
                size = Size(barWidth, height)
            )

            // The next segment starts one gap past this one's end, so no gap is added after the
            // last segment.
            startX = endX + barGapWidth.toPx()
        }
    }
}

@Preview
@Composable
fun LinearBarChartPreview() {
    val data = listOf(20f, 30f, 50f)
    val colors = listOf(Color.Red, Color.Blue, Color.Magenta)
    LinearBarChart(
        data = data,
        colors = colors,
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .clip(RoundedCornerShape(10.dp))
    )
}
