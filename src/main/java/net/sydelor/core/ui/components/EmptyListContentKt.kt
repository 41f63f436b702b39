/*
 * Shows a centred placeholder for an empty list: an optional icon, a message and fixed vertical
 * gaps, inside a column that fills the available space. The defaults for message, icon and colour
 * are read from resources and MaterialTheme when the function is called. Passing null for
 * emptyIconRes drops only the icon. The same textColor tints both the icon and the message, so
 * they always match.
 */
@file:JvmName("EmptyListContentKt")

package net.sydelor.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.sydelor.core.ui.R

@Composable
fun EmptyListContent(
    modifier: Modifier = Modifier,
    message: String = stringResource(R.string.list_empty_msg),
    @DrawableRes emptyIconRes: Int? = R.drawable.ic_empty,
    textColor: Color = MaterialTheme.colorScheme.onBackground,
) {
    // The caller's modifier comes first, and fillMaxSize plus 10.dp padding are chained after it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        emptyIconRes?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = stringResource(R.string.empty_list),
                tint = textColor
            )
        }

        // Called even when the icon is null, so the gap above the message is always present.
        VSpace(16.dp)

        Text(
            text = message,
            color = textColor
        )

        VSpace(60.dp)
    }
}

/**
 * Preview that passes a fixed message and the default empty drawable.
 */
@ThemePreview
@Composable
fun EmptyListContentPreview() {
    EmptyListContent(
        message = "No individuals found",
        emptyIconRes = R.drawable.ic_empty
    )
}
