/*
 * Converts the parsed PFin configuration payload into a PFinConfig. It turns the numeric status
 * codes into PFinStatusType values and fills absent fields with defaults.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.PFinConfig
import net.sydelor.core.network.data.domain.pfin.PFinStatusType

data class PFinConfigDto(
    @SerializedName("allowedStatuses") val allowedStatuses: List<Int>? = null,
    @SerializedName("canCreate") val canCreate: Boolean? = null
) : DtoToDomainMapper<PFinConfig> {
    override fun mapToDomain(): PFinConfig {
        return PFinConfig(
            allowedStatuses = allowedStatuses?.map {
                // Each code is matched only against the statusCode of Approved and Deleted. Any
                // other value throws IllegalStateException, so one unknown code fails the whole
                // mapping. A null list maps to an empty list, and a null canCreate maps to false.
                when (it) {
                    PFinStatusType.Approved.statusCode -> PFinStatusType.Approved
                    PFinStatusType.Deleted.statusCode -> PFinStatusType.Deleted
                    else -> throw IllegalStateException("Invalid status code")
                }
            } ?: emptyList(),
            canCreate = canCreate ?: false
        )
    }
}
