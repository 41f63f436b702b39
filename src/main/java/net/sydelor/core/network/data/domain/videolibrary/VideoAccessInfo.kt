/*
 * Carries four permission flags for a video and lets them pass between Android components as a
 * Parcelable, writing each Boolean as an Int and reading them back in the same order.
 */
package net.sydelor.core.network.data.domain.videolibrary

import android.os.Parcel
import android.os.Parcelable

data class VideoAccessInfo(
    val playAvailable: Boolean,
    val downloadAvailable: Boolean,
    val editAvailable: Boolean,
    val deleteAvailable: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Write order must match the read order in createFromParcel; swapping two lines would
            // silently mix up permissions.
            writeInt(if (playAvailable) 1 else 0)
            writeInt(if (downloadAvailable) 1 else 0)
            writeInt(if (editAvailable) 1 else 0)
            writeInt(if (deleteAvailable) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoAccessInfo> {
        override fun createFromParcel(parcel: Parcel) = VideoAccessInfo(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<VideoAccessInfo>(size)
    }
}
