/*
 * Adds a shortcut for checking whether a screen type is TimeOff.
 */
package net.sydelor.timesheet.ui.common

internal inline val TimesheetScreenType.isTimeOffType: Boolean
    get() {
        return this is TimesheetScreenType.TimeOff
    }
