package net.sydelor.core.network.data.domain.timesheet

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.timesheet.StaffTimeOffBodyDto

/**
 * A time-off entry to create: the activity's form id and the period, as formatted date-times.
 */
data class StaffTimeOffBody(
    val operationStaffActivity: String,
    val clockIn: String?,
    val clockOut: String?,
    val note: String?,
) : DomainToDtoMapper<StaffTimeOffBodyDto> {
    override fun mapToDto(): StaffTimeOffBodyDto = StaffTimeOffBodyDto(
        formId = operationStaffActivity,
        startTime = clockIn,
        endTime = clockOut,
        note = note,
    )
}
