/*
 * Opens the connect app's MainActivity, passing the login name, provider code and encrypted token
 * as extras. If nothing on the device resolves that intent, it shows a dialog whose download
 * button opens the app's Play Store listing. The store path casts the dialog's Context to
 * Activity.
 */
package net.sydelor.app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import net.sydelor.app.R
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.core.navigation.util.ActivityUtils

object SydelorConnectUtils {

  /**
   * Serves as the target package, as the prefix of the activity class name and as the Play Store
   * identifier.
   */
  private const val CONNECT_BASE_PACKAGE = "net.therapconnect.connect"

  @JvmStatic
  fun openConnectApp(activity: AppCompatActivity, loginName: String, providerCode: String, encryptedToken: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    // An explicit component means only that app's MainActivity can receive the credential extras.
    intent.setComponent(
        ComponentName(
            CONNECT_BASE_PACKAGE,
            "$CONNECT_BASE_PACKAGE.MainActivity"
        )
    )
    // Starts the target in its own task instead of the caller's.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("connect_login_token", encryptedToken)
    intent.putExtra("login_name", loginName)
    intent.putExtra("provider_code", providerCode)
    val packageManager = activity.packageManager

    // A null result means no installed activity matches, and startActivity would then throw
    // ActivityNotFoundException.
    if (packageManager.resolveActivity(intent, 0) != null) {
      activity.startActivity(intent)
    } else {
      showConnectAppIsNotInstalledDialog(activity)
    }
  }

  /**
   * The positive button opens the store listing and then dismisses the dialog. The negative button
   * only dismisses it.
   */
  fun showConnectAppIsNotInstalledDialog(context: Context) {
    DialogBuilder.buildYesNoDialogWithCustomLabels(
      context, context.getString(R.string.app_not_installed),
      context.getString(R.string.sydelor_connect_app_is_not_installed_on_this_device),
      context.getString(R.string.download),
      context.getString(R.string.ok),
      { dialog, _ ->
        openConnectAppInPlayStore(context)
        dialog.dismiss()
      },
      { dialog, _ ->
        dialog.dismiss()
      }
    ).show()
  }

  private fun openConnectAppInPlayStore(context: Context) {
      // Requires the context to be an Activity; any other Context throws ClassCastException here.
      ActivityUtils.startPlayStoreUrl(context as Activity, CONNECT_BASE_PACKAGE)
  }
}
