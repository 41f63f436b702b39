/*
 * Holds a video form's notes, split into play, download and header lists, as parsed by Gson.
 * Mapping turns each list into domain notes, and a missing list becomes empty.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoFormNote

/**
 * DTO for file note information
 * Contains separated notes for different sections
 */
data class VideoFormNoteDto(
    @SerializedName("playNotes")
    val playNotes: List<VideoNoteItemDto>? = null,

    @SerializedName("downloadNotes")
    val downloadNotes: List<VideoNoteItemDto>? = null,

    @SerializedName("headerNotes")
    val headerNotes: List<VideoNoteItemDto>? = null
) : DtoToDomainMapper<VideoFormNote>{

    /**
     * Each item is mapped through VideoNoteItemDto.mapToDomain and keeps its order. A null list
     * gives an empty list, so callers never get null.
     */
    override fun mapToDomain(): VideoFormNote {
        return VideoFormNote(
            playNotes = playNotes?.map { it.mapToDomain() }.orEmpty(),
            downloadNotes = downloadNotes?.map { it.mapToDomain() }.orEmpty(),
            headerNotes = headerNotes?.map { it.mapToDomain() }.orEmpty()
        )
    }
}
