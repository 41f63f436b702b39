/*
 * Holds a staff timesheet as Gson reads it from JSON and converts it into the StaffTimesheet
 * domain object. Every field is nullable with a null default, so absent keys stay null, and
 * mapToDomain fills in defaults and hands nested objects to their own mapToDomain.
 */
package net.sydelor.core.network.data.dto.timesheet

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.timesheet.EventStatus
import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import net.sydelor.core.network.data.dto.scheduling.GeoLocationDto

data class StaffTimesheetDto(
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("startTime") val startTime: String? = null,
    @SerializedName("endTime") val endTime: String? = null,
    @SerializedName("clockInLocation") val clockInLocation: GeoLocationDto? = null,
    @SerializedName("clockOutLocation") val clockOutLocation: GeoLocationDto? = null,
    @SerializedName("staff") val staff: StaffDto? = null,
    @SerializedName("staffActivity") val staffActivity: StaffActivityOptionDto? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("rejectionRemarks") val rejectionRemarks: String? = null,
    @SerializedName("externalLink") val externalLink: String? = null,
    @SerializedName("externalID") val externalID: Int? = null,
    @SerializedName("history") val history: TimesheetHistoryDto? = null,
    @SerializedName("isExternalResource") val isExternalResource: Boolean? = null
) : DtoToDomainMapper<StaffTimesheet> {

    /**
     * Arguments are positional, so they must follow the StaffTimesheet constructor order; history
     * goes last here. A missing startTime is still parsed, as an empty string, while a null
     * endTime skips parsing and stays null. Null formId, note and rejectionRemarks become empty
     * strings, and a null isExternalResource becomes false.
     */
    override fun mapToDomain() = StaffTimesheet(
        formId.orEmpty(),
        LocalDateTimeUtils.dateTimeStringToLocalDateTime(startTime.orEmpty()),
        endTime?.let { LocalDateTimeUtils.dateTimeStringToLocalDateTime(it) },
        clockInLocation?.mapToDomain(),
        clockOutLocation?.mapToDomain(),
        staff?.mapToDomain(),
        staffActivity?.mapToDomain(),
        EventStatus.fromString(status),
        note.orEmpty(),
        rejectionRemarks.orEmpty(),
        externalLink,
        externalID,
        isExternalResource ?: false,
        history?.mapToDomain()
    )
}
