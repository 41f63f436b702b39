/*
 * Flattens a StaffTimesheet into display-ready values for one timesheet list row, and keeps the
 * source record in origin. The secondary constructor does all the mapping. It formats the start
 * and end times through LocalDateTimeUtils. It picks a status color from the activity type, the
 * external-resource flag and the status. Where nested staff or activity data is null, it puts in
 * empty strings or EventActivityType.NONE instead.
 */
package net.sydelor.timesheet.ui.list

import java.time.LocalDateTime
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.EventStatus
import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import net.sydelor.timesheet.util.TimesheetColorUtils
import net.sydelor.timesheet.util.TimesheetStatusColor

data class TimesheetUI(
    val formId: String,
    val staffFormId: String,
    val clockInDate: String,
    val clockInTime: String,
    val clockOutTime: String?,
    val title: String,
    val activityTypeRes: Int?,
    val statusColor: TimesheetStatusColor,
    val status: String,
    val activityDescription: String,
    val origin: StaffTimesheet
) {
    /**
     * A missing end time leaves clockOutTime null rather than empty, so an open entry stays
     * distinguishable. A missing staffActivity gives staffFormId "" and activityTypeRes null, and
     * the color is then chosen as for NONE.
     */
    constructor(staffTimesheet: StaffTimesheet) : this(
        formId = staffTimesheet.formId,
        staffFormId = staffTimesheet.staffActivity?.formId ?: "",
        clockInDate = LocalDateTimeUtils.formatToDateString(staffTimesheet.startTime, "dd MMM"),
        clockInTime = LocalDateTimeUtils.formatToTimeString(staffTimesheet.startTime),
        clockOutTime = staffTimesheet.endTime?.let { LocalDateTimeUtils.formatToTimeString(it) },
        title = staffTimesheet.staff?.displayNameWithTitle.orEmpty(),
        activityTypeRes = staffTimesheet.staffActivity?.activityType?.labelResId,
        statusColor = TimesheetColorUtils.getTimesheetStatusColor(
            staffTimesheet.staffActivity?.activityType ?: EventActivityType.NONE,
            staffTimesheet.isExternalResource,
            staffTimesheet.status
        ),
        status = "${staffTimesheet.status}",
        activityDescription = staffTimesheet.staffActivity?.displayValue.orEmpty(),
        origin = staffTimesheet
    )

    /**
     * The sample is built through the mapping constructor, so with staff and staffActivity null,
     * the title, description and staffFormId come out empty.
     */
    companion object {
        /**
         * A pending work entry from 08:00 on 15 May 2024, still open, for previews.
         */
        fun init(): TimesheetUI = TimesheetUI(
            StaffTimesheet(
                formId = "TS-1001",
                startTime = LocalDateTime.of(2024, 5, 15, 8, 0),
                endTime = null,
                clockInLocation = null,
                clockOutLocation = null,
                staff = null,
                staffActivity = null,
                status = EventStatus.PENDING,
                note = "",
                rejectionRemarks = "",
                externalLink = null,
                externalID = null,
                isExternalResource = false,
                history = null
            )
        )
    }
}
