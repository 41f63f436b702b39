/*
 * One-argument function bound to the view model passed in; each call forwards its String to
 * updateCurrentLocalDate, and the base class records arity 1 and the JVM signature.
 */
package net.sydelor.timesheet.ui.list

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TimesheetListViewModel::updateCurrentLocalDate
private class TimesheetListScaffoldUpdateLocalDate(
    receiver: TimesheetListViewModel
) : FunctionReferenceImpl(1, receiver, TimesheetListViewModel::class.java, "updateCurrentLocalDate", "updateCurrentLocalDate(Ljava/lang/String;)V", 0),
    kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(p0: kotlin.String): Unit = (receiver as TimesheetListViewModel).updateCurrentLocalDate(p0)
}
