/*
 * VideoAttachment carries one video-library attachment record and can cross Android component
 * boundaries either as a Parcel or through Java serialization. writeToParcel writes all twenty-one
 * fields in declaration order, and the nested Creator reads them back in exactly that order. The
 * static CREATOR field is how Android finds the Creator when rebuilding an instance.
 */
package net.sydelor.core.network.data.domain.videolibrary

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class VideoAttachment(
    val attachedBy: String,
    val attachedDate: String,
    val attachmentId: Int,
    val clientId: Int,
    val description: String,
    val downloadUrl: String,
    val fileName: String,
    val fileSize: String,
    val formId: String,
    val hmacSignature: String,
    val id: Int,
    val idx: Int,
    val playUrl: String,
    val provCode: String,
    val status: Int,
    val tag: String,
    val tagLabel: String,
    val title: String,
    val uploadedById: Int,
    val videoDownloadCount: Int,
    val videoPlayCount: Int
) : Parcelable, Serializable {

    /**
     * The order of these writes is the whole wire format, because values carry no tags and are
     * read back by position. Adding, removing or reordering a field here without the same change
     * in createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attachedBy)
        parcel.writeString(attachedDate)
        parcel.writeInt(attachmentId)
        parcel.writeInt(clientId)
        parcel.writeString(description)
        parcel.writeString(downloadUrl)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        parcel.writeString(formId)
        parcel.writeString(hmacSignature)
        parcel.writeInt(id)
        parcel.writeInt(idx)
        parcel.writeString(playUrl)
        parcel.writeString(provCode)
        parcel.writeInt(status)
        parcel.writeString(tag)
        parcel.writeString(tagLabel)
        parcel.writeString(title)
        parcel.writeInt(uploadedById)
        parcel.writeInt(videoDownloadCount)
        parcel.writeInt(videoPlayCount)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoAttachment> {
        /**
         * Arguments are positional and must match both the constructor order and the write order
         * above. Each readString result is forced non-null with !!, so a parcel with a null string
         * throws NullPointerException instead of yielding a partly filled object.
         */
        override fun createFromParcel(parcel: Parcel): VideoAttachment {
            return VideoAttachment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Android calls this when unparcelling arrays; the slots start null and are filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<VideoAttachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoAttachment> = Creator()
    }
}
