/*
 * Flattens a medication schedule entry into a Parcel and rebuilds it in CREATOR, so both sides
 * must keep the same field order. Nullable numbers are stored as a 0/1 presence flag, followed by
 * the value only when the flag is 1.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

data class MedicationSchedule(
    val id: Long? = null,
    val time: String? = null,
    val timeInt: Int? = null,
    val scheduleText: String? = null,
    val scheduleNumber: Int? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only the 0 flag, while id 5 writes 1 and then 5.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        parcel.writeString(time)
        if (timeInt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeInt!!)
        }
        parcel.writeString(scheduleText)
        if (scheduleNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scheduleNumber!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedicationSchedule> {
        override fun createFromParcel(parcel: Parcel): MedicationSchedule {
            // Arguments are evaluated in order and must mirror writeToParcel; a 0 flag yields null
            // without reading a value.
            return MedicationSchedule(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MedicationSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
