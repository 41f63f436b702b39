/*
 * Overloads of ThDialog wrap Material 3 dialogs in one shared look: a background-coloured
 * container, onBackground body text, secondary-coloured confirm text and icon tint, and a dismiss
 * label in onSurface at 70% alpha. The first three overloads build on AlertDialog and differ in
 * how the body is supplied: a Column of caller content, a single message Text, or a bare
 * composable. They also differ in whether the confirm button is optional. The fourth passes
 * content straight to BasicAlertDialog. The buttons only invoke callbacks and never close the
 * dialog, so callers must remove it from composition themselves, for example inside onPositive or
 * onDismissRequest. The file-level opt-in covers experimental Material 3 APIs such as
 * BasicAlertDialog.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.sydelor.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import net.sydelor.core.ui.R

/**
 * Body-content overload in which both buttons are optional. The confirm button appears only when
 * onPositive is non-null. The dismiss button appears whenever negativeText is non-null, even if
 * onNegative is null, in which case tapping it does nothing.
 */
@Composable
fun ThDialog(
    modifier: Modifier = Modifier,
    iconDrawable: Int? = null,
    title: String,
    positiveText: String? = stringResource(R.string.ok),
    onPositive: (() -> Unit)? = null,
    negativeText: String? = null,
    onNegative: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(),
    onDismissRequest: () -> Unit = {},
    bodyContent: @Composable ColumnScope.() -> Unit
) {
    // An empty title draws nothing in the title slot, so a dialog can show only an icon and a
    // body.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            if (onPositive != null) {
                TextButton(onClick = {
                    onPositive()
                }) {
                    // A null positiveText paired with a non-null onPositive yields a button with
                    // an empty label rather than a missing button.
                    Text(text = positiveText ?: "", color = MaterialTheme.colorScheme.secondary)
                }
            }
        },
        modifier = modifier,
        dismissButton = {
            if (negativeText != null) {
                TextButton(onClick = {
                    onNegative?.invoke()
                }) {
                    // The template string wraps negativeText, which the surrounding null check has
                    // already made non-null.
                    Text("$negativeText", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
                }
            }
        },
        icon = {
            if (iconDrawable != null) {
                // iconDrawable is a drawable resource id. The tint recolours the whole image with
                // the secondary colour, so multi-coloured drawables render as one flat colour.
                Image(
                    painter = painterResource(id = iconDrawable),
                    contentDescription = stringResource(R.string.dialog_icon),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary),
                )
            }
        },
        title = {
            if (title.isNotEmpty()) Text(text = title, textAlign = TextAlign.Center)
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = bodyContent
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        textContentColor = MaterialTheme.colorScheme.onBackground,
        properties = properties
    )
}

/**
 * Unlike the bodyContent overload, the confirm button is always shown because onConfirm is
 * required. The message is a single Text whose alignment defaults to centred.
 */
@Composable
fun ThDialog(
    modifier: Modifier = Modifier,
    iconDrawable: Int? = null,
    title: String,
    message: String,
    messageAlignment: TextAlign = TextAlign.Center,
    confirmText: String = stringResource(R.string.ok),
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(),
    onDismissRequest: () -> Unit = {},
    onConfirm: () -> Unit
) {
    // Body text is the message String, with confirmText defaulting to the shared ok string
    // resource.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = confirmText, color = MaterialTheme.colorScheme.secondary)
            }
        },
        modifier = modifier,
        dismissButton = {
            if (dismissText != null) {
                // As in the first overload, a non-null dismissText shows the button even when
                // onDismiss is null, and a tap then has no effect.
                TextButton(onClick = {
                    onDismiss?.invoke()
                }) {
                    Text("$dismissText", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
                }
            }
        },
        icon = {
            if (iconDrawable != null) {
                Image(
                    painter = painterResource(id = iconDrawable),
                    contentDescription = stringResource(R.string.dialog_icon),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary),
                )
            }
        },
        title = {
            if (title.isNotEmpty()) Text(text = title, textAlign = TextAlign.Center)
        },
        text = {
            Text(text = message, textAlign = messageAlignment)
        },
        containerColor = MaterialTheme.colorScheme.background,
        textContentColor = MaterialTheme.colorScheme.onBackground,
        properties = properties
    )
}

/**
 * Overload without a title. The content lambda fills the text slot directly with no Column
 * wrapper, so the caller controls its layout. With enablePositive set to false, the confirm button
 * stays visible but cannot be clicked.
 */
@Composable
fun ThDialog(
    modifier: Modifier = Modifier,
    iconDrawable: Int? = null,
    positiveText: String = stringResource(R.string.ok),
    negativeText: String? = null,
    enablePositive: Boolean = true,
    onNegative: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(),
    onDismissRequest: () -> Unit = {},
    onPositive: () -> Unit,
    content: @Composable () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onPositive, enabled = enablePositive) {
                Text(text = positiveText, color = MaterialTheme.colorScheme.secondary)
            }
        },
        modifier = modifier,
        dismissButton = {
            if (negativeText != null) {
                // The negative button depends only on negativeText being non-null; a null
                // onNegative leaves it inert.
                TextButton(onClick = { onNegative?.invoke() }) {
                    Text(text = negativeText, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
                }
            }
        },
        icon = {
            if (iconDrawable != null) {
                Image(
                    painter = painterResource(id = iconDrawable),
                    contentDescription = stringResource(R.string.dialog_icon),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary),
                )
            }
        },
        text = content,
        containerColor = MaterialTheme.colorScheme.background,
        textContentColor = MaterialTheme.colorScheme.onBackground,
        properties = properties
    )
}

/**
 * Bare overload with no buttons, icon, title or theme colours. Content must draw its own surface
 * and actions. The dialog closes only when onDismissRequest, triggered as DialogProperties allows,
 * leads the caller to remove it.
 */
@Composable
fun ThDialog(
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit
) {
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        properties = properties,
        content = content
    )
}


/**
 * Preview of the message overload using the platform alert icon. Its callbacks are empty, so
 * neither button does anything in the preview.
 */
@Preview
@Composable
fun DialogPreview() {
    ThDialog(
        iconDrawable = android.R.drawable.ic_dialog_alert,
        title = "Confirmation!",
        message = "Do you want to logout?",
        messageAlignment = TextAlign.Center,
        confirmText = "Ok",
        dismissText = "Cancel",
        onDismiss = {},
        onConfirm = {}
    )
}
