/*
 * Shows a tinted status row with a notifications-off icon when notifications are reported as
 * disabled. Tapping the row hands off to PushNotificationAction's enable flow.
 */
package net.sydelor.notification.component

import android.content.Context

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import net.sydelor.core.resource.R
import net.sydelor.core.ui.widget.banner.BannerStatusRow
import net.sydelor.notification.ui.alerts.NotificationPermissionState
import net.sydelor.notification.ui.alerts.disabled
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PushNotificationStatusBanner(
    context: Context,
    notificationPermissionState: NotificationPermissionState
) {
    // The state is obtained on every composition, even when the banner is hidden, so the same
    // remembered instance stays available to the click lambda.
    val permissionState = PushNotificationAction.rememberNotificationPermissionState()
    // Visibility depends on the app's own NotificationPermissionState, not on the permission state
    // remembered above.
    if (notificationPermissionState.disabled()) {
        BannerStatusRow(
            status = stringResource(R.string.you_are_not_receiving_push_notifications_on_this_device),
            iconResId = R.drawable.ic_general_notifications_off,
            contentColor = MaterialTheme.colorScheme.onTertiary,
            backgroundColor = MaterialTheme.colorScheme.tertiary,
            textAlign = TextAlign.Start,
        ) { PushNotificationAction.onNotificationEnableClick(context, permissionState) }
    }
}
