/*
 * Provides fixed, fully populated timesheet domain objects that are built without network data.
 * The timesheet reuses the staff, activity option and history values declared above it, so those
 * must be initialized first within the object. The history timestamps and the timesheet date come
 * from LocalDateTimeUtils.now() when the object is first initialized, so they are not constant.
 */
package net.sydelor.timesheet.ui.common

import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.EventStatus
import net.sydelor.core.network.data.domain.timesheet.Staff
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import net.sydelor.core.network.data.domain.timesheet.TimesheetHistory

object TimesheetSamples {
    val staffAda = Staff(
        staffId = 3427583L,
        firstName = "Jane",
        lastName = "Doe",
        serviceLines = "Super Admin",
        timeZone = "US/Central",
        primarySupportService = "HHA-MN",
        fullName = "Jane Doe, Super Admin",
        dropdownDisplayName = "Doe, Jane / Super Admin",
        clinicianId = 3427583L,
        staffServiceName = "Jane Doe, Super Admin (HHA-MN)",
    )

    /**
     * A non-billable PTO option that needs no time code and has no external activity code.
     */
    val testActivity = StaffActivityOption(
        activityShortIdentifier = "ABCDE",
        timesheetAccountingCode = "100001",
        activityName = "Test Activity",
        activityDescription = "Test Activity Description",
        activityType = EventActivityType.PTO,
        activityCode = 1,
        isRequiresTimeCode = false,
        isBillable = false,
        displayNameWithCode = "100001 - Test Activity",
        displayNameWithoutCode = "Test Activity",
        displayNameWithDescription = "100001: Test Activity",
        externalActivityCode = null
    )

    /**
     * The creator and modifier are the same, but both times are read separately, so they may
     * differ slightly.
     */
    val defaultHistory = TimesheetHistory(
        createdBy = "Jane Doe, Super Admin",
        createdAt = LocalDateTimeUtils.now(),
        modifiedBy = "Jane Doe, Super Admin",
        modifiedAt = LocalDateTimeUtils.now(),
        approvedBy = ""
    )

    /**
     * A pending timesheet with no clock-in or clock-out responses, geolocation, attachments or
     * local-timezone date, and not opted out of EVV.
     */
    val dummyTimesheet = StaffTimesheet(
        timesheetUid = "ABCDE",
        dateInUtc = LocalDateTimeUtils.now(),
        clockInResponse = null,
        clockOutResponse = null,
        geolocation = null,
        staff = staffAda,
        activity = testActivity,
        overallStatus = EventStatus.PENDING,
        comment = "fake note",
        approvalNotes = "",
        attachedFileNames = null,
        dateInLocalTimezone = null,
        isOptedFromEvv = false,
        timesheetHistory = defaultHistory,
    )
}
