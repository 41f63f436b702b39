/*
 * Maps a reporter's id and name from the network into a ReportedBy, using an empty string for
 * either field when it is absent.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.ReportedBy

data class ReportedByDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
) : DtoToDomainMapper<ReportedBy> {
    override fun mapToDomain(): ReportedBy {
        return ReportedBy(
            id = id ?: "",
            name = name ?: ""
        )
    }
}
