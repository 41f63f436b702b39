/*
 * Carries video library settings parsed by Gson from JSON and turns them into the non-nullable
 * VideoConfigResponse domain model.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoConfigResponse

data class VideoConfigResponseDto(
    @SerializedName("provId")
    val provId: Int? = null,
    @SerializedName("videoLibraryEnabled")
    val videoLibraryEnabled: Boolean? = null,
    @SerializedName("mobileCaptureMaxLengthSec")
    val mobileCaptureMaxLengthSec: Long? = null,
    @SerializedName("videoTagConfigResponseDtos")
    val videoTagConfigResponseDtos: List<VideoTagConfigResponseDto>? = null,
) : DtoToDomainMapper<VideoConfigResponse> {
    /**
     * Missing fields fall back to defaults: a null provId gives providerId 0, a null flag gives
     * false, a null max length gives 0, and a null tag list gives an empty list, while each
     * present tag maps through its own mapToDomain.
     */
    override fun mapToDomain(): VideoConfigResponse =
        VideoConfigResponse(
            providerId = provId ?: 0,
            videoLibraryEnabled = videoLibraryEnabled ?: false,
            mobileCaptureMaxLengthSec = mobileCaptureMaxLengthSec ?: 0,
            videoTagConfigs = videoTagConfigResponseDtos?.map { it.mapToDomain() }.orEmpty(),
        )
}
