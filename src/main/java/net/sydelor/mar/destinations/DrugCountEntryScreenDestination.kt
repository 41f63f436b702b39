/*
 * Turns the drug count entry screen into a navigation route with four path arguments and turns
 * those arguments back into values on arrival. Callers build a Direction through invoke. That call
 * serializes each value into the route in the same order as the placeholders in route. The
 * navigation library parses incoming values using the nav types declared in arguments, and
 * argsFrom reads them back from a Bundle or SavedStateHandle. Content then resolves the two
 * navigators and hands everything to DrugCountEntryScreen. It also passes a recipient for results
 * coming back from the user selection destination.
 */
package net.sydelor.mar.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.mar.navtype.medicationNavType
import net.sydelor.mar.ui.drug.entry.DrugCountEntryScreen

object DrugCountEntryScreenDestination : TypedDestination<DrugCountEntryScreenDestination.NavArgs> {

    /**
     * Delegates to the four-argument overload, so both entry points build the same route.
     */
    override operator fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(formId, clientName, medication, latestRefillNumber)
    }

    operator fun invoke(
        formId: String,
        clientName: String,
        medication: Medication,
        latestRefillNumber: String,
    ): Direction {
        // The segment order must match the placeholders in route. Swapping two String segments
        // would silently hand formId, clientName or latestRefillNumber to the wrong argument. Each
        // value is serialized by the same nav type that arguments declares for its key.
        return Direction(
            baseRoute + "/" +
                DestinationsStringNavType.serializeValue("formId", formId) + "/" +
                DestinationsStringNavType.serializeValue("clientName", clientName) + "/" +
                medicationNavType.serializeValue(medication) + "/" +
                DestinationsStringNavType.serializeValue("latestRefillNumber", latestRefillNumber)
        )
    }

    override val baseRoute = "DrugCountEntryScreen"

    /**
     * These placeholder names must equal the keys used in arguments and both argsFrom overloads.
     */
    override val route = "$baseRoute/{formId}/{clientName}/{medication}/{latestRefillNumber}"

    /**
     * The getter builds a new list each time it is read.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("formId") {
                type = DestinationsStringNavType
            },
            navArgument("clientName") {
                type = DestinationsStringNavType
            },
            navArgument("medication") {
                // Medication is an object rather than a string, so it goes through the custom
                // medicationNavType for both writing and reading.
                type = medicationNavType
            },
            navArgument("latestRefillNumber") {
                type = DestinationsStringNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        // Destructuring follows the property order of NavArgs, so reordering its three String
        // fields would silently swap the values passed to the screen.
        val (formId, clientName, medication, latestRefillNumber) = navArgs
        // require() looks up each navigator by its type in the dependency container.
        val navigator: AppDestinationsNavigator = dependencyContainer.require()
        val appNavigator: AppNavigator = dependencyContainer.require()
        // The result recipient lets this screen receive the UserSelectionDataBundle that
        // DrugCountedBySelectionScreenDestination sends back.
        DrugCountEntryScreen(
            formId,
            clientName,
            medication,
            latestRefillNumber,
            navigator,
            appNavigator,
            resultRecipient<DrugCountedBySelectionScreenDestination, UserSelectionDataBundle>()
        )
    }

    /**
     * All four arguments are mandatory. A missing key throws a RuntimeException that names it, and
     * no value is ever given a default.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            formId = DestinationsStringNavType.safeGet(bundle, "formId")
                ?: throw RuntimeException("'formId' argument is mandatory, but was not present!"),
            clientName = DestinationsStringNavType.safeGet(bundle, "clientName")
                ?: throw RuntimeException("'clientName' argument is mandatory, but was not present!"),
            medication = medicationNavType.safeGet(bundle, "medication")
                ?: throw RuntimeException("'medication' argument is mandatory, but was not present!"),
            latestRefillNumber = DestinationsStringNavType.safeGet(bundle, "latestRefillNumber")
                ?: throw RuntimeException("'latestRefillNumber' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Applies the same mandatory checks as the Bundle overload, this time reading from a
     * SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            formId = DestinationsStringNavType.get(savedStateHandle, "formId")
                ?: throw RuntimeException("'formId' argument is mandatory, but was not present!"),
            clientName = DestinationsStringNavType.get(savedStateHandle, "clientName")
                ?: throw RuntimeException("'clientName' argument is mandatory, but was not present!"),
            medication = medicationNavType.get(savedStateHandle, "medication")
                ?: throw RuntimeException("'medication' argument is mandatory, but was not present!"),
            latestRefillNumber = DestinationsStringNavType.get(savedStateHandle, "latestRefillNumber")
                ?: throw RuntimeException("'latestRefillNumber' argument is mandatory, but was not present!"),
        )
    }

    /**
     * The field order drives the destructuring in Content.
     */
    data class NavArgs(
        val formId: String,
        val clientName: String,
        val medication: Medication,
        val latestRefillNumber: String,
    )
}
