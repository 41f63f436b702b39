package net.sydelor.core.ui.components

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * Body text from a string resource.
 */
@Composable
fun ThText(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
) {
    Text(text = stringResource(text), modifier = modifier, style = MaterialTheme.typography.bodyLarge)
}

/**
 * A text button from a string resource; [color] is an ARGB value (e.g. 0xFFEF4444), the primary
 * colour when not given.
 */
@Composable
fun ThTextButton(
    @StringRes text: Int,
    color: Long? = null,
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick) {
        Text(
            text = stringResource(text),
            color = color?.let { Color(it) } ?: MaterialTheme.colorScheme.primary,
        )
    }
}
