package net.sydelor.standin

import android.app.Activity
import net.sydelor.core.common.navigator.AppNavigator

/** The app's navigator for screens under test that don't leave the screen: every call does nothing. */
object NoNavigation : AppNavigator {
    override fun onNavigateToDashboard(activity: Activity) {}
    override fun onManualLogout(activity: Activity) {}
    override fun onSessionLogout(activity: Activity) {}
    override fun navigateToMar(activity: Activity, a: String, b: Int, c: String, d: String, e: String, f: String) {}
    override fun navigateToAgendaRecord(activity: Activity, slotId: Int, dateInt: Int) {}
    override fun continueToAuthEntryAction(activity: Activity) {}
}
