/*
 * Renders a section that lists expense items, each with a name, an optional quantity and unit
 * line, a price and, if enabled, a delete button that asks for confirmation first. ExpenseSection
 * draws the header row and passes the list to ExpenseItemList, then appends any extra caller
 * content in the same column. Deleting takes two steps: tapping the icon stores the row's index
 * and opens a dialog, and only confirming passes that index to onRemove. Callbacks receive
 * positions in expenseItems rather than item objects, so callers must resolve them against the
 * same list they passed in.
 */
package net.sydelor.pfin.ui.transaction.expense

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import net.sydelor.core.common.utils.formatCurrency
import net.sydelor.core.network.data.domain.pfin.ExpenseItem
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.pfin.R

/**
 * onClick and onRemove both receive the item's index in expenseItems. The optional content lambda
 * runs inside the section's content column, below the item rows.
 */
@Composable
fun ExpenseSection(
    expenseItems: List<ExpenseItem>,
    dividerStartPadding: Dp? = null,
    allowDelete: Boolean = false,
    onRemove: ((Int) -> Unit)? = null,
    onClick: (Int) -> Unit,
    content: @Composable (ColumnScope.() -> Unit)? = null
) {
    ThDetailsSection(
        containerColor = MaterialTheme.colorScheme.surface,
        sectionContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all leftover width, which pushes the column headings
                // to the trailing edge.
                Text(
                    text = stringResource(R.string.expense_details).uppercase(),
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .weight(1f),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The Price and Action headings are shown only when there are rows for them to
                // label.
                if (expenseItems.isNotEmpty()) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.price).uppercase(),
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier.padding(end = 12.dp)
                        )
                        // This uses the same allowDelete flag that adds the delete icon to each
                        // row, so the Action heading appears exactly when that column has content.
                        if (allowDelete) {
                            Text(
                                text = stringResource(R.string.action).uppercase(),
                                style = MaterialTheme.typography.labelMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.End,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                modifier = Modifier.padding(end = 12.dp)
                            )
                        }
                    }
                }
            }
        },
        content = {
            ExpenseItemList(
                expenseItems = expenseItems,
                allowDelete = allowDelete,
                dividerStartPadding = dividerStartPadding,
                onRemove = onRemove,
                onClick = onClick
            )
            content?.invoke(this)
        }
    )
}

/**
 * Holds the delete-confirmation state locally with remember, so it survives recomposition while
 * the dialog is open. If onRemove is null, confirming only closes the dialog.
 */
@Composable
private fun ExpenseItemList(
    expenseItems: List<ExpenseItem>,
    allowDelete: Boolean,
    dividerStartPadding: Dp? = null,
    onRemove: ((Int) -> Unit)? = null,
    onClick: (Int) -> Unit,
) {
    val showDeleteDialog = remember { mutableStateOf(false) }
    // The chosen index is kept apart from the visibility flag so it is still available when the
    // user confirms.
    val deleteIndex = remember { mutableStateOf<Int?>(null) }

    // With an empty list, only this placeholder shows. No delete button is drawn, so the dialog
    // cannot open.
    if (expenseItems.isEmpty()) {
        Text(
            text = stringResource(R.string.no_expense_item_added),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 8.dp)
        )
    }

    // Builds the subtitle from whichever parts are present. With a positive quantity and a
    // non-empty unit label, it is the formatted quantity, a space, then the label. With quantity 0
    // and a label, it is the label with a leading space. With neither, it is an empty string.
    expenseItems.forEachIndexed { index, expenseItem ->
        val subtitle =
            if (expenseItem.quantity > 0 || expenseItem.unitType.label.isNotEmpty()) {
                buildString {
                    if (expenseItem.quantity > 0) {
                        append(expenseItem.quantity.formatCurrency())
                    }

                    expenseItem.unitType.label.ifEmpty { null }?.let {
                        append(" ")
                        append(it)
                    }
                }
            } else ""

        DetailsRow(
            label = expenseItem.name,
            value = subtitle,
            showDivider = index < expenseItems.lastIndex,
            onClick = { onClick(index) },
            dividerStartPadding = dividerStartPadding,
            trailingContent = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(end = 8.dp)
                ) {
                    Text(
                        text = expenseItem.price.formatCurrency(),
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(end = if (allowDelete) 12.dp else 4.dp),
                    )
                    if (allowDelete) {
                        IconButton(
                            onClick = {
                                deleteIndex.value = index
                                showDeleteDialog.value = true
                            },
                            content = {
                                Icon(
                                    Icons.Default.Delete,
                                    contentDescription = "delete button"
                                )
                            }
                        )
                    }
                }
            }
        )

    }

    // On confirm, deleteIndex is not cleared, but the next icon tap overwrites it before the
    // dialog reopens. On dismiss, it is reset to null, so a stale index is never passed to
    // onRemove from a cancelled dialog.
    if (showDeleteDialog.value) {
        ThDialog(
            title = stringResource(R.string.confirmation),
            message = stringResource(R.string.are_you_sure_you_want_to_delete_this_expense_item),
            confirmText = stringResource(R.string.delete),
            dismissText = stringResource(R.string.cancel),
            onConfirm = {
                showDeleteDialog.value = false
                deleteIndex.value?.let { onRemove?.invoke(it) }
            },
            onDismiss = {
                showDeleteDialog.value = false
                deleteIndex.value = null
            },
        )
    }
}
