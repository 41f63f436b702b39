/*
 * Holds the metadata of one video file and moves it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order. A change to one of these methods has to be made to the other as well. The
 * three nested objects are written and read inline through their own writeToParcel and CREATOR,
 * with no type marker.
 */
package net.sydelor.core.network.data.domain.videolibrary

import android.os.Parcel
import android.os.Parcelable

data class VideoFileDetails(
    val formId: String,
    val fileName: String,
    val fileSize: String,
    val fileStatus: String,
    val playCount: Int,
    val downloadCount: Int,
    val numberOfLinkedForms: Int,
    val createDate: String,
    val createdBy: String,
    val updateDate: String?,
    val updatedBy: String?,
    val deleteDate: String?,
    val deletedBy: String?,
    val videoFileUpdateInfo: VideoFileUpdateInfo,
    val hasLinkedForms: Boolean,
    val videoAccessInfo: VideoAccessInfo,
    val videoFormNote: VideoFormNote
) : Parcelable {

    /**
     * Field order must match createFromParcel exactly, because Parcel values have no names and are
     * read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formId)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        parcel.writeString(fileStatus)
        parcel.writeInt(playCount)
        parcel.writeInt(downloadCount)
        parcel.writeInt(numberOfLinkedForms)
        parcel.writeString(createDate)
        parcel.writeString(createdBy)
        parcel.writeString(updateDate)
        parcel.writeString(updatedBy)
        parcel.writeString(deleteDate)
        parcel.writeString(deletedBy)
        videoFileUpdateInfo.writeToParcel(parcel, flags)
        // The Boolean is stored as an Int, where true is 1 and false is 0; the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (hasLinkedForms) 1 else 0)
        videoAccessInfo.writeToParcel(parcel, flags)
        videoFormNote.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoFileDetails> {
            override fun createFromParcel(parcel: Parcel): VideoFileDetails {
                // Required strings are read with !!, so a null in one of those slots throws
                // NullPointerException. The update and delete strings are kept nullable.
                return VideoFileDetails(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    VideoFileUpdateInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    VideoAccessInfo.CREATOR.createFromParcel(parcel),
                    VideoFormNote.CREATOR.createFromParcel(parcel)
                )
            }

            // Parcelable.Creator needs this method to build typed arrays, and every slot starts as
            // null.
            override fun newArray(size: Int): Array<VideoFileDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
