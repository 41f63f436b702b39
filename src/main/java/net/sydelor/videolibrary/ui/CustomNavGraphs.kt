/*
 * Builds the navigation graph tree by hand as NavGraphSpec objects: three feature graphs, each
 * mapping route strings to their destinations, and two root graphs that nest them. root starts in
 * the video library graph and also nests the client list graph. videoAttachmentRoot starts in the
 * attachment graph instead, so the full library screens are not reachable from it. Properties of
 * the object are initialized from top to bottom, so each root must stay declared after the graphs
 * it refers to.
 */
package net.sydelor.videolibrary.ui

import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec

import net.sydelor.clientlist.ui.destinations.ClientListScreenDestination
import net.sydelor.clientlist.ui.destinations.DetailsScreenDestination
import net.sydelor.clientlist.ui.destinations.OptionSelectorScreenDestination
import net.sydelor.videolibrary.ui.destinations.AttachedVideoDetailsScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoFileDetailsScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoLibraryScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoPlayerScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoSearchResultScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoUpdateScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoUploadScreenDestination

object CustomNavGraphs {

    val videoLibraryModule: NavGraphSpec =
        object : NavGraphSpec {
            override val route = "videolibrary"
            override val startRoute = VideoLibraryScreenDestination
            // associateBy keys each destination by its route, so if two destinations shared a
            // route, the later one in the list would silently replace the earlier one.
            // OptionSelectorScreenDestination and DetailsScreenDestination come from the client
            // list package and are listed again here so those screens can be reached inside this
            // graph.
            override val destinationsByRoute: Map<String, DestinationSpec<*>> =
                listOf(
                    VideoLibraryScreenDestination,
                    VideoSearchResultScreenDestination,
                    VideoFileDetailsScreenDestination,
                    AttachedVideoDetailsScreenDestination,
                    VideoUpdateScreenDestination,
                    VideoUploadScreenDestination,
                    VideoPlayerScreenDestination,
                    OptionSelectorScreenDestination,
                    DetailsScreenDestination
                ).associateBy { it.route }
        }

    val videoAttachmentModule: NavGraphSpec =
        object : NavGraphSpec {
            override val route = "videoAttachment"
            override val startRoute = AttachedVideoDetailsScreenDestination
            override val destinationsByRoute: Map<String, DestinationSpec<*>> =
                listOf(
                    AttachedVideoDetailsScreenDestination,
                    VideoPlayerScreenDestination,
                    DetailsScreenDestination
                ).associateBy { it.route }
        }

    val clientListModule: NavGraphSpec =
        object : NavGraphSpec {
            override val route = "clientList"
            override val startRoute = ClientListScreenDestination
            override val destinationsByRoute: Map<String, DestinationSpec<*>> =
                listOf(
                    ClientListScreenDestination,
                    OptionSelectorScreenDestination,
                    DetailsScreenDestination,
                ).associateBy { it.route }
        }
    val root: NavGraphSpec =
        object : NavGraphSpec {
            override val route = "root"
            // Reads startDestination, which returns videoLibraryModule. This works only because
            // videoLibraryModule is initialized above; moving root earlier would leave startRoute
            // null at runtime.
            override val startRoute: NavGraphSpec = this@CustomNavGraphs.startDestination
            override val destinationsByRoute: Map<String, DestinationSpec<*>> = mapOf()
            override val nestedNavGraphs = listOf(
                videoLibraryModule,
                clientListModule
            )
        }

    val videoAttachmentRoot: NavGraphSpec =
        object : NavGraphSpec {
            // Uses the same "root" route as root. The two graphs differ in their start graph and
            // in nesting videoAttachmentModule instead of videoLibraryModule.
            override val route = "root"
            override val startRoute: NavGraphSpec = videoAttachmentModule
            override val destinationsByRoute: Map<String, DestinationSpec<*>> = mapOf()
            override val nestedNavGraphs = listOf(
                videoAttachmentModule,
                clientListModule
            )
        }

    private val startDestination: NavGraphSpec
        get() = videoLibraryModule
}
