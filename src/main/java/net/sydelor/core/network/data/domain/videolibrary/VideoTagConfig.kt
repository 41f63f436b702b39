/*
 * Holds the limits tied to one video tag (downloads, plays and storage per file, storage per
 * individual, uploads per day) and lets them be written to and restored from an Android Parcel.
 */
package net.sydelor.core.network.data.domain.videolibrary

import android.os.Parcel
import android.os.Parcelable

data class VideoTagConfig(
    val id: Int,
    val downloadLimitPerFile: Long,
    val playLimitPerFile: Long,
    val storageLimitPerFile: Long,
    val storageLimitPerIndividual: Long,
    val tag: String,
    val uploadCountLimitPerDay: Long
): Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoTagConfig> {
            // Reads the fields in exactly the order writeToParcel writes them (Int, four Longs,
            // String, Long); changing either order on its own would put values in the wrong
            // fields.
            override fun createFromParcel(parcel: Parcel) = VideoTagConfig(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<VideoTagConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(downloadLimitPerFile)
        dest.writeLong(playLimitPerFile)
        dest.writeLong(storageLimitPerFile)
        dest.writeLong(storageLimitPerIndividual)
        dest.writeString(tag)
        dest.writeLong(uploadCountLimitPerDay)
    }
}
