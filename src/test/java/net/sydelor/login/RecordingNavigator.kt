/*
 * Implements AppNavigator by appending one label per call to calls, so a test can assert which
 * navigations a screen asked for and in what order.
 */
package net.sydelor.login

import android.app.Activity
import net.sydelor.core.common.navigator.AppNavigator

/** The app navigator the Compose screens call, recording where they asked to go. */
class RecordingNavigator : AppNavigator {
    val calls = mutableListOf<String>()
    override fun onNavigateToDashboard(activity: Activity) { calls += "dashboard" }
    override fun onManualLogout(activity: Activity) { calls += "logout" }
    override fun onSessionLogout(activity: Activity) { calls += "sessionLogout" }
    /**
     * Only formId and clientId go into the label; the names, date and time zone are dropped.
     */
    override fun navigateToMar(
        activity: Activity, formId: String, clientId: Int, firstName: String, lastName: String, date: String, tz: String
    ) { calls += "mar:$formId:$clientId" }
    override fun navigateToAgendaRecord(activity: Activity, slotId: Int, dateInt: Int) { calls += "agenda:$slotId" }
    override fun continueToAuthEntryAction(activity: Activity) { calls += "entryActions" }
}
