/*
 * Connects the personal finance feature to the module system and builds intents for PFinActivity.
 * initialize passes the activity class and a bundle of three display flags to the listener.
 * getTransactionDetailsIntent builds a direct intent that carries redirect markers and a form id
 * on top of the same flags. getBundle is public, so code outside the module can reuse that flag
 * set.
 */
package net.sydelor.app.featuremodules

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import net.sydelor.app.application.AbstractSydelorModule
import net.sydelor.app.common.service.CommonService
import net.sydelor.app.util.view.ThemeUtils.isAccessibilityServiceEnabled
import net.sydelor.app.util.view.ThemeUtils.isDarkModeEnabled
import net.sydelor.app.util.view.ThemeUtils.isSystemDarkModeEnabled
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.pfin.PFinActivity

class PFinModule(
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
        private const val MODULE_NAME = "Personal Finance"

        private const val MODULE_CODE = "pfin"

        /**
         * Public, unlike the name and code, so other code can refer to the launcher activity class
         * directly.
         */
        val MODULE_LAUNCHER_ACTIVITY: Class<out Activity> = PFinActivity::class.java

        const val MODULE_NAME_FIN_TRANSACTION_DETAILS = "PFT"

        fun getTransactionDetailsIntent(
            context: Context,
            sharedPrefsUtils: SharedPrefsUtils,
            formId: String
        ): Intent {
            return Intent(context, MODULE_LAUNCHER_ACTIVITY).apply {
                // Each putExtras call merges into the extras already on the intent, so the three
                // redirect keys and the three flag keys end up side by side, six extras in all. If
                // the later bundle repeated a key, its value would replace the earlier one.
                putExtras(
                    bundleOf(
                        "BundleKey_redirect_from_notification_clicked" to true,
                        "BundleKey_redirect_pfin_transaction_details" to true,
                        "BundleKey_redirect_notification_form_id" to formId
                    )
                )
                putExtras(getBundle(context, sharedPrefsUtils))
            }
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
