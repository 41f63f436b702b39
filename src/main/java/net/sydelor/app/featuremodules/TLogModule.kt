/*
 * Registers the T-Log feature as a module whose initialize hands TLogActivity to the listener
 * together with three display flags. Unlike some neighbouring modules it builds the bundle inline,
 * with no shared helper, so any change to the keys has to be repeated here by hand.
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
import net.sydelor.tlog.TLogActivity

class TLogModule(commonService: CommonService, private val context: Context, private val sharedPrefsUtils: SharedPrefsUtils) :
    AbstractSydelorModule(commonService, context) {

    override fun getName(): String = MODULE_NAME

    override fun getCode(): String = MODULE_CODE

    override fun initialize(moduleInitializationListener: ModuleInitializationListener) {
        // The bundle is built on each call, so the accessibility and theme values reflect the
        // moment of initialization, not construction.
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
        private const val MODULE_NAME = "T-Log"

        private const val MODULE_CODE = "t-log"

        /**
         * Public, so other code can target TLogActivity through this constant.
         */
        val MODULE_LAUNCHER_ACTIVITY: Class<out Activity> = TLogActivity::class.java
    }

}
