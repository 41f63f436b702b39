/*
 * Holds the play, download, edit and delete permissions sent for a video and converts them to the
 * domain VideoAccessInfo.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoAccessInfo

data class VideoAccessInfoDto(
    @SerializedName("playAvailable")
    val playAvailable: Boolean? = null,
    @SerializedName("downloadAvailable")
    val downloadAvailable: Boolean? = null,
    @SerializedName("editAvailable")
    val editAvailable: Boolean? = null,
    @SerializedName("deleteAvailable")
    val deleteAvailable: Boolean? = null
) : DtoToDomainMapper<VideoAccessInfo> {
    /**
     * A null flag becomes false, so an omitted permission counts as denied; a payload with only
     * playAvailable true maps to play allowed and the other three refused.
     */
    override fun mapToDomain(): VideoAccessInfo {
        return VideoAccessInfo(
            playAvailable = playAvailable ?: false,
            downloadAvailable = downloadAvailable ?: false,
            editAvailable = editAvailable ?: false,
            deleteAvailable = deleteAvailable ?: false
        )
    }
}
