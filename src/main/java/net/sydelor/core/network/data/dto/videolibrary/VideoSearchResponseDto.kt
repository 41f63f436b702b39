/*
 * Wraps the list of video summaries that a search returns and converts it to a
 * VideoSearchResponse.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchResponse

data class VideoSearchResponseDto(
    @SerializedName("videoFileSummaryDtos") val videoFileSummaryDtos: List<VideoFileSummaryDto>
) : DtoToDomainMapper<VideoSearchResponse> {
    override fun mapToDomain(): VideoSearchResponse {
        // Each summary is mapped through its own mapToDomain in list order, and an empty list
        // gives an empty response.
        return VideoSearchResponse(videoFileSummaryDtos.map { it.mapToDomain() })
    }
}
