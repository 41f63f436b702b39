/*
 * Turns a parcelable scheduled-slot DTO from Gson into a MedicationScheduledSlot. It resolves the
 * display time the same way as the schedule DTO and passes the done and total counters through
 * unchanged.
 */
package net.sydelor.core.network.data.dto.mar

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.mar.MedicationScheduledSlot

@Parcelize
data class MedicationScheduledSlotDto(
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("timeInt")
    var timeInt: Int? = null,
    @SerializedName("scheduleText")
    var scheduleText: String? = null,
    @SerializedName("done")
    var done: Int = 0,
    @SerializedName("total")
    var total: Int = 0,
) : Parcelable, DtoToDomainMapper<MedicationScheduledSlot> {

    // A timeInt of -1 means the raw time string is used as is
    override fun mapToDomain(): MedicationScheduledSlot = MedicationScheduledSlot(
        time = if (timeInt != -1) timeInt?.let {
            // A null timeInt gives a null time, and -1 keeps the raw string. scheduleText falls
            // back to an empty string, so the domain slot never receives null for it.
            LocalDateTimeUtils.timeIntToString(
                it,
                "hh:mm a",
            )
        } else time,
        timeInt = timeInt,
        scheduleText = scheduleText ?: "",
        done = done,
        total = total,
    )
}
