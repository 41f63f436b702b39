/*
 * Holds one attachment record so it can travel between Android components as a Parcelable and be
 * turned into a PFinAttachmentDto through mapToDto, which copies all twelve constructor values in
 * order. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * and CREATOR is what Android calls to rebuild an instance from that stream.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.common.utils.FileUtils
import net.sydelor.core.network.data.dto.pfin.PFinAttachmentDto

data class PFinAttachment(
    val id: String?,
    val fileId: String,
    val name: String,
    val size: Long,
    val mimeType: String,
    val description: String,
    val attachedBy: String,
    val attachedById: Int,
    val attachDate: String,
    val documentLookupFormId: String,
    val hmacSignature: String,
    val tz: String
) : Parcelable, DomainToDtoMapper<PFinAttachmentDto> {

    /**
     * Declared in the body rather than the constructor, so the data-class equals, hashCode, copy
     * and toString ignore it, it is not written to the parcel or the DTO, and it comes back as
     * false after unparcelling.
     */
    var newAttachment = false

    val formattedSize: String
        get() {
            return FileUtils.formatFileSize(size)
        }

    override fun mapToDto() = PFinAttachmentDto(
        id, fileId, name, size, mimeType,
        description, attachedBy, attachedById, attachDate,
        documentLookupFormId, hmacSignature, tz
    )

    /**
     * Only id may be null here; every other string read uses !!, so a null in any of those slots
     * throws while rebuilding.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fileId)
        parcel.writeString(name)
        parcel.writeLong(size)
        parcel.writeString(mimeType)
        parcel.writeString(description)
        parcel.writeString(attachedBy)
        parcel.writeInt(attachedById)
        parcel.writeString(attachDate)
        parcel.writeString(documentLookupFormId)
        parcel.writeString(hmacSignature)
        parcel.writeString(tz)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PFinAttachment> {
            override fun createFromParcel(parcel: Parcel): PFinAttachment {
                return PFinAttachment(parcel)
            }

            override fun newArray(size: Int): Array<PFinAttachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
