/*
 * Immutable data describing one notification event for a user's registered device.
 */
package net.sydelor.app.common.firebase

data class NotificationPayload(
    val userId: Long,
    val notificationId: Long,
    val userRegisteredDeviceId: Long,
    val eventTimeEpoch: Long,
    val notificationLevel: String,
    val notifiableEvent: String
)
