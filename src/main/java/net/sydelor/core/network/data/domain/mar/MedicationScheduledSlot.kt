/*
 * Parcels a time slot summary with done and total counts, writing fields in the order
 * createFromParcel reads them back.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

data class MedicationScheduledSlot(
    val time: String? = null,
    val timeInt: Int? = null,
    val scheduleText: String = "",
    val done: Int = 0,
    val total: Int = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        // With the next line this encodes timeInt as a flag: null writes a single 0, while 7
        // writes 1 and then 7, matching the reader's flag check.
        if (timeInt != null) {
            parcel.writeInt(1)
        }
        parcel.writeInt(timeInt ?: 0)
        parcel.writeString(scheduleText)
        parcel.writeInt(done)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedicationScheduledSlot> {
        override fun createFromParcel(parcel: Parcel): MedicationScheduledSlot {
            return MedicationScheduledSlot(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MedicationScheduledSlot?> {
            return arrayOfNulls(size)
        }
    }
}
