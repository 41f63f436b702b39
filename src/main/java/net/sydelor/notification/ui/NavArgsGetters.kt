/*
 * Reads typed navigation arguments from a SavedStateHandle or a NavBackStackEntry. The reified
 * extensions pass T's class to the matching plain function, which parses the arguments through
 * AlertDetailsScreenDestination and casts them to T.
 */
package net.sydelor.notification.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry

import net.sydelor.notification.ui.destinations.AlertDetailsScreenDestination

inline fun <reified T> SavedStateHandle.navArgs(): T {
    return navArgs(T::class.java, this)
}

inline fun <reified T> NavBackStackEntry.navArgs(): T {
    return navArgs(T::class.java, this)
}

fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    // Only the details screen's NavArgs class is accepted. Any other class makes check throw
    // IllegalStateException before any parsing.
    check(argsClass == AlertDetailsScreenDestination.NavArgs::class.java) { "Class $argsClass is not a navigation arguments class!" }

    @Suppress("UNCHECKED_CAST")
    return AlertDetailsScreenDestination.argsFrom(argsContainer) as T
}

fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    check(argsClass == AlertDetailsScreenDestination.NavArgs::class.java) { "Class $argsClass is not a navigation arguments class!" }

    @Suppress("UNCHECKED_CAST")
    return AlertDetailsScreenDestination.argsFrom(argsContainer) as T
}
