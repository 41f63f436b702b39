/*
 * Carries a clock-out request's form id, optional location and note. It maps them to the network
 * DTO the same way as the clock-in body, adding the note.
 */
package net.sydelor.core.network.data.domain.timesheet

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.model.data.domain.common.GeoLocation
import net.sydelor.core.network.data.dto.scheduling.GeoLocationDto
import net.sydelor.core.network.data.dto.timesheet.ClockOutBodyDto

data class ClockOutBody(
    val formId: String,
    val location: GeoLocation?,
    val note: String,
) : DomainToDtoMapper<ClockOutBodyDto> {
    override fun mapToDto(): ClockOutBodyDto {
        // A null location stays null. The note passes through unchanged, even when it is empty.
        val locationDto = location?.let { GeoLocationDto(it.lat, it.lng) }

        return ClockOutBodyDto(
            formId = formId,
            location = locationDto,
            note = note,
        )
    }
}
