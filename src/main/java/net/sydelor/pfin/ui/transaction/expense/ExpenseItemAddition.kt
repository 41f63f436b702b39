/*
 * A Compose form for entering or editing one expense item: name, quantity, unit, price and
 * comments. When an existing item is passed, the fields start with its values. Each field keeps
 * its own remembered text state. Quantity and price are filtered as the user types, and the unit
 * dropdown reports its choice as an index into unitTypes. On confirm, the strings are parsed back
 * into numbers and a new ExpenseItem goes to onExpenseItemAdded, but only if they parse.
 */
package net.sydelor.pfin.ui.transaction.expense

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import net.sydelor.core.common.utils.formatCurrency
import net.sydelor.core.network.data.domain.pfin.ExpenseItem
import net.sydelor.core.network.data.domain.pfin.UnitType
import net.sydelor.core.ui.components.LargeButton
import net.sydelor.core.ui.components.NegativeButton
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.widget.details.DetailsDropdownMenu
import net.sydelor.core.ui.widget.details.DetailsTextArea
import net.sydelor.core.ui.widget.details.DetailsTextField
import net.sydelor.pfin.R

/**
 * Caps both the name and the comments; the comments area also receives it as charLimit for its
 * counter.
 */
private const val EXPENSE_ITEM_CHAR_LIMIT = 128

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpenseItemAddition(
    expenseItem: ExpenseItem? = null,
    unitTypes: List<UnitType>,
    onCancel: () -> Unit,
    onExpenseItemAdded: (newItem: ExpenseItem) -> Unit
) {
    val requester = remember { FocusRequester() }

    val name = remember { mutableStateOf(expenseItem?.name ?: "") }
    // A zero quantity shows as a blank field rather than a formatted zero, and the trailing elvis
    // covers formatCurrency returning null.
    val quantity = remember { mutableStateOf(if (expenseItem?.quantity == 0.0 || expenseItem == null) "" else expenseItem.quantity.formatCurrency() ?: "") }
    // This is null when there is no item or its unit is not in unitTypes, so the dropdown opens
    // with nothing selected. unitTypeIndex then holds -1, which the save handler maps to
    // UnitType.NONE.
    val initialUnitType = remember { unitTypes.indexOf(expenseItem?.unitType).takeIf { it != -1 } }
    val unitTypeIndex = remember { mutableIntStateOf(unitTypes.indexOf(expenseItem?.unitType)) }

    // Unlike quantity, a zero price is not blanked, so an edited item always opens with a
    // formatted price when formatCurrency returns one.
    val price = remember { mutableStateOf(if (expenseItem == null) "" else expenseItem.price.formatCurrency() ?: "") }
    val comments = remember { mutableStateOf(expenseItem?.comments ?: "") }
    // Stays false until the first price edit, so an empty new form does not open with a "required"
    // message already showing.
    val isPriceErrorRequired = remember { mutableStateOf(false) }

    // Keyed on Unit, so focus moves to the name field once when the form enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }

    ThDetailsSection(
        modifier = Modifier
            .imePadding(),
        title = stringResource(id = R.string.expense_details).uppercase(),
        containerColor = MaterialTheme.colorScheme.surface
    ) {

        DetailsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(requester),
            label = stringResource(id = R.string.name),
            value = name.value,
            onValueChange = { name.value = it.take(EXPENSE_ITEM_CHAR_LIMIT) }
        )

        DetailsTextField(
            label = stringResource(id = R.string.quantity),
            value = quantity.value,
            errorMessage = if (quantity.value.isNotEmpty() && quantity.value.toDoubleOrNull() == null) stringResource(id = R.string.invalid) else "",
            onValueChange = {
                if ((it.isEmpty() || it.first().isDigit()) && it.all { char -> char.isDigit() || char == '.' }) {
                    // Input must start with a digit and contain only digits and dots; anything
                    // else leaves the state unchanged. The length check applies before trimming,
                    // so a 9-character entry is dropped whole. After that, text is cut to two
                    // places past the last dot: "12.345" has its last dot at 2, take(5) gives
                    // "12.34". "1.2.3" still passes and is flagged invalid by errorMessage.
                    if (it.length <= 8) {
                        quantity.value = it
                        if (quantity.value.contains(".")) {
                            quantity.value = quantity.value.take(quantity.value.lastIndexOf('.') + 3)
                        }
                    }
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next
            )
        )

        DetailsDropdownMenu(
            label = stringResource(id = R.string.unit),
            options = unitTypes,
            initialSelectedIndex = initialUnitType,
            titleField = { it.label },
            onOptionSelected = {
                unitTypeIndex.intValue = unitTypes.indexOf(it)
            }
        )

        DetailsTextField(
            label = stringResource(id = R.string.price),
            value = price.value,
            errorMessage = if (isPriceErrorRequired.value) {
                // An empty price reports "required". Text that passed the typing filter but does
                // not parse, such as "1.2.3", reports "invalid".
                when {
                    price.value.isEmpty() -> stringResource(id = R.string.required)
                    price.value.toDoubleOrNull() == null -> stringResource(R.string.invalid)
                    else -> ""
                }
            } else "",
            onValueChange = {
                isPriceErrorRequired.value = true
                if ((it.isEmpty() || it.first().isDigit()) && it.all { char -> char.isDigit() || char == '.' }) {
                    // Uses the same filter as quantity: up to 8 characters, a leading digit, and
                    // at most two digits after the last dot.
                    if (it.length <= 8) {
                        price.value = it
                        if (price.value.contains(".")) {
                            price.value = price.value.take(price.value.lastIndexOf('.') + 3)
                        }
                    }
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next
            )
        )

        DetailsTextArea(
            label = stringResource(id = R.string.comments),
            value = comments.value,
            charLimit = EXPENSE_ITEM_CHAR_LIMIT,
            onValueChange = { comments.value = it.take(EXPENSE_ITEM_CHAR_LIMIT) }
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp, horizontal = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                NegativeButton(
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(end = 12.dp),
                    text = stringResource(id = R.string.cancel),
                    onClick = onCancel
                )

                // The button is enabled by a non-empty price alone; whether it parses is checked
                // only on click.
                LargeButton(
                    modifier = Modifier
                        .weight(0.5f),
                    text = if (expenseItem == null) stringResource(id = R.string.save) else stringResource(R.string.update),
                    enabled = price.value.isNotEmpty(),
                    onClick = remember(unitTypes, expenseItem, onExpenseItemAdded) {
                        {
                            // If price does not parse, or a non-empty quantity does not parse, the
                            // click does nothing and shows no message. An empty quantity is saved
                            // as 0.0. The id is copied from the edited item and is null for a new
                            // one.
                            if (price.value.toDoubleOrNull() != null && (quantity.value.isEmpty() || quantity.value.toDoubleOrNull() != null)) {
                                onExpenseItemAdded(
                                    ExpenseItem(
                                        id = expenseItem?.id,
                                        name = name.value,
                                        quantity = quantity.value.toDoubleOrNull() ?: 0.0,
                                        unitType = if (unitTypeIndex.intValue == -1) UnitType.NONE else unitTypes[unitTypeIndex.intValue],
                                        price = price.value.toDouble(),
                                        comments = comments.value
                                    )
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}
