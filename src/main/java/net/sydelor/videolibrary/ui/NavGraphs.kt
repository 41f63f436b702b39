/*
 * Defines the app's single root navigation graph, which starts at VideoLibraryScreenDestination
 * and lists seven screen destinations with no nested graphs.
 */
package net.sydelor.videolibrary.ui

import net.sydelor.videolibrary.ui.destinations.AttachedVideoDetailsScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoFileDetailsScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoLibraryScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoPlayerScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoSearchResultScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoUpdateScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoUploadScreenDestination

object NavGraphs {
    /**
     * A destination left out of this list is absent from destinationsByRoute, so it cannot be
     * found by route here; the start route is listed too.
     */
    val root: NavGraph = NavGraph(
        route = "root",
        startRoute = VideoLibraryScreenDestination,
        destinations = listOf(
            VideoLibraryScreenDestination,
            VideoUpdateScreenDestination,
            AttachedVideoDetailsScreenDestination,
            VideoFileDetailsScreenDestination,
            VideoSearchResultScreenDestination,
            VideoUploadScreenDestination,
            VideoPlayerScreenDestination,
        ),
    )
}
