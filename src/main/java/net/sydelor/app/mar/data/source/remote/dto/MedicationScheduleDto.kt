/*
 * Carries one schedule entry parsed by Gson, converts it to MedicationSchedule, and round-trips it
 * through an Android Parcel. Each nullable number is written as a 0/1 presence flag, followed by
 * the value only when the flag is 1. createFromParcel must read the four fields in the identical
 * order, because the Parcel is read positionally.
 */
package net.sydelor.app.mar.data.source.remote.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.app.common.network.DtoMapper
import net.sydelor.app.mar.domain.MedicationSchedule

data class MedicationScheduleDto(
        @SerializedName("id")
        val id: Long? = null,

        @SerializedName("time")
        val time: String? = null,

        @SerializedName("timeInt")
        val timeInt: Int? = null,

        @SerializedName("scheduleNumber")
        val scheduleNumber: Int? = null
) : Parcelable, DtoMapper<MedicationScheduleDto, MedicationSchedule> {

    override fun mapToDomain() = MedicationSchedule(id, time, timeInt, scheduleNumber)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, id 42, time null, timeInt null and scheduleNumber 3 write int 1, long 42, a
        // null string, int 0, int 1, int 3.
        if (this.id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.id)
        }
        dest.writeString(this.time)
        if (this.timeInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.timeInt)
        }
        if (this.scheduleNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.scheduleNumber)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationScheduleDto> = object : Parcelable.Creator<MedicationScheduleDto> {
            override fun createFromParcel(source: Parcel): MedicationScheduleDto {
                return MedicationScheduleDto(
                        if (source.readInt() == 0) null else source.readLong(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt())
            }

            override fun newArray(size: Int): Array<MedicationScheduleDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
