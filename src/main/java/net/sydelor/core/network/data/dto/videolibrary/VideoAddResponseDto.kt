/*
 * Holds the server's answer to adding a video, read from JSON by Gson, and turns it into the
 * domain VideoAddResponse. The parUrl and header-suffix fields are renamed in the domain model; no
 * value is changed.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoAddResponse

data class VideoAddResponseDto(
    @SerializedName("formId") val formId: String,
    @SerializedName("parUrl") val parUrl: String,
    @SerializedName("originalFileNameOpcMetaHeaderKeySuffix") val originalFileNameOpcMetaHeaderKeySuffix: String
) : DtoToDomainMapper<VideoAddResponse> {

    override fun mapToDomain(): VideoAddResponse {
        // parUrl becomes uploadUrl, and originalFileNameOpcMetaHeaderKeySuffix becomes
        // fileNameHeaderKeySuffix.
        return VideoAddResponse(
            formId = formId,
            uploadUrl = parUrl,
            fileNameHeaderKeySuffix = originalFileNameOpcMetaHeaderKeySuffix
        )
    }
}
