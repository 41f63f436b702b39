/*
 * Carries the user's two video role flags from JSON, where either may be absent, and converts them
 * to VideoModuleAccessInfo with a missing flag treated as not granted.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoModuleAccessInfo

data class VideoModuleAccessInfoDto(
    @SerializedName("hasAnyVideoRoleInProfile") val hasAnyVideoRoleInProfile: Boolean? = null,
    @SerializedName("hasVideoUploadRoleInProfile") val hasVideoUploadRoleInProfile: Boolean? = null
) : DtoToDomainMapper<VideoModuleAccessInfo> {
    /**
     * A null flag maps to false, so the domain object never holds null. For example,
     * `{"hasAnyVideoRoleInProfile": true}` gives true and false.
     */
    override fun mapToDomain(): VideoModuleAccessInfo {
        return VideoModuleAccessInfo(
            hasAnyVideoRoleInProfile = hasAnyVideoRoleInProfile ?: false,
            hasVideoUploadRoleInProfile = hasVideoUploadRoleInProfile ?: false
        )
    }
}
