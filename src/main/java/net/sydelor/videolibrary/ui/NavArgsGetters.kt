/*
 * Looks up the typed navigation arguments of a destination from either a SavedStateHandle or a
 * NavBackStackEntry. The reified extensions capture T::class.java and pass it to the matching
 * plain function. That function compares the class against each known NavArgs type and delegates
 * to that destination's argsFrom.
 */
package net.sydelor.videolibrary.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry

import net.sydelor.videolibrary.ui.destinations.VideoFileDetailsScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoPlayerScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoSearchResultScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoUpdateScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoUploadScreenDestination

inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)

inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)

/**
 * Handles five destinations, matched by exact Class equality, and casts the result to T without a
 * check. Any other class, including a subclass, throws IllegalStateException through error. A new
 * destination with arguments needs a branch here and in the NavBackStackEntry overload below,
 * which mirrors this one.
 */
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    return when (argsClass) {
        VideoUpdateScreenDestination.NavArgs::class.java -> VideoUpdateScreenDestination.argsFrom(
            argsContainer,
        )
        VideoFileDetailsScreenDestination.NavArgs::class.java -> VideoFileDetailsScreenDestination.argsFrom(
            argsContainer,
        )
        VideoSearchResultScreenDestination.NavArgs::class.java -> VideoSearchResultScreenDestination.argsFrom(
            argsContainer,
        )
        VideoUploadScreenDestination.NavArgs::class.java -> VideoUploadScreenDestination.argsFrom(
            argsContainer,
        )
        VideoPlayerScreenDestination.NavArgs::class.java -> VideoPlayerScreenDestination.argsFrom(
            argsContainer,
        )
        else -> error("Class $argsClass is not a navigation arguments class!")
    } as T
}

/**
 * Uses the same dispatch as the SavedStateHandle version but passes the back stack entry to each
 * argsFrom.
 */
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    return when (argsClass) {
        VideoUpdateScreenDestination.NavArgs::class.java -> VideoUpdateScreenDestination.argsFrom(
            argsContainer,
        )
        VideoFileDetailsScreenDestination.NavArgs::class.java -> VideoFileDetailsScreenDestination.argsFrom(
            argsContainer,
        )
        VideoSearchResultScreenDestination.NavArgs::class.java -> VideoSearchResultScreenDestination.argsFrom(
            argsContainer,
        )
        VideoUploadScreenDestination.NavArgs::class.java -> VideoUploadScreenDestination.argsFrom(
            argsContainer,
        )
        VideoPlayerScreenDestination.NavArgs::class.java -> VideoPlayerScreenDestination.argsFrom(
            argsContainer,
        )
        else -> error("Class $argsClass is not a navigation arguments class!")
    } as T
}
