/*
 * Holds one scheduled time slot with done and total counts and copies it through an Android Parcel
 * in this order: time, a 0/1 presence flag with timeInt, then done and total, which CREATOR reads
 * back in the same order.
 */
package net.sydelor.app.mar.domain

import android.os.Parcel
import android.os.Parcelable

data class MedicationScheduledSlot constructor(val time: String? = null, val timeInt: Int? = null, val done: Int = 0, val total: Int = 0) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(time)
        if (timeInt == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(timeInt!!)
        }
        // done and total are non-null Ints that default to 0, so they are written without a
        // presence flag.
        writeInt(done)
        writeInt(total)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationScheduledSlot> = object : Parcelable.Creator<MedicationScheduledSlot> {
            override fun createFromParcel(source: Parcel) = MedicationScheduledSlot(source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readInt(),
                    source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<MedicationScheduledSlot>(size)
        }
    }
}
