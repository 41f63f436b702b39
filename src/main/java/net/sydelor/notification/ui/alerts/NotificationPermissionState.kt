/*
 * Three-valued notification permission status, with Unspecified kept apart from Enabled and
 * Disabled.
 */
package net.sydelor.notification.ui.alerts

sealed interface NotificationPermissionState {
    data object Enabled : NotificationPermissionState
    data object Disabled : NotificationPermissionState
    data object Unspecified : NotificationPermissionState
}
