/*
 * Shows a string cut to a fixed number of lines, with a tappable suffix that switches between the
 * clipped and full text. On the first pass the string is laid out as plain ellipsized text so its
 * layout can be measured. The layout callback stores the clipped string and whether it overflowed,
 * and that state change causes the measuring text to be replaced by the annotated text. Expansion
 * state lives only in this composable, and only the clipped string is reset when the input text
 * changes.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.max
import net.sydelor.core.ui.R
import net.sydelor.core.ui.theme.SydelorTheme

/**
 * Tags the string annotation that click handling looks up, so both must use the same value.
 */
private const val ACTION_TAG = "action"

/**
 * Text composable that can expand on click to show the full text
 * or collapse again if long enough
 * @param text Text to display
 * @param modifier Can be used to adjust elements spacing and size
 * @param collapsedMaxLines Maximum number of lines of default text
 * @param color Text color
 * @param style Text style for default text
 * @param seeMoreText Suffix text to display when default
 * @param seeLessText Suffix text to display when expanded
 * @param actionColor Color of the [seeMoreText] and [seeLessText] text
 */
@Composable
fun ThExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    collapsedMaxLines: Int = 3,
    color: Color = MaterialTheme.colorScheme.onSurface,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    seeMoreText: String = stringResource(id = R.string.see_more),
    seeLessText: String = stringResource(id = R.string.see_less),
    actionColor: Color = MaterialTheme.colorScheme.secondary
) {
    var isExpanded by remember { mutableStateOf(false) }
    // Stays null until the measuring layout has run, and is recreated as null whenever text
    // changes, which starts a new measurement.
    var clipText: String? by remember(text) { mutableStateOf(null) }
    var isOverflowed by remember { mutableStateOf(false) }
    // The annotation spans both the body and the suffix, so a tap on either one finds it.
    val annotatedText = buildAnnotatedString {
        pushStringAnnotation(tag = ACTION_TAG, annotation = ACTION_TAG)
        withStyle(SpanStyle(color = color)) {
            // Stays empty until measurement finishes, so that pass draws an empty text alongside
            // the measuring one.
            append(if (isExpanded) text else clipText ?: "")
        }
        if (isOverflowed) {
            withStyle(SpanStyle(color = actionColor, fontWeight = FontWeight.Bold)) {
                append(if (isExpanded) seeLessText else seeMoreText)
            }
        }
        pop()
    }

    // Only composed while clipText is null; setting clipText in onTextLayout removes this text on
    // the next recomposition.
    if (clipText == null) {
        Text(text = text,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = collapsedMaxLines,
            onTextLayout = { textLayoutResult ->
                if (textLayoutResult.hasVisualOverflow) {
                    isOverflowed = true
                    // Trims enough characters to make room for the suffix. For example, with 3
                    // lines, a visible end of 120 on line index 2 and an 8-character suffix, this
                    // keeps characters 0 to 112. The max keeps the end from going negative when
                    // the suffix is longer.
                    clipText = text.substring(
                        0,
                        max(
                            textLayoutResult.getLineEnd(
                                lineIndex = collapsedMaxLines - 1,
                                visibleEnd = true
                            ) - seeMoreText.length, 0
                        )
                    )
                } else {
                    // Without overflow the whole string is kept and no suffix is added.
                    isOverflowed = false
                    clipText = text
                }
            },
            style = style
        )
    }

    if (isOverflowed) {
        // Recreated whenever annotatedText changes, so the lambda checks the current string.
        val onClick: (Int) -> Unit = remember(annotatedText) {
            { offset ->
                val annotations = annotatedText.getStringAnnotations(tag = ACTION_TAG,
                    start = offset,
                    end = offset
                )

                // Any offset inside the annotated range toggles the state, not only the suffix.
                if (annotations.firstOrNull() != null) {
                    isExpanded = !isExpanded
                }
            }
        }

        ClickableText(text = annotatedText,
            modifier = modifier,
            style = style,
            onClick = onClick
        )
    } else {
        // Draws the unclipped string without a click handler.
        Text(text = annotatedText.text,
            modifier = modifier,
            color = color,
            style = style
        )
    }
}

/**
 * Uses a long sample string so that the default 3-line limit overflows and the suffix appears.
 */
@Preview
@Composable
fun ExpandableTextPreview() {
    SydelorTheme {
        Column(modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ThExpandableText(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "Sed non risus. Suspendisse lectus tortor, dignissim sit amet, adipiscing nec, " +
                    "ultricies sed, dolor. Cras elementum ultrices diam. Maecenas ligula massa, " +
                    "varius a, semper congue, euismod non, mi. Proin porttitor, orci nec nonummy " +
                    "molestie, enim est eleifend mi, non fermentum diam nisl sit amet erat."
            )
        }
    }
}
