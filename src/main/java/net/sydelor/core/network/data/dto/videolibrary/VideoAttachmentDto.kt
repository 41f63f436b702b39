/*
 * Holds one video attachment as read from JSON, with every field nullable, and converts it to a
 * domain VideoAttachment with no nulls. Missing text becomes an empty string, missing numbers
 * become -1, and the byte size is turned into a display string. The list extension in
 * VideoAttachmentDtoKt applies this conversion to each element.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.FileUtils
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment

/**
 * Each property is nullable, so a JSON object that omits a key or sends null still deserializes
 * and leaves that property null.
 */
data class VideoAttachmentDto(
    @SerializedName("attachedBy") val attachedBy: String? = null,
    @SerializedName("attachedDate") val attachedDate: String? = null,
    @SerializedName("attachmentId") val attachmentId: Int? = null,
    @SerializedName("clientId") val clientId: Int? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("downloadUrl") val downloadUrl: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("fileSize") val fileSize: Long? = null,
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("hmacSignature") val hmacSignature: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("idx") val idx: Int? = null,
    @SerializedName("playUrl") val playUrl: String? = null,
    @SerializedName("provCode") val provCode: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("tagLabel") val tagLabel: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("uploadedById") val uploadedById: Int? = null,
    @SerializedName("videoDownloadCount") val videoDownloadCount: Int? = null,
    @SerializedName("videoPlayCount") val videoPlayCount: Int? = null
) : DtoToDomainMapper<VideoAttachment> {

    /**
     * The mapping never throws on missing data. A payload lacking "videoPlayCount" gives
     * videoPlayCount = -1 rather than 0, so an absent count can be told apart from a real zero
     * play count.
     */
    override fun mapToDomain(): VideoAttachment {
        // fileSize is the one field that is not copied as a raw value: a null size becomes 0L, and
        // then FileUtils.formatFileSize makes it a string, so the domain model holds display text,
        // not bytes.
        return VideoAttachment(
            attachedBy = attachedBy ?: "",
            attachedDate = attachedDate ?: "",
            attachmentId = attachmentId ?: -1,
            clientId = clientId ?: -1,
            description = description ?: "",
            downloadUrl = downloadUrl ?: "",
            fileName = fileName ?: "",
            fileSize = FileUtils.formatFileSize(fileSize ?: 0L),
            formId = formId ?: "",
            hmacSignature = hmacSignature ?: "",
            id = id ?: -1,
            idx = idx ?: -1,
            playUrl = playUrl ?: "",
            provCode = provCode ?: "",
            status = status ?: -1,
            tag = tag ?: "",
            tagLabel = tagLabel ?: "",
            title = title ?: "",
            uploadedById = uploadedById ?: -1,
            videoDownloadCount = videoDownloadCount ?: -1,
            videoPlayCount = videoPlayCount ?: -1,
        )
    }
}
