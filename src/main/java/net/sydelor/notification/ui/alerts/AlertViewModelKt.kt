/*
 * Predicates over the UI and permission states, each true only for one subclass: Refreshing,
 * Loading or Disabled.
 */
@file:JvmName("AlertViewModelKt")

package net.sydelor.notification.ui.alerts

fun NotificationAlertUiState.isRefreshing(): Boolean =
    this is NotificationAlertUiState.Refreshing

fun NotificationAlertUiState.isLoading(): Boolean =
    this is NotificationAlertUiState.Loading

fun NotificationPermissionState.disabled(): Boolean =
    this is NotificationPermissionState.Disabled
