package net.sydelor.app.util.customtabs

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

object CustomTabUtils {

    /**
     * The package of the browser that opens Custom Tabs: the user's default browser when it
     * supports them, else the first installed one that does; null when there is none.
     */
    @JvmStatic
    fun getPackageNameToUse(context: Context): String? =
        CustomTabsClient.getPackageName(context, null)
}
