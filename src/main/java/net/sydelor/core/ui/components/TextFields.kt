/*
 * Wraps Material 3 TextField in several full-width, caller-controlled variants: the caller owns
 * the text, and each edit goes back through onValueChange. SingleLineTextField and
 * PasswordTextField get their error line from errorSupportingText. TextArea and SingleLineTextArea
 * both forward to CountedTextField and differ only in the singleLine flag. CountedTextField works
 * out the over-limit state and builds a row with the message and the character count. The
 * password's shown or hidden state is the only state these functions keep themselves.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * One-line text field; a non-empty [errorMessage] is shown under it (the error look follows
 * [isError]).
 */
@Composable
fun SingleLineTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    readOnly: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    errorMessage: String = "",
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.colors(),
) {
    // fillMaxWidth is chained after the caller's modifier, so the field spans the width its
    // constraints allow. With an empty message the supporting slot is null and no line appears
    // under the field.
    TextField(
        modifier = modifier.fillMaxWidth(),
        value = value,
        onValueChange = onValueChange,
        label = label,
        readOnly = readOnly,
        trailingIcon = trailingIcon,
        isError = isError,
        supportingText = errorSupportingText(errorMessage),
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = colors,
    )
}

/**
 * Password field: the text is masked; with [visibilityToggleEnabled] an eye icon shows or hides
 * it.
 */
@Composable
fun PasswordTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    errorMessage: String = "",
    visibilityToggleEnabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.colors(),
) {
    // rememberSaveable keeps the choice across configuration changes. The field starts hidden, so
    // the text is masked the first time it is shown.
    var visible by rememberSaveable { mutableStateOf(false) }
    // copy forces the Password keyboard type over whatever the caller passed, while keeping the
    // caller's other options such as imeAction.
    TextField(
        modifier = modifier.fillMaxWidth(),
        value = value,
        onValueChange = onValueChange,
        label = label,
        isError = isError,
        supportingText = errorSupportingText(errorMessage),
        singleLine = true,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Password),
        keyboardActions = keyboardActions,
        trailingIcon = if (visibilityToggleEnabled) {
            {
                // Flipping the flag changes only the visual transformation and the icon; the value
                // the caller holds is unchanged. The icon shows the action a tap will take, so
                // VisibilityOff appears while the text is visible.
                IconButton(onClick = { visible = !visible }) {
                    Icon(
                        imageVector = if (visible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = if (visible) "Hide password" else "Show password",
                    )
                }
            }
        } else null,
        colors = colors,
    )
}

/**
 * Multi-line text area. With [showCharCount] the count is shown against [charLimit]; going past
 * the limit is allowed but marks the field as in error, so the caller's check decides saving.
 */
@Composable
fun TextArea(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.colors(),
    showCharCount: Boolean = false,
    charLimit: Int = Int.MAX_VALUE,
    errorMessage: String = "",
) {
    // The arguments are positional, so they must match CountedTextField's order. value and
    // errorMessage are both String, so swapping them would still compile.
    CountedTextField(
        modifier, value, onValueChange, label, textStyle, keyboardOptions, keyboardActions, colors,
        showCharCount, charLimit, errorMessage, singleLine = false,
    )
}

/**
 * [TextArea] on one line (e.g. a short description with a 60-character limit).
 */
@Composable
fun SingleLineTextArea(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.colors(),
    showCharCount: Boolean = false,
    charLimit: Int = Int.MAX_VALUE,
    errorMessage: String = "",
) {
    // singleLine = true also sets minLines to 1 inside CountedTextField.
    CountedTextField(
        modifier, value, onValueChange, label, textStyle, keyboardOptions, keyboardActions, colors,
        showCharCount, charLimit, errorMessage, singleLine = true,
    )
}

/**
 * The shared body of both text areas. The error state and the supporting row come from the text
 * length against charLimit and from the message.
 */
@Composable
private fun CountedTextField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)?,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    colors: TextFieldColors,
    showCharCount: Boolean,
    charLimit: Int,
    errorMessage: String,
    singleLine: Boolean,
) {
    // The check is strictly greater than. With charLimit 60, 60 characters is fine and 61 is an
    // error. The default Int.MAX_VALUE can never be exceeded. length counts UTF-16 chars.
    val overLimit = value.length > charLimit
    // minLines 3 keeps a multi-line area three lines tall even when empty. The supporting slot is
    // null only when the count is off and the message is empty.
    TextField(
        modifier = modifier.fillMaxWidth(),
        value = value,
        onValueChange = onValueChange,
        label = label,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors,
        singleLine = singleLine,
        minLines = if (singleLine) 1 else 3,
        isError = overLimit || errorMessage.isNotEmpty(),
        supportingText = if (showCharCount || errorMessage.isNotEmpty()) {
            {
                // The message Text is placed even when empty. Its weight of 1f takes the leftover
                // width and pushes the count to the end of the row.
                Row {
                    Text(
                        text = errorMessage,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.error,
                    )
                    if (showCharCount) {
                        // Shows, for example, 61/60 in the error colour once over the limit, and
                        // the muted onSurfaceVariant colour otherwise.
                        Text(
                            text = "${value.length}/$charLimit",
                            modifier = Modifier.padding(start = 8.dp),
                            textAlign = TextAlign.End,
                            color = if (overLimit) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
        } else null,
    )
}

/**
 * Returns a slot lambda or null rather than composing, so it can be used directly as an argument.
 * The error colour is read inside the lambda when it composes.
 */
private fun errorSupportingText(errorMessage: String): (@Composable () -> Unit)? =
    if (errorMessage.isEmpty()) null else {
        { Text(text = errorMessage, color = MaterialTheme.colorScheme.error) }
    }
