/*
 * Stores form and client details from a notification in process-wide mutable fields, then fires a
 * view intent for an in-app URI built from the resource tag. clear() sets every field back to
 * null.
 */
package net.sydelor.core.navigation.deeplink

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import net.sydelor.core.navigation.util.ActivityUtils

object DeeplinkManager {
    var DEEPLINK_FORM_ID: String? = null
    var DEEPLINK_CLIENT_ID: Int? = null
    var DEEPLINK_CLIENT_FIRSTNAME: String? = null
    var DEEPLINK_CLIENT_LASTNAME: String? = null

    fun launchFromNotification(
        context: Context,
        resourceTag: String,
        formId: String,
        clientId: Int?,
        clientFirstName: String?,
        clientLastName: String?,
    ) {
        // The fields are assigned before the activity is started, so they already hold these
        // values when the target is launched.
        DEEPLINK_FORM_ID = formId
        DEEPLINK_CLIENT_ID = clientId
        DEEPLINK_CLIENT_FIRSTNAME = clientFirstName
        DEEPLINK_CLIENT_LASTNAME = clientLastName
        val uri = "inapp://net.sydelor.app/${resourceTag.lowercase()}".toUri()
        // Passing false adds the no-animation flag, and context must be an Activity because that
        // overload casts it.
        ActivityUtils.startActivity(context, Intent(Intent.ACTION_VIEW, uri), false)
    }

    fun clear() {
        DEEPLINK_FORM_ID = null
        DEEPLINK_CLIENT_ID = null
        DEEPLINK_CLIENT_FIRSTNAME = null
        DEEPLINK_CLIENT_LASTNAME = null
    }
}
