/*
 * Lays out a composable slot inside a ConstraintLayout with up to four optional icons around it,
 * plus a preview. The content box attaches to each icon that is present and falls back to the
 * parent edge on any side without one. Each icon is in turn centred along the content's span, so
 * the icon and content constraints refer to each other. All icons share one size, tint and content
 * description.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * Shows [content] with an optional icon on each side; the content is bounded by the icons that are present.
 */
@Composable
internal fun ContentWithIcon(
    modifier: Modifier = Modifier,
    iconTop: ImageVector? = null,
    iconStart: ImageVector? = null,
    iconBottom: ImageVector? = null,
    iconEnd: ImageVector? = null,
    iconContentDescription: String,
    iconTint: Color,
    iconSize: Dp = 20.dp,
    content: @Composable () -> Unit,
) {
    ConstraintLayout(modifier = modifier) {
        // All five refs are created on every composition, even for absent icons. The content only
        // links to an icon's ref when that icon is non-null, so refs for absent icons stay unused.
        val (startRef, topRef, bottomRef, endRef, contentRef) = createRefs()
        Box(modifier = Modifier.constrainAs(contentRef) {
            // Example: with iconTop set and iconBottom null, the content's top sits at the top
            // icon's bottom, and its bottom sits at the parent's bottom.
            top.linkTo(if (iconTop != null) topRef.bottom else parent.top)
            bottom.linkTo(if (iconBottom != null) bottomRef.top else parent.bottom)
            start.linkTo(if (iconStart != null) startRef.end else parent.start)
            end.linkTo(if (iconEnd != null) endRef.start else parent.end)
        }) {
            content.invoke()
        }

        if (iconTop != null) {
            Icon(
                iconTop,
                contentDescription = iconContentDescription,
                modifier = Modifier
                    .size(iconSize)
                    .constrainAs(topRef) {
                        top.linkTo(parent.top)
                        // Linking both start and end to the content centres the top icon
                        // horizontally over the content's width.
                        start.linkTo(contentRef.start)
                        end.linkTo(contentRef.end)
                    },
                tint = iconTint
            )
        }

        if (iconStart != null) {
            Icon(
                iconStart,
                contentDescription = iconContentDescription,
                modifier = Modifier
                    .size(iconSize)
                    .constrainAs(startRef) {
                        // Linking top and bottom to the content centres the start icon vertically
                        // beside the content.
                        top.linkTo(contentRef.top)
                        bottom.linkTo(contentRef.bottom)
                        start.linkTo(parent.start)
                    },
                tint = iconTint
            )
        }

        if (iconBottom != null) {
            Icon(
                iconBottom,
                contentDescription = iconContentDescription,
                modifier = Modifier
                    .size(iconSize)
                    .constrainAs(bottomRef) {
                        // Mirrors the top icon: pinned to the parent's bottom and centred
                        // horizontally under the content.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(contentRef.start)
                        end.linkTo(contentRef.end)
                    },
                tint = iconTint
            )
        }

        if (iconEnd != null) {
            Icon(
                iconEnd,
                contentDescription = iconContentDescription,
                modifier = Modifier
                    .size(iconSize)
                    .constrainAs(endRef) {
                        top.linkTo(contentRef.top)
                        bottom.linkTo(contentRef.bottom)
                        // Only the outer edge is pinned to the parent; the icon's start edge is
                        // where the content's end attaches.
                        end.linkTo(parent.end)
                    },
                tint = iconTint
            )
        }
    }
}

@Composable
@Preview
internal fun ContentWithIconPreview() {
    // Previews only an end icon, with empty content and an empty description, so most of the
    // visible blue area comes from the 20 dp default icon size.
    ContentWithIcon(
        modifier = Modifier
            .background(Color.Blue),
        iconEnd = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        iconContentDescription = "",
        iconTint = Color.LightGray
    ) {
    }
}
