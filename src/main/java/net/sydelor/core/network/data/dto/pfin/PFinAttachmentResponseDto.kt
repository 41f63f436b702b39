/*
 * Maps an attachment response, whose file id is numeric and whose uploader is a nested object, by
 * reshaping it into PFinAttachmentDto and mapping that. The MIME type is not sent, so it is
 * inferred from the file name.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

import java.net.URLConnection

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.pfin.PFinAttachment

data class PFinAttachmentResponseDto(
    @SerializedName("fileId")
    val fileId: Long? = null,

    @SerializedName("fileName")
    val fileName: String? = null,

    @SerializedName("fileSize")
    val fileSize: Long? = null,

    @SerializedName("documentLookupFormId")
    val documentLookupFormId: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("attachedDate")
    val attachedDate: String? = null,

    @SerializedName("hmacSignature")
    val hmacSignature: String? = null,

    @SerializedName("attachedBy")
    val attachedBy: AttachedByDto? = null,

    @SerializedName("newAttachment")
    val newAttachment: Boolean? = null,

    @SerializedName("tz")
    val tz: String? = null
) : DtoToDomainMapper<PFinAttachment> {
    /**
     * Uses the JDK file name map keyed on the extension; an unknown extension yields null, which
     * the mapping turns into an empty string.
     */
    val mimeType
        get() = URLConnection.getFileNameMap().getContentTypeFor(fileName)

    /**
     * PFinAttachmentDto.mapToDomain applies the defaults. The id here is always null, and a
     * missing attachedDate stays null until that step.
     */
    override fun mapToDomain(): PFinAttachment {
        return PFinAttachmentDto(
            id = null,
            fileId = fileId?.toString() ?: "",
            name = fileName ?: "",
            size = fileSize ?: 0L,
            mimeType = mimeType ?: "",
            description = description ?: "",
            attachedBy = attachedBy?.name ?: "",
            attachedById = attachedBy?.loginId ?: -1,
            attachDate = attachedDate?.let { date ->
                val patternUTC = "yyyy-MM-dd'T'HH:mm:ss.SSSXX"
                val patternDeviceTime = "MM/dd/yyyy hh:mm a"
                val convertedDate = LocalDateTimeUtils.convertDateTimeFormat(date, patternUTC, patternDeviceTime)
                // Reformats the offset-bearing timestamp into a 12-hour display form, then shifts
                // it into tz.
                LocalDateTimeUtils.changeTimeZone(convertedDate, patternDeviceTime, tz)
            },
            documentLookupFormId = documentLookupFormId ?: "",
            hmacSignature = hmacSignature ?: "",
            tz = tz
        ).mapToDomain()
    }
}
