/*
 * Serializable slot record holding times, flags and optional check-in and check-out events,
 * ordered so slots with a start time come first, newest start leading.
 */
package net.sydelor.core.db.model

import java.io.Serializable

import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.common.utils.StringUtils

data class OfflineSlot(
    var slotId: String? = null,

    var offlineUserId: String? = null,

    var createdAtTimeStamp: Long = 0,

    var startDateTime: String? = null,

    var endDateTime: String? = null,

    var residingCaregiverRequired: Boolean? = null,

    var secondaryStaffIdentificationRequired: Boolean? = null,

    var isHighlight: Boolean = false,

    var checkIn: OfflineSlotEvent? = null,

    var checkOut: OfflineSlotEvent? = null

) : Comparable<OfflineSlot>, Serializable {
    /**
     * Null and empty start times count as missing, and missing ones sort after present ones. Equal
     * start times, or two missing ones, fall back to the earlier creation timestamp first.
     */
    override fun compareTo(other: OfflineSlot): Int {
        return if (StringUtils.isEachStringNotEmpty(startDateTime, other.startDateTime)) {
            val thisDateTime = LocalDateTimeUtils.dateTimeStringToLocalDateTime(startDateTime!!)
            val otherDateTime = LocalDateTimeUtils.dateTimeStringToLocalDateTime(other.startDateTime!!)
            if (thisDateTime != otherDateTime) {
                // Reversed operands give descending order: a 10:00 slot compared with a 09:00 slot
                // returns a negative number, so 10:00 sorts first.
                return otherDateTime.compareTo(thisDateTime)
            } else {
                createdAtTimeStamp.compareTo(other.createdAtTimeStamp)
            }
        } else if (!startDateTime.isNullOrEmpty() && other.startDateTime.isNullOrEmpty()) {
            -1
        } else if (startDateTime.isNullOrEmpty() && !other.startDateTime.isNullOrEmpty()) {
            1
        } else {
            createdAtTimeStamp.compareTo(other.createdAtTimeStamp)
        }
    }
}
