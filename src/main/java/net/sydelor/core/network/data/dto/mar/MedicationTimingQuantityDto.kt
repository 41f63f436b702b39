/*
 * Holds one timing-and-quantity entry of a medication: Gson fills it from JSON by the
 * SerializedName keys, mapToDomain turns it into MedicationTimingQuantity, and the hand-written
 * Parcelable code lets it pass between Android components. writeToParcel and
 * CREATOR.createFromParcel must stay in step field by field, because a Parcel is read back in
 * exactly the order it was written. Nullable numbers go out as a 0/1 presence flag followed by the
 * value, strings go out directly, and the nested schedules list goes out as a flag, a size, then
 * each schedule's own parcel form.
 */
package net.sydelor.core.network.data.dto.mar

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.mar.MedicationTimingQuantity
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable. scheduledPrnCount and pendingFollowupCount default to 0 rather than
 * null when Kotlin code leaves them out, but an explicit null is still kept and parcelled as
 * absent.
 */
data class MedicationTimingQuantityDto(
    @SerializedName(value = "id")
    val id: Long? = null,

    @SerializedName(value = "tqNumber")
    val tqNumber: Int? = null,

    @SerializedName(value = "startDate")
    val startDate: String? = null,

    @SerializedName(value = "startDateInt")
    val startDateInt: Int? = null,

    @SerializedName(value = "endDate")
    val endDate: String? = null,

    @SerializedName(value = "endDateInt")
    val endDateInt: Int? = null,

    @SerializedName(value = "startTime")
    val startTime: String? = null,

    @SerializedName(value = "startTimeInt")
    val startTimeInt: Int? = null,

    @SerializedName(value = "endTime")
    val endTime: String? = null,

    @SerializedName(value = "endTimeInt")
    val endTimeInt: Int? = null,

    @SerializedName(value = "giveAmount")
    val giveAmount: String? = null,

    @SerializedName(value = "measurementUnit")
    val measurementUnit: String? = null,

    @SerializedName(value = "frequency")
    val frequency: String? = null,

    @SerializedName(value = "dailyFrequency")
    val dailyFrequency: Int? = null,

    @SerializedName(value = "repeatInterval")
    val repeatInterval: Int? = null,

    @SerializedName(value = "repeatIntervalUnit")
    val repeatIntervalUnit: String? = null,

    @SerializedName(value = "daysInWeek")
    val daysInWeek: String? = null,

    @SerializedName(value = "daysInMonth")
    val daysInMonth: String? = null,

    @SerializedName(value = "instruction")
    val instruction: String? = null,

    @SerializedName(value = "schedules")
    val schedules: List<MedicationScheduleDto>? = null,

    @SerializedName(value = "scheduledPrnCount")
    val scheduledPrnCount: Int? = 0,

    @SerializedName(value = "pendingFollowupCount")
    val pendingFollowupCount: Int? = 0
) : Parcelable, DtoToDomainMapper<MedicationTimingQuantity> {

    // Most values are copied across unchanged. startTime and endTime are the exceptions: they are
    // rebuilt from startTimeInt and endTimeInt, so the DTO's own startTime and endTime strings
    // never reach the domain object. A null schedules list stays null, and each schedule is mapped
    // with its own mapToDomain.
    override fun mapToDomain(): MedicationTimingQuantity =
        MedicationTimingQuantity(
            id = id,
            tqNumber = tqNumber,
            startDate = startDate,
            startDateInt = startDateInt,
            endDate = endDate,
            endDateInt = endDateInt,
            startTime = startTimeInt?.let {
                // The pattern asks for a 12-hour clock with an AM/PM marker. A null startTimeInt
                // skips the call and leaves startTime null.
                LocalDateTimeUtils.timeIntToString(it, "hh:mm a")
            },
            startTimeInt = startTimeInt,
            endTime = endTimeInt?.let {
                LocalDateTimeUtils.timeIntToString(it, "hh:mm a")
            },
            endTimeInt = endTimeInt,
            giveAmount = giveAmount,
            measurementUnit = measurementUnit,
            frequency = frequency,
            dailyFrequency = dailyFrequency,
            repeatInterval = repeatInterval,
            repeatIntervalUnit = repeatIntervalUnit,
            daysInWeek = daysInWeek,
            daysInMonth = daysInMonth,
            instruction = instruction,
            schedules = schedules?.map { it.mapToDomain() },
            scheduledPrnCount = scheduledPrnCount,
            pendingFollowupCount = pendingFollowupCount
        )

    // 0 means no special contents such as file descriptors are flagged.
    override fun describeContents(): Int = 0

    // The write order here is the wire format. Adding, removing or moving a field means changing
    // createFromParcel in the same place.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag, for example: an id of 42 writes 1 and then 42L, while a null id writes
        // only 0. The reader checks the flag before it reads the value.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }

        if (tqNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tqNumber)
        }

        // writeString accepts null itself, so strings need no separate presence flag.
        dest.writeString(startDate)

        if (startDateInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startDateInt)
        }

        dest.writeString(endDate)

        if (endDateInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endDateInt)
        }

        // The raw startTime string is parcelled even though mapToDomain ignores it, so a round
        // trip keeps it.
        dest.writeString(startTime)

        if (startTimeInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startTimeInt)
        }

        dest.writeString(endTime)

        if (endTimeInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endTimeInt)
        }
        dest.writeString(giveAmount)
        dest.writeString(measurementUnit)
        dest.writeString(frequency)

        if (dailyFrequency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dailyFrequency)
        }

        if (repeatInterval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(repeatInterval)
        }

        dest.writeString(repeatIntervalUnit)
        dest.writeString(daysInWeek)
        dest.writeString(daysInMonth)
        dest.writeString(instruction)


        // An empty list writes 1 then 0 and reads back as an empty list, so it stays distinct from
        // a null list, which writes only 0. Two schedules write 1, 2, then the fields of each
        // schedule in turn.
        if (schedules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(schedules.size)
            // This relies on MedicationScheduleDto's creator reading back exactly what its
            // writeToParcel writes. Otherwise every field after the list is misread.
            schedules.forEach { it.writeToParcel(dest, flags) }
        }

        if (scheduledPrnCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scheduledPrnCount)
        }

        if (pendingFollowupCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pendingFollowupCount)
        }
    }

    // The companion is named CREATOR so that it appears as the static CREATOR field Android looks
    // up when it unparcels this class.
    companion object CREATOR : Parcelable.Creator<MedicationTimingQuantityDto> {
        override fun createFromParcel(parcel: Parcel): MedicationTimingQuantityDto {

            // Kotlin evaluates named arguments in the order they are written at the call site, so
            // this argument list is the read order. It must match writeToParcel line for line.
            return MedicationTimingQuantityDto(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                tqNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                startDate = parcel.readString(),
                startDateInt = if (parcel.readInt() == 0) null else parcel.readInt(),
                endDate = parcel.readString(),
                endDateInt = if (parcel.readInt() == 0) null else parcel.readInt(),
                startTime = parcel.readString(),
                startTimeInt = if (parcel.readInt() == 0) null else parcel.readInt(),
                endTime = parcel.readString(),
                endTimeInt = if (parcel.readInt() == 0) null else parcel.readInt(),
                giveAmount = parcel.readString(),
                measurementUnit = parcel.readString(),
                frequency = parcel.readString(),
                dailyFrequency = if (parcel.readInt() == 0) null else parcel.readInt(),
                repeatInterval = if (parcel.readInt() == 0) null else parcel.readInt(),
                repeatIntervalUnit = parcel.readString(),
                daysInWeek = parcel.readString(),
                daysInMonth = parcel.readString(),
                instruction = parcel.readString(),
                schedules = if (parcel.readInt() == 0) null else {
                    // The size is read only when the presence flag is non-zero, which mirrors the
                    // write side.
                    val schedulesSize = parcel.readInt()
                    // The size also serves as the list's initial capacity.
                    buildList(schedulesSize) {
                        repeat(schedulesSize) {
                            // parcelableCreator fetches MedicationScheduleDto's CREATOR. Each call
                            // consumes exactly one schedule from the shared parcel position.
                            add(parcelableCreator<MedicationScheduleDto>().createFromParcel(parcel))
                        }
                    }
                },
                scheduledPrnCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                pendingFollowupCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills when it
         * unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<MedicationTimingQuantityDto?> = arrayOfNulls(size)
    }
}
