/*
 * Preference store that passes the fixed name "NotificationCachePreference" to SharedPrefsUtils.
 */
package net.sydelor.core.preferences

import android.content.Context

class NotificationCachePreference(context: Context) :
    SharedPrefsUtils(context, "NotificationCachePreference")
