/*
 * Registers the video library feature as a module built by constructor injection. initialize
 * reports VideoLibraryActivity to the listener with a bundle of three display flags computed on
 * each call. There is no public intent builder or shared bundle helper here, so the key names are
 * written inline and have to match the ones used by the other modules.
 */
package net.sydelor.app.featuremodules

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import javax.inject.Inject
import net.sydelor.app.application.AbstractSydelorModule
import net.sydelor.app.common.service.CommonService
import net.sydelor.app.util.view.ThemeUtils.isAccessibilityServiceEnabled
import net.sydelor.app.util.view.ThemeUtils.isDarkModeEnabled
import net.sydelor.app.util.view.ThemeUtils.isSystemDarkModeEnabled
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.videolibrary.VideoLibraryActivity

class VideoLibraryModule @Inject constructor(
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

    /**
     * Nothing to release, since the module keeps only its constructor arguments.
     */
    override fun cleanup() = Unit

    companion object {
        private const val MODULE_NAME = "Video Library"

        private const val MODULE_CODE = "video-library"

        private val MODULE_LAUNCHER_ACTIVITY: Class<out Activity> = VideoLibraryActivity::class.java
    }

}
