/*
 * Plugs the settings feature into the app's module framework through AbstractSydelorModule, giving
 * it a name and a code. When initialization is requested it reports completion at once, with
 * SettingsActivity as the screen to launch and an empty bundle. It also lets callers ask whether
 * the separate biometric-login module is accessible, using the inherited access check.
 */
package net.sydelor.app.settings

import android.app.Activity
import android.content.Context
import android.os.Bundle

import net.sydelor.app.application.AbstractSydelorModule
import net.sydelor.app.common.service.CommonService
import net.sydelor.app.settings.activity.SettingsActivity

class SettingsModule(
    commonService: CommonService,
    context: Context
) : AbstractSydelorModule(commonService, context) {

    override fun getName(): String = MODULE_NAME

    override fun getCode(): String = MODULE_CODE

    override fun initialize(moduleInitializationListener: ModuleInitializationListener) {
        // Completes synchronously with no setup work, so the listener fires before initialize
        // returns.
        moduleInitializationListener.onModuleInitializationCompleted(MODULE_LAUNCHER_ACTIVITY, Bundle())
    }

    /**
     * Checks access under the biometric-login code and name, not the settings ones, and the result
     * reaches the caller only through the given listener.
     */
    fun checkBiometricAccess(accessCheckListener: AccessCheckListener) {
        checkAccess(BIOMETRIC_MODULE_CODE, BIOMETRIC_MODULE_NAME, accessCheckListener)
    }

    override fun cleanup() {}

    companion object {
        private const val MODULE_NAME = "Settings"
        private const val BIOMETRIC_MODULE_CODE = "biometric-login"
        private const val BIOMETRIC_MODULE_NAME = "Biometric Login"
        private const val MODULE_CODE = "settings"
        private val MODULE_LAUNCHER_ACTIVITY: Class<out Activity> = SettingsActivity::class.java
    }
}
