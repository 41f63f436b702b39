/*
 * Holds one video attachment as Gson reads it from the JSON fields named in each @SerializedName.
 * It is turned into the VideoAttachment domain object through mapToDomain. Every field is nullable
 * and defaults to null, so a field absent from the JSON stays null. The mapper then swaps each
 * null for a fixed fallback value.
 */
package net.sydelor.app.tlog.domain

import com.google.gson.annotations.SerializedName
import net.sydelor.core.camera.util.media.FileUtils
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment
import net.sydelor.core.network.helper.DtoToDomainMapper

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor for this class.
 */
data class TLogVideoAttachmentDto(
    @SerializedName("attachedBy")
    val attachedBy: String? = null,

    @SerializedName("attachedDate")
    val attachedDate: String? = null,

    @SerializedName("attachmentId")
    val attachmentId: Int? = null,

    @SerializedName("clientId")
    val clientId: Int? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("downloadUrl")
    val downloadUrl: String? = null,

    @SerializedName("fileName")
    val fileName: String? = null,

    @SerializedName("fileSize")
    val fileSize: Long? = null,

    @SerializedName("formId")
    val formId: String? = null,

    @SerializedName("hmacSignature")
    val hmacSignature: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("idx")
    val idx: Int? = null,

    @SerializedName("playUrl")
    val playUrl: String? = null,

    @SerializedName("provCode")
    val provCode: String? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("tag")
    val tag: String? = null,

    @SerializedName("tagLabel")
    val tagLabel: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("uploadedById")
    val uploadedById: Int? = null,

    @SerializedName("videoDownloadCount")
    val videoDownloadCount: Int? = null,

    @SerializedName("videoPlayCount")
    val videoPlayCount: Int? = null

) : DtoToDomainMapper<VideoAttachment> {

    /**
     * A null text field becomes "", and a null id, status or count becomes -1. So a -1 in the
     * domain object can mean either that the value was not sent or that the server actually sent
     * -1.
     */
    override fun mapToDomain(): VideoAttachment {
        // fileSize is the only field whose type changes. The byte count is passed through
        // FileUtils.formatFileSize, and a missing size is formatted as 0L rather than left empty.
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
            videoPlayCount = videoPlayCount ?: -1
        )
    }
}
