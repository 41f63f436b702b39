/*
 * A read-only exposed dropdown that lists items by their titles, keeps the selected index and its
 * display text in saveable state, and reports every change through onOptionSelected. Tapping a
 * different row selects it; tapping the selected row again clears the selection when
 * allowDeselection is true, otherwise it only closes the menu. The expanded flag is held with
 * plain remember, so the menu comes back closed after recreation while the selection is restored.
 */
package net.sydelor.core.ui.widget.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.R
import net.sydelor.core.ui.components.ContentWrapWithDivider
import net.sydelor.core.ui.theme.defaultAccessibilitySize

/**
 * Dropdown to display detail items
 *
 * @param T Type of the detail item
 * @param label Label for dropdown
 * @param options List of options to be displayed on the dropdown menu
 * @param titleField The method to get the title of the item
 * @param initialSelectedIndex Index used to find which option is selected
 * @param onOptionSelected Invoked with the selected option, or with null when the selection is cleared
 * @param allowDeselection Allow deselecting the selected option
 */
@ExperimentalMaterial3Api
@Composable
fun <T> DetailsDropdownMenu(
    label: String,
    options: List<T>,
    titleField: (T) -> String,
    initialSelectedIndex: Int? = null,
    allowDeselection: Boolean = true,
    onOptionSelected: (selectedDetail: T?) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Used only when a selection is cleared, to take focus away from the field.
    val focusManager = LocalFocusManager.current
    var expanded: Boolean by remember { mutableStateOf(false) }
    // The initial value is read only on first composition; a later change to initialSelectedIndex
    // does not reset the selection.
    var selectedIndex by rememberSaveable { mutableStateOf(initialSelectedIndex) }
    var selectedText by rememberSaveable {
        // initialSelectedIndex must be a valid index into options or this throws; for options
        // ["A", "B"] and index 1 the field starts as "B", and for null it starts empty.
        mutableStateOf(initialSelectedIndex?.let { titleField(options[it]) } ?: "")
    }

    // Each expand request flips the flag, so tapping the anchor both opens and closes the menu.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = Modifier.focusRequester(focusRequester)
    ) {
        // The field is read-only with a no-op change handler, so its text changes only through
        // selectedText.
        DetailsTextField(
            modifier = Modifier.menuAnchor(),
            label = label,
            value = selectedText,
            readOnly = true,
            onValueChange = { },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) }
        )

        // exposedDropdownSize makes the menu match the anchor field's width.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.exposedDropdownSize()
        ) {
            options.forEachIndexed { index, option ->
                val isSelected = selectedIndex == index
                // The divider is skipped after the last row only.
                ContentWrapWithDivider(ignoreLastItemDivider = index == options.lastIndex) {
                    // With selectedIndex 2, tapping row 0 selects it and reports that option;
                    // tapping row 2 reports null and clears the text if deselection is allowed,
                    // and otherwise makes no callback at all.
                    val onClick = {
                        expanded = false
                        if (selectedIndex == null || index != selectedIndex) {
                            selectedIndex = index
                            selectedText = titleField(option)
                            onOptionSelected(option)
                        } else if (allowDeselection) {
                            selectedIndex = null
                            selectedText = ""
                            onOptionSelected(null)
                            // Dropping focus here leaves the field unfocused and empty rather than
                            // still highlighted.
                            focusManager.clearFocus()
                        }
                    }
                    // The selected row gets both semi-bold text and a trailing check icon.
                    ListItem(
                        headlineContent = {
                            Text(
                                text = titleField(option),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                            )
                        },
                        modifier = Modifier
                            .clickable(onClick = onClick)
                            .defaultAccessibilitySize(adjustWidth = false, adjustHeight = true),
                        trailingContent = {
                            if (isSelected) {
                                // The icon's content description comes from a string resource, so
                                // screen readers announce the selected row.
                                Icon(
                                    imageVector = Icons.Default.Done,
                                    contentDescription = stringResource(id = R.string.selected),
                                    modifier = Modifier.size(24.dp),
                                    tint = MaterialTheme.colorScheme.secondary
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
