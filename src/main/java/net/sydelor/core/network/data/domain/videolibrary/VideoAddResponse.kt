/*
 * Holds a video-add result (form id, upload URL, file name header key suffix), and mapToDto
 * rebuilds the DTO, passing fields positionally.
 */
package net.sydelor.core.network.data.domain.videolibrary

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.videolibrary.VideoAddResponseDto

data class VideoAddResponse(
    val formId: String,
    val uploadUrl: String,
    val fileNameHeaderKeySuffix: String,
) : DomainToDtoMapper<VideoAddResponseDto> {

    override fun mapToDto() = VideoAddResponseDto(
        formId,
        uploadUrl,
        fileNameHeaderKeySuffix,
    )
}
