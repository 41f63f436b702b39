/*
 * Turns the saved navigation arguments of a screen back into that screen's typed NavArgs object.
 * Callers use the reified navArgs extensions on a SavedStateHandle or a NavBackStackEntry, which
 * pass the class of T to the matching non-generic overload. That overload compares the class with
 * each destination's NavArgs class and delegates to that destination's argsFrom. Both overloads
 * cover the same six destinations, so a screen added to one must be added to the other.
 */
package net.sydelor.timetracking.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import net.sydelor.timetracking.ui.destinations.ClientListScreenDestination
import net.sydelor.timetracking.ui.destinations.DailyDataEntryScreenDestination
import net.sydelor.timetracking.ui.destinations.TemplateListScreenDestination
import net.sydelor.timetracking.ui.destinations.TimeTrackingOptionSelectorScreenDestination
import net.sydelor.timetracking.ui.destinations.TimeTrackingScreenDestination
import net.sydelor.timetracking.ui.destinations.TimeTrackingTemplateDetailsScreenDestination

/**
 * Reified T lets a caller write handle.navArgs<X>() without passing X::class.java, because the
 * class is taken at the call site.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T {
    return navArgs(T::class.java, this)
}

inline fun <reified T> NavBackStackEntry.navArgs(): T {
    return navArgs(T::class.java, this)
}

/**
 * The cast to T is unchecked. It relies on each branch's argsFrom producing an instance of the
 * class that branch was matched on.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    return when (argsClass) {
        ClientListScreenDestination.NavArgs::class.java -> {
            ClientListScreenDestination.argsFrom(argsContainer) as T
        }

        TemplateListScreenDestination.NavArgs::class.java -> {
            TemplateListScreenDestination.argsFrom(argsContainer) as T
        }

        TimeTrackingTemplateDetailsScreenDestination.NavArgs::class.java -> {
            TimeTrackingTemplateDetailsScreenDestination.argsFrom(argsContainer) as T
        }

        TimeTrackingOptionSelectorScreenDestination.NavArgs::class.java -> {
            TimeTrackingOptionSelectorScreenDestination.argsFrom(argsContainer) as T
        }

        DailyDataEntryScreenDestination.NavArgs::class.java -> {
            DailyDataEntryScreenDestination.argsFrom(argsContainer) as T
        }

        TimeTrackingScreenDestination.NavArgs::class.java -> {
            TimeTrackingScreenDestination.argsFrom(argsContainer) as T
        }

        else -> {
            // Any class outside the six listed, such as a non-args type requested by mistake,
            // makes error throw IllegalStateException instead of returning null.
            error("Class $argsClass is not a navigation arguments class!")
        }
    }
}
/**
 * Uses the same dispatch as the SavedStateHandle overload, but reads the arguments from a back
 * stack entry.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    return when (argsClass) {
        ClientListScreenDestination.NavArgs::class.java -> {
            ClientListScreenDestination.argsFrom(argsContainer) as T
        }

        TemplateListScreenDestination.NavArgs::class.java -> {
            TemplateListScreenDestination.argsFrom(argsContainer) as T
        }

        TimeTrackingTemplateDetailsScreenDestination.NavArgs::class.java -> {
            TimeTrackingTemplateDetailsScreenDestination.argsFrom(argsContainer) as T
        }

        TimeTrackingOptionSelectorScreenDestination.NavArgs::class.java -> {
            TimeTrackingOptionSelectorScreenDestination.argsFrom(argsContainer) as T
        }

        DailyDataEntryScreenDestination.NavArgs::class.java -> {
            DailyDataEntryScreenDestination.argsFrom(argsContainer) as T
        }

        TimeTrackingScreenDestination.NavArgs::class.java -> {
            TimeTrackingScreenDestination.argsFrom(argsContainer) as T
        }

        else -> {
            error("Class $argsClass is not a navigation arguments class!")
        }
    }
}
