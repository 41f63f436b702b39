package net.sydelor.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import net.sydelor.core.ui.R

/**
 * A simple error dialog that displays an error message with an "OK" button.
 * Dismisses itself when the user clicks "OK".
 *
 * @param title the dialog title.
 * @param showErrorTitle whether to show the error title.
 * @param errorMessage the error message to display. Required.
 * @param onClickOk callback invoked when the "OK" button is clicked.
 */
@Composable
fun ThErrorDialog(
    title: String = stringResource(R.string.error),
    showErrorTitle: Boolean = false,
    errorMessage: String,
    onClickOk: () -> Unit = {},
) {
    // Once dismissed, the dialog stays hidden for as long as this call stays in the composition,
    // even if errorMessage changes.
    val isDialogShowing = remember { mutableStateOf(true) }
    if (!isDialogShowing.value) return

    // The title is blank unless showErrorTitle is set.
    ThDialog(
        title = if (showErrorTitle) title else "",
        body = errorMessage,
        positiveText = stringResource(R.string.ok),
        onPositive = remember(onClickOk) {
            {
                // The dialog is hidden before the caller's callback runs.
                isDialogShowing.value = false
                onClickOk()
            }
        },
    )
}
