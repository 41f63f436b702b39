package net.sydelor.app.util.customtabs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import net.sydelor.app.R
import net.sydelor.app.util.view.ThemeUtils

/**
 * Holds at most one Custom Tabs service binding. Each bindCustomTabsService should be paired with
 * unbindCustomTabsService on the same activity.
 */
class CustomTabActivityHelper : ServiceConnectionCallback {

    private var mClient: CustomTabsClient? = null

    private var mCustomTabsSession: CustomTabsSession? = null

    private var mConnection: CustomTabsServiceConnection? = null

    /**
     * Callback to be called when connected or disconnected from the Custom Tabs Service.
     */
    var connectionCallback: ConnectionCallback? = null

    /**
     * Creates or retrieves an existing CustomTabsSession.
     *
     * @return a CustomTabsSession.
     */
    private val session: CustomTabsSession?
        get() {
            // A session is only valid for the client that created it. It is discarded when there
            // is no client and created lazily once one exists.
            val client = mClient
            if (client == null) {
                mCustomTabsSession = null
            } else if (mCustomTabsSession == null) {
                mCustomTabsSession = client.newSession(null)
            }
            return mCustomTabsSession
        }

    /**
     * Registers the Activity as a callback for Custom Tabs Service connection.
     *
     * @param activity The Activity that wants to connect.
     */
    fun bindCustomTabsService(activity: Activity) {
        // Already connected, so a second binding is not made.
        if (mClient != null) return

        // No installed browser supports Custom Tabs, so there is nothing to bind.
        val packageName = CustomTabUtils.getPackageNameToUse(activity) ?: return
        mConnection = ServiceConnection(this)
        CustomTabsClient.bindCustomTabsService(activity, packageName, mConnection!!)
    }

    /**
     * Attempts to pre-fetch the URL on a CustomTabsSession. Calls CustomTabsSession#mayLaunchUrl.
     *
     * @param uri              a Uri to pre-fetch.
     * @param extras           optional extras Bundle.
     * @param otherLikelyBundles a List of other probable Uris
     * @return true if the services accepted the request. See CustomTabsSession#mayLaunchUrl for details.
     */
    fun mayLaunchUrl(uri: Uri, extras: Bundle?, otherLikelyBundles: List<Bundle>?): Boolean {
        // Prefetching needs a connected client. Before connection, or after disconnect or unbind,
        // this returns false.
        if (mClient == null) return false

        val session = session ?: return false

        return session.mayLaunchUrl(uri, extras, otherLikelyBundles)
    }

    /**
     * Unregisters the Activity as callback for the Custom Tabs Service connection.
     *
     * @param activity The Activity that wants to connect.
     */
    fun unbindCustomTabsService(activity: Activity) {
        // Nothing is bound. Android throws when unbinding a connection that was never registered.
        if (mConnection == null) return
        activity.unbindService(mConnection!!)
        // All state is cleared so a later bind starts from scratch.
        mClient = null
        mCustomTabsSession = null
        mConnection = null
    }

    override fun onServiceConnected(client: CustomTabsClient) {
        mClient = client
        // Asks the browser to warm up ahead of any launch. 0 passes no flags.
        mClient?.warmup(0L)
        if (connectionCallback != null) connectionCallback?.onCustomTabsConnected()
    }

    override fun onServiceDisconnected() {
        // The old session belonged to the lost client, so it must not be reused.
        mClient = null
        mCustomTabsSession = null
        if (connectionCallback != null) connectionCallback?.onCustomTabsDisconnected()
    }

    /**
     * A Callback for when the service is connected or disconnected. Use those callbacks to
     * handle UI changes when the service is connected or disconnected.
     */
    interface ConnectionCallback {
        /**
         * Called when the service is connected.
         */
        fun onCustomTabsConnected()

        /**
         * Called when the service is disconnected.
         */
        fun onCustomTabsDisconnected()
    }

    /**
     * To be used as a fallback when Custom Tabs is not available.
     */
    interface CustomTabFallback {
        /**
         * Called when Custom Tabs is not available.
         */
        fun onCustomTabUnavailability()
    }

    companion object {
        /**
         * Opens the URL on a Custom Tab if possible. Otherwise calls the fallback.
         *
         * @param activity         The host activity.
         * @param uri              the Uri to be opened.
         * @param fallback         a CustomTabFallback to be used if Custom Tabs is not available.
         */
        @JvmStatic
        fun openCustomTab(activity: Activity, uri: Uri, fallback: CustomTabFallback? = null) {
            // Works without binding. It only needs a package that supports Custom Tabs.
            val packageName = CustomTabUtils.getPackageNameToUse(activity)
            if (packageName != null) {
                val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ThemeUtils.getThemeAttrColor(activity, R.attr.colorPrimary))
                    .build()
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                    .setDefaultColorSchemeParams(colorSchemeParams)
                    .build()
                try {
                    // Pins the launch to the chosen browser package.
                    customTabsIntent.intent.setPackage(packageName)
                    customTabsIntent.launchUrl(activity, uri)
                    return
                } catch (exception: ActivityNotFoundException) {
                    if (fallback != null) {
                        fallback.onCustomTabUnavailability()
                        return
                    }
                }

            }
            // Reached when no package was found, or when launch failed with no fallback given.
            if (fallback != null) {
                fallback.onCustomTabUnavailability()
            }
        }
    }

}
