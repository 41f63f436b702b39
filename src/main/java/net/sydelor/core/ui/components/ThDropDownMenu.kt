/*
 * Two generic Compose dropdowns built on Material3's ExposedDropdownMenuBox: a DetailsRow anchor
 * shows the selected option's title, and the open menu lists one DetailsRow per option, with a
 * check icon on the selected one. ThDropdownMenu keeps its own selected index and text, seeded
 * once from initialSelectedIndex, and reports each change through onOptionSelected. ThDropdown
 * holds no selection of its own: it reads selectedIndex on every composition and only reports
 * taps, so the caller must pass a new selectedIndex for the check and text to move. In both,
 * choosing the already selected row clears the selection only when allowDeselection is true.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.R
import net.sydelor.core.ui.widget.details.DetailsRow

@Composable
fun <T> ThDropdownMenu(
    label: String,
    options: List<T>,
    titleField: (T) -> String,
    initialSelectedIndex: Int? = null,
    allowDeselection: Boolean = false,
    errorMessage: String? = null,
    dividerStartPadding: Dp? = null,
    onOptionSelected: (T?) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Whether the menu is open; every branch of the row handler resets it to false, so any tap
    // closes the menu.
    var expanded by remember { mutableStateOf(false) }
    // remember has no key, so a different initialSelectedIndex passed on a later recomposition is
    // ignored.
    var selectedOptionIndex by remember { mutableStateOf(initialSelectedIndex) }
    // Computed once from the initial index; an index outside options throws from the list lookup.
    var selectedOptionText by remember {
        mutableStateOf(
            if (initialSelectedIndex != null) titleField(options[initialSelectedIndex])
            else ""
        )
    }

    // The requested value is ignored and the flag is simply flipped, so each anchor toggle
    // alternates open and closed.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = Modifier.focusRequester(focusRequester)
    ) {
        // The anchor is marked PrimaryNotEditable, so it opens the menu but accepts no typing; its
        // value is the cached selectedOptionText.
        DetailsRow(
            label = label,
            value = selectedOptionText,
            errorMessage = errorMessage,
            dividerStartPadding = dividerStartPadding,
            modifier = Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable),
            trailingContent = { TrailingIcon(if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown) }
        ) {}
        ExposedDropdownMenu(
            expanded = expanded,
            modifier = Modifier.exposedDropdownSize(),
            onDismissRequest = { expanded = false },
            shadowElevation = 12.dp,
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        ) {
            options.forEachIndexed { index, option ->
                val currentIndex = selectedOptionIndex
                val selectedOption = currentIndex != null && currentIndex == index
                DetailsRow(
                    label = titleField(option),
                    value = "",
                    showDivider = index == options.lastIndex,
                    trailingContent = {
                        if (selectedOption) {
                            Icon(
                                imageVector = Icons.Default.Done,
                                contentDescription = stringResource(R.string.selected),
                                modifier = Modifier
                                    .padding(12.dp)
                                    .size(24.dp),
                                tint = MaterialTheme.colorScheme.secondary,
                            )
                        }
                    }
                ) {
                    expanded = false
                    // Example with options A, B, C and B selected (index 1): tapping C sets index
                    // 2, text "C" and calls onOptionSelected(C); tapping B goes to the else
                    // branch.
                    if (selectedOptionIndex == null || index != selectedOptionIndex) {
                        selectedOptionIndex = index
                        selectedOptionText = titleField(option)
                        onOptionSelected(option)
                    } else {
                        // Without allowDeselection, tapping the selected row only closes the menu
                        // and the callback is not called.
                        if (allowDeselection) {
                            selectedOptionIndex = null
                            selectedOptionText = ""
                            onOptionSelected(null)
                            // Focus is cleared only on deselection, not on a normal selection.
                            focusManager.clearFocus()
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun <T> ThDropdown(
    label: String,
    options: List<T>,
    titleField: (T) -> String,
    selectedIndex: Int? = null,
    allowDeselection: Boolean = false,
    errorMessage: String? = null,
    dividerStartPadding: Dp? = null,
    onOptionSelected: (Int?, T?) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    var expanded by remember { mutableStateOf(false) }
    // Starts empty, so the first frame shows no text until the effect below runs after
    // composition.
    var selectedOptionText by remember { mutableStateOf("") }

    // Keyed on selectedIndex only, so the title is recomputed when the index changes but not when
    // options or titleField change under the same index.
    LaunchedEffect(selectedIndex) {
        selectedOptionText =
            if (selectedIndex != null) titleField(options[selectedIndex])
            else ""
    }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = Modifier.focusRequester(focusRequester)
    ) {

        DetailsRow(
            label = label,
            value = selectedOptionText,
            errorMessage = errorMessage,
            dividerStartPadding = dividerStartPadding,
            modifier = Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable),
            trailingContent = { TrailingIcon(if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown) }
        ) {}
        ExposedDropdownMenu(
            expanded = expanded,
            modifier = Modifier.exposedDropdownSize(),
            onDismissRequest = { expanded = false },
            shadowElevation = 12.dp,
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        ) {
            options.forEachIndexed { index, option ->
                val selectedOption = selectedIndex != null && selectedIndex == index
                DetailsRow(
                    label = titleField(option),
                    value = "",
                    showDivider = index == options.lastIndex,
                    trailingContent = {
                        if (selectedOption) {
                            Icon(
                                imageVector = Icons.Default.Done,
                                contentDescription = stringResource(R.string.selected),
                                modifier = Modifier
                                    .padding(12.dp)
                                    .size(24.dp),
                                tint = MaterialTheme.colorScheme.secondary
                            )
                        }
                    }
                ) {
                    expanded = false
                    // Passes the tapped index and option; nothing changes here until the caller
                    // recomposes with the new selectedIndex.
                    if (selectedIndex == null || index != selectedIndex) {
                        onOptionSelected(index, option)
                    } else {
                        if (allowDeselection) {
                            // With B selected and allowDeselection true, tapping B reports (null,
                            // null); the caller then passes null and the effect resets the text to
                            // empty.
                            onOptionSelected(null, null)
                            focusManager.clearFocus()
                        }
                    }
                }
            }
        }
    }
}
