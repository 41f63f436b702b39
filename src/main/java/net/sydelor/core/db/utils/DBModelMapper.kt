/*
 * Converts offline users, config entries, slots and slot events between the domain model package
 * and the Room model package, with one extension function for each direction. Domain ids and keys
 * may be null, and the Room copies get an empty string in their place. The reverse functions copy
 * fields back unchanged. Slot mapping also converts the slot's optional check-in and check-out
 * events.
 */
package net.sydelor.core.db.utils

import net.sydelor.core.db.model.OfflineSlotEvent
import net.sydelor.core.db.room.model.OfflineConfig
import net.sydelor.core.db.room.model.OfflineSlot
import net.sydelor.core.db.room.model.OfflineUser

/**
 * A null offlineUserId becomes ""; every other field, including the nullable PIN data, is copied
 * as is.
 */
fun net.sydelor.core.db.model.OfflineUser.toRoom() = OfflineUser(
    this.offlineUserId ?: "",
    this.loginName,
    this.providerCode,
    this.pinSalt,
    this.pinHash,
    this.pinVersion,
    this.failedAttempts
)

/**
 * An empty id is passed through unchanged, so a domain user with a null id comes back from a round
 * trip with "" as its id.
 */
fun OfflineUser.toDomain() = net.sydelor.core.db.model.OfflineUser(
    this.offlineUserId,
    this.loginName,
    this.providerCode,
    this.pinSalt,
    this.pinHash,
    this.pinVersion,
    this.failedAttempts
)

fun net.sydelor.core.db.model.OfflineConfig.toRoom() = OfflineConfig(
    key = this.key ?: "",
    value = this.value
)

fun OfflineConfig.toDomain() = net.sydelor.core.db.model.OfflineConfig(
    this.key,
    this.value
)

/**
 * Arguments are positional, so their order must match the OfflineSlot constructor; a null slotId
 * or offlineUserId becomes "".
 */
fun net.sydelor.core.db.model.OfflineSlot.toRoom() = OfflineSlot(
    this.slotId ?: "",
    this.offlineUserId ?: "",
    this.createdAtTimeStamp,
    this.startDateTime,
    this.endDateTime,
    this.residingCaregiverRequired,
    this.secondaryStaffIdentificationRequired,
    this.isHighlight,
    this.checkIn?.let {
        // Repeats the field mapping of OfflineSlotEvent.toRoom below instead of calling it, so a
        // change there must also be made here and in the checkOut block.
        net.sydelor.core.db.room.model.OfflineSlotEvent(
            eventId = it.eventId,
            offlineUserId = it.offlineUserId,
            slotId = it.slotId ?: "",
            eventType = it.eventType,
            eventTimestamp = it.eventTimestamp,
            latitude = it.latitude,
            longitude = it.longitude,
            locationType = it.locationType,
            residingCaregiver = it.residingCaregiver,
            secondaryStaff = it.secondaryStaff
        )
    },
    this.checkOut?.let {
        net.sydelor.core.db.room.model.OfflineSlotEvent(
            eventId = it.eventId,
            offlineUserId = it.offlineUserId,
            slotId = it.slotId ?: "",
            eventType = it.eventType,
            eventTimestamp = it.eventTimestamp,
            latitude = it.latitude,
            longitude = it.longitude,
            locationType = it.locationType,
            residingCaregiver = it.residingCaregiver,
            secondaryStaff = it.secondaryStaff
        )
    }
)

fun OfflineSlot.toDomain() = net.sydelor.core.db.model.OfflineSlot(
    this.slotId,
    this.offlineUserId,
    this.createdAtTimeStamp,
    this.startDateTime,
    this.endDateTime,
    this.residingCaregiverRequired,
    this.secondaryStaffIdentificationRequired,
    this.isHighlight,
    this.checkIn?.toDomain(),
    this.checkOut?.toDomain()
)

fun OfflineSlotEvent.toRoom() = net.sydelor.core.db.room.model.OfflineSlotEvent(
    eventId = this.eventId,
    offlineUserId = this.offlineUserId,
    slotId = this.slotId ?: "",
    eventType = this.eventType,
    eventTimestamp = this.eventTimestamp,
    latitude = this.latitude,
    longitude = this.longitude,
    locationType = this.locationType,
    residingCaregiver = this.residingCaregiver,
    secondaryStaff = this.secondaryStaff
)

/**
 * Arguments are positional, so this order must match the parameter order of the domain
 * OfflineSlotEvent constructor.
 */
fun net.sydelor.core.db.room.model.OfflineSlotEvent.toDomain() = OfflineSlotEvent(
    this.offlineUserId,
    this.eventId,
    this.slotId,
    this.eventType,
    this.eventTimestamp,
    this.latitude,
    this.longitude,
    this.locationType,
    this.residingCaregiver,
    this.secondaryStaff
)
