/*
 * Turns saved navigation state into typed argument objects for the four drug count destinations
 * that take arguments. The reified extensions capture T's class and pass it to a non-inline
 * dispatcher, one for SavedStateHandle and one for NavBackStackEntry. Each dispatcher compares
 * that class with each destination's NavArgs class and delegates to that destination's argsFrom.
 */
package net.sydelor.mar

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import net.sydelor.mar.destinations.DrugCountEntryScreenDestination
import net.sydelor.mar.destinations.DrugCountInformationScreenDestination
import net.sydelor.mar.destinations.DrugCountListScreenDestination
import net.sydelor.mar.destinations.DrugCountedBySelectionScreenDestination

/**
 * Lets a ViewModel write navArgs<DrugCountEntryScreenDestination.NavArgs>() without passing a
 * Class.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T {
    return navArgs(T::class.java, this)
}

inline fun <reified T> NavBackStackEntry.navArgs(): T {
    return navArgs(T::class.java, this)
}

@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    return when {
        argsClass == DrugCountInformationScreenDestination.NavArgs::class.java ->
            DrugCountInformationScreenDestination.argsFrom(argsContainer) as T

        argsClass == DrugCountedBySelectionScreenDestination.NavArgs::class.java ->
            DrugCountedBySelectionScreenDestination.argsFrom(argsContainer) as T

        argsClass == DrugCountEntryScreenDestination.NavArgs::class.java ->
            DrugCountEntryScreenDestination.argsFrom(argsContainer) as T

        argsClass == DrugCountListScreenDestination.NavArgs::class.java ->
            DrugCountListScreenDestination.argsFrom(argsContainer) as T

        else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    return when {
        argsClass == DrugCountInformationScreenDestination.NavArgs::class.java ->
            DrugCountInformationScreenDestination.argsFrom(argsContainer) as T

        argsClass == DrugCountedBySelectionScreenDestination.NavArgs::class.java ->
            DrugCountedBySelectionScreenDestination.argsFrom(argsContainer) as T

        argsClass == DrugCountEntryScreenDestination.NavArgs::class.java ->
            DrugCountEntryScreenDestination.argsFrom(argsContainer) as T

        argsClass == DrugCountListScreenDestination.NavArgs::class.java ->
            DrugCountListScreenDestination.argsFrom(argsContainer) as T

        else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    }
}
