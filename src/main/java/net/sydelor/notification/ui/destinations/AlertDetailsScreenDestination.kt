/*
 * Maps the alert details screen onto a navigation route with one mandatory string argument,
 * formId. Callers get a Direction through invoke, which serializes the id into the path. On
 * arrival, argsFrom reads the id back from a Bundle or SavedStateHandle. Content then hands it to
 * the screen, together with a back navigator that returns a ResolvedAlertFormId.
 */
package net.sydelor.notification.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.notification.data.model.ResolvedAlertFormId
import net.sydelor.notification.ui.details.AlertDetailsScreen

/// This is the routing box for AlertDetailsScreen
object AlertDetailsScreenDestination : TypedDestination<AlertDetailsScreenDestination.NavArgs> {

    override val baseRoute: String = "AlertDetailsScreen"
    /**
     * The {formId} placeholder must match the name declared in arguments and read in argsFrom,
     * because the serialized id fills this slot to give a path under AlertDetailsScreen/.
     */
    override val route: String = "$baseRoute/{formId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(
                name = "formId",
                builder = {
                    this.type = DestinationsStringNavType
                },
            ),
        )

    /**
     * Delegates to the string overload, so both entry points serialize the id the same way.
     */
    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.formId)

    operator fun invoke(formId: String): Direction =
        Direction("$baseRoute/" + DestinationsStringNavType.serializeValue("formId", formId))

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val deps = buildDependencies()
        val (formId) = navArgs
        AlertDetailsScreen(
            appNavigator = deps.require(),
            resultBackNavigator = resultBackNavigator<ResolvedAlertFormId>(),
            formId = formId,
        )
    }

    /**
     * Throws a RuntimeException when safeGet yields null, so the screen never opens without an id.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            formId = DestinationsStringNavType.safeGet(bundle, "formId")
                ?: throw RuntimeException("'formId' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Applies the same mandatory rule when the arguments come from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            formId = DestinationsStringNavType.get(savedStateHandle, "formId")
                ?: throw RuntimeException("'formId' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val formId: String,
    )

}
