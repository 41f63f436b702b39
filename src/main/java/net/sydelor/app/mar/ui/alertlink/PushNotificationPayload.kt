package net.sydelor.app.mar.ui.alertlink

/**
 * The data map of a push notification (module, formId, client, login, details...), carried as JSON
 * in the intent that opens MarPushNotificationActivity.
 */
data class PushNotificationPayload(
    val data: Map<String, String> = emptyMap(),
)
