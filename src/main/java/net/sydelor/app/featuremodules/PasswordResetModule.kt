/*
 * Connects the password reset feature to the module system and builds the two intents that open
 * PasswordResetActivity for a login. Both builders start from the same three display flags that
 * initialize uses. They then add the login extras through a private Intent extension and set the
 * expiry warning key. The builders differ only in two booleans: the forced change marks security
 * reasons and takes the warning value from the caller, while the expiry intent clears security
 * reasons and always sets the warning.
 */
package net.sydelor.app.featuremodules

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import java.io.Serializable
import net.sydelor.app.application.AbstractSydelorModule
import net.sydelor.app.common.service.CommonService
import net.sydelor.app.util.view.ThemeUtils.isAccessibilityServiceEnabled
import net.sydelor.app.util.view.ThemeUtils.isDarkModeEnabled
import net.sydelor.app.util.view.ThemeUtils.isSystemDarkModeEnabled
import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.passwordreset.PasswordResetActivity

class PasswordResetModule(
    commonService: CommonService,
    private val context: Context,
    private val sharedPrefsUtils: SharedPrefsUtils
) : AbstractSydelorModule(commonService, context) {

    override fun getCode(): String = MODULE_CODE

    override fun getName(): String = MODULE_NAME

    override fun initialize(moduleInitializationListener: ModuleInitializationListener) {
        moduleInitializationListener.onModuleInitializationCompleted(
            MODULE_LAUNCHER_ACTIVITY,
            getBundle(context, sharedPrefsUtils)
        )
    }

    override fun cleanup() = Unit

    companion object {
        const val MODULE_NAME = "Password Reset"

        private const val MODULE_CODE = "password-reset"

        private val MODULE_LAUNCHER_ACTIVITY: Class<out Activity> = PasswordResetActivity::class.java

        fun getForcePasswordChangeIntent(
            context: Context, sharedPrefsUtils: SharedPrefsUtils, login: PasswordResetLogin, hasExpiryWarning: Boolean
        ): Intent {
            return Intent(context, MODULE_LAUNCHER_ACTIVITY).also {
                it.putExtras(getBundle(context, sharedPrefsUtils))
                // Passing true marks the change as required for security reasons. For example,
                // hasExpiryWarning false gives from_login true, security reasons true and expiry
                // warning false.
                it.putExtras(login, true)
                it.putExtra("BundleKey_expiry_warning", hasExpiryWarning)
            }
        }

        fun getExpiryPasswordWarningIntent(
            context: Context, sharedPrefsUtils: SharedPrefsUtils, login: PasswordResetLogin
        ): Intent {
            return Intent(context, MODULE_LAUNCHER_ACTIVITY).also {
                it.putExtras(getBundle(context, sharedPrefsUtils))
                it.putExtras(login, false)
                it.putExtra("BundleKey_expiry_warning", true)
            }
        }

        /**
         * This resolves as an extension rather than Intent's own putExtras(Bundle) because its
         * parameter types differ. Being private to the companion, it is reachable only from the
         * two builders. The cast selects the Serializable overload of putExtra and throws
         * ClassCastException if the login object is not Serializable.
         */
        private fun Intent.putExtras(login: PasswordResetLogin, hasSecurityReasonsToChangePassword: Boolean) {
            putExtra("BundleKey_from_login", true)
            putExtra("BundleKey_selected_user", login as Serializable)
            putExtra("BundleKey_has_security_reasons_to_change_password", hasSecurityReasonsToChangePassword)
        }

        fun getBundle(context: Context, sharedPrefsUtils: SharedPrefsUtils): Bundle {
            return bundleOf(
                "accessibility-enabled" to context.isAccessibilityServiceEnabled(),
                "dark-mode-enabled" to sharedPrefsUtils.isDarkModeEnabled,
                "system-theme-mode-enabled" to sharedPrefsUtils.isSystemDarkModeEnabled
            )
        }
    }
}
