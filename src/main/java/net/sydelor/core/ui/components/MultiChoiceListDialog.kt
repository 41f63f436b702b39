/*
 * A multi-select dialog that keeps its own working list of checked indexes while it is open. Rows
 * toggle indexes in that list, which recomposes only the affected checkboxes. Confirm passes a
 * sorted copy of the list out, while dismissing leaves the caller's selection untouched.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A dialog listing [items] with a checkbox each, starting from [selectedIndexes]. Confirm hands
 * the checked indexes (in list order) to [onConfirm]; cancel and outside taps call [onDismiss]
 * and change nothing.
 */
@Composable
fun <T> MultiChoiceListDialog(
    title: String,
    items: List<T>,
    selectedIndexes: List<Int>,
    itemText: (T) -> String,
    confirmText: String,
    cancelText: String,
    onDismiss: () -> Unit,
    onConfirm: (List<Int>) -> Unit,
) {
    // remember is keyed on items and selectedIndexes, so new inputs reset the working selection.
    // Indexes outside the list are dropped: with 3 items and selectedIndexes [5, 1], the dialog
    // starts with only 1 checked. Ticking 2 and then 0 makes the list [1, 2, 0], which confirm
    // sorts to [0, 1, 2].
    val checked = remember(items, selectedIndexes) {
        mutableStateListOf<Int>().apply { addAll(selectedIndexes.filter { it in items.indices }) }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            LazyColumn {
                itemsIndexed(items) { index, item ->
                    val isChecked = index in checked
                    // toggleable sits on the whole row, so tapping the text toggles the item too,
                    // and the row is announced as a single checkbox.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .toggleable(
                                value = isChecked,
                                role = Role.Checkbox,
                                onValueChange = { if (it) checked.add(index) else checked.remove(index) },
                            )
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onCheckedChange is null so that the Checkbox takes no clicks of its own;
                        // the row's toggleable handles each tap once.
                        Checkbox(checked = isChecked, onCheckedChange = null)
                        Text(text = itemText(item), modifier = Modifier.padding(start = 12.dp))
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(checked.sorted()) }) { Text(confirmText) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(cancelText) }
        },
    )
}
