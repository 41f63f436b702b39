/*
 * Describes the video upload destination, which takes one Long argument,
 * mobileCaptureMaxLengthInMillis. invoke writes the value into the route's query string. The
 * arguments list registers the argument's type and default. argsFrom reads it back from a Bundle
 * or SavedStateHandle, and Content passes it on to VideoUploadScreen.
 */
package net.sydelor.videolibrary.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.videolibrary.ui.upload.VideoUploadScreen

object VideoUploadScreenDestination : TypedDestination<VideoUploadScreenDestination.NavArgs> {
    /**
     * The placeholder name must match the navArgument name and the keys read in argsFrom, or the
     * value is not found.
     */
    override val route: String = "video_upload_screen?" +
            "mobileCaptureMaxLengthInMillis={mobileCaptureMaxLengthInMillis}"

    override val baseRoute: String = "video_upload_screen"

    data class NavArgs(
        val mobileCaptureMaxLengthInMillis: Long = 0,
    )

    override operator fun invoke(navArgs: NavArgs): Direction {
        return invoke(
            mobileCaptureMaxLengthInMillis = navArgs.mobileCaptureMaxLengthInMillis,
        )
    }

    /**
     * Builds a concrete route, for example video_upload_screen?mobileCaptureMaxLengthInMillis=
     * followed by the value as DestinationsLongNavType serializes it.
     */
    public operator fun invoke(mobileCaptureMaxLengthInMillis: Long = 0): Direction {
        return Direction(
            baseRoute + "?mobileCaptureMaxLengthInMillis=" +
                    DestinationsLongNavType.serializeValue(mobileCaptureMaxLengthInMillis)
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("mobileCaptureMaxLengthInMillis") {
                type = DestinationsLongNavType
                // With this default, a route that leaves out the query parameter still carries 0L.
                defaultValue = 0L
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Each require call below resolves its object from this container by the expected
        // parameter type.
        val dependencyContainer = buildDependencies()
        val mobileCaptureMaxLengthInMillis =
            navArgs.mobileCaptureMaxLengthInMillis

        VideoUploadScreen(
            navigator = dependencyContainer.require(),
            mobileCaptureMaxLengthInMillis = mobileCaptureMaxLengthInMillis,
            resultRecipient = dependencyContainer.require(),
        )

    }

    /**
     * Throws a RuntimeException when no value is found under the key, instead of falling back to
     * the NavArgs default.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
            mobileCaptureMaxLengthInMillis = DestinationsLongNavType.safeGet(bundle, "mobileCaptureMaxLengthInMillis") ?:
            throw RuntimeException("'mobileCaptureMaxLengthInMillis' argument is not mandatory and not nullable but was not present!")
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
            mobileCaptureMaxLengthInMillis = DestinationsLongNavType.get(savedStateHandle, "mobileCaptureMaxLengthInMillis") ?:
            throw RuntimeException("'mobileCaptureMaxLengthInMillis' argument is not mandatory and not nullable but was not present!")
    )
}
