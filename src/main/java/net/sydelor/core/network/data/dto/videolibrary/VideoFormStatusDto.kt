/*
 * Holds one form status as Gson reads it from JSON and turns it into the domain VideoFormStatus,
 * passing the id, value and default-search flag through unchanged.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoFormStatus

data class VideoFormStatusDto(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: String,
    @SerializedName("defaultSelectedForSearch") val defaultSelectedForSearch: Boolean
) : DtoToDomainMapper<VideoFormStatus> {
    override fun mapToDomain(): VideoFormStatus {
        return VideoFormStatus(id, value, defaultSelectedForSearch)
    }
}
