/*
 * Defines the navigation destination for the screen that updates a video file, carrying two
 * arguments: a VideoFileSummary and a VideoFileUpdateInfo. Invoking the object serializes both
 * values into consecutive path segments to build a Direction. argsFrom decodes them back from a
 * Bundle or a SavedStateHandle, failing if either is absent. Content takes both the navigator and
 * a result recipient from the dependency container and passes them, with the decoded arguments, to
 * VideoUpdateScreen.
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
import net.sydelor.core.network.data.domain.videolibrary.VideoFileUpdateInfo
import net.sydelor.videolibrary.ui.navtype.videoFileSummaryNavType
import net.sydelor.videolibrary.ui.navtype.videoFileUpdateInfoNavType
import net.sydelor.videolibrary.ui.update.VideoUpdateScreen

object VideoUpdateScreenDestination : TypedDestination<VideoUpdateScreenDestination.NavArgs> {
    /**
     * Segment order is fixed: the summary comes first and the update info second, and the
     * Direction built by invoke must follow the same order.
     */
    override val route = "video_update_screen/{videoFileSummary}/{videoFileUpdateInfo}"

    override val baseRoute = "video_update_screen"

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument(name = "videoFileSummary") {
            type = videoFileSummaryNavType
        },
        navArgument(name = "videoFileUpdateInfo") {
            type = videoFileUpdateInfoNavType
        }
    )

    /**
     * Each value is serialized separately and joined with "/", so the first encoded value fills
     * {videoFileSummary} and the second fills {videoFileUpdateInfo}.
     */
    operator fun invoke(videoFileSummary: VideoFileSummary, videoFileUpdateInfo: VideoFileUpdateInfo) =
        Direction(
        "$baseRoute/${videoFileSummaryNavType.serializeValue(videoFileSummary)}/${videoFileUpdateInfoNavType.serializeValue(videoFileUpdateInfo)}"
        )

    override operator fun invoke(navArgs: NavArgs) =
        invoke(videoFileSummary = navArgs.videoFileSummary, videoFileUpdateInfo = navArgs.videoFileUpdateInfo)

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependenciesContainerBuilder = buildDependencies()

        // Components are taken in the order NavArgs declares its fields, so reordering those
        // fields changes which value each name receives.
        val (videoFileSummary, videoFileUpdateInfo) = navArgs

        VideoUpdateScreen(
            navigator = dependenciesContainerBuilder.require(),
            videoFileSummary = videoFileSummary,
            videoFileUpdateInfo = videoFileUpdateInfo,
            resultRecipient = dependenciesContainerBuilder.require()
        )
    }

    data class NavArgs(
        val videoFileSummary: VideoFileSummary,
        val videoFileUpdateInfo: VideoFileUpdateInfo
    )

    /**
     * Both arguments are required, and the first one missing throws with its own name in the
     * message, so no NavArgs is built from partial input.
     */
    override fun argsFrom(bundle: Bundle?) =
        NavArgs(
            videoFileSummary = videoFileSummaryNavType.safeGet(bundle, "videoFileSummary")
                ?: throw RuntimeException("'videoFileSummary' argument is mandatory, but was not present!"),
            videoFileUpdateInfo = videoFileUpdateInfoNavType.safeGet(bundle, "videoFileUpdateInfo")
                ?: throw RuntimeException("'videoFileUpdateInfo' argument is mandatory, but was not present!"),
        )

    /**
     * This mirrors the Bundle overload but reads through the SavedStateHandle with the same keys,
     * so both paths yield identical NavArgs.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle) =
        NavArgs(
            videoFileSummary = videoFileSummaryNavType.get(savedStateHandle, "videoFileSummary")
                ?: throw RuntimeException("'videoFileSummary' argument is mandatory, but was not present!"),
            videoFileUpdateInfo = videoFileUpdateInfoNavType.get(savedStateHandle, "videoFileUpdateInfo")
                ?: throw RuntimeException("'videoFileUpdateInfo' argument is mandatory, but was not present!"),
        )
}
