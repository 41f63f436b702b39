package net.sydelor.core.ui.widget.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.theme.SydelorTheme

/**
 * A two-column action button row for composable layouts.
 *
 * @param modifier Modifier to be applied to the root container.
 * @param leftButtonLabel Text to display on the left button.
 * @param rightButtonLabel Text to display on the right button.
 * @param onLeftClick Callback when left action is clicked.
 * @param onRightClick Callback when right action is clicked.
 * @param textStyle Text style for both buttons.
 * @param textColor Text color for both buttons.
 * @param minHeight Minimum height for both buttons.
 */
@Composable
fun ThDualActionButton(
    leftButtonLabel: String,
    rightButtonLabel: String,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    textColor: Color = MaterialTheme.colorScheme.secondary,
    minHeight: Dp = 48.dp
) {
    // fillMaxWidth is chained after the caller's modifier, so any width limits the caller sets
    // still bound the row.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Intrinsic min height makes the row as tall as its tallest button (at least minHeight),
        // so the divider, which fills the row's height, spans it instead of stretching to all
        // available height. The weighted boxes split the width left after the 2dp divider equally,
        // so SpaceEvenly has no leftover space to distribute.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left action button - equal weight for perfect 50/50 split
            Box(
                modifier = Modifier
                    .sizeIn(minHeight = minHeight)
                    .weight(1f)
                    .clickable(onClick = onLeftClick),
                contentAlignment = Alignment.Center,
                content = {
                    Text(
                        text = leftButtonLabel,
                        style = textStyle,
                        color = textColor,
                        textAlign = TextAlign.Center,
                    )
                }
            )

            // Vertical divider line
            VerticalDivider(
                modifier = Modifier.padding(vertical = 8.dp),
                thickness = 2.dp
            )

            // Right action button - equal weight for perfect 50/50 split
            Box(
                modifier = Modifier
                    .sizeIn(minHeight = minHeight)
                    .weight(1f)
                    .clickable(onClick = onRightClick),
                contentAlignment = Alignment.Center,
                content = {
                    Text(
                        text = rightButtonLabel,
                        style = textStyle,
                        color = textColor,
                        textAlign = TextAlign.Center,
                    )
                }
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun ThDualActionButtonPreview() {
    // The theme wrapper supplies the MaterialTheme typography and colour scheme that the default
    // textStyle and textColor read.
    SydelorTheme {
        // The callbacks do nothing, so the preview shows layout only.
        ThDualActionButton(
            leftButtonLabel = "Skip",
            rightButtonLabel = "Exit",
            onLeftClick = { },
            onRightClick = { },
        )
    }
}
