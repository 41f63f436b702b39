package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A field's error line in the error colour; nothing is shown for a null or empty text.
 */
@Composable
fun ErrorText(
    modifier: Modifier = Modifier,
    text: String?,
) {
    if (text.isNullOrEmpty()) return
    Text(
        text = text,
        modifier = modifier.padding(top = 4.dp),
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodySmall,
    )
}
