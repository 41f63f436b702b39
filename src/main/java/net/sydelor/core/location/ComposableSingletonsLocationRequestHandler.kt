/*
 * Holds Compose lambdas that render PermissionRequestUI and GpsRequestUI with fixed flags and
 * no-op callbacks, one per UI state, so each state can be shown without a live permission flow.
 */
package net.sydelor.core.location

import androidx.compose.runtime.Composable

object ComposableSingletonsLocationRequestHandler {
    val permissionRequestPreview: @Composable (() -> Unit) =
        {
            PermissionRequestUI(
                isPermissionDeniedOnce = false,
                isPermissionDeniedForever = false,
                onRequestClick = {},
                onOpenSettingsClick = {}
            )
        }

    /**
     * Both denial flags are true here, so this lambda renders PermissionRequestUI with both denial
     * flags set.
     */
    val permissionRequestGrantedPreview: @Composable (() -> Unit) =
        {
            PermissionRequestUI(
                isPermissionDeniedOnce = true,
                isPermissionDeniedForever = true,
                onRequestClick = {},
                onOpenSettingsClick = {}
            )
        }

    val gpsRequestPreview: @Composable (() -> Unit) =
        {
            GpsRequestUI(
                gpsDeniedOnce = true,
                onRequestClick = {},
                onOpenSettingsClick = {}
            )
        }
}
