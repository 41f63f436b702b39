/*
 * Shows a modal progress dialog that lasts exactly as long as the caller keeps composing it.
 * Inside a rounded surface it stacks either a determinate bar or an indeterminate spinner, then an
 * optional message.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A blocking loading popup: it cannot be dismissed by back or outside taps, so it stays until the
 * caller stops showing it. With [progress] (0..1) a determinate bar is shown, otherwise a spinner;
 * [message] is shown under it when given.
 */
@Composable
fun ThLoadingPopup(
    message: String? = null,
    progress: Float? = null,
) {
    // The empty dismiss callback and both dismiss flags set to false mean no user gesture closes
    // the dialog. Only leaving composition removes it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        // The test tag lets UI tests find the popup.
        Surface(
            modifier = Modifier.testTag("ThLoadingPopup"),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.surface,
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (progress != null) {
                    // coerceIn clamps out-of-range input: 1.5 draws a full bar and -0.2 an empty
                    // one.
                    LinearProgressIndicator(
                        progress = { progress.coerceIn(0f, 1f) },
                        modifier = Modifier.width(200.dp),
                    )
                } else {
                    CircularProgressIndicator()
                }
                // Both null and empty skip the Text, so no extra 16dp gap is left under the
                // indicator.
                if (!message.isNullOrEmpty()) {
                    Text(
                        text = message,
                        modifier = Modifier.padding(top = 16.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
