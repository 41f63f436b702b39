/*
 * Carries one video file's summary through an Android Parcel: its client, tag, title, status with
 * label and colour, file name and size, created, updated and deleted audit fields, and a time
 * zone. writeToParcel writes the seventeen fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so both lists must change together.
 * Status is the only Int. Description, updatedBy, deletedDate and deletedBy may be null; the other
 * strings are read with !!, so a null at their position throws on read.
 */
package net.sydelor.core.network.data.domain.videolibrary

import android.os.Parcel
import android.os.Parcelable

data class VideoFileSummary(
    val formId: String,
    val clientName: String,
    val tag: String,
    val title: String,
    val status: Int,
    val statusLabel: String,
    val statusColorHex: String,
    val description: String? = null,
    val fileName: String,
    val fileSize: String,
    val created: String,
    val createdBy: String,
    val updated: String,
    val updatedBy: String? = null,
    val deletedDate: String? = null,
    val deletedBy: String? = null,
    val tz: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formId)
        parcel.writeString(clientName)
        parcel.writeString(tag)
        parcel.writeString(title)
        // Status is written with writeInt, so the reader must call readInt at this same position
        // or every later field shifts.
        parcel.writeInt(status)
        parcel.writeString(statusLabel)
        parcel.writeString(statusColorHex)
        // writeString accepts null, so the optional description is stored as a null marker and
        // read back as null without !!.
        parcel.writeString(description)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        parcel.writeString(created)
        parcel.writeString(createdBy)
        parcel.writeString(updated)
        parcel.writeString(updatedBy)
        parcel.writeString(deletedDate)
        parcel.writeString(deletedBy)
        parcel.writeString(tz)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoFileSummary> {
        /**
         * Reads by position only: the fifth value is the readInt for status and the eighth is the
         * nullable description, each matching the write at the same index.
         */
        override fun createFromParcel(parcel: Parcel): VideoFileSummary {
            return VideoFileSummary(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        /**
         * Gives Parcel an empty array of the requested size whose slots start null.
         */
        override fun newArray(size: Int): Array<VideoFileSummary?> {
            return arrayOfNulls(size)
        }
    }
}
