/*
 * Holds one medication timing-and-quantity entry as it arrives from the remote API, with Gson
 * filling each nullable field from the JSON key named in its SerializedName. Parcelize lets the
 * object be passed between Android components, and mapToDomain turns it into the domain
 * MedicationTimingQuantity, mapping the nested schedule DTOs through their own mapToDomain.
 */
package net.sydelor.app.mar.data.source.remote.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import net.sydelor.app.common.network.DtoMapper
import net.sydelor.app.mar.domain.MedicationTimingQuantity

/**
 * Every constructor parameter defaults to null, so a key missing from the JSON leaves its field
 * null instead of failing the parse.
 */
@Parcelize
data class MedicationTimingQuantityDto(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("tqNumber")
    val tqNumber: Int? = null,

    @SerializedName("startDate")
    val startDate: String? = null,

    @SerializedName("startDateInt")
    val startDateInt: Int? = null,

    @SerializedName("endDate")
    val endDate: String? = null,

    @SerializedName("endDateInt")
    val endDateInt: Int? = null,

    @SerializedName("startTime")
    val startTime: String? = null,

    @SerializedName("startTimeInt")
    val startTimeInt: Int? = null,

    @SerializedName("endTime")
    val endTime: String? = null,

    @SerializedName("endTimeInt")
    val endTimeInt: Int? = null,

    @SerializedName("giveAmount")
    val giveAmount: String? = null,

    @SerializedName("measurementUnit")
    val measurementUnit: String? = null,

    @SerializedName("frequency")
    val frequency: String? = null,

    @SerializedName("dailyFrequency")
    val dailyFrequency: Int? = null,

    @SerializedName("repeatInterval")
    val repeatInterval: Int? = null,

    @SerializedName("repeatIntervalUnit")
    val repeatIntervalUnit: String? = null,

    @SerializedName("daysInWeek")
    val daysInWeek: String? = null,

    @SerializedName("daysInMonth")
    val daysInMonth: String? = null,

    @SerializedName("instruction")
    val instruction: String? = null,

    @SerializedName("schedules")
    val schedules: List<MedicationScheduleDto>? = null,

) : DtoMapper<MedicationTimingQuantityDto, MedicationTimingQuantity>, Parcelable {

    // Copies each field unchanged, with no parsing of the date, time or amount strings, and
    // renames five on the way: giveAmount to requiredAmount, frequency to frequencyType,
    // repeatIntervalUnit to repeatIntervalUnitType, daysInWeek to weekDays and daysInMonth to
    // monthDays.
    override fun mapToDomain(): MedicationTimingQuantity {
        // A null schedules list stays null, while an empty list maps to an empty list.
        return MedicationTimingQuantity(
            id = id,
            tqNumber = tqNumber,
            startDate = startDate,
            startDateInt = startDateInt,
            endDate = endDate,
            endDateInt = endDateInt,
            startTime = startTime,
            startTimeInt = startTimeInt,
            endTime = endTime,
            endTimeInt = endTimeInt,
            requiredAmount = giveAmount,
            measurementUnit = measurementUnit,
            frequencyType = frequency,
            dailyFrequency = dailyFrequency,
            repeatInterval = repeatInterval,
            repeatIntervalUnitType = repeatIntervalUnit,
            weekDays = daysInWeek,
            monthDays = daysInMonth,
            instruction = instruction,
            schedules = schedules?.map { it.mapToDomain() }?.toList(),
        )
    }

}
