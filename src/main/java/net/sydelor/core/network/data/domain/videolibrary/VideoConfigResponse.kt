/*
 * VideoConfigResponse carries a provider's video-library settings and its tag configurations
 * across Android Parcels. writeToParcel stores the boolean as an int, writes the list's size and
 * then has each VideoTagConfig write itself. Creator reads the same sequence back and uses the
 * size to know how many nested records to rebuild.
 */
package net.sydelor.core.network.data.domain.videolibrary

import android.os.Parcel
import android.os.Parcelable

data class VideoConfigResponse(
    val providerId: Int,
    val videoLibraryEnabled: Boolean,
    val mobileCaptureMaxLengthSec: Long,
    val videoTagConfigs: List<VideoTagConfig>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(providerId)
        // The value is read back as != 0, so any nonzero int becomes true.
        parcel.writeInt(if (videoLibraryEnabled) 1 else 0)
        parcel.writeLong(mobileCaptureMaxLengthSec)
        // The size prefix tells the reader how many elements follow. For example, two configs
        // write 2 and then two element records, while an empty list writes 0 and the read loop
        // never runs.
        parcel.writeInt(videoTagConfigs.size)
        videoTagConfigs.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoConfigResponse> {
        override fun createFromParcel(parcel: Parcel): VideoConfigResponse {
            val providerId = parcel.readInt()
            val videoLibraryEnabled = parcel.readInt() != 0
            val mobileCaptureMaxLengthSec = parcel.readLong()
            val size = parcel.readInt()
            val videoTagConfigs = ArrayList<VideoTagConfig>(size)
            for (i in 0 until size) {
                // Each element reads exactly what its own writeToParcel wrote, so the fields that
                // follow stay aligned.
                videoTagConfigs.add(VideoTagConfig.CREATOR.createFromParcel(parcel))
            }
            return VideoConfigResponse(providerId, videoLibraryEnabled, mobileCaptureMaxLengthSec, videoTagConfigs)
        }

        override fun newArray(size: Int): Array<VideoConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoConfigResponse> = Creator()
    }
}
