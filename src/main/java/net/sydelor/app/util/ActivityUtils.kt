package net.sydelor.app.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import net.sydelor.app.R
import net.sydelor.app.util.view.DialogBuilder

object ActivityUtils {

    /**
     * Use this method to start an Activity for any action that an only be
     * performed by using an Implicit Intent. That is the cases where you do not know
     * the application that can handle the generic intent action but you know
     * other application with specific functionality can handle it.
     *
     * This method checks whether any installed application can handle the
     * Implicit intent and if so starts an Activity, else shows a Toast with the
     * given error message.
     *
     * @param context Application Context
     * @param intent Implicit Intent
     * @param errorMessage Message Id to show corresponding error message to the user
     */
    @JvmStatic
    fun startActivityForImplicitIntent(context: Context, intent: Intent, errorMessage: Int) {
        // A null result means no installed app handles the intent. Without this check,
        // startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This method will try to open the given link using the browser applications
     * that is installed on the user's Mobile Device.
     *
     * @param context Application Context
     * @param link Link that will be open with browser.
     */
    @JvmStatic
    fun openLinkInBrowser(context: Context, link: String?) {
        // Any URI scheme is passed through. When no viewer matches, the user sees
        // error_no_application_found instead of a crash.
        startActivityForImplicitIntent(
                context, Intent(Intent.ACTION_VIEW, Uri.parse(link)), R.string.error_no_application_found)
    }

    /**
     * The context must be an Activity. Any other Context fails this cast with ClassCastException.
     */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent?) {
        startActivity(context as Activity, intent, true)
    }

    @JvmStatic
    fun startActivity(context: Context, intent: Intent?, showAnimation: Boolean) {
        startActivity(context as Activity, intent, showAnimation)
    }

    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent?) {
        startActivity(activity, intent, true)
    }

    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent?, showAnimation: Boolean) {
        if (showAnimation) {
            activity.startActivity(intent)
        } else {
            // The flag is added to the caller's own Intent, so a reused intent keeps suppressing
            // the transition later.
            intent?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
        }
    }

    /**
     * A null receiver counts as finishing, so callers can skip UI work with one check.
     */
    @JvmStatic
    fun isInFinishingState(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    @JvmStatic
    fun createLauncher(caller: ActivityResultCaller, requestCode: Int,
                       callback: OnActivityResultCallback): ActivityResultLauncher<Intent> {
        // Registration must happen before the caller reaches STARTED. requestCode never reaches
        // the system; it is only echoed to the callback.
        return caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            callback.onResult(requestCode, activityResult.resultCode, activityResult.data)
        }
    }

    /**
     * Checks if the given package is installed on the device.
     *
     * @param context     Application Context
     * @param packageName Package name to check (e.g., "net.therapconnect.connect")
     * @return true if the app is installed, false otherwise
     */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Only whether the lookup throws matters. NameNotFoundException means the package is
            // absent.
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Opens the Connect app with the provided credentials.
     *
     * Flow:
     * 1. Check if the Connect app can handle the intent
     *    - If yes, open the app with the required parameters
     *    - If no, show a dialog asking the user to download from Play Store
     *
     * @param activity        Caller activity
     * @param loginName       Login name to pass
     * @param providerCode    Provider code to pass
     * @param encryptedToken  Encrypted token to pass
     */
    @JvmStatic
    fun openConnectApp(activity: AppCompatActivity, loginName: String, providerCode: String, encryptedToken: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // This explicit component targets one activity. When it is absent, resolveActivity
            // below returns null and the download dialog is shown instead.
            component = ComponentName("net.therapconnect.connect",
                    "net.therapconnect.connect.MainActivity")
            // The Connect app opens in its own task, not on the caller's back stack.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // These extra keys are fixed strings the receiving app reads. Renaming one changes
            // what it receives.
            putExtra("connect_login_token", encryptedToken)
            putExtra("login_name", loginName)
            putExtra("provider_code", providerCode)
        }
        val packageManager = activity.packageManager
        if (packageManager.resolveActivity(intent, 0) != null) {
            activity.startActivity(intent)
        } else {
            showConnectAppIsNotInstalledDialog(activity)
        }
    }

    /**
     * Shows a dialog asking the user to download the Connect app from Play Store.
     */
    fun showConnectAppIsNotInstalledDialog(context: Context) {
        DialogBuilder.buildYesNoDialogWithCustomLabels(context,
                context.getString(R.string.app_not_installed),
                context.getString(R.string.sydelor_connect_app_is_not_installed_on_this_device),
                context.getString(R.string.download),
                context.getString(R.string.ok),
                { dialogInterface: DialogInterface, _: Int ->
                    openConnectAppInPlaystore(context)
                    dialogInterface.dismiss()
                },
                { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }).show()
    }

    /**
     * Opens the Connect app on Play Store for the user to download.
     */
    @Suppress("SpellCheckingInspection")
    private fun openConnectAppInPlaystore(context: Context) {
        // The dialog's context is cast to Activity here, so a non-Activity context would fail only
        // after Download is tapped.
        net.sydelor.core.navigation.util.ActivityUtils.startPlayStoreUrl(context as Activity, "net.therapconnect.connect")
    }

}
