package net.sydelor.timesheet.ui.destinations

// Shorthand for a destination whose argument type doesn't matter
typealias Destination = TypedDestination<*>
