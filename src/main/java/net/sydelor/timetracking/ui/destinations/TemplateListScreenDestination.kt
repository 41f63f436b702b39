/*
 * Declares the navigation destination for the template list. It fixes the route pattern and the
 * two arguments, titleRes and client, and sets how they are written into a route and read back.
 * invoke turns typed values into a Direction whose string fits route. The navigation library
 * parses that route into a Bundle or SavedStateHandle, argsFrom rebuilds NavArgs from either one,
 * and Content passes them to TemplateListScreen. The names titleRes and client must match across
 * route, arguments, invoke and argsFrom, or a value is written under one key and looked up under
 * another.
 */
package net.sydelor.timetracking.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.timetracking.ui.NavigationScreen
import net.sydelor.timetracking.ui.navtype.clientNavType
import net.sydelor.timetracking.ui.templatelist.TemplateListScreen

object TemplateListScreenDestination : TypedDestination<TemplateListScreenDestination.NavArgs> {

    override val baseRoute: String = "templates"
    /**
     * Both arguments are query parameters. titleRes has a default and client is nullable, so a
     * route without either of them still matches.
     */
    override val route: String = baseRoute + "?titleRes={titleRes}&client={client}"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        // Destructuring follows the order of the NavArgs properties, so titleRes comes first and
        // client second.
        val (titleRes, client) = navArgs

        TemplateListScreen(
            navController = destinationsNavigator,
            appNavigator = dependencies.require(),
            titleRes = titleRes,
            client = client
        )
    }

    data class NavArgs(
        val titleRes: Int = NavigationScreen.TemplateList.title,
        val client: Client?
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("titleRes") {
                type = DestinationsIntNavType
                /**
                 * This default should stay equal to the one in NavArgs and invoke, so a route
                 * without titleRes gives the same title as a NavArgs built without it.
                 */
                defaultValue = NavigationScreen.TemplateList.title
            },
            navArgument("client") {
                type = clientNavType
                nullable = true
            }
        )

    operator fun invoke(
        titleRes: Int = NavigationScreen.TemplateList.title,
        client: Client?
    ): Direction =
        Direction(
            baseRoute + "?titleRes=" + DestinationsIntNavType.serializeValue(titleRes) + "&client=" + clientNavType.serializeValue(
                client
            )
        )

    override operator fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.titleRes, navArgs.client)

    override fun argsFrom(savedStateHandle: androidx.lifecycle.SavedStateHandle): NavArgs =
        NavArgs(
            titleRes = DestinationsIntNavType.get(savedStateHandle, "titleRes")
                ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!"),
            client = clientNavType.get(savedStateHandle, "client")
        )

    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(
            titleRes = DestinationsIntNavType.safeGet(bundle, "titleRes")
                ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!"),
            client = clientNavType.safeGet(bundle, "client")
        )
}
