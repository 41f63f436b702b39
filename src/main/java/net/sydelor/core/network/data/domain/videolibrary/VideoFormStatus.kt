/*
 * Holds one selectable status option and moves it through a Parcel in a fixed order: id, then
 * status, then selected stored as an int.
 */
package net.sydelor.core.network.data.domain.videolibrary

import android.os.Parcel
import android.os.Parcelable

data class VideoFormStatus(
    val id: Int,
    val status: String,
    val selected: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(status)
        // Selected is written as 1 or 0; on read, any nonzero int becomes true.
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VideoFormStatus> {
        override fun createFromParcel(parcel: Parcel): VideoFormStatus = VideoFormStatus(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<VideoFormStatus?> = arrayOfNulls(size)
    }
}
