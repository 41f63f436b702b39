/*
 * Reads one typed video note from JSON and maps it to the domain VideoNoteItem.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoNoteItem

data class VideoNoteItemDto(
    @SerializedName("type") val type: String? = null,
    @SerializedName("note") val note: String? = null
) : DtoToDomainMapper<VideoNoteItem> {
    /**
     * A null type or note becomes an empty string, so callers of the domain item never see null.
     */
    override fun mapToDomain(): VideoNoteItem = VideoNoteItem(
        type = type ?: "",
        note = note ?: ""
    )
}
