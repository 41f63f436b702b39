package net.sydelor.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import net.sydelor.core.ui.R

/**
 * A simple error dialog that displays an error message with an "OK" button.
 * Dismisses itself when the user clicks "OK".
 *
 * @param title the dialog title.
 * @param showErrorTitle whether to show the error title.
 * @param message the error message to display. Required.
 * @param cancelable whether back and a tap outside also dismiss it (calling onDismiss).
 * @param onDismiss callback invoked when the dialog is dismissed ("OK", or outside when
 * cancelable).
 */
@Composable
fun ThErrorDialog(
    title: String = stringResource(R.string.error),
    showErrorTitle: Boolean = false,
    message: String,
    cancelable: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    // Once dismissed, the dialog stays hidden for as long as this call stays in the composition,
    // even if message changes.
    val isDialogShowing = remember { mutableStateOf(true) }
    if (!isDialogShowing.value) return

    val dismiss = remember(onDismiss) {
        {
            // The dialog is hidden before the caller's callback runs.
            isDialogShowing.value = false
            onDismiss()
        }
    }
    // The title is blank unless showErrorTitle is set.
    ThDialog(
        title = if (showErrorTitle) title else "",
        message = message,
        confirmText = stringResource(R.string.ok),
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable),
        onDismissRequest = { if (cancelable) dismiss() },
        onConfirm = dismiss,
    )
}
