package net.sydelor.core.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * FadedEdge is a composable component designed to display content with a gradient fade effect
 * on its edges. This can be used to create a smooth transition effect for the edges of the provided content.
 */
@Composable
fun FadedEdge(
    modifier: Modifier = Modifier,
    showFade: Boolean = true,
    content: @Composable () -> Unit,
) {
    // This is keyed on showFade, so the draw lambda is rebuilt only when the flag changes.
    val drawFade: ContentDrawScope.() -> Unit = remember(showFade) {
        {
            drawContent()
            if (showFade) {
                // DstIn keeps the content only where the gradient is opaque. The top half stays
                // fully visible and the lower half fades out toward the bottom.
                drawRect(
                    blendMode = BlendMode.DstIn,
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Black,
                            Color.Transparent,
                        ),
                        startY = size.height / 2f,
                    ),
                )
            }
        }
    }
    // Offscreen compositing makes DstIn mask only this layer's content instead of what is drawn
    // beneath it.
    Box(
        modifier = modifier
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            .drawWithContent(drawFade)
    ) {
        content()
    }
}
