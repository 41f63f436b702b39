/*
 * Connects the video player screen to navigation: it turns typed player settings into a route
 * string, tells the navigation graph how to parse each part back, rebuilds a typed NavArgs from a
 * Bundle or SavedStateHandle, and renders VideoPlayerScreen with it. Data goes from invoke (values
 * to route text), through the navigation library (text to typed arguments, using arguments), to
 * argsFrom or the scope's navArgs, and then to Content. The defaults for the four optional
 * settings appear three times (invoke parameters, navArgument defaults, NavArgs constructor) and
 * must match, or a route built with defaults could differ from one parsed with defaults.
 */
package net.sydelor.videolibrary.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsFloatNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import io.dralevia.compose.video.RepeatMode
import net.sydelor.videolibrary.ui.navtype.repeatModeEnumNavType
import net.sydelor.videolibrary.ui.player.VideoPlayerScreen

object VideoPlayerScreenDestination : TypedDestination<VideoPlayerScreenDestination.NavArgs> {

    override val baseRoute: String = "video_player_screen"

    /**
     * The two mandatory values are path segments and the four optional ones are query parameters;
     * each placeholder name must match a navArgument name below so the library can fill it.
     */
    override val route: String = "$baseRoute/{mediaLink}/{isStreamingLink}?autoPlay={autoPlay}&usePlayerController={usePlayerController}&repeatMode={repeatMode}&volume={volume}"

    /**
     * Lets a prepared NavArgs be navigated to by spreading its fields into the operator overload,
     * so both entry points build the same route.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(mediaLink, isStreamingLink, autoPlay, usePlayerController, repeatMode, volume)
    }

    /**
     * Each value is written into the template's slot by the serializer of the nav type that
     * arguments declares for it, so parsing reverses the encoding. For example, invoke(link, true)
     * also writes autoPlay=true, usePlayerController=true, repeatMode NONE and volume 1f, the
     * defaults.
     */
    operator fun invoke(
        mediaLink: String,
        isStreamingLink: Boolean,
        autoPlay: Boolean = true,
        usePlayerController: Boolean = true,
        repeatMode: RepeatMode = RepeatMode.NONE,
        volume: Float = 1f,
    ): Direction = Direction("$baseRoute/${
        DestinationsStringNavType.serializeValue("mediaLink", mediaLink)
    }/${
        DestinationsBooleanNavType.serializeValue(isStreamingLink)
    }?autoPlay=${
        DestinationsBooleanNavType.serializeValue(autoPlay)
    }&usePlayerController=${
        DestinationsBooleanNavType.serializeValue(usePlayerController)
    }&repeatMode=${
        repeatModeEnumNavType.serializeValue(repeatMode)
    }&volume=${
        DestinationsFloatNavType.serializeValue(volume)
    }"
    )


    /**
     * Only the four query arguments get a defaultValue, so a route missing them still resolves,
     * while mediaLink and isStreamingLink have none and must be in the path.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("mediaLink") {
            type = DestinationsStringNavType
        }, navArgument("isStreamingLink") {
            type = DestinationsBooleanNavType
        }, navArgument("autoPlay") {
            type = DestinationsBooleanNavType
            defaultValue = true
        }, navArgument("usePlayerController") {
            type = DestinationsBooleanNavType
            defaultValue = true
        }, navArgument("repeatMode") {
            type = repeatModeEnumNavType
            defaultValue = RepeatMode.NONE
        }, navArgument("volume") {
            type = DestinationsFloatNavType
            defaultValue = 1f
        })

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // navArgs comes from the destination scope; each field is passed on unchanged, so the
        // screen gets exactly the values that were parsed.
        val navArgs = this.navArgs

        VideoPlayerScreen(
            mediaLink = navArgs.mediaLink,
            isStreamingLink = navArgs.isStreamingLink,
            autoPlay = navArgs.autoPlay,
            usePlayerController = navArgs.usePlayerController,
            repeatMode = navArgs.repeatMode,
            volume = navArgs.volume,
        )
    }

    /**
     * Every field of this typed bundle is non-null; the optional ones fall back to the same
     * defaults as invoke.
     */
    data class NavArgs(
        val mediaLink: String,
        val isStreamingLink: Boolean,
        val autoPlay: Boolean = true,
        val usePlayerController: Boolean = true,
        val repeatMode: RepeatMode = RepeatMode.NONE,
        val volume: Float = 1f,
    )

    /**
     * Each value is read with the nav type that wrote it, and any missing one throws. The optional
     * ones are expected to be present because the navigation library writes the declared
     * defaultValue when the route omits them, so a throw there means the bundle did not come from
     * this route.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            mediaLink = DestinationsStringNavType.safeGet(bundle, "mediaLink") ?: throw RuntimeException("'mediaLink' argument is mandatory, but was not present!"),
            isStreamingLink = DestinationsBooleanNavType.safeGet(bundle, "isStreamingLink") ?: throw RuntimeException("'isStreamingLink' argument is mandatory, but was not present!"),
            autoPlay = DestinationsBooleanNavType.safeGet(bundle, "autoPlay") ?: throw RuntimeException("'autoPlay' argument is not mandatory and not nullable but was not present!"),
            usePlayerController = DestinationsBooleanNavType.safeGet(bundle, "usePlayerController") ?: throw RuntimeException("'usePlayerController' argument is not mandatory and not nullable but was not present!"),
            repeatMode = repeatModeEnumNavType.safeGet(bundle, "repeatMode") ?: throw RuntimeException("'repeatMode' argument is not mandatory and not nullable but was not present!"),
            volume = DestinationsFloatNavType.safeGet(bundle, "volume") ?: throw RuntimeException("'volume' argument is not mandatory and not nullable but was not present!"),
        )
    }

    /**
     * Same mapping as the Bundle overload but read from a SavedStateHandle, such as a ViewModel's,
     * so both sources give equal NavArgs for the same route.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            mediaLink = DestinationsStringNavType.get(savedStateHandle, "mediaLink") ?: throw RuntimeException("'mediaLink' argument is mandatory, but was not present!"),
            isStreamingLink = DestinationsBooleanNavType.get(savedStateHandle, "isStreamingLink") ?: throw RuntimeException("'isStreamingLink' argument is mandatory, but was not present!"),
            autoPlay = DestinationsBooleanNavType.get(savedStateHandle, "autoPlay") ?: throw RuntimeException("'autoPlay' argument is not mandatory and not nullable but was not present!"),
            usePlayerController = DestinationsBooleanNavType.get(savedStateHandle, "usePlayerController") ?: throw RuntimeException("'usePlayerController' argument is not mandatory and not nullable but was not present!"),
            repeatMode = repeatModeEnumNavType.get(savedStateHandle, "repeatMode") ?: throw RuntimeException("'repeatMode' argument is not mandatory and not nullable but was not present!"),
            volume = DestinationsFloatNavType.get(savedStateHandle, "volume") ?: throw RuntimeException("'volume' argument is not mandatory and not nullable but was not present!"),
        )
    }
}
