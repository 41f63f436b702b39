/*
 * Carries a video file's streaming link and session token, parsed by Gson from JSON, and turns
 * them into the non-nullable VideoFileStreamingLink domain model.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoFileStreamingLink

data class VideoFileStreamingLinkDto(
    @SerializedName("streamingUrl")
    val streamingUrl: String? = null,
    @SerializedName("sessionToken")
    val sessionToken: String? = null,
    @SerializedName("sessionTokenExpiryEpochMillis")
    val sessionTokenExpiryEpochMillis: Long? = null,
    @SerializedName("viewCount")
    val viewCount: Int? = null,
) : DtoToDomainMapper<VideoFileStreamingLink> {
    /**
     * Absent strings become empty and a null expiry or view count becomes 0, so an empty URL or an
     * expiry of 0 stands for a value that was missing or null in the JSON.
     */
    override fun mapToDomain(): VideoFileStreamingLink =
        VideoFileStreamingLink(
            streamingUrl = streamingUrl.orEmpty(),
            sessionToken = sessionToken.orEmpty(),
            sessionTokenExpiryEpochMillis = sessionTokenExpiryEpochMillis ?: 0L,
            viewCount = viewCount ?: 0,
        )
}
