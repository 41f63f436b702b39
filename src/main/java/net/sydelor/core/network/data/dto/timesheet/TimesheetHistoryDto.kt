/*
 * Carries a timesheet's creation and update audit data from JSON and converts it to
 * TimesheetHistory.
 */
package net.sydelor.core.network.data.dto.timesheet

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.timesheet.TimesheetHistory

data class TimesheetHistoryDto(
    @SerializedName("createdBy") val createdBy: String? = null,
    @SerializedName("createdDate") val createdDate: String? = null,
    @SerializedName("updateBy") val updateBy: String? = null,
    @SerializedName("updateDate") val updateDate: String? = null,
    @SerializedName("updateHistoryLink") val updateHistoryLink: String? = null
) : DtoToDomainMapper<TimesheetHistory> {

    /**
     * createdBy and updateHistoryLink fall back to empty strings, while updateBy stays nullable.
     * Both dates are always parsed, so a missing date reaches the parser as an empty string
     * instead of staying null.
     */
    override fun mapToDomain() = TimesheetHistory(
        createdBy.orEmpty(),
        LocalDateTimeUtils.dateTimeStringToLocalDateTime(createdDate.orEmpty()),
        updateBy,
        LocalDateTimeUtils.dateTimeStringToLocalDateTime(updateDate.orEmpty()),
        updateHistoryLink.orEmpty()
    )
}
