/*
 * Holds the filters for a timesheet search, and mapToDto turns them into the DTO used for the
 * network request.
 */
package net.sydelor.core.network.data.domain.timesheet

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.dto.timesheet.TimesheetSearchBodyDto

data class TimesheetSearchBody(
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val staffIds: List<String>,
    val fetchExternalResource: Boolean,
    val isPendingOnly: Boolean
) : DomainToDtoMapper<TimesheetSearchBodyDto> {
    /**
     * Both dates are passed with ISO_LOCAL_DATE, whose pattern covers only year, month and day.
     * Time of day is therefore not part of the requested string format.
     */
    override fun mapToDto(): TimesheetSearchBodyDto {
        return TimesheetSearchBodyDto(
            LocalDateTimeUtils.localDateTimeToString(startDate, DateTimeFormatter.ISO_LOCAL_DATE),
            LocalDateTimeUtils.localDateTimeToString(endDate, DateTimeFormatter.ISO_LOCAL_DATE),
            staffIds,
            fetchExternalResource,
            isPendingOnly
        )
    }
}
