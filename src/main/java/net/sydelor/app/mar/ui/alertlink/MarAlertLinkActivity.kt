/*
 * Handles a tapped MAR alert by reading the notification's extras and choosing one path. With no
 * logged-in user it sends the login screen the alert payload. When the alert names another user it
 * leaves. With no form id it shows the alert text in a dialog. Otherwise it asks the view model to
 * load the form and opens the medication list for an approved one. The view model's client must be
 * set through initClient before the login redirect or MarBundle build reads it. The dialog field
 * is shared between handleIntent and the lifecycle callbacks that hide and reshow it.
 */
package net.sydelor.app.mar.ui.alertlink

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import net.sydelor.app.application.MainApplication
import net.sydelor.app.common.activity.SydelorSessionActivity
import net.sydelor.app.common.util.helper.LogoutHelper
import net.sydelor.app.mar.ui.MarBaseActivity.MarBundle
import net.sydelor.app.mar.ui.alertlink.DeepLinkMarDataState.ApprovedMar
import net.sydelor.app.mar.ui.alertlink.DeepLinkMarDataState.NotApprovedMar
import net.sydelor.app.mar.ui.medication.list.MedicationListActivity
import net.sydelor.app.util.ActivityUtils
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.common.extension.toast
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.helper.findMarDateInt
import net.sydelor.core.network.helper.Result.Failure
import net.sydelor.core.network.helper.Result.Success
import net.sydelor.core.preferences.UserContext

private const val TAG = "MarAlertLinkActivity"

class MarAlertLinkActivity : SydelorSessionActivity() {

    @Inject
    lateinit var userContext: UserContext

    @Inject
    lateinit var objectMapper: ObjectMapper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MarAlertLinkViewModel

