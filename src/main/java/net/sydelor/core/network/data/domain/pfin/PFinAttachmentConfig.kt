/*
 * Carries the upload limits and signature for attaching files to one form, handed between Android
 * components as a Parcelable and sent to the network as a PFinAttachmentConfigDto. Parcelling
 * writes four strings and then three longs, and the Parcel constructor reads them back in that
 * same order.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.pfin.PFinAttachmentConfigDto

data class PFinAttachmentConfig(
    val formType: String,
    val formId: String,
    val uniqueId: String,
    val attachmentUploadHmacSignature: String,
    val singleFileSize: Long,
    val totalFileSize: Long,
    val totalAttachedFileSize: Long,
) : Parcelable, DomainToDtoMapper<PFinAttachmentConfigDto> {
    /**
     * An empty formId is sent as null, so "" becomes null in the DTO while any non-empty value
     * passes through unchanged.
     */
    override fun mapToDto() = PFinAttachmentConfigDto(
        formType,
        formId.ifEmpty { null },
        uniqueId,
        attachmentUploadHmacSignature,
        singleFileSize,
        totalFileSize,
        totalAttachedFileSize
    )

    /**
     * Arguments are evaluated top to bottom, so this order must mirror writeToParcel; a null
     * string in any slot throws at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formType)
        parcel.writeString(formId)
        parcel.writeString(uniqueId)
        parcel.writeString(attachmentUploadHmacSignature)
        parcel.writeLong(singleFileSize)
        parcel.writeLong(totalFileSize)
        parcel.writeLong(totalAttachedFileSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PFinAttachmentConfig> {
        override fun createFromParcel(parcel: Parcel): PFinAttachmentConfig {
            return PFinAttachmentConfig(parcel)
        }

        override fun newArray(size: Int): Array<PFinAttachmentConfig?> {
            return arrayOfNulls(size)
        }
    }
}
