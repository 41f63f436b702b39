/*
 * Picks the display colour category for one timesheet event from its slot flag, its status and its
 * activity type. The function is pure and stateless and returns one of the fixed
 * TimesheetStatusColor entries.
 */
package net.sydelor.timesheet.util

import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.EventStatus

object TimesheetColorUtils {

    fun getTimesheetStatusColor(
        activityType: EventActivityType,
        isEvvSlot: Boolean,
        statusCode: EventStatus,
    ): TimesheetStatusColor {
        // The slot flag is checked first, so an EVV slot is always EVV_SERVICE, whatever its
        // status or activity type.
        if (isEvvSlot) return TimesheetStatusColor.EVV_SERVICE
        return when (statusCode) {
            EventStatus.PENDING -> TimesheetStatusColor.PENDING
            // Only approved events look at the activity type. An approved event of any type other
            // than PTO, TIME_OFF or ATTENDANCE gets REJECTED, and so does any status other than
            // PENDING or APPROVED.
            EventStatus.APPROVED -> {
                when (activityType) {
                    EventActivityType.PTO -> TimesheetStatusColor.APPROVED_PTO_TYPE
                    EventActivityType.TIME_OFF -> TimesheetStatusColor.APPROVED_TIME_OFF_TYPE
                    EventActivityType.ATTENDANCE -> TimesheetStatusColor.APPROVED_WORK_TYPE
                    else -> TimesheetStatusColor.REJECTED
                }
            }
            else -> TimesheetStatusColor.REJECTED
        }
    }
}
