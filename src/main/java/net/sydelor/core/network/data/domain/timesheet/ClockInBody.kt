/*
 * Carries a clock-in request's form id and optional location, and maps them to the network DTO.
 */
package net.sydelor.core.network.data.domain.timesheet

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.model.data.domain.common.GeoLocation
import net.sydelor.core.network.data.dto.scheduling.GeoLocationDto
import net.sydelor.core.network.data.dto.timesheet.ClockInBodyDto

data class ClockInBody(
    val formId: String,
    val location: GeoLocation?,
) : DomainToDtoMapper<ClockInBodyDto> {
    override fun mapToDto(): ClockInBodyDto {
        // A missing location stays null in the DTO rather than becoming a default point. Latitude
        // and longitude are copied field by field.
        val locationDto = location?.let { GeoLocationDto(it.lat, it.lng) }

        return ClockInBodyDto(
            formId = formId,
            location = locationDto,
        )
    }
}
