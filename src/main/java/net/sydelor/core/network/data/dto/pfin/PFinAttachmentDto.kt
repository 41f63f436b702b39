/*
 * Holds one attachment record as read by Gson, with every field nullable, and turns it into the
 * domain PFinAttachment. The response DTO in this package builds one of these to reuse its
 * defaults, so the null handling here governs both mappings.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.PFinAttachment

data class PFinAttachmentDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("fileId")
    val fileId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("size")
    val size: Long? = null,
    @SerializedName("mimeType")
    val mimeType: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("attachedBy")
    val attachedBy: String? = null,
    @SerializedName("attachedById")
    val attachedById: Int? = null,
    @SerializedName("attachDate")
    val attachDate: String? = null,
    @SerializedName("documentLookupFormId")
    val documentLookupFormId: String? = null,
    @SerializedName("hmacSignature")
    val hmacSignature: String? = null,
    @SerializedName("tz")
    val tz: String? = null
) : DtoToDomainMapper<PFinAttachment> {
    /**
     * Only id stays nullable. Missing strings become empty, a missing size becomes 0 and a missing
     * attachedById becomes -1, so users of the domain object need no null checks on those fields.
     */
    override fun mapToDomain(): PFinAttachment {
        return PFinAttachment(
            id = id,
            fileId = fileId ?: "",
            name = name ?: "",
            size = size ?: 0,
            mimeType = mimeType ?: "",
            description = description ?: "",
            attachedBy = attachedBy ?: "",
            attachedById = attachedById ?: -1,
            attachDate = attachDate ?: "",
            documentLookupFormId = documentLookupFormId ?: "",
            hmacSignature = hmacSignature ?: "",
            tz = tz ?: ""
        )
    }
}
