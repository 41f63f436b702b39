/*
 * Zero-argument function bound to the view model passed in; each call forwards to
 * selectPreviousDay.
 */
package net.sydelor.timesheet.ui.list

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TimesheetListViewModel::selectPreviousDay
private class TimesheetListScaffoldPreviousDay(
    receiver: TimesheetListViewModel
) : FunctionReferenceImpl(0, receiver, TimesheetListViewModel::class.java, "selectPreviousDay", "selectPreviousDay()V", 0),
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * The cast holds because the receiver stored by the base class is that same view model.
     */
    override fun invoke(): Unit = (receiver as TimesheetListViewModel).selectPreviousDay()
}
