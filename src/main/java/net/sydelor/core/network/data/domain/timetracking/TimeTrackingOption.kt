/*
 * Stores an id, a name and a colour code, and writes these three fields to a Parcel and reads them
 * back in the same order.
 */
package net.sydelor.core.network.data.domain.timetracking

import android.os.Parcel
import android.os.Parcelable

data class TimeTrackingOption(
    val id: Int,
    val name: String,
    val colorCode: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TimeTrackingOption> {
        override fun createFromParcel(parcel: Parcel): TimeTrackingOption {
            return TimeTrackingOption(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TimeTrackingOption?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(colorCode)
    }
}
