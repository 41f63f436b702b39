/*
 * Holds the details of a new video upload, including file name and size, and maps them to its
 * network DTO.
 */
package net.sydelor.core.network.data.domain.videolibrary

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.videolibrary.VideoUploadBodyDto

data class VideoUploadBody(
    val tag: String,
    val clientId: Int,
    val title: String,
    val description: String? = null,
    val fileName: String,
    val fileSize: Long
) : DomainToDtoMapper<VideoUploadBodyDto> {
    /**
     * Arguments pass in declaration order.
     */
    override fun mapToDto() = VideoUploadBodyDto(tag, clientId, title, description, fileName, fileSize)
}
