/*
 * Zero-argument function that calls selectNextDay on the view model given at construction; the
 * base class records arity 0, name and JVM signature.
 */
package net.sydelor.timesheet.ui.list

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TimesheetListViewModel::selectNextDay
private class TimesheetListScaffoldNextDay (
    receiver: TimesheetListViewModel
) : FunctionReferenceImpl(0, receiver, TimesheetListViewModel::class.java, "selectNextDay", "selectNextDay()V", 0),
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit = (receiver as TimesheetListViewModel).selectNextDay()
}
