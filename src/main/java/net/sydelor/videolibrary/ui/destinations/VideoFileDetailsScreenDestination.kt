/*
 * Routes to the details of one VideoFileSummary. invoke serializes the summary into the route path
 * with videoFileSummaryNavType, and argsFrom reads it back from a Bundle or SavedStateHandle into
 * NavArgs. Content passes it with the navigator to VideoFileDetailsScreen.
 */
package net.sydelor.videolibrary.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary
import net.sydelor.videolibrary.ui.details.VideoFileDetailsScreen
import net.sydelor.videolibrary.ui.navtype.videoFileSummaryNavType

object VideoFileDetailsScreenDestination : TypedDestination<VideoFileDetailsScreenDestination.NavArgs> {

    /**
     * The placeholder name matches the navArgument name and the key that both argsFrom overloads
     * read.
     */
    override val route = "video_file_details_screen/{videoFileSummary}"

    override val baseRoute = "video_file_details_screen"

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument(name = "videoFileSummary") {
            type = videoFileSummaryNavType
        }
    )

    /**
     * Builds baseRoute, a slash, then the serialized summary, which fills the {videoFileSummary}
     * slot of route.
     */
    operator fun invoke(videoFileSummary: VideoFileSummary) =
        Direction("$baseRoute/${videoFileSummaryNavType.serializeValue(videoFileSummary)}")

    /**
     * Both invoke overloads therefore produce the same Direction for the same summary.
     */
    override operator fun invoke(navArgs: NavArgs) = invoke(videoFileSummary = navArgs.videoFileSummary)

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependenciesContainerBuilder = buildDependencies()
        VideoFileDetailsScreen(
            navigator = dependenciesContainerBuilder.require(),
            videoFileSummary = navArgs.videoFileSummary
        )
    }

    data class NavArgs(
        val videoFileSummary: VideoFileSummary
    )

    /**
     * A missing value throws RuntimeException naming the argument.
     */
    override fun argsFrom(bundle: Bundle?) =
        NavArgs(
            videoFileSummary = videoFileSummaryNavType.safeGet(bundle, "videoFileSummary")
                ?: throw RuntimeException("'videoFileSummary' argument is mandatory, but was not present!"),
        )

    /**
     * Same rule when rebuilding from saved state.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle) =
        NavArgs(
            videoFileSummary = videoFileSummaryNavType.get(savedStateHandle, "videoFileSummary")
                ?: throw RuntimeException("'videoFileSummary' argument is mandatory, but was not present!"),
        )
}
