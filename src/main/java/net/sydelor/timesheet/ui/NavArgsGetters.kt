/*
 * Builds typed navigation argument objects for the timesheet screens from either a
 * SavedStateHandle or a NavBackStackEntry. The reified extensions pass the requested class to the
 * matching overload. Each overload compares that class with each destination's NavArgs class and
 * delegates to that destination's argsFrom. Both overloads check the same four destinations in the
 * same order.
 */
package net.sydelor.timesheet.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import net.sydelor.timesheet.ui.destinations.ActivityOptionSelectionScreenDestination
import net.sydelor.timesheet.ui.destinations.ClockInOutLocationMapDestination
import net.sydelor.timesheet.ui.destinations.TimeOffTypeSelectionScreenDestination
import net.sydelor.timesheet.ui.destinations.TimesheetDetailScreenDestination

/**
 * Lets a caller write handle.navArgs<Args>() without passing a class; T is reified here so its
 * Class object can be handed to the overload.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)

inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)

/**
 * The cast to T is unchecked, but it matches because the class compared equal just before it. A
 * class not in this chain throws IllegalStateException.
 */
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    return if (argsClass == TimeOffTypeSelectionScreenDestination.NavArgs::class.java) {
        TimeOffTypeSelectionScreenDestination.argsFrom(argsContainer) as T
    } else if (argsClass == ActivityOptionSelectionScreenDestination.NavArgs::class.java) {
        ActivityOptionSelectionScreenDestination.argsFrom(argsContainer) as T
    } else if (argsClass == ClockInOutLocationMapDestination.NavArgs::class.java) {
        ClockInOutLocationMapDestination.argsFrom(argsContainer) as T
    } else if (argsClass == TimesheetDetailScreenDestination.NavArgs::class.java) {
        TimesheetDetailScreenDestination.argsFrom(argsContainer) as T
    } else
        throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
}

/**
 * Mirrors the SavedStateHandle overload. A destination added to one chain must also be added to
 * the other, or lookups through that container type throw.
 */
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    return if (argsClass == TimeOffTypeSelectionScreenDestination.NavArgs::class.java) {
        TimeOffTypeSelectionScreenDestination.argsFrom(argsContainer) as T
    } else if (argsClass == ActivityOptionSelectionScreenDestination.NavArgs::class.java) {
        ActivityOptionSelectionScreenDestination.argsFrom(argsContainer) as T
    } else if (argsClass == ClockInOutLocationMapDestination.NavArgs::class.java) {
        ClockInOutLocationMapDestination.argsFrom(argsContainer) as T
    } else if (argsClass == TimesheetDetailScreenDestination.NavArgs::class.java) {
        TimesheetDetailScreenDestination.argsFrom(argsContainer) as T
    } else
        throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
}
