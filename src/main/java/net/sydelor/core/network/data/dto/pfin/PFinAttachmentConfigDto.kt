/*
 * Carries attachment upload settings from JSON, including a signature string and three file size
 * values, and maps them to PFinAttachmentConfig with nulls replaced.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.PFinAttachmentConfig

data class PFinAttachmentConfigDto(
    @SerializedName("formType") val formType: String? = null,
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("uniqueId") val uniqueId: String? = null,
    @SerializedName("attachmentUploadHmacSignature") val attachmentUploadHmacSignature: String? = null,
    @SerializedName("singleFileSize") val singleFileSize: Long? = null,
    @SerializedName("totalFileSize") val totalFileSize: Long? = null,
    @SerializedName("totalAttachedFileSize") val totalAttachedFileSize: Long? = null
) : DtoToDomainMapper<PFinAttachmentConfig> {

    /**
     * Strings fall back to empty and sizes to 0, so an absent size and a real 0 look the same
     * after mapping. The literal 0 is typed as Long here.
     */
    override fun mapToDomain() = PFinAttachmentConfig(
        formType = formType.orEmpty(),
        formId = formId.orEmpty(),
        uniqueId = uniqueId.orEmpty(),
        attachmentUploadHmacSignature = attachmentUploadHmacSignature.orEmpty(),
        singleFileSize = singleFileSize ?: 0,
        totalFileSize = totalFileSize ?: 0,
        totalAttachedFileSize = totalAttachedFileSize ?: 0
    )
}
