/*
 * Holds the JSON body of one video file's details as parsed by Gson and converts it into the
 * domain VideoFileDetails through mapToDomain. Every property is nullable and has a default, so
 * the domain object gets a value for each field even when the payload leaves a key out. The nested
 * client, access-info and form-note DTOs are mapped in the same pass, and a missing access info or
 * note gets a fallback. Nothing is shared or mutated, so mapToDomain can be called any number of
 * times.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.videolibrary.VideoFileDetails
import net.sydelor.core.network.data.domain.videolibrary.VideoFileUpdateInfo
import net.sydelor.core.network.data.domain.videolibrary.VideoFormNote
import net.sydelor.core.network.data.dto.common.OptionItem

/**
 * The JSON key "videoFormNoteDto" is read into the property videoFormNote, so renaming either one
 * breaks deserialization. linkedFormIdToUrlMap is typed Map<Any, Any> and only its size and
 * emptiness are ever read, never its contents.
 */
data class VideoFileDetailsDto(
    @SerializedName("clientInfo") val clientInfo: ClientInfoDto? = null,
    @SerializedName("created") val created: String? = null,
    @SerializedName("createdByDisplayNameWithTitle") val createdByDisplayNameWithTitle: String? = null,
    @SerializedName("deleteDate") val deleteDate: String? = null,
    @SerializedName("deletedByDisplayNameWithTitle") val deletedByDisplayNameWithTitle: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("downloadCount") val downloadCount: Int? = 0,
    @SerializedName("downloadUrl") val downloadUrl: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("fileSize") val fileSize: String? = null,
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("linkedFormIdToUrlMap") val linkedFormIdToUrlMap: Map<Any, Any>? = null,
    @SerializedName("playCount") val playCount: Int? = 0,
    @SerializedName("playUrl") val playUrl: String? = null,
    @SerializedName("rawFileSize") val rawFileSize: String? = null,
    @SerializedName("status") val status: Int? = 0,
    @SerializedName("statusLabel") val statusLabel: String? = null,
    @SerializedName("statusLabelColorClass") val statusLabelColorClass: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("tagLabel") val tagLabel: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("tz") val tz: String? = null,
    @SerializedName("updateHistoryUrl") val updateHistoryUrl: String? = null,
    @SerializedName("updated") val updated: String? = null,
    @SerializedName("updatedByDisplayNameWithTitle") val updatedByDisplayNameWithTitle: String? = null,
    @SerializedName("uploadFailed") val uploadFailed: Boolean? = null,
    @SerializedName("accessInfo") val accessInfo: VideoAccessInfoDto? = null,
    @SerializedName("videoFormNoteDto") val videoFormNote: VideoFormNoteDto? = null
) : DtoToDomainMapper<VideoFileDetails> {
    // Arguments are passed by position, so their order must match the parameter list of
    // VideoFileDetails. For example, a map with two entries gives a count of 2 and a flag of true.
    // A null clientInfo still yields a Client whose three fields are null. A missing access info
    // maps a default VideoAccessInfoDto, so it gets the same defaults as a payload with that
    // object empty.
    override fun mapToDomain(): VideoFileDetails {
        // Update and delete details stay nullable, while the other strings fall back to empty.
        // A missing tag gives an empty option id. The linked-form count and flag
        // both come from the same map, so a null or empty map gives 0 and false. A missing note
        // becomes three empty lists.
        return VideoFileDetails(
            formId.orEmpty(),
            fileName.orEmpty(),
            fileSize.orEmpty(),
            statusLabel.orEmpty(),
            playCount ?: 0,
            downloadCount ?: 0,
            linkedFormIdToUrlMap?.size ?: 0,
            created.orEmpty(),
            createdByDisplayNameWithTitle.orEmpty(),
            updated,
            updatedByDisplayNameWithTitle,
            deleteDate,
            deletedByDisplayNameWithTitle,
            VideoFileUpdateInfo(
                Client(clientInfo?.clientId, clientInfo?.firstName, clientInfo?.lastName),
                OptionItem(tag.orEmpty(), tagLabel.orEmpty()),
                title.orEmpty(),
                description.orEmpty()
            ),
            !linkedFormIdToUrlMap.isNullOrEmpty(),
            accessInfo?.mapToDomain() ?: VideoAccessInfoDto().mapToDomain(),
            videoFormNote?.mapToDomain() ?: VideoFormNote(listOf(), listOf(), listOf())
        )
    }
}
