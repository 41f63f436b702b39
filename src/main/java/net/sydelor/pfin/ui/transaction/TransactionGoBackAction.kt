/*
 * Wraps a no-argument back action as a function object that passes its three captured values to
 * goBack whenever it is invoked.
 */
package net.sydelor.pfin.ui.transaction

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import net.sydelor.core.navigation.AppDestinationsNavigator

private class TransactionGoBackAction(
    private val navigator: AppDestinationsNavigator,
    private val lifecycleOwner: LifecycleOwner,
    private val showLeaveConfirmation: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        goBack(navigator, lifecycleOwner, showLeaveConfirmation)
    }
}
