/*
 * Defines an argument-free destination whose route is its base route; Content builds the
 * dependencies and hands the required navigator to AttachedVideoDetailsScreen.
 */
package net.sydelor.videolibrary.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.videolibrary.ui.attachment.AttachedVideoDetailsScreen

/**
 * The attached video comes from the activity's intent, not from a navigation argument.
 */
object AttachedVideoDetailsScreenDestination : DirectionDestination {

    /**
     * The object is its own Direction, so AttachedVideoDetailsScreenDestination() navigates to the
     * plain base route.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "attached_video_details_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        AttachedVideoDetailsScreen(
            navigator = dependenciesContainer.require()
        )
    }
}
