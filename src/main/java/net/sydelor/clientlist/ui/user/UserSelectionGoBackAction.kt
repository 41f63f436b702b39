/*
 * Packs the back-navigation inputs into a no-argument callable, so a click or back handler can
 * later run goBack with the values captured when this object was built.
 */
package net.sydelor.clientlist.ui.user

import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.ramcosta.composedestinations.result.ResultBackNavigator

private class UserSelectionGoBackAction(
    private val resultNavigator: ResultBackNavigator<UserSelectionDataBundle>,
    private val lifecycleOwner: LifecycleOwner,
    private val listState: State<UserList>,
    private val selectedItemId: Int,
    private val requestIdentifier: String
) : () -> Unit {

    override fun invoke() {
        goBack(resultNavigator, lifecycleOwner, listState, selectedItemId, requestIdentifier)
    }
}
