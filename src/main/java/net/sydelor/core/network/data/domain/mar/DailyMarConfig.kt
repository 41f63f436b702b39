/*
 * Carries daily MAR settings, an enabled flag, a window duration and two scheduling flags, and
 * flattens them into a Parcel as four ints that CREATOR reads back in the same order.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

data class DailyMarConfig(
        val isDailyMarEnabled: Boolean,
        val windowDuration: Int,
        val prnSchedulingEnabled: Boolean,
        val followupSchedulingRequired: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any non-zero
        // int as true.
        parcel.writeInt(if (isDailyMarEnabled) 1 else 0)
        parcel.writeInt(windowDuration)
        parcel.writeInt(if (prnSchedulingEnabled) 1 else 0)
        parcel.writeInt(if (followupSchedulingRequired) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyMarConfig> {
        override fun createFromParcel(parcel: Parcel): DailyMarConfig {
            return DailyMarConfig(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DailyMarConfig?> {
            return arrayOfNulls(size)
        }
    }
}
