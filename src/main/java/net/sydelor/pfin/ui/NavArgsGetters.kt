/*
 * Maps a requested navigation-arguments class to the matching destination's argsFrom, reading from
 * either a SavedStateHandle or a NavBackStackEntry. The two reified extensions capture T's Class
 * at the call site and pass it, with the receiver, to the matching non-inline overload. That
 * overload compares the class against six known NavArgs classes. Both overloads list the same six
 * classes in the same order, so a new destination must be added to both.
 */
package net.sydelor.pfin.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry

import net.sydelor.pfin.ui.destinations.AttachmentViewerScreenDestination
import net.sydelor.pfin.ui.destinations.PFinIndividualSelectionDestination
import net.sydelor.pfin.ui.destinations.PFinOptionSelectionScreenDestination
import net.sydelor.pfin.ui.destinations.PFinUserSelectionScreenDestination
import net.sydelor.pfin.ui.destinations.TransactionDetailsScreenDestination
import net.sydelor.pfin.ui.destinations.TransactionScreenDestination

/**
 * Reified T lets callers write handle.navArgs<SomeNavArgs>() with no Class argument; T must be
 * exactly one of the listed NavArgs classes, not a supertype of one.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)

inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)

fun <T> navArgs(
    argsClass: Class<T>,
    argsContainer: SavedStateHandle,
): T {
    // Matching uses Class equality, so a subclass or interface of a listed NavArgs type falls to
    // the else branch and throws IllegalStateException. The whole when result is then cast to T
    // without a runtime check.
    return when (argsClass) {
        TransactionScreenDestination.NavArgs::class.java -> TransactionScreenDestination.argsFrom(argsContainer)
        AttachmentViewerScreenDestination.NavArgs::class.java -> AttachmentViewerScreenDestination.argsFrom(
            argsContainer
        )

        TransactionDetailsScreenDestination.NavArgs::class.java -> TransactionDetailsScreenDestination.argsFrom(
            argsContainer
        )

        PFinUserSelectionScreenDestination.NavArgs::class.java -> PFinUserSelectionScreenDestination.argsFrom(
            argsContainer
        )

        PFinOptionSelectionScreenDestination.NavArgs::class.java -> PFinOptionSelectionScreenDestination.argsFrom(
            argsContainer
        )

        PFinIndividualSelectionDestination.NavArgs::class.java -> PFinIndividualSelectionDestination.argsFrom(
            argsContainer
        )

        else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    } as T
}

fun <T> navArgs(
    argsClass: Class<T>,
    argsContainer: NavBackStackEntry,
): T {
    // Same matching against a back-stack entry; keep its cases identical to the SavedStateHandle
    // overload.
    return when (argsClass) {
        TransactionScreenDestination.NavArgs::class.java -> TransactionScreenDestination.argsFrom(argsContainer)
        AttachmentViewerScreenDestination.NavArgs::class.java -> AttachmentViewerScreenDestination.argsFrom(
            argsContainer
        )

        TransactionDetailsScreenDestination.NavArgs::class.java -> TransactionDetailsScreenDestination.argsFrom(
            argsContainer
        )

        PFinUserSelectionScreenDestination.NavArgs::class.java -> PFinUserSelectionScreenDestination.argsFrom(
            argsContainer
        )

        PFinOptionSelectionScreenDestination.NavArgs::class.java -> PFinOptionSelectionScreenDestination.argsFrom(
            argsContainer
        )

        PFinIndividualSelectionDestination.NavArgs::class.java -> PFinIndividualSelectionDestination.argsFrom(
            argsContainer
        )

        else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    } as T
}
