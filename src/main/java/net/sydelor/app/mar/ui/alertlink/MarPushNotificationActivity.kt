/*
 * Turns a tapped push notification into navigation. It reads a JSON payload from the launching
 * intent and checks it against the logged-in user. It then routes to a MAR medication list, a PFT
 * transaction screen, a details bottom sheet, the login screen, or back. onCreate injects
 * dependencies and builds the view model before calling handleIntent, which needs both. For a MAR
 * form the result arrives later through the view model's LiveData; observeMar reacts to it by
 * opening the medication list or finishing.
 */
package net.sydelor.app.mar.ui.alertlink

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.application.MainApplication
import net.sydelor.app.common.activity.SydelorSessionActivity
import net.sydelor.app.common.util.helper.LogoutHelper
import net.sydelor.app.featuremodules.PFinModule
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.ui.medication.list.MedicationListActivity
import net.sydelor.app.util.ActivityUtils
import net.sydelor.core.analytics.CrashReportUtils
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.common.extension.isNotNullOrBlank
import net.sydelor.core.common.extension.toast
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.common.PushNotificationDetails
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.helper.findMarDateInt
import net.sydelor.core.network.data.dto.common.PushNotificationDetailsDto
import net.sydelor.core.network.helper.Result
import net.sydelor.core.preferences.NotificationCachePreference
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import net.sydelor.core.navigation.util.ActivityUtils as NavigationActivityUtils

class MarPushNotificationActivity : SydelorSessionActivity() {

    @Inject
    lateinit var objectMapper: ObjectMapper

    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils

    @Inject
    lateinit var userContext: UserContext

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MarAlertLinkViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both animation arguments are zero and the call comes before super.onCreate, so this
        // routing screen opens with no visible transition.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        // A layout is set only when this activity starts a new task; otherwise it runs with no
        // content view of its own.
        if (isTaskRoot) {
            setContentView(R.layout.sydelor_oranage_layout)
        }

        // Injection has to come before the next line, which reads viewModelFactory; reading a
        // lateinit property before it is set throws UninitializedPropertyAccessException.
        getAppComponent()
            .marSubcomponentFactory.create()
            .inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(MarAlertLinkViewModel::class.java)

