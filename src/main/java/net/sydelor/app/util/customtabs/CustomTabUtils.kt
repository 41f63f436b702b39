package net.sydelor.app.util.customtabs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsClient

object CustomTabUtils {

    /**
     * The package of the browser that opens Custom Tabs: the user's default browser when it
     * supports them, else the first installed one that does; null when there is none.
     */
    @JvmStatic
    fun getPackageNameToUse(context: Context): String? =
        CustomTabsClient.getPackageName(context, installedBrowserPackages(context))

    private fun installedBrowserPackages(context: Context): List<String> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PackageManager.MATCH_ALL else 0
        return context.packageManager.queryIntentActivities(intent, flags)
            .map { it.activityInfo.packageName }
            .distinct()
    }
}
