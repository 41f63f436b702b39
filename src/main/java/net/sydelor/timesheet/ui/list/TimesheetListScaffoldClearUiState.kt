/*
 * Zero-argument function that calls clearUIState on the view model given at construction, carrying
 * that name and signature as reference metadata.
 */
package net.sydelor.timesheet.ui.list

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TimesheetListViewModel::clearUIState
private class TimesheetListScaffoldClearUiState(
    receiver: TimesheetListViewModel
) : FunctionReferenceImpl(0, receiver, TimesheetListViewModel::class.java, "clearUIState", "clearUIState()V", 0),
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit = (receiver as TimesheetListViewModel).clearUIState()
}
