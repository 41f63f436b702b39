/*
 * Holds one timestamped, located event, which OfflineSlot keeps as checkIn or checkOut.
 */
package net.sydelor.core.db.room.model

/**
 * Only slotId has no default, so every caller must pass it.
 */
data class OfflineSlotEvent(
    var eventId: Long = 0,
    var offlineUserId: String? = null,
    var slotId: String,
    var eventType: String? = null,
    var eventTimestamp: Long = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var locationType: String? = null,
    var residingCaregiver: Boolean? = null,
    var secondaryStaff: Boolean? = null,
)
