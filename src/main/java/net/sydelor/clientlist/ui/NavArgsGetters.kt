/*
 * Reads a destination's parsed navigation arguments from either a SavedStateHandle or a
 * NavBackStackEntry. The reified extensions capture the requested class at the call site and pass
 * it to the matching navArgs function. That function compares the class against each destination's
 * NavArgs class and delegates to that destination's argsFrom.
 */
package net.sydelor.clientlist.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import net.sydelor.clientlist.ui.destinations.ClientListScreenDestination
import net.sydelor.clientlist.ui.destinations.DetailsScreenDestination
import net.sydelor.clientlist.ui.destinations.OptionSelectorScreenDestination

inline fun <reified T : Any> SavedStateHandle.navArgs() = navArgs(T::class.java, this)

inline fun <reified T : Any> NavBackStackEntry.navArgs() = navArgs(T::class.java, this)

/**
 * Any other class fails at once with an IllegalStateException. The cast to T is unchecked but
 * holds, because the class was compared exactly first.
 */
fun <T : Any> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle) =
    when (argsClass) {
        ClientListScreenDestination.NavArgs::class.java -> ClientListScreenDestination.argsFrom(argsContainer) as T
        OptionSelectorScreenDestination.NavArgs::class.java -> OptionSelectorScreenDestination.argsFrom(argsContainer) as T
        DetailsScreenDestination.NavArgs::class.java -> DetailsScreenDestination.argsFrom(argsContainer) as T
        else -> error("Class $argsClass is not a navigation arguments class!")
    }

/**
 * Mirrors the SavedStateHandle version branch for branch, so a new destination must be added to
 * both.
 */
fun <T : Any> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry) =
    when (argsClass) {
        ClientListScreenDestination.NavArgs::class.java -> ClientListScreenDestination.argsFrom(argsContainer) as T
        OptionSelectorScreenDestination.NavArgs::class.java -> OptionSelectorScreenDestination.argsFrom(argsContainer) as T
        DetailsScreenDestination.NavArgs::class.java -> DetailsScreenDestination.argsFrom(argsContainer) as T
        else -> error("Class $argsClass is not a navigation arguments class!")
    }
