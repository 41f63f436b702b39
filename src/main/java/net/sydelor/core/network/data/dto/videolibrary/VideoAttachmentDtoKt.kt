/*
 * Converts a list of attachment DTOs to domain models, in order, using each element's mapToDomain.
 */
@file:JvmName("VideoAttachmentDtoKt")

package net.sydelor.core.network.data.dto.videolibrary

import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment

fun List<VideoAttachmentDto>.convertDtoToDomain(): List<VideoAttachment> {
    return this.map {
        it.mapToDomain()
    }.toList()
}
