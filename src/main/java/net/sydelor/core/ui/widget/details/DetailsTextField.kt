/*
 * Gives detail screens four text inputs that share one look by wrapping the project's single-line
 * field, password field, multi-line area and single-line area components. Each wrapper turns a
 * plain String label into titleMedium Text and passes value and onValueChange straight through, so
 * the caller owns the text state and must feed each change back in as the new value. All four use
 * transparent containers, onBackground for text, cursor and labels, and an indicator line that is
 * outline when unfocused and basePrimary when focused.
 */
package net.sydelor.core.ui.widget.details

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardCapitalization

import net.sydelor.core.ui.components.PasswordTextField
import net.sydelor.core.ui.components.SingleLineTextArea
import net.sydelor.core.ui.components.SingleLineTextField
import net.sydelor.core.ui.components.TextArea
import net.sydelor.core.ui.theme.basePrimary

/**
 * Single-line detail field. Error state comes only from errorMessage: the default "" gives isError
 * false, while any non-empty text, such as "Required", sets isError and hands the same text to
 * SingleLineTextField to show. The keyboard capitalizes sentences by default, and readOnly and
 * trailingIcon are passed through unchanged.
 */
@Composable
fun DetailsTextField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    errorMessage: String = "",
    onValueChange: (String) -> Unit,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.Sentences
    ),
    keyboardActions: KeyboardActions = KeyboardActions(),
    trailingIcon: @Composable () -> Unit = {},
) {
    // The error colors for text, cursor and label are set to onBackground, the same as the normal
    // state, so an error does not recolor them. The error indicator color is not set here, so it
    // keeps the TextFieldDefaults value.
    SingleLineTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = {
            Text(text = label, style = MaterialTheme.typography.titleMedium)
        },
        readOnly = readOnly,
        trailingIcon = trailingIcon,
        isError = errorMessage.isNotEmpty(),
        errorMessage = errorMessage,
        textStyle = MaterialTheme.typography.bodyLarge,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onBackground,
            unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
            errorTextColor = MaterialTheme.colorScheme.onBackground,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            errorContainerColor = Color.Transparent,
            cursorColor = MaterialTheme.colorScheme.onBackground,
            errorCursorColor = MaterialTheme.colorScheme.onBackground,
            focusedIndicatorColor = MaterialTheme.colorScheme.basePrimary,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.outline,
            focusedLabelColor = MaterialTheme.colorScheme.onBackground,
            unfocusedLabelColor = MaterialTheme.colorScheme.onBackground,
            errorLabelColor = MaterialTheme.colorScheme.onBackground,
        )
    )
}

/**
 * Password variant of DetailsTextField. Unlike the other three wrappers, its keyboard default is
 * plain KeyboardOptions.Default with no sentence capitalization. The visibilityToggleEnabled flag,
 * true by default, is passed on to PasswordTextField, which decides how the toggle behaves.
 */
@Composable
fun DetailsPasswordTextField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    errorMessage: String = "",
    onValueChange: (String) -> Unit,
    visibilityToggleEnabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // No textStyle, readOnly or trailingIcon is passed here, so PasswordTextField's own defaults
    // apply to them. The error handling and colors match DetailsTextField.
    PasswordTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = {
            Text(text = label, style = MaterialTheme.typography.titleMedium)
        },
        isError = errorMessage.isNotEmpty(),
        errorMessage = errorMessage,
        visibilityToggleEnabled = visibilityToggleEnabled,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onBackground,
            unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
            errorTextColor = MaterialTheme.colorScheme.onBackground,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            errorContainerColor = Color.Transparent,
            cursorColor = MaterialTheme.colorScheme.onBackground,
            errorCursorColor = MaterialTheme.colorScheme.onBackground,
            focusedIndicatorColor = MaterialTheme.colorScheme.basePrimary,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.outline,
            focusedLabelColor = MaterialTheme.colorScheme.onBackground,
            unfocusedLabelColor = MaterialTheme.colorScheme.onBackground,
            errorLabelColor = MaterialTheme.colorScheme.onBackground,
        )
    )
}

/**
 * Multi-line detail area with a character limit of 3000 by default. The character count is always
 * shown, and both the limit and the count are passed to TextArea, which decides how they apply.
 * Unlike the fields above, no isError flag is derived from errorMessage; only the message itself
 * is passed on.
 */
@Composable
fun DetailsTextArea(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    charLimit: Int = 3000,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.Sentences
    ),
    keyboardActions: KeyboardActions = KeyboardActions(),
    errorMessage: String = "",
    onValueChange: (String) -> Unit
) {
    // The colors set only the focused and unfocused entries; no error* color is set, so in an
    // error state the TextFieldDefaults values apply.
    TextArea(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = {
            Text(text = label, style = MaterialTheme.typography.titleMedium)
        },
        textStyle = MaterialTheme.typography.bodyLarge,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onBackground,
            unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = MaterialTheme.colorScheme.onBackground,
            focusedIndicatorColor = MaterialTheme.colorScheme.basePrimary,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.outline,
            focusedLabelColor = MaterialTheme.colorScheme.onBackground,
            unfocusedLabelColor = MaterialTheme.colorScheme.onBackground,
        ),
        showCharCount = true,
        charLimit = charLimit,
        errorMessage = errorMessage
    )
}


/**
 * Same parameters and behavior as DetailsTextArea, except that it renders through
 * SingleLineTextArea and the default charLimit is 60 instead of 3000.
 */
@Composable
fun SingleLineDetailsTextArea(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    charLimit: Int = 60,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.Sentences
    ),
    keyboardActions: KeyboardActions = KeyboardActions(),
    errorMessage: String = "",
    onValueChange: (String) -> Unit
) {
    // The colors, shown character count and error message are passed the same way as in
    // DetailsTextArea, so the error colors also fall back to TextFieldDefaults here.
    SingleLineTextArea(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = {
            Text(text = label, style = MaterialTheme.typography.titleMedium)
        },
        textStyle = MaterialTheme.typography.bodyLarge,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onBackground,
            unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = MaterialTheme.colorScheme.onBackground,
            focusedIndicatorColor = MaterialTheme.colorScheme.basePrimary,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.outline,
            focusedLabelColor = MaterialTheme.colorScheme.onBackground,
            unfocusedLabelColor = MaterialTheme.colorScheme.onBackground,
        ),
        showCharCount = true,
        charLimit = charLimit,
        errorMessage = errorMessage
    )
}
