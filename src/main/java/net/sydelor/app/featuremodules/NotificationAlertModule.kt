/*
 * Registers the alert screen as a launchable feature. initialize reports NotificationAlertActivity
 * to the listener with a bundle of three display flags, and getIntent lets other code open the
 * same activity directly with an identical bundle. Both paths build their extras through
 * getBundle, so the flags are read fresh on each call and the two entry points always carry the
 * same keys. The module keeps no state beyond the injected context and preferences.
 */
package net.sydelor.app.featuremodules

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import javax.inject.Inject
import net.sydelor.app.application.AbstractSydelorModule
import net.sydelor.app.common.service.CommonService
import net.sydelor.app.util.view.ThemeUtils.isAccessibilityServiceEnabled
import net.sydelor.app.util.view.ThemeUtils.isDarkModeEnabled
import net.sydelor.app.util.view.ThemeUtils.isSystemDarkModeEnabled
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.notification.ui.NotificationAlertActivity

class NotificationAlertModule @Inject constructor(
    commonService: CommonService,
    private val context: Context,
    private val sharedPrefsUtils: SharedPrefsUtils
) : AbstractSydelorModule(commonService, context) {

    override fun getName(): String = MODULE_NAME

    override fun getCode(): String = MODULE_CODE

    override fun initialize(moduleInitializationListener: ModuleInitializationListener) {
        moduleInitializationListener.onModuleInitializationCompleted(
            MODULE_LAUNCHER_ACTIVITY,
            getBundle(context, sharedPrefsUtils)
        )
    }

    override fun cleanup() = Unit

    companion object {
        const val PUSH_NOTIFICATION_MODULE_CODE = "push-notif"

        private const val MODULE_NAME = "Alert"

        private const val MODULE_CODE = "alert"

        private val MODULE_LAUNCHER_ACTIVITY: Class<out Activity> = NotificationAlertActivity::class.java

        fun getIntent(context: Context, sharedPrefsUtils: SharedPrefsUtils): Intent {
            // putExtras merges the bundle into the new intent, so the activity receives the same
            // three keys it would get through initialize.
            return Intent(context, MODULE_LAUNCHER_ACTIVITY).apply {
                putExtras(getBundle(context, sharedPrefsUtils))
            }
        }
        
        private fun getBundle(context: Context, sharedPrefsUtils: SharedPrefsUtils) : Bundle {
            // The accessibility value is read from the Context, and both theme values are read
            // from SharedPrefsUtils.
            return bundleOf(
                "accessibility-enabled" to context.isAccessibilityServiceEnabled(),
                "dark-mode-enabled" to sharedPrefsUtils.isDarkModeEnabled,
                "system-theme-mode-enabled" to sharedPrefsUtils.isSystemDarkModeEnabled
            )
        }
    }

}
