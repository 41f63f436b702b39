/*
 * Parses a state record from JSON and maps it to the domain State, replacing a null id or name
 * with an empty string and a null countryId with 0.
 */
package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.scheduling.State

data class StateDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("countryId")
    val countryId: Int? = null,
) : DtoToDomainMapper<State> {
    override fun mapToDomain() =
        State(
            id = id ?: "",
            name = name ?: "",
            countryId = countryId ?: 0
        )
}
