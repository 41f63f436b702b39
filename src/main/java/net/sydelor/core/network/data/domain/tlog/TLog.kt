/*
 * Serializable value object for one log entry, carrying its form, program, client, author and
 * reporter details as plain strings and ints. Its natural ordering sorts by entered day. The read
 * flag is mutable, and acknowledgement is derived from readOn.
 */
package net.sydelor.core.network.data.domain.tlog

import net.sydelor.core.common.utils.dateStringToLocalDateTime
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment
import java.io.Serializable

data class TLog(
    val formId: String,
    val summary: String,
    val description: String,
    val notificationLevel: Int,
    val types: List<String>,
    val isImageAttached: Boolean,
    val fileAttachmentName: String,
    val videoAttachments: List<VideoAttachment>,
    val timeInOutEnabled: Boolean,
    val timeIn: String,
    val timeOut: String,
    val isProgramBasedTLog: Boolean,
    val programId: Int,
    val programName: String,
    val clientId: Int,
    val clientName: String,
    val enteredById: Int,
    val enteredByName: String,
    val enteredDate: String,
    val friendlyEnteredDate: String,
    val enteredTime: String,
    val reporterId: Int,
    val reporterName: String,
    val reportDate: String,
    val reportTime: String,
    val tz: String,
    val readOn: String
) : Serializable, Comparable<TLog> {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and a copy starts unread
     * again.
     */
    var isRead: Boolean = false

    /**
     * Computed once at construction, so any non-empty readOn counts as acknowledged.
     */
    val isAcknowledged: Boolean = readOn.isNotEmpty()

    // Orders by entered date, newest first.
    override fun compareTo(other: TLog): Int {
        // Time of day is dropped, so two entries from the same day compare as 0.
        val logDate = enteredDate.dateStringToLocalDateTime().toLocalDate()
        val otherLogDate = other.enteredDate.dateStringToLocalDateTime().toLocalDate()
        // Swapping the operands reverses the order: if this is Jan 1 and other is Jan 2, the
        // result is positive, so this sorts after other.
        return otherLogDate.compareTo(logDate)
    }

}
