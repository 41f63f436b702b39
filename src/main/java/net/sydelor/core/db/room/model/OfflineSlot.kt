package net.sydelor.core.db.room.model

/**
 * Only slotId is required. checkIn and checkOut hold at most one event each, null when absent, and
 * data-class equality compares them too.
 */
data class OfflineSlot(
    var slotId: String,
    var offlineUserId: String = "",
    var createdAtTimeStamp: Long = 0,
    var startDateTime: String? = null,
    var endDateTime: String? = null,
    var residingCaregiverRequired: Boolean? = null,
    var secondaryStaffIdentificationRequired: Boolean? = null,
    var isHighlight: Boolean = false,
    var checkIn: OfflineSlotEvent? = null,
    var checkOut: OfflineSlotEvent? = null,
) {
    // Empty slot: blank strings and false flags instead of the nullable defaults
    constructor() : this("", "", 0L, "", "", false, false, false, null, null)
}