    /**
     * Holds the pending alert message so onResume, onPause and onStop can reach it; null when no
     * message is pending.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The injected lateinit fields are unset until this call, so it must come before
        // viewModelFactory is read.
        getAppComponent().marSubcomponentFactory.create().inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[MarAlertLinkViewModel::class.java]

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new alert becomes the activity's intent, so the login redirect reads its extras, and
        // it replaces the old alert's message, so onResume does not show that one again.
        setIntent(intent)
        dialog = null

        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {

        val notificationId = intent.getStringExtra("BundleKey_notification_id")
        val formId = intent.getStringExtra("BundleKey_form_id")
        // Falls back to -1 when the extra is absent, and that value goes into the Client
        // unchanged.
        val clientId = intent.getIntExtra("BundleKey_client_id", -1)
        val clientFirstName = intent.getStringExtra("BundleKey_client_first_name") ?: ""
        val clientLastName = intent.getStringExtra("BundleKey_client_last_name") ?: ""
        val loggedInUserName = intent.getStringExtra("BundleKey_redirect_notification_logged_in_user") ?: ""
        val details = intent.getStringExtra("BundleKey_redirect_notification_details") ?: ""

        Log.d(TAG, "On MarAlertLinkActivity")
        Log.d(TAG, "notificationId = $notificationId")
        Log.d(TAG, "$clientFirstName $clientLastName")
        Log.d(TAG, "details = $details")
        Log.d(TAG, loggedInUserName)

        val loggedInUser = userContext.loggedInUser
        if (loggedInUser == null) {
            Log.d(TAG, "userContext.loggedInUser is null")
            // The client is set first because the redirect serializes viewModel.client, and
            // reading the lateinit before it is set would throw.
            viewModel.initClient(clientId, clientFirstName, clientLastName)
            redirectToLoginActivityWithNotificationPayLoad()
            // The alert payload travels on in the login intent's extras, so this activity is not
            // needed after the redirect.
            finish()
            return
        }

        // The notification was addressed to a user other than the logged in one
        if (!(loggedInUserName.contains(loggedInUser.loginName)
                        && loggedInUserName.contains(loggedInUser.providerCode))) {
            Log.d(TAG, "userContext.loggedInUser is null")
            // The check is plain substring matching, so a payload "nurse1@ABC" passes for
            // loginName "nurse1" and providerCode "ABC". As the task's root activity it goes to
            // the dashboard rather than only finishing.
            if (isTaskRoot) {
                (applicationContext as MainApplication).provideNavigator().onNavigateToDashboard(this)
            } else {
                finish()
            }
            return
        }
        Log.d(TAG, loggedInUser.loginName)
        Log.d(TAG, loggedInUser.providerCode)

        if (userContext.isUserLoggedIn) {
            // With no form id there is nothing to load, so the details text is the whole message;
            // it is kept in the dialog field for the lifecycle callbacks.
            if (formId.isNullOrEmpty()) {
                dialog = DialogBuilder.buildOkDialog(this, details) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    finish()
                }
                dialog?.show()

                return
            }
        }

        // formId can only be null here when isUserLoggedIn is false; in that case an empty formId
        // is not stopped and goes to the request.
        if (formId == null) {
            finish()
            return
        }

        viewModel.initClient(clientId, clientFirstName, clientLastName)
        viewModel.requestMarApiCall(formId)
        // The observer is attached after the request starts; the result is posted to LiveData and
        // reaches this activity only while it is active.
        observeMar()
    }

    private fun observeMar() {
        viewModel.marDataState.observe(this) { result ->

            when (result) {
                is Success -> when (val reason = result.value) {
                    is ApprovedMar -> {
                        openApprovedMar(reason.mar)
                    }
                    NotApprovedMar -> {
                        finish()
                    }
                }
                is Failure -> {
                    val error = result.error
                    // A session expiry takes the same login redirect with the payload as the
                    // no-user case.
                    if (error.isSessionExpiredError()) {
                        runOnUiThread {
                            redirectToLoginActivityWithNotificationPayLoad()
                            finish()
                        }
                    } else {
                        toast(error.errorMsg)
                        finish()
                    }
                }
            }
        }
    }

    private fun openApprovedMar(mar: Mar) {
        // When the Mar lacks a form id or client id, no bundle is built and no screen is started.
        buildMarBundle(mar)?.let { marBundle ->
            startMedicationListActivity(marBundle)
        }
    }

    private fun buildMarBundle(mar: Mar): MarBundle? {
        val formId = mar.formId ?: return null
        val clientId = mar.clientId ?: return null

        // The id number and the formatted name come from the view model's client, which is built
        // from the alert extras. The other fields come from the loaded Mar.
        return MarBundle(
                formId,
                clientId,
                viewModel.client.idNumber,
                viewModel.client.getFormattedNameForForm(),
                mar.findMarDateInt(),
                mar.todayInt,
                mar.timeZone,
                mar.locked,
                mar.readOnly,
                mar.actionRole,
                mar.dailyMarConfig
        )
    }

    private fun startMedicationListActivity(marBundle: MarBundle) {
        val intent = Intent(this, MedicationListActivity::class.java)
        intent.putExtra("mar_header_info", marBundle)
        // NEW_TASK with CLEAR_TASK clears the current task, so the medication list becomes its
        // root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ActivityUtils.startActivity(this, intent)

        finish()
    }

    private fun redirectToLoginActivityWithNotificationPayLoad() {
        // This reads the activity's current intent, which onNewIntent replaces, before the local
        // intent below shadows the name.
        val formId = intent.getStringExtra("BundleKey_form_id")
        val details = intent.getStringExtra("BundleKey_redirect_notification_details") ?: ""

        val intent = LogoutHelper.getLoginIntent(this, true)

        intent.putExtra("BundleKey_redirect_from_notification_clicked", true)
        intent.putExtra("BundleKey_redirect_notification_form_id", formId)
        intent.putExtra("BundleKey_redirect_notification_module", "MAR")
        intent.putExtra("BundleKey_redirect_notification_client", objectMapper.writeValueAsString(viewModel.client))
        intent.putExtra("BundleKey_redirect_notification_details", details)
        // The current time in milliseconds gives each redirect intent its own action string.
        intent.action = System.currentTimeMillis().toString()
        net.sydelor.core.navigation.util.ActivityUtils.startActivity(this, intent)
    }

    override fun onResume() {
        super.onResume()

        // The message stays until its OK: it is shown again when the user comes back.
        dialog?.show()
    }

    override fun onPause() {
        super.onPause()

        // The dialog is dismissed whenever the activity leaves the foreground; onResume shows it
        // again.
        dialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()

        // The dialog is dismissed here as well as in onPause.
        dialog?.dismiss()
    }
}
