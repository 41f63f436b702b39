/*
 * Registers the time tracking feature as a module. initialize passes TimeTrackingActivity and a
 * bundle of three display flags to the listener, and the module offers no other way to build an
 * intent. Name and code are fixed constants, and cleanup has nothing to release.
 */
package net.sydelor.app.featuremodules

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import net.sydelor.app.application.AbstractSydelorModule
import net.sydelor.app.common.service.CommonService
import net.sydelor.app.util.view.ThemeUtils.isAccessibilityServiceEnabled
import net.sydelor.app.util.view.ThemeUtils.isDarkModeEnabled
import net.sydelor.app.util.view.ThemeUtils.isSystemDarkModeEnabled
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.timetracking.ui.TimeTrackingActivity

class TimeTrackingModule(
    commonService: CommonService,
    private val context: Context,
    private val sharedPrefsUtils: SharedPrefsUtils
) : AbstractSydelorModule(commonService, context) {

    override fun getName(): String = MODULE_NAME

    override fun getCode(): String = MODULE_CODE

    override fun initialize(moduleInitializationListener: ModuleInitializationListener) {
        moduleInitializationListener.onModuleInitializationCompleted(
            MODULE_LAUNCHER_ACTIVITY,
            bundleOf(
                "accessibility-enabled" to context.isAccessibilityServiceEnabled(),
                "dark-mode-enabled" to sharedPrefsUtils.isDarkModeEnabled,
                "system-theme-mode-enabled" to sharedPrefsUtils.isSystemDarkModeEnabled
            )
        )
    }

    override fun cleanup() = Unit

    companion object {
        private const val MODULE_NAME = "Time Tracking"

        private const val MODULE_CODE = "time-tracking"

        private val MODULE_LAUNCHER_ACTIVITY: Class<out Activity> = TimeTrackingActivity::class.java
    }

}
