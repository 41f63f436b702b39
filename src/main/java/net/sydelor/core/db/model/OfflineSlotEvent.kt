/*
 * Records one check-in or check-out made while offline, with its time, coordinates and location
 * flags; Gson maps several fields to different JSON keys, and events sort by timestamp.
 */
package net.sydelor.core.db.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OfflineSlotEvent(
    var offlineUserId: String? = null,
    @Expose
    @SerializedName("offlineId")
    var eventId: Long = 0,
    @Expose
    @SerializedName("slotIdStr")
    var slotId: String? = null,
    @Expose
    @SerializedName("action")
    var eventType: String? = null,
    @Expose
    var eventTimestamp: Long = 0,
    @Expose
    var latitude: Double = 0.0,
    @Expose
    var longitude: Double = 0.0,
    @Expose
    var locationType: String? = null,
    @Expose
    var residingCaregiver: Boolean? = null,
    @Expose
    var secondaryStaff: Boolean? = null
) : Comparable<OfflineSlotEvent>, Serializable {

    /**
     * Only an exact match with CHECK_IN's event string gives CHECK_IN; a null or any other action
     * becomes CHECK_OUT.
     */
    val type: EventType
        get() = if (eventType == EventType.CHECK_IN.event) {
            EventType.CHECK_IN
        } else {
            EventType.CHECK_OUT
        }

    /**
     * Events with equal timestamps compare as 0 even when their other fields differ.
     */
    override fun compareTo(other: OfflineSlotEvent): Int {
        return this.eventTimestamp.compareTo(other.eventTimestamp)
    }

}
