/*
 * Builds a form-style row in Jetpack Compose: a label area on the start side and the caller's
 * content pushed to the end, optionally followed by a thin divider. ThRow puts LabeledRowContent
 * and ThDivider inside a Column. LabeledRowContent splits the width between label and content
 * using LabeledRowWeight, and shows either a plain text label or a custom label slot, with
 * ThErrorText fading an error message in beneath it. ContentWrapWithDivider adds the same divider
 * under any content. No state is kept here, so every change comes from the parameters on
 * recomposition.
 */
package net.sydelor.core.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.sydelor.core.ui.R
import net.sydelor.core.ui.theme.DEFAULT_DIVIDER_THICKNESS
import net.sydelor.core.ui.theme.defaultAccessibilitySize
import net.sydelor.core.ui.theme.disabled

/**
 * The defaults differ from the inner calls: SpaceBetween here against Start in LabeledRowContent,
 * and a padded divider here against an unpadded one in ThDivider.
 */
@Composable
fun ThRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    hasDividerPadding: Boolean = true,
    labelContent: @Composable () -> Unit = {},
    labelText: String = "",
    errorText: String = "",
    labeledRowWeight: LabeledRowWeight = LabeledRowWeight.ONE_ONE,
    content: @Composable RowScope.() -> Unit,
) {
    // The caller's modifier goes on this outer Column, so it wraps both the row and its divider.
    Column(
        modifier = modifier
    ) {
        LabeledRowContent(
            horizontalArrangement = horizontalArrangement,
            enabled = enabled,
            label = labelContent,
            labelText = labelText,
            labeledRowWeight = labeledRowWeight,
            errorText = errorText,
            content = content
        )

        if (showDivider)
            ThDivider(hasDividerPadding = hasDividerPadding)
    }
}

@Composable
fun LabeledRowContent(
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    enabled: Boolean = true,
    label: @Composable () -> Unit = {},
    labelText: String = "",
    errorText: String = "",
    labeledRowWeight: LabeledRowWeight,
    content: @Composable RowScope.() -> Unit,
) {
    // fillMaxWidth gives the weighted children a fixed width to share, and the accessibility size
    // is asked to adjust only the height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultAccessibilitySize(adjustWidth = false, adjustHeight = true)
            .padding(horizontal = 16.dp, vertical = 2.dp),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label gets weight 2 only for TWO_ONE, so it takes two thirds of the width left after
        // padding. For ONE_TWO the content takes two thirds instead, and ONE_ONE splits the width
        // in half.
        Box(
            modifier = Modifier.weight(
                weight = if (labeledRowWeight == LabeledRowWeight.TWO_ONE) 2f else 1f
            )
        ) {
            Column(
                modifier = Modifier.padding(vertical = 12.dp),
            ) {
                // A non-empty labelText takes priority over the label slot. The enabled colour
                // applies only to the text form, so a custom label must handle its own disabled
                // look.
                if (labelText.isEmpty()) {
                    label()
                } else {
                    Text(
                        text = labelText,
                        color = if (enabled) MaterialTheme.colorScheme.onSurface
                        else MaterialTheme.colorScheme.disabled,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                // This is always composed and only becomes visible when errorText is non-empty.
                ThErrorText(errorText = errorText)
            }
        }

        // Arrangement.End keeps the content against the end edge of its share of the width.
        Row(
            modifier = Modifier.weight(
                weight = if (labeledRowWeight == LabeledRowWeight.ONE_TWO) 2f else 1f
            ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

@Composable
fun ThErrorText(
    errorText: String
) {
    // Both showing and hiding take a 500 ms fade. Changing between two non-empty messages swaps
    // the text without any animation.
    AnimatedVisibility(
        visible = errorText.isNotEmpty(),
        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 500))
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_error),
                contentDescription = stringResource(id = R.string.error_icon),
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.error
            )
            Text(
                modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp),
                text = errorText,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
fun ThDivider(
    modifier: Modifier = Modifier,
    hasDividerPadding: Boolean = false,
    color: Color = MaterialTheme.colorScheme.outline,
) {
    // With padding, the line is inset 14 dp on each side, after whatever the caller's modifier
    // already applies.
    HorizontalDivider(
        modifier = if (hasDividerPadding) {
            modifier.padding(horizontal = 14.dp)
        } else {
            modifier
        },
        thickness = DEFAULT_DIVIDER_THICKNESS,
        color = color
    )
}

@Composable
fun ContentWrapWithDivider(
    hasDividerPadding: Boolean = false,
    ignoreLastItemDivider: Boolean = false,
    content: @Composable () -> Unit
) {
    // Setting ignoreLastItemDivider drops the trailing divider, so the last item of a list does
    // not get a line under it.
    Column {
        content()
        if (!ignoreLastItemDivider)
            ThDivider(hasDividerPadding = hasDividerPadding)
    }
}

@Preview
@Composable
fun ThRowPreview() {
    // The empty content shows the label on its own, with no error and no divider.
    ThRow(
        showDivider = false,
        labelText = "Time Zone",
    ) {

    }
}
