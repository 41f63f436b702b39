/*
 * Declares the navigation destination for the details screen, with two optional query arguments: a
 * title string resource id and a body text. The destination works in both directions. invoke turns
 * typed NavArgs into a route string, and the argsFrom overloads read a Bundle or SavedStateHandle
 * back into NavArgs. Content passes those arguments to DetailsScreen. Argument names must stay
 * identical across route, arguments, argsFrom and invoke, because each side looks values up by
 * those keys.
 */
package net.sydelor.clientlist.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.clientlist.R
import net.sydelor.clientlist.ui.details.DetailsScreen

object DetailsScreenDestination : ClientlistTypedDestination<DetailsScreenDestination.NavArgs> {
    data class NavArgs(
        val titleResId: Int = R.string.details,
        val body: String = "",
    )

    override val baseRoute: String
        get() = "details_screen"

    /**
     * Both placeholders sit in the query part, so a plain "details_screen" route still matches and
     * falls back to the declared defaults.
     */
    override val route: String
        get() = "details_screen?titleResId={titleResId}&body={body}"

    /**
     * These defaults mirror the NavArgs defaults, so omitted query parameters resolve to the same
     * values a caller of invoke() would get.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("titleResId") { type = DestinationsIntNavType; defaultValue = R.string.details },
            navArgument("body") { type = DestinationsStringNavType; defaultValue = "" },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val navArgs = this.navArgs

        DetailsScreen(
            titleResId = navArgs.titleResId,
            body = navArgs.body
        )
    }

    override operator fun invoke(
        navArgs: NavArgs
    ): Direction {
        // Delegating keeps both invoke overloads producing exactly the same route format.
        return invoke(navArgs.titleResId, navArgs.body)
    }

    /**
     * Each missing key throws instead of falling back to the NavArgs defaults, so defaults come
     * only from the arguments list.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            titleResId = DestinationsIntNavType.safeGet(bundle, "titleResId") ?: throw RuntimeException("'titleResId' argument is not mandatory and not nullable but was not present!"),
            body = DestinationsStringNavType.safeGet(bundle, "body") ?: throw RuntimeException("'body' argument is not mandatory and not nullable but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            titleResId = DestinationsIntNavType.get(savedStateHandle, "titleResId") ?: throw RuntimeException("'titleResId' argument is not mandatory and not nullable but was not present!"),
            body = DestinationsStringNavType.get(savedStateHandle, "body") ?: throw RuntimeException("'body' argument is not mandatory and not nullable but was not present!")
        )
    }

    operator fun invoke(
        titleResId: Int = R.string.details,
        body: String = "",
    ): Direction {
        // For example, invoke(body = "hi") yields "details_screen?titleResId=" plus the serialized
        // default id, then "&body=" plus the serialized "hi".
        val routeBuilder = StringBuilder(baseRoute)

        routeBuilder.append("?titleResId=")
            .append(DestinationsIntNavType.serializeValue(titleResId))
        routeBuilder.append("&body=")
            .append(DestinationsStringNavType.serializeValue("body", body))

        return Direction(routeBuilder.toString())
    }
}
