/*
 * Closes the expense item bottom sheet through a function object, so the same reset can be passed
 * anywhere a () -> Unit callback is expected.
 */
package net.sydelor.pfin.ui.transaction.details

import androidx.compose.runtime.MutableState

/**
 * Keeps references to the caller's state holders, so invoking it updates the states the UI reads.
 */
internal class ExpenseDetailsDismissAction(
    private val showExpenseItemBottomSheet: MutableState<Boolean>,
    private val selectedExpenseItemIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        expenseDetailsOnDismiss(showExpenseItemBottomSheet, selectedExpenseItemIndex)
    }
}

/**
 * Hides the expense item sheet and clears the selected index (-1 means no item).
 */
internal fun expenseDetailsOnDismiss(
    showExpenseItemBottomSheet: MutableState<Boolean>,
    selectedExpenseItemIndex: MutableState<Int>,
) {
    // Both values are reset together, so no hidden item stays selected.
    showExpenseItemBottomSheet.value = false
    selectedExpenseItemIndex.value = -1
}
