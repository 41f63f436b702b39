/*
 * Defines the navigation destination for the drug count list screen, which takes three required
 * route arguments. Callers build a Direction from formId, clientName and a Medication. argsFrom
 * rebuilds NavArgs from a Bundle or a SavedStateHandle, and Content passes those values and two
 * navigators to DrugCountListScreen.
 */
package net.sydelor.mar.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainerImpl
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.mar.navtype.medicationNavType
import net.sydelor.mar.ui.drug.list.DrugCountListScreen
import com.ramcosta.composedestinations.navigation.require

public object DrugCountListScreenDestination : TypedDestination<DrugCountListScreenDestination.NavArgs> {
    override val baseRoute: String = "DrugCountListScreen"
    /**
     * The placeholder names must match the names in arguments and the keys read in argsFrom, and
     * their order must match the segments built by invoke. For example, formId "F1" and clientName
     * "A" give DrugCountListScreen/F1/A/ followed by the serialized medication.
     */
    override val route: String = "$baseRoute/{formId}/{clientName}/{medication}"
    /**
     * Each value goes through its own nav type's serializeValue, so the same type can parse that
     * segment back when the route is matched.
     */
    public operator fun invoke(
        formId: String,
        clientName: String,
        medication: Medication,
    ): Direction = Direction("$baseRoute/${DestinationsStringNavType.serializeValue("formId",
            formId)}/${DestinationsStringNavType.serializeValue("clientName",
            clientName)}/${medicationNavType.serializeValue(medication)}")

    /**
     * Delegates to the three-argument overload so both paths build the same route string.
     */
    public override operator fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.formId,
        navArgs.clientName, navArgs.medication)

    /**
     * Each type here must be the one that invoke uses to write that segment and that argsFrom uses
     * to read it.
     */
    public override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("formId") { type = DestinationsStringNavType },
        navArgument("clientName") { type = DestinationsStringNavType },
        navArgument("medication") { type = medicationNavType },
    )

    @Composable
    public override fun DestinationScope<NavArgs>.Content() {
        // require looks up each navigator by type in this container.
        val container = buildDependencies()
        val navArgs = this.navArgs
        DrugCountListScreen(formId = navArgs.formId, clientName = navArgs.clientName, medication =
                navArgs.medication, navigator = container.require<AppDestinationsNavigator>(),appNavigator = container.require<AppNavigator>())
    }

    /**
     * Missing values throw instead of falling back to defaults. The checks run in order, so if
     * several arguments are absent, only the formId error is reported.
     */
    public override fun argsFrom(bundle: Bundle?): NavArgs {
        val formId = DestinationsStringNavType.safeGet(bundle, "formId")
            ?: throw RuntimeException("'formId' argument is mandatory, but was not present!")
        val clientName = DestinationsStringNavType.safeGet(bundle, "clientName")
            ?: throw RuntimeException("'clientName' argument is mandatory, but was not present!")
        val medication = medicationNavType.safeGet(bundle, "medication")
            ?: throw RuntimeException("'medication' argument is mandatory, but was not present!")
        return NavArgs(formId = formId, clientName = clientName, medication = medication)
    }

    /**
     * Makes the same checks as the Bundle overload, so the two must keep the same argument names.
     */
    public override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        val formId = DestinationsStringNavType.get(savedStateHandle, "formId") ?: throw
                RuntimeException("'formId' argument is mandatory, but was not present!")
        val clientName = DestinationsStringNavType.get(savedStateHandle, "clientName") ?:
                throw RuntimeException("'clientName' argument is mandatory, but was not present!")
        val medication = medicationNavType.get(savedStateHandle, "medication") ?: throw
                RuntimeException("'medication' argument is mandatory, but was not present!")
        return NavArgs(formId = formId, clientName = clientName, medication = medication)
    }

    /**
     * Content reads these through navArgs, and invoke(navArgs) turns them back into a Direction.
     */
    public data class NavArgs(
        public val formId: String,
        public val clientName: String,
        public val medication: Medication,
    )
}