        // Any exception that escapes handleIntent, for example from parsing the client JSON, ends
        // in the crash report and a forced logout.
        try {
            handleIntent(intent)
        } catch (e: Exception) {
            // Empties the cache that handleIntent fills when no user is logged in, so the stored
            // payload and clicked flag do not outlive the logout.
            NotificationCachePreference(this).clear()

            CrashReportUtils.logException(e)
            LogoutHelper.logoutAndStartLoginActivity(this)
        }
    }

    private fun handleIntent(intent: Intent) {
        val notificationPayload = intent.getStringExtra("BundleKey_redirect_from_notification_payload")

        // On a JsonSyntaxException, finish() only marks the activity as finishing; execution goes
        // on with an empty map, so every field below falls back to its default.
        val pushNotificationPayload = try {
            objectMapper.readValue(notificationPayload, PushNotificationPayload::class.java)
        } catch (ex: JsonSyntaxException) {
            ex.localizedMessage?.let {
                Log.e("PushNotificationPayload", it)
            }
            finish()
            PushNotificationPayload(emptyMap())
        }

        val data = pushNotificationPayload.data
        val module = data.getOrDefault("module", "")
        val formId = data.getOrDefault("formId", "")
        // The "{}" default is not blank, so a missing client is still parsed as an empty object;
        // builtClient is null only when the client value itself is blank.
        val client = data.getOrDefault("client", "{}")
        val loginDetails = data.getOrDefault("login", "{}")
        val notificationDetails = data.getOrDefault("details", "")

        val builtClient = if (client.isNotNullOrBlank()) {
            objectMapper.readValue(client, Client::class.java)
        } else {
            null
        }

        // With no logged-in user, the raw payload and a clicked flag are cached before opening
        // login with the parsed client and module.
        val user = userContext.loggedInUser
        if (user == null) {
            NotificationCachePreference(this).apply {
                setBoolean("BundleKey_redirect_from_notification_clicked", true)
                setString("BundleKey_redirect_from_notification_payload", notificationPayload)
            }

            redirectToLoginActivityWithNotificationPayLoad(builtClient, module)
            return
        }

        // This is a plain substring test on the raw login string, not a JSON lookup. For example,
        // login {"user":"nurse1","provider":"P1"} passes for loginName nurse1 and providerCode P1,
        // because both texts appear in it.
        if (!loginDetails.contains(user.loginName) || !loginDetails.contains(user.providerCode)) {
            val message = if (isMarModule(module)) {
                R.string.mar_not_found_for_push_notification
            } else {
                R.string.unauthorized_to_view_notification
            }

            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            navigateBack()
            return
        }

        when {
            // Branch order sets priority: a MAR payload with a form id comes first, then PFT, then
            // the generic details sheet. A MAR payload with an empty formId falls through to the
            // later branches, and one with a null client goes straight back.
            formId.isNotEmpty() && isMarModule(module) -> {
                builtClient?.let {
                    viewModel.initClient(it)
                    // The response is delivered through LiveData, which hands its latest value to
                    // a new observer, so observing after the request still sees the result.
                    viewModel.requestMarApiCall(formId)
                    observeMar()
                } ?: navigateBack()
            }
            isPFinTransaction(module) -> {
                openPFinTransactionDetails(formId)
            }
            // loggedInUser was already non-null here, but this separate flag still decides between
            // showing details and just finishing.
            userContext.isUserLoggedIn -> {
                try {
                    val reminderDto =
                        objectMapper.readValue(notificationDetails, PushNotificationDetailsDto::class.java)
                    // The activity stays open behind the sheet; it leaves only when the sheet's
                    // dismiss listener calls navigateBack.
                    showNotificationDetailsBottomSheet(reminderDto.mapToDomain(), builtClient)
                } catch (ex: JsonSyntaxException) {
                    ex.localizedMessage?.let {
                        Log.e("PushNotificationPayload", it)
                    }
                    navigateBack()
                }
            }
            else -> {
                finish()
            }
        }
    }

    private fun showNotificationDetailsBottomSheet(
        details: PushNotificationDetails,
        client: Client?
    ) {
        val notificationDialog = NotificationDetailsBottomSheet.newInstance(
            details,
            client,
            object : NotificationDetailsBottomSheet.OnDismissListener {
                override fun onBottomSheetDismissed() {
                    navigateBack()
                }
            })

        // Being cancelable lets the back key and outside taps dismiss the sheet, and each
        // dismissal runs the listener.
        notificationDialog.isCancelable = true
        notificationDialog.show(supportFragmentManager, "NotificationDetailsBottomSheetTag")
    }

    private fun observeMar() {
        // The observer is tied to this activity's lifecycle, so results stop arriving once it is
        // destroyed.
        viewModel.marDataState.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    when (val value = result.value) {
                        is DeepLinkMarDataState.ApprovedMar -> {
                            openApprovedMar(value.mar)
                        }

                        // A MAR that is not approved closes the screen with no message.
                        DeepLinkMarDataState.NotApprovedMar -> {
                            finish()
                        }
                    }
                }

                is Result.Failure -> {
                    // Unlike the no-user path in handleIntent, this path writes nothing to
                    // NotificationCachePreference, and the module passed on is always "MAR".
                    if (result.error.isSessionExpiredError) {
                        runOnUiThread {
                            redirectToLoginActivityWithNotificationPayLoad(viewModel.client, "MAR")
                            finish()
                        }
                    } else {
                        toast(result.error.errorMsg)
                        finish()
                    }
                }
            }
        }
    }

    private fun openApprovedMar(mar: Mar) {
        // The medication list opens only when both formId and clientId are non-null; otherwise no
        // navigation happens here.
        mar.formId?.let { marFormId ->
            mar.clientId?.let { clientId ->
                with(MarBaseActivity.MarBundle.CREATOR) {
                    startMedicationListActivity(
                        MarBaseActivity.MarBundle(
                            formId = marFormId,
                            clientId = clientId,
                            clientIdNumber = viewModel.client.idNumber,
                            clientName = viewModel.client.getFormattedNameForForm(),
                            marDateInt = mar.findMarDateInt(),
                            todayInt = mar.todayInt,
                            timeZone = mar.timeZone,
                            locked = mar.locked,
                            readOnly = mar.readOnly,
                            actionRole = mar.actionRole,
                            dailyMarConfig = mar.dailyMarConfig,
                        )
                    )
                }
            }
        }
    }

    private fun startMedicationListActivity(marBundle: MarBaseActivity.MarBundle) {
        val intent = Intent(this, MedicationListActivity::class.java)
        intent.putExtra("mar_header_info", marBundle)
        ActivityUtils.startActivity(this, intent)

        // Finishing right after the start keeps this routing screen out of the back stack.
        finish()
    }

    private fun openPFinTransactionDetails(formId: String) {
        val intent = PFinModule.getTransactionDetailsIntent(this, sharedPrefsUtils, formId)
        NavigationActivityUtils.startActivity(this, intent)

        finish()
    }

    private fun redirectToLoginActivityWithNotificationPayLoad(
        client: Client?,
        module: String
    ) {
        // These values come from their own intent extras, not from the parsed payload, so they can
        // differ from the payload's formId and details; a missing details extra becomes "".
        val formId = intent.getStringExtra("BundleKey_form_id")
        val details = intent.getStringExtra("BundleKey_redirect_notification_details") ?: ""

        val loginIntent = LogoutHelper.getLoginIntent(this, true).apply {
            putExtra("BundleKey_redirect_from_notification_clicked", true)
            putExtra("BundleKey_redirect_notification_form_id", formId)
            putExtra("BundleKey_redirect_notification_module", module)
            putExtra("BundleKey_redirect_notification_client", objectMapper.writeValueAsString(client))
            putExtra("BundleKey_redirect_notification_details", details)
            // A time-based action makes each login intent differ under Intent.filterEquals from
            // any earlier one.
            action = System.currentTimeMillis().toString()
        }

        NavigationActivityUtils.startActivity(this, loginIntent)
    }

    /**
     * If the current activity is the root, navigates to the dashboard;
     * otherwise, simply finishes.
     */
    private fun navigateBack() {
        if (isTaskRoot) {
            (applicationContext as MainApplication).provideNavigator().onNavigateToDashboard(this)
        } else {
            finish()
        }
    }

    private fun isMarModule(module: String): Boolean {
        // The comparison ignores case, so "mar" and "Mar" both count as MAR.
        return module.equals("MAR", true)
    }

    private fun isPFinTransaction(module: String): Boolean {
        // Also ignores case: "pft" and "Pft" both open transaction details.
        return module.equals("PFT", true)
    }
}
