/*
 * Registers the timesheet feature as a module. initialize hands TimesheetActivity to the listener
 * with a bundle of three display flags read at call time. The module holds only its constructor
 * arguments and exposes no intent builders, so initialize is its single route to the activity.
 */
package net.sydelor.app.featuremodules

import android.content.Context
import androidx.core.os.bundleOf
import net.sydelor.app.application.AbstractSydelorModule
import net.sydelor.app.common.service.CommonService
import net.sydelor.app.util.view.ThemeUtils.isAccessibilityServiceEnabled
import net.sydelor.app.util.view.ThemeUtils.isDarkModeEnabled
import net.sydelor.app.util.view.ThemeUtils.isSystemDarkModeEnabled
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.timesheet.ui.TimesheetActivity

class TimesheetModule(
    commonService: CommonService,
    private val context: Context,
    private val sharedPrefsUtils: SharedPrefsUtils,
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
        private const val MODULE_NAME = "Timesheet"

        private const val MODULE_CODE = "timesheet"

        /**
         * With no declared type, this is inferred as Class<TimesheetActivity> rather than declared
         * as Class<out Activity> like the other modules.
         */
        private val MODULE_LAUNCHER_ACTIVITY = TimesheetActivity::class.java
    }

}
