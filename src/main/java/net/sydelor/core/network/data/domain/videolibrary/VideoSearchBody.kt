/*
 * Collects optional video search filters and converts them to the request DTO, copying each field
 * one for one.
 */
package net.sydelor.core.network.data.domain.videolibrary

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.videolibrary.VideoSearchBodyDto

/**
 * Every filter is nullable, so a body with all fields null is still valid. The mapper passes named
 * arguments, so reordering the DTO's parameters would not mix up fields.
 */
data class VideoSearchBody(
    val formId: String?,
    val clientId: Int?,
    val tag: String?,
    val title: String?,
    val statuses: List<Int>?,
    val createdDateForm: String?,
    val createdDateTo: String?
) : DomainToDtoMapper<VideoSearchBodyDto> {
    /**
     * createdDateForm is sent under the JSON key createdDateFrom. Null filters pass through unchanged.
     */
    override fun mapToDto(): VideoSearchBodyDto = VideoSearchBodyDto(
        title = title,
        formId = formId,
        clientId = clientId,
        tag = tag,
        statuses = statuses,
        createdDateForm = createdDateForm,
        createdDateTo = createdDateTo
    )

}
