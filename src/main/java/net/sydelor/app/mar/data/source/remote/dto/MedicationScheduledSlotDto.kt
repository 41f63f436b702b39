/*
 * Holds a time slot with done and total counts, maps it to MedicationScheduledSlot, and writes and
 * restores it through an Android Parcel. The fields are written in a fixed order that
 * createFromParcel mirrors field by field.
 */
package net.sydelor.app.mar.data.source.remote.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.app.common.network.DtoMapper
import net.sydelor.app.mar.domain.MedicationScheduledSlot

data class MedicationScheduledSlotDto(
        @SerializedName("time")
        var time: String? = null,

        @SerializedName("timeInt")
        var timeInt: Int? = null,

        @SerializedName("done")
        var done: Int = 0,

        @SerializedName("total")
        var total: Int = 0
) : Parcelable, DtoMapper<MedicationScheduledSlotDto, MedicationScheduledSlot> {

    override fun mapToDomain() = MedicationScheduledSlot(time, timeInt, done, total)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(time)
        // timeInt is a mutable property, so it is copied to a local before the null check to let
        // Kotlin smart-cast it to Int.
        val timeIntValue = timeInt
        if (timeIntValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(timeIntValue)
        }
        // done and total are non-nullable with a default of 0, so they are written directly, with
        // no presence flag.
        writeInt(done)
        writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationScheduledSlotDto> = object : Parcelable.Creator<MedicationScheduledSlotDto> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                MedicationScheduledSlotDto(
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        readInt(),
                        readInt()
                )
            }

            override fun newArray(size: Int): Array<MedicationScheduledSlotDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
