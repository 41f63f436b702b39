/*
 * Builds clickable label-and-value rows in Compose. Three public LabeledText overloads differ only
 * in their trailing content: an ImageVector, a drawable resource id or any composable. The first
 * two wrap their icon in a lambda and pass it to the trailing-content overload. That overload lays
 * out a Row: a weighted Box holds the label column, which has no click handling, and a second Box
 * holds the trailing content. The column shows the label and animates the value and error lines in
 * or out depending on whether each is non-empty. LabeledValueText can shrink its font step by
 * step, and SingleLineLabeledText puts a bold label and its value in one Text.
 */
package net.sydelor.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import net.sydelor.core.ui.R

@Composable
fun LabeledText(
    modifier: Modifier = Modifier,
    label: String,
    text: String? = null,
    errorMessage: String? = null,
    trailingIcon: ImageVector,
    labelMaxLines: Int = Int.MAX_VALUE,
    valueMaxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onClick: () -> Unit,
) {
    // TrailingIcon gives the vector 12dp padding and a 24dp size, so both icon overloads produce
    // the same 48dp trailing slot.
    LabeledText(
        modifier = modifier,
        label = label,
        text = text,
        errorMessage = errorMessage,
        trailingContent = { TrailingIcon(trailingIcon) },
        labelMaxLines = labelMaxLines,
        valueMaxLines = valueMaxLines,
        overflow = overflow,
        onClick = onClick
    )
}

@Composable
fun LabeledText(
    modifier: Modifier = Modifier,
    label: String,
    text: String? = null,
    errorMessage: String? = null,
    @DrawableRes trailingIconDrawableResId: Int,
    labelMaxLines: Int = Int.MAX_VALUE,
    valueMaxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onClick: () -> Unit,
) {
    // This repeats TrailingIconDrawable's sizing but uses the caller's resource id, which has no
    // default here.
    LabeledText(
        modifier = modifier,
        label = label,
        text = text,
        errorMessage = errorMessage,
        trailingContent = {
            Icon(
                painter = painterResource(trailingIconDrawableResId),
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp)
            )
        },
        labelMaxLines = labelMaxLines,
        valueMaxLines = valueMaxLines,
        overflow = overflow,
        onClick = onClick
    )
}

@Composable
fun LabeledText(
    modifier: Modifier = Modifier,
    label: String,
    text: String? = null,
    errorMessage: String? = null,
    trailingContent: @Composable () -> Unit = {},
    labelMaxLines: Int = Int.MAX_VALUE,
    valueMaxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onClick: () -> Unit,
) {
    // clickable is chained after the caller's modifier, so any padding the caller supplies lies
    // outside the click area.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left after the trailing Box is measured, so long
        // values wrap or ellipsize instead of pushing the icon off the row.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // This overload takes no modifier or onClick; clicks are handled only by the
            // surrounding Row.
            LabeledText(
                label = label,
                text = text,
                errorMessage = errorMessage,
                labelMaxLines = labelMaxLines,
                valueMaxLines = valueMaxLines,
                overflow = overflow
            )
        }
        Box {
            trailingContent()
        }
    }
}

@Composable
fun TrailingIcon(
    trailingIcon: ImageVector = Icons.AutoMirrored.Default.KeyboardArrowRight
) {
    Icon(
        imageVector = trailingIcon,
        contentDescription = null,
        modifier = Modifier
            .padding(12.dp)
            .size(24.dp)
    )
}

@Composable
fun TrailingIconDrawable(
    @DrawableRes trailingIcon: Int = R.drawable.ic_arrow_right
) {
    Icon(
        painter = painterResource(trailingIcon),
        contentDescription = null,
        modifier = Modifier
            .padding(12.dp)
            .size(24.dp)
    )
}

/**
 * The column fills its width and adds 16dp horizontal and 8dp vertical padding around the label,
 * value and error lines.
 */
@Composable
fun LabeledText(
    label: String,
    text: String? = null,
    errorMessage: String? = null,
    labelMaxLines: Int = Int.MAX_VALUE,
    valueMaxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            overflow = overflow,
            maxLines = labelMaxLines,
            style = MaterialTheme.typography.titleMedium,
        )

        // A null or empty value hides the line, and the line animates in or out when the value
        // switches between empty and non-empty.
        AnimatedVisibility(
            visible = !text.isNullOrEmpty(),
            modifier = Modifier.padding(top = 4.dp)
        ) {
            LabeledValueText(
                text = text,
                maxLines = valueMaxLines,
                overflow = overflow
            )
        }

        // The error line follows the same rule as the value line: null and "" both hide it.
        AnimatedVisibility(
            visible = !errorMessage.isNullOrEmpty(),
            modifier = Modifier.padding(top = 4.dp)
        ) {
            // The empty fallback is only rendered if errorMessage becomes null while the exit
            // animation is still running.
            ErrorText(
                text = errorMessage ?: "",
            )
        }
    }
}

@Composable
fun LabeledValueText(
    text: String?,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Visible,
    autoResize: Boolean = false,
) {
    // The multiplier is created without keys, so it survives recomposition and is not reset when
    // the text changes.
    val textSizeMultiplier = remember { mutableFloatStateOf(1f) }
    // Shrinks the multiplier a little on every layout pass that still overflows.
    val onTextLayout: (TextLayoutResult) -> Unit = remember(autoResize) {
        {
            if (autoResize && it.hasVisualOverflow) {
                // Each write triggers another layout with a 1% smaller font; for example, 16sp
                // becomes 15.84sp, then 15.68sp. This repeats until the text no longer overflows.
                textSizeMultiplier.floatValue *= 0.99f
            }
        }
    }
    Text(
        text = text ?: "",
        modifier = Modifier,
        style = MaterialTheme.typography.bodyLarge.let {
            // When autoResize is false, the theme style is used unchanged and the multiplier is
            // ignored.
            if (autoResize) it.copy(fontSize = it.fontSize * textSizeMultiplier.floatValue) else it
        },
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout
    )
}

@Composable
fun SingleLineLabeledText(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
) = Text(
    buildAnnotatedString {
        // The bold span covers the label, the colon and the trailing space, so only the value
        // keeps the normal weight.
        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
            append("$label: ")
        }
        append(value)
    },
    modifier,
    overflow = TextOverflow.Ellipsis,
    maxLines = maxLines,
    style = MaterialTheme.typography.bodyMedium,
)

/**
 * remember keeps one lambda instance for onClick across preview recompositions.
 */
@PreviewComponent
@Composable
private fun LabeledTextPreview() = LabeledText(
    label = "Label",
    text = "text",
    onClick = remember { {} }
)

@PreviewComponent
@Composable
private fun SingleLineLabeledTextPreview() = SingleLineLabeledText(label = "Label", value = "value")
