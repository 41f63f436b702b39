/*
 * Declares navigation actions that an implementation runs from a given Activity: dashboard, manual
 * or session logout, auth entry, a MAR screen keyed by form, client, date and zone, and an agenda
 * record.
 */
package net.sydelor.core.common.navigator

import android.app.Activity

interface AppNavigator {
    fun onNavigateToDashboard(activity: Activity)

    fun onManualLogout(activity: Activity)

    fun onSessionLogout(activity: Activity)

    fun navigateToMar(
        activity: Activity,
        formId: String,
        clientId: Int,
        clientFirstName: String,
        clientLastName: String,
        date: String,
        tz: String
    )

    fun navigateToAgendaRecord(activity: Activity, slotId: Int, dateInt: Int)

    fun continueToAuthEntryAction(activity: Activity)
}
