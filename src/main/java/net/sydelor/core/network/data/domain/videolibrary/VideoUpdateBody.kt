/*
 * Holds a video edit request, with only title required, and maps it to its network DTO.
 */
package net.sydelor.core.network.data.domain.videolibrary

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.videolibrary.VideoUpdateBodyDto

data class VideoUpdateBody(
    val clientId: Int? = null,
    val tag: String? = null,
    val title: String,
    val description: String? = null
): DomainToDtoMapper<VideoUpdateBodyDto> {
    /**
     * The DTO takes tag before clientId.
     */
    override fun mapToDto() = VideoUpdateBodyDto(tag, clientId, title, description)
}
