package net.sydelor.core.ui.widget.details

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.components.LabeledText
import net.sydelor.core.ui.widget.AnimatedShimmer
import net.sydelor.core.ui.widget.ShimmerType

/**
 * A row component displaying a label and value with optional icons and click action.
 *
 * @param modifier Modifier to be applied to the row.
 * @param label The label text.
 * @param value The value text.
 * @param errorMessage Optional error message.
 * @param leadingContent Content to be displayed at the start of the row.
 * @param trailingVectorIcon Optional vector icon to be displayed at the end of the row.
 * @param trailingDrawableResId Optional drawable resource ID to be displayed at the end of the row.
 * @param trailingContent Optional content to be displayed at the end of the row.
 * @param showDivider Whether to show a divider below the row. Defaults to true.
 * @param showShimmering Whether to show shimmering effect. Defaults to false.
 * @param dividerStartPadding The start padding for the divider. Defaults to null, which uses 16.dp.
 * @param labelMaxLines Maximum number of lines for the label text.
 * @param valueMaxLines Maximum number of lines for the value text.
 * @param overflow Text overflow behavior.
 * @param onClick Optional callback for row click action.*/
@Composable
fun DetailsRow(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    errorMessage: String? = null,
    leadingContent: @Composable () -> Unit = {},
    trailingVectorIcon: ImageVector? = null,
    @DrawableRes trailingDrawableResId: Int? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    showDivider: Boolean = true,
    showShimmering: Boolean = false,
    dividerStartPadding: Dp? = null,
    labelMaxLines: Int = Int.MAX_VALUE,
    valueMaxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onClick: (() -> Unit)? = null
) {

    Column(modifier = modifier) {
        // Switching showShimmering animates between the placeholder row and the real content
        // instead of swapping them instantly.
        AnimatedContent(
            targetState = showShimmering,
            label = "shimmering animation",
        ) { isShimmering ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Leading content is drawn in both states, so it stays beside the shimmer while
                // loading.
                leadingContent()
                if (!isShimmering) {
                    // Trailing icons and content reach LabeledText only when onClick is set;
                    // without a click action they are dropped and a plain label/value pair is
                    // shown.
                    if (onClick != null) {
                        // Only one trailing element is passed, in the order vector icon, then
                        // drawable resource, then custom content, so a vector icon hides any
                        // drawable or content also given.
                        if (trailingVectorIcon != null) {
                            LabeledText(
                                label = label,
                                text = value,
                                errorMessage = errorMessage,
                                trailingIcon = trailingVectorIcon,
                                labelMaxLines = labelMaxLines,
                                valueMaxLines = valueMaxLines,
                                overflow = overflow,
                                onClick = onClick
                            )
                        } else if (trailingDrawableResId != null) {
                            LabeledText(
                                label = label,
                                text = value,
                                errorMessage = errorMessage,
                                trailingIconDrawableResId = trailingDrawableResId,
                                labelMaxLines = labelMaxLines,
                                valueMaxLines = valueMaxLines,
                                overflow = overflow,
                                onClick = onClick
                            )
                        } else if (trailingContent != null) {
                            LabeledText(
                                label = label,
                                text = value,
                                errorMessage = errorMessage,
                                trailingContent = trailingContent,
                                labelMaxLines = labelMaxLines,
                                valueMaxLines = valueMaxLines,
                                overflow = overflow,
                                onClick = onClick
                            )
                        } else {
                            // With a click action but no trailing element, the row is still
                            // clickable.
                            LabeledText(
                                label = label,
                                text = value,
                                errorMessage = errorMessage,
                                labelMaxLines = labelMaxLines,
                                valueMaxLines = valueMaxLines,
                                overflow = overflow,
                                onClick = onClick
                            )
                        }
                    } else {
                        LabeledText(
                            label = label,
                            text = value,
                            errorMessage = errorMessage,
                            labelMaxLines = labelMaxLines,
                            valueMaxLines = valueMaxLines,
                            overflow = overflow,
                        )
                    }
                } else {
                    // The shimmer takes the place of label, value and error message.
                    AnimatedShimmer(shimmerType = ShimmerType.ROW)
                }
            }
        }
        // The divider sits outside the animated block, so it stays visible and does not animate
        // while the row switches between shimmer and content.
        if (showDivider) {
            DetailsDivider(startPadding = dividerStartPadding)
        }
    }
}

/**
 * Divider shared by detail rows; a null start padding falls back to 16.dp, so passing 0.dp is the
 * way to get a full-width line.
 */
@Composable
fun DetailsDivider(startPadding: Dp? = null) {
    HorizontalDivider(
        modifier = Modifier.padding(start = startPadding ?: 16.dp),
        color = MaterialTheme.colorScheme.outline
    )
}
