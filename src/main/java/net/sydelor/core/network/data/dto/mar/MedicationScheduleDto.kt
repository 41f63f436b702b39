/*
 * Turns a parcelable schedule DTO parsed by Gson into a MedicationSchedule domain object,
 * converting the numeric timeInt into a display time string.
 */
package net.sydelor.core.network.data.dto.mar

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.mar.MedicationSchedule

@Parcelize
data class MedicationScheduleDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("timeInt")
    val timeInt: Int? = null,
    @SerializedName("scheduleText")
    val scheduleText: String? = null,
    @SerializedName("scheduleNumber")
    val scheduleNumber: Int? = null,
) : Parcelable, DtoToDomainMapper<MedicationSchedule> {

    // A timeInt of -1 means the raw time string is used as is
    override fun mapToDomain(): MedicationSchedule = MedicationSchedule(
        id = id,
        time = if (timeInt != -1) timeInt?.let {
            // This formats with a 12-hour pattern plus an AM/PM marker. When timeInt is null, the
            // let yields null, so the domain time is null even if a raw time string is present.
            LocalDateTimeUtils.timeIntToString(
                it,
                "hh:mm a",
            )
        } else time,
        timeInt = timeInt,
        scheduleNumber = scheduleNumber,
    )
}
