/*
 * Builds a Material 3 top app bar for Compose screens. The color-based ThAppBar overload turns one
 * container color and one content color into TopAppBarColors and forwards them to the slot-based
 * overload. That overload picks one of three title forms: a title/subtitle column, a text title,
 * or a caller-supplied title composable. It also picks between a back button and a custom
 * navigation icon. BackButton draws an arrow icon whose clicks go through clickableSingle.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.R
import net.sydelor.core.ui.theme.DEFAULT_ACTION_BAR_HEIGHT
import net.sydelor.core.ui.util.clickableSingle

/**
 * Passes title on as titleText, so the other overload's title slot stays at its empty default. The
 * single contentColor is applied to the navigation icon, the title and the actions alike.
 */
@Composable
fun ThAppBar(
    title: String,
    centerTitle: Boolean = false,
    color: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    navigationIcon: @Composable (() -> Unit) = {},
    showBackButton: Boolean = false,
    onBackClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) = ThAppBar(
    titleText = title,
    centerTitle = centerTitle,
    topAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = color,
        navigationIconContentColor = contentColor,
        titleContentColor = contentColor,
        actionIconContentColor = contentColor,
    ),
    navigationIcon = navigationIcon,
    showBackButton = showBackButton,
    onBackClick = onBackClick,
    actions = actions,
)

/**
 * The default colors read MaterialTheme when the composable runs, so they follow whatever theme
 * encloses the bar.
 */
@Composable
fun ThAppBar(
    title: @Composable () -> Unit = {},
    titleText: String = "",
    showSubtitle: Boolean = false,
    subtitleText: String = "",
    centerTitle: Boolean = false,
    topAppBarColors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.primary,
        navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
        titleContentColor = MaterialTheme.colorScheme.onPrimary,
        actionIconContentColor = MaterialTheme.colorScheme.onPrimary,
    ),
    navigationIcon: @Composable (() -> Unit) = {},
    showBackButton: Boolean = false,
    onBackClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) = TopAppBar(
    title = {
        if (showSubtitle) {
            // In this branch only titleText and subtitleText are shown. The title slot and
            // centerTitle have no effect, so the text always starts at the left edge.
            TitleAndSubtitle(titleText, subtitleText, topAppBarColors.titleContentColor)
        } else {
            Row(
                modifier = Modifier
                    .height(DEFAULT_ACTION_BAR_HEIGHT),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = if (centerTitle) {
                    Arrangement.Center
                } else {
                    Arrangement.Start
                },
            ) {
                // The Box fills the full width, so its contentAlignment is what actually centers
                // or left-aligns the title. The Row's arrangement has nothing left to distribute.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = if (centerTitle) {
                        Alignment.Center
                    } else {
                        Alignment.CenterStart
                    },
                ) {
                    // A non-empty titleText takes precedence over the slot. For example, titleText
                    // "Home" with a title slot shows only "Home", while titleText "" renders the
                    // slot instead.
                    if (titleText.isEmpty()) {
                        title()
                    } else {
                        Text(
                            text = titleText,
                            color = topAppBarColors.titleContentColor,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                }

            }
        }
    },
    navigationIcon = {
        if (showBackButton) {
            // When showBackButton is true, the navigationIcon slot is not drawn at all.
            BackButton(onClick = onBackClick, tint = topAppBarColors.navigationIconContentColor)
        } else {
            navigationIcon()
        }
    },
    actions = actions,
    colors = topAppBarColors,
)

@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    tint: Color = MaterialTheme.colorScheme.onPrimary,
) {
    // Shadows the parameter so the extra sizing and the 50 percent corner clip are added to
    // whatever modifier the caller passed.
    val modifier = modifier
        .height(IntrinsicSize.Max)
        .clip(RoundedCornerShape(50))

    // Padding comes after clickableSingle in the chain, so the 12 dp around the arrow is part of
    // the clickable, clipped area.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(id = R.string.back),
        modifier = modifier
            .clickableSingle(onClick = { onClick() })
            .padding(12.dp),
        tint = tint,
    )
}

@Composable
private fun TitleAndSubtitle(
    title: String,
    subtitle: String = "",
    color: Color,
) = Column(
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start,
) {
    Text(
        text = title,
        color = color,
        style = MaterialTheme.typography.titleLarge,
    )
    // Uses isNotBlank, so a subtitle made only of spaces produces no second line.
    if (subtitle.isNotBlank()) {
        Text(
            text = subtitle,
            color = color,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Preview
@Composable
fun ThAppBarPreview() {
    // Uses the color overload with theme defaults and a centered plain-text title.
    ThAppBar(title = "Select Individual", centerTitle = true)
}
