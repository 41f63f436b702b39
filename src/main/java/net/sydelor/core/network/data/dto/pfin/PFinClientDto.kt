/*
 * Maps a client id and name from JSON into PFinClient, substituting -1 for a missing id and an
 * empty string for a missing name.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.PFinClient

data class PFinClientDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null
) : DtoToDomainMapper<PFinClient> {
    override fun mapToDomain(): PFinClient =
        PFinClient(
            id = id ?: -1,
            name = name ?: ""
        )
}
