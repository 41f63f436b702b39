/*
 * Requests the notification-posting permission from Compose code. It either shows the system
 * prompt or opens this app's notification settings page. The click handler needs the state that
 * rememberNotificationPermissionState produces, so that state must be obtained during composition
 * first.
 */
package net.sydelor.notification.component

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
object PushNotificationAction {
    @Composable
    fun rememberNotificationPermissionState(): PermissionState =
        rememberPermissionState(
            permission = Manifest.permission.POST_NOTIFICATIONS
        )

    fun onNotificationEnableClick(context: Context, permissionState: PermissionState) {
        // shouldShowRationale is false both before the first request and after a permanent denial,
        // so both of those cases take the settings branch.
        if (permissionState.status.shouldShowRationale) {
            permissionState.launchPermissionRequest()
        } else {
            // The system no longer shows the prompt, so send the user to the app's notification settings
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                // This extra picks which app's settings page opens; without it the screen has no
                // target package.
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
