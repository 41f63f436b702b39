/*
 * Registers the video library screen as an argument-free destination whose route is just its base
 * route; Content takes the navigator and result recipient from the dependency container and passes
 * them to VideoLibraryScreen.
 */
package net.sydelor.videolibrary.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.videolibrary.ui.videolibrary.VideoLibraryScreen

object VideoLibraryScreenDestination : DirectionDestination {

    /**
     * With no arguments, the object itself serves as the Direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "video_library_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        VideoLibraryScreen(
            navigator = dependenciesContainer.require(),
            resultRecipient = dependenciesContainer.require()
        )
    }
}
