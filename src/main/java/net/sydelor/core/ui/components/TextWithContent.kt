package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

/**
 * A composable function that displays text along with an optional icon.
 * The icon can be positioned at the start or end of the text.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param iconStart The [ImageVector] for the icon at the start of the text.
 * @param iconEnd The [ImageVector] for the icon at the end of the text.
 * @param iconContentDescription The content description of the icon.
 * @param iconTint The tint color of the icon.
 * @param iconSize The size of the icon.
 * @param text The content composable of the text.
 */
@Composable
fun TextWithIcon(
    modifier: Modifier = Modifier,
    iconStart: ImageVector? = null,
    iconEnd: ImageVector? = null,
    iconContentDescription: String? = null,
    iconTint: Color,
    iconSize: Dp = 20.dp,
    text: @Composable () -> Unit
) {
    // The position is START whenever iconStart is set, so if both icons are given only iconStart
    // is drawn. With neither icon, END is used and its Row stays empty.
    TextWithContent(
        modifier = modifier,
        contentPosition = if (iconStart != null) ContentPosition.START else ContentPosition.END,
        contentStart = {
            if (iconStart != null) {
                Icon(
                    imageVector = iconStart,
                    contentDescription = iconContentDescription,
                    modifier = Modifier.size(iconSize),
                    tint = iconTint
                )
            }
        },
        contentEnd = {
            if (iconEnd != null) {
                // Both icons share the same content description, size and tint.
                Icon(
                    imageVector = iconEnd,
                    contentDescription = iconContentDescription,
                    modifier = Modifier.size(iconSize),
                    tint = iconTint
                )
            }
        },
        text = text
    )
}

/**
 * A composable function that displays text with an optional content.
 * The content can be positioned at the start or end of the text.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param contentPosition The [ContentPosition] of the content.
 * @param contentStart The content composable at the start of the text.
 * @param contentEnd The content composable at the end of the text.
 * @param text The content composable of the text.
 */
@Composable
fun TextWithContent(
    modifier: Modifier = Modifier,
    contentPosition: ContentPosition,
    contentStart: @Composable RowScope.() -> Unit = {},
    contentEnd: @Composable RowScope.() -> Unit = {},
    text: @Composable () -> Unit,
) {
    ConstraintLayout(modifier = modifier) {
        // Both content references are created because textConstraints receives both, even though
        // only one of them is placed below.
        val (start, end, textRef) = createRefs()
        Box(
            Modifier.constrainAs(textRef) { textConstraints(contentPosition, start, end) },
        ) {
            text()
        }

        // Only one of the two content slots is ever composed. The other reference created above is
        // left unconstrained, and its lambda never runs.
        when (contentPosition) {
            ContentPosition.START -> {
                Row(
                    modifier = Modifier.constrainAs(start) { startContentConstraints(textRef) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This runs with the Row as its RowScope receiver, so the content can use
                    // weight and row alignment.
                    contentStart()
                }
            }

            ContentPosition.END -> {
                Row(
                    modifier = Modifier.constrainAs(end) { endContentConstraints(textRef) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    contentEnd()
                }
            }
        }
    }
}

/**
 * Preview function for the [TextWithContent] composable function.
 */
@Preview
@Composable
fun TextWithContentPreview() {
    // Both slots are empty, so this preview shows nothing visible. It only checks that the layout
    // composes.
    TextWithContent(
        modifier = Modifier.padding(horizontal = 4.dp),
        contentPosition = ContentPosition.END,
        contentEnd = {},
        text = {},
    )
}

/**
 * The text follows the start content, or leads the end content, and may wrap in the width left.
 */
private fun ConstrainScope.textConstraints(
    contentPosition: ContentPosition,
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference,
) {
    when (contentPosition) {
        ContentPosition.START -> {
            start.linkTo(startRef.end)
            end.linkTo(parent.end)
        }
        ContentPosition.END -> {
            start.linkTo(parent.start)
            end.linkTo(endRef.start)
        }
    }
    horizontalBias = 0f
    width = Dimension.preferredWrapContent
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}

private fun ConstrainScope.startContentConstraints(textRef: ConstrainedLayoutReference) {
    start.linkTo(parent.start)
    centerVerticallyTo(textRef)
}

private fun ConstrainScope.endContentConstraints(textRef: ConstrainedLayoutReference) {
    start.linkTo(textRef.end)
    centerVerticallyTo(textRef)
}
