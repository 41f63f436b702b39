/*
 * Connects the MAR feature to the dashboard and hands off to the separate drug count screens.
 * initialize reports MarClientListActivity with an empty bundle at once, so opening the tile needs
 * no setup, and cleanup has nothing to release. Both companion intent builders target
 * DrugCountActivity with the form id. The list variant adds the client name, the medication and a
 * flag that opens the count list directly, and both append the display settings from getBundle.
 */
package net.sydelor.app.mar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import net.sydelor.app.application.AbstractSydelorModule
import net.sydelor.app.common.service.CommonService
import net.sydelor.app.mar.ui.client.list.MarClientListActivity
import net.sydelor.app.util.view.ThemeUtils.isAccessibilityServiceEnabled
import net.sydelor.app.util.view.ThemeUtils.isDarkModeEnabled
import net.sydelor.app.util.view.ThemeUtils.isSystemDarkModeEnabled
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.mar.DrugCountActivity

/**
 * The dashboard's MAR tile: opens the MAR client list. Its companion builds the intents that open
 * the drug count screens of the mar module from a MAR.
 */
class MarModule(commonService: CommonService, context: Context) :
    AbstractSydelorModule(
        commonService,
        context,
    ) {

    override fun getName(): String = MODULE_NAME

    override fun getCode(): String = MODULE_CODE

    override fun initialize(moduleInitializationListener: ModuleInitializationListener) {
        // The listener is called before initialize returns; there is no asynchronous step.
        moduleInitializationListener.onModuleInitializationCompleted(MODULE_LAUNCHER_ACTIVITY, Bundle())
    }

    override fun cleanup() = Unit

    companion object {
        private const val MODULE_NAME = "MAR"

        private const val MODULE_CODE = "mar"

        val MODULE_LAUNCHER_ACTIVITY: Class<out Activity> = MarClientListActivity::class.java

        /**
         * Opens the drug count module on the medication history of the MAR formId.
         */
        fun getDrugCountIntent(context: Context, sharedPrefsUtils: SharedPrefsUtils, formId: String): Intent {
            return Intent(context, DrugCountActivity::class.java).apply {
                putExtra("BundleKey_form_id", formId)
                // The display settings go in after the form id; their keys differ, so neither
                // overwrites the other.
                putExtras(getBundle(context, sharedPrefsUtils))
            }
        }

        /**
         * Opens the drug count module straight on the counts of one medication of the MAR formId.
         */
        fun getDrugCountListIntent(
            context: Context,
            sharedPrefsUtils: SharedPrefsUtils,
            formId: String,
            clientName: String,
            medication: Medication,
        ): Intent {
            return Intent(context, DrugCountActivity::class.java).apply {
                // bundleOf picks the Bundle put method by each value's runtime type, so the
                // medication travels as whatever Bundle type its class supports, and an
                // unsupported type would throw here.
                putExtras(
                    bundleOf(
                        "BundleKey_form_id" to formId,
                        "BundleKey_client_name" to clientName,
                        "BundleKey_mar_medication" to medication,
                        "BundleKey_mar_open_drug_count_list" to true,
                    )
                )
                putExtras(getBundle(context, sharedPrefsUtils))
            }
        }

        /**
         * The drug count screens read accessibility from the device and the two theme choices from
         * saved preferences, so they can follow the app's look.
         */
        private fun getBundle(context: Context, sharedPrefsUtils: SharedPrefsUtils): Bundle {
            return bundleOf(
                "accessibility-enabled" to context.isAccessibilityServiceEnabled(),
                "dark-mode-enabled" to sharedPrefsUtils.isDarkModeEnabled,
                "system-theme-mode-enabled" to sharedPrefsUtils.isSystemDarkModeEnabled
            )
        }
    }
}
