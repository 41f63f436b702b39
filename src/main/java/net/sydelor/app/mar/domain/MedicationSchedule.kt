/*
 * Holds one medication schedule entry and moves it through an Android Parcel, where writeToParcel
 * and CREATOR must keep the same field order: id, time, timeInt, then scheduleNumber.
 */
package net.sydelor.app.mar.domain

import android.os.Parcel
import android.os.Parcelable

data class MedicationSchedule
constructor(val id: Long? = null, val time: String? = null, val timeInt: Int? = null, val scheduleNumber: Int? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A Parcel has no null Int or Long, so each nullable number is preceded by a flag (0 for
        // null, 1 for present) that lets the reader restore null; for example, id 7 writes 1 and
        // then 7.
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeLong(id!!)
        }
        writeString(time)
        if (timeInt == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(timeInt!!)
        }

        if (scheduleNumber == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(scheduleNumber!!)
        }
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationSchedule> = object : Parcelable.Creator<MedicationSchedule> {
            // Kotlin evaluates arguments left to right, so each flag read is followed directly by
            // its value read, which matches the write order.
            override fun createFromParcel(source: Parcel) = MedicationSchedule(if (source.readInt() == 0) null else source.readLong(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<MedicationSchedule>(size)
        }
    }

}
