/*
 * Rebuilds a screen's NavArgs object from its stored navigation arguments, from either a
 * SavedStateHandle or a NavBackStackEntry. The reified extensions pass the requested class to the
 * matching navArgs function, which finds the destination whose NavArgs class equals it and
 * delegates to that destination's argsFrom.
 */
package net.sydelor.tlog.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import net.sydelor.tlog.ui.destinations.TLogClientScreenDestination
import net.sydelor.tlog.ui.destinations.TLogDetailsFromSubmissionScreenDestination
import net.sydelor.tlog.ui.destinations.TLogDetailsScreenDestination
import net.sydelor.tlog.ui.destinations.TLogEntryScreenDestination
import net.sydelor.tlog.ui.destinations.TLogReporterSelectionScreenDestination

/**
 * Reified T lets a caller write entry.navArgs<SomeNavArgs>() without passing a class object.
 */
inline fun <reified T : Any> NavBackStackEntry.navArgs(): T {
    return navArgs(T::class.java, this)
}

inline fun <reified T : Any> SavedStateHandle.navArgs(): T {
    return navArgs(T::class.java, this)
}

/**
 * The unchecked cast to T holds because each branch returns an instance of the very class it
 * matched.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    // Matching is by exact class equality. A subclass, or any destination not listed here, such as
    // the list or program screens, falls to the else branch and throws.
    return when (argsClass) {
        TLogReporterSelectionScreenDestination.NavArgs::class.java ->
            TLogReporterSelectionScreenDestination.argsFrom(argsContainer)
        TLogClientScreenDestination.NavArgs::class.java ->
            TLogClientScreenDestination.argsFrom(argsContainer)
        TLogEntryScreenDestination.NavArgs::class.java ->
            TLogEntryScreenDestination.argsFrom(argsContainer)
        TLogDetailsScreenDestination.NavArgs::class.java ->
            TLogDetailsScreenDestination.argsFrom(argsContainer)
        TLogDetailsFromSubmissionScreenDestination.NavArgs::class.java ->
            TLogDetailsFromSubmissionScreenDestination.argsFrom(argsContainer)
        else -> {
            throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
        }
      } as T
}


/**
 * Same five cases as the SavedStateHandle version, so a destination added to one should be added
 * to the other.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    return when (argsClass) {
        TLogReporterSelectionScreenDestination.NavArgs::class.java ->
            TLogReporterSelectionScreenDestination.argsFrom(argsContainer)
        TLogClientScreenDestination.NavArgs::class.java ->
            TLogClientScreenDestination.argsFrom(argsContainer)
        TLogEntryScreenDestination.NavArgs::class.java ->
            TLogEntryScreenDestination.argsFrom(argsContainer)
        TLogDetailsScreenDestination.NavArgs::class.java ->
            TLogDetailsScreenDestination.argsFrom(argsContainer)
        TLogDetailsFromSubmissionScreenDestination.NavArgs::class.java ->
            TLogDetailsFromSubmissionScreenDestination.argsFrom(argsContainer)
        else -> {
            throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
        }
    } as T
}
