/*
 * Holds a unit type read from JSON and turns it into the domain UnitType through mapToDomain.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.UnitType

data class UnitTypeDto(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("label")
    val label: String? = null

) : DtoToDomainMapper<UnitType> {

    override fun mapToDomain(): UnitType {
        // A missing id becomes -1 and a missing label becomes an empty string.
        return UnitType(
            id = id ?: -1,
            label = label ?: ""
        )
    }
}
