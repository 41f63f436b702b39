/*
 * Handles a tapped inactive medication by writing its administer times into shared state, then
 * raising the flag that shows the bottom sheet.
 */
package net.sydelor.mar.ui.history

import androidx.compose.runtime.MutableState

class InactiveAdministerTimesSelector(
    private val currentSelectedAdministerTimesDelegate: MutableState<String>,
    private val showAdministerTimesBottomSheetDelegate: MutableState<Boolean>
) :
    (String) -> Unit {
    override fun invoke(times: String) {
        currentSelectedAdministerTimesDelegate.value = times
        // Set after the times, so the sheet opens with the chosen times.
        showAdministerTimesBottomSheetDelegate.value = true
    }
}
