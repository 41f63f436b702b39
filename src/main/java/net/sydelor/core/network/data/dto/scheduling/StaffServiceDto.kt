/*
 * Parses a staff service from JSON and builds the domain StaffService. It fills most fields
 * through the constructor, then sets id and the location flag on the created object.
 */
package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.scheduling.StaffService

data class StaffServiceDto(
    @SerializedName("id")
    val id: Int? = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("country")
    val country: CountryDto? = null,

    @SerializedName("vendorLocationRequired")
    val vendorLocationRequired: Boolean? = false,
) : DtoToDomainMapper<StaffService> {
    override fun mapToDomain(): StaffService {
        // name fills both name and displayName, and country stays null when absent.
        return StaffService(
            name = name ?: "",
            state = state ?: "",
            country = country?.mapToDomain(),
            displayName = name ?: ""
        ).also {
            // id is assigned after construction rather than passed in, and a null id becomes 0.
            it.id = id ?: 0
            // Only an explicit true sets the flag; a null or false vendorLocationRequired gives
            // false.
            it.isLocationTypeRequired = vendorLocationRequired == true
        }
    }
}
