/*
 * Defines the navigation destination for the screen that shows a single VideoSearchResult.
 * Invoking the object serializes the result into the route path to build a Direction. When the
 * destination is shown, argsFrom rebuilds NavArgs from a Bundle or a SavedStateHandle. Content
 * then takes the navigator from the dependency container and hands the decoded result to
 * VideoSearchResultScreen.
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
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchResult
import net.sydelor.videolibrary.ui.navtype.videoSearchResultNavType
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultScreen

object VideoSearchResultScreenDestination : TypedDestination<VideoSearchResultScreenDestination.NavArgs> {
    /**
     * The placeholder name must match the argument name declared in arguments and the key read in
     * both argsFrom overloads, or the value is not found and argsFrom throws.
     */
    override val route = "video_search_result_screen/{videoSearchResult}"

    override val baseRoute = "video_search_result_screen"

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument(name = "videoSearchResult") {
            type = videoSearchResultNavType
        }
    )

    /**
     * Appending the serialized value to baseRoute fills the single {videoSearchResult} slot of
     * route.
     */
    operator fun invoke(videoSearchResult: VideoSearchResult) =
        Direction("$baseRoute/${videoSearchResultNavType.serializeValue(videoSearchResult)}")

    override operator fun invoke(navArgs: NavArgs) = invoke(videoSearchResult = navArgs.videoSearchResult)

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependenciesContainerBuilder = buildDependencies()

        // Destructuring takes the first component of NavArgs, which is its only field.
        val (videoSearchResult) = navArgs

        VideoSearchResultScreen(
            navigator = dependenciesContainerBuilder.require(),
            videoSearchResult = videoSearchResult,
        )
    }

    data class NavArgs(
        val videoSearchResult: VideoSearchResult,
    )

    /**
     * Both overloads throw instead of passing null on, so NavArgs always carries a non-null
     * result.
     */
    override fun argsFrom(bundle: Bundle?) =
        NavArgs(
            videoSearchResult = videoSearchResultNavType.safeGet(bundle, "videoSearchResult")
                ?: throw RuntimeException("'videoSearchResult' argument is mandatory, but was not present!"),
        )

    override fun argsFrom(savedStateHandle: SavedStateHandle) =
        NavArgs(
            videoSearchResult = videoSearchResultNavType.get(savedStateHandle, "videoSearchResult")
                ?: throw RuntimeException("'videoSearchResult' argument is mandatory, but was not present!"),
        )
}
