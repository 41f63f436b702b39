/*
 * Draws a full-width status banner: a box filled with backgroundColor holds a row of optional
 * leading content, an optional tinted icon and the status text. A click anywhere on the box calls
 * onClick. contentAlignment places the row within the box, while textAlign applies only within the
 * Text.
 */
package net.sydelor.core.ui.widget.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.util.noRippleClickable

@Composable
fun BannerStatusRow(
    status: String,
    iconResId: Int? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    contentColor: Color,
    backgroundColor: Color,
    contentAlignment: Alignment = Alignment.Center,
    textAlign: TextAlign = TextAlign.Center,
    onClick: () -> Unit = {}
) {
    // Background and click handling sit on the full-width box, so the whole strip responds even
    // when the row is narrower and centred by default.
    Box(
        modifier = Modifier
            .then(
                Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .noRippleClickable(
                        onClick = onClick
                    )
            ),
        contentAlignment = contentAlignment,
    ) {
        // The row wraps its children, pads 8dp at each side and centres them vertically.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 8.dp)
        ) {
            // Leading content comes before the icon when both are given.
            leadingContent?.invoke()
            if (iconResId != null) {
                // The status string also serves as the icon's content description.
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = status,
                    modifier = Modifier.padding(4.dp),
                    tint = contentColor,
                )
            }
            // The Text is only as wide as its content, so textAlign shows mainly when the status
            // wraps onto several lines.
            Text(
                text = status,
                modifier = Modifier.padding(4.dp),
                color = contentColor,
                textAlign = textAlign,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
