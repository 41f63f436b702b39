/*
 * Converts Gson-parsed video tag limits into a VideoTagConfig domain object. Each absent JSON
 * field is replaced by a default: 0 for numbers and an empty string for the tag. This means the
 * domain object is never handed a null.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoTagConfig

data class VideoTagConfigResponseDto(
    @SerializedName("downloadLimitPerFile")
    val downloadLimitPerFile: Long? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("playLimitPerFile")
    val playLimitPerFile: Long? = null,
    @SerializedName("storageLimitPerFile")
    val storageLimitPerFile: Long? = null,
    @SerializedName("storageLimitPerIndividual")
    val storageLimitPerIndividual: Long? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("uploadCountLimitPerDay")
    val uploadCountLimitPerDay: Long? = null
) : DtoToDomainMapper<VideoTagConfig> {

    override fun mapToDomain(): VideoTagConfig {
        // The arguments are positional and put id first, which differs from the field order
        // declared above. If the VideoTagConfig constructor is reordered, the Long limits could
        // silently swap.
        return VideoTagConfig(
            id ?: 0,
            downloadLimitPerFile ?: 0L,
            playLimitPerFile ?: 0L,
            storageLimitPerFile ?: 0L,
            storageLimitPerIndividual ?: 0L,
            tag ?: "",
            uploadCountLimitPerDay ?: 0L
        )
    }
}
