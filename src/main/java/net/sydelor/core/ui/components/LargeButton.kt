/*
 * Two paired screen-action buttons: a filled main action and an outlined negative action. Both
 * share the same minimum height and the same centred title-style text, so they line up when placed
 * side by side.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.sydelor.core.ui.theme.DEFAULT_ACCESSIBILITY_SIZE
import net.sydelor.core.ui.theme.basePrimary

/**
 * The main action of a screen: a full-height filled button in the brand primary.
 */
@Composable
fun LargeButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // heightIn sets only a minimum of DEFAULT_ACCESSIBILITY_SIZE, so the button still grows when a
    // long label wraps, and a caller's modifier cannot make it shorter than that.
    Button(
        modifier = modifier.heightIn(min = DEFAULT_ACCESSIBILITY_SIZE),
        enabled = enabled,
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.basePrimary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ),
    ) {
        // The text is centred so that wrapped lines stay centred on the button.
        Text(text = text, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * The cancel/back-out action beside a [LargeButton]: outlined, same height.
 */
@Composable
fun NegativeButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The outlined button keeps Material's default colours, and only its label colour is changed.
    OutlinedButton(
        modifier = modifier.heightIn(min = DEFAULT_ACCESSIBILITY_SIZE),
        enabled = enabled,
        onClick = onClick,
    ) {
        // The explicit onSurface colour overrides the content colour the OutlinedButton would give
        // its text.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}
