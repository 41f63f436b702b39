/*
 * Shows an expense item's fields as a titled section of label/value rows on the theme's surface
 * color. Each label is looked up from string resources at composition time.
 */
package net.sydelor.pfin.ui.transaction.expense

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.sydelor.core.common.utils.formatCurrency
import net.sydelor.core.common.utils.formatDouble
import net.sydelor.core.network.data.domain.pfin.ExpenseItem
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.pfin.R

@Composable
internal fun ExpenseItemDetails(
    expenseItem: ExpenseItem,
) {
    // The section title is the localized "expense details" string converted to upper case.
    ThDetailsSection(
        title = stringResource(R.string.expense_details)
            .uppercase(),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        DetailsRow(
            label = stringResource(R.string.name),
            value = expenseItem.name,
        )
        // A quantity of zero or less becomes an empty value instead of a number. For example,
        // quantity 0 fails the takeIf check, which yields null, and orEmpty then turns that null
        // into "".
        DetailsRow(
            label = stringResource(R.string.quantity),
            value = expenseItem.quantity.takeIf { it > 0 }?.formatCurrency().orEmpty(),
        )
        DetailsRow(
            label = stringResource(R.string.unit),
            value = expenseItem.unitType.label,
        )
        DetailsRow(
            label = stringResource(R.string.price),
            value = expenseItem.price.formatDouble(),
        )
        // Comments is the last row, and it is the only one that passes showDivider = false.
        DetailsRow(
            label = stringResource(R.string.comments),
            value = expenseItem.comments,
            showDivider = false,
        )
    }
}
