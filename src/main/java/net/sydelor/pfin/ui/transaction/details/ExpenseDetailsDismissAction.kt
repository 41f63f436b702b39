package net.sydelor.pfin.ui.transaction.details

import androidx.compose.runtime.MutableState

/**
 * Holds both states so the dismiss can be passed as a plain () -> Unit.
 */
internal class ExpenseDetailsDismissAction(
    private val showExpenseItemBottomSheet: MutableState<Boolean>,
    private val selectedExpenseItemIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        expenseDetailsOnDismiss(showExpenseItemBottomSheet, selectedExpenseItemIndex)
    }
}
