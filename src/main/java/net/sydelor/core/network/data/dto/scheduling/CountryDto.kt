/*
 * A country as Gson reads it from JSON, turned into a non-null Country by mapToDomain.
 */
package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.scheduling.Country

/**
 * The usa, usaOrCanada and canada flags are taken as the server sends them; none is derived from
 * another.
 */
data class CountryDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("usa")
    val usa: Boolean? = null,

    @SerializedName("usaOrCanada")
    val usaOrCanada: Boolean? = null,

    @SerializedName("canada")
    val canada: Boolean? = null,
) : DtoToDomainMapper<Country> {
    /**
     * A missing id becomes 0, missing strings "", and missing flags false.
     */
    override fun mapToDomain() = Country(
        id = id ?: 0,
        name = name ?: "",
        code = code ?: "",
        usa = usa == true,
        usaOrCanada = usaOrCanada == true,
        canada = canada == true,
    )
}
