/*
 * Defines the navigation destination for the drug count information screen: it turns four values
 * into a route, reads them back out, and shows the screen. The operator invoke writes the client
 * name, medication, drug count and latest refill number as path segments after baseRoute. argsFrom
 * reads them back from a Bundle or a SavedStateHandle using the same keys and nav types. Content
 * then passes them, with two navigators taken from the dependency container, to
 * DrugCountInformationScreen.
 */
package net.sydelor.mar.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.drug.DrugCount
import net.sydelor.mar.navtype.drugCountNavType
import net.sydelor.mar.navtype.medicationNavType
import net.sydelor.mar.ui.drug.information.DrugCountInformationScreen

object DrugCountInformationScreenDestination : TypedDestination<DrugCountInformationScreenDestination.NavArgs> {

    override val baseRoute: String = "DrugCountInformationScreen"

    /**
     * Each placeholder name must match a navArgument name and an argsFrom key, and their order
     * must match the segments that invoke appends.
     */
    override val route: String = "$baseRoute/{clientName}/{medication}/{drugCount}/{latestRefillNumber}"

    /**
     * Hands off to the operator invoke below, so a NavArgs and the four separate values give the
     * same Direction.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(clientName, medication, drugCount, latestRefillNumber)
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        // Destructuring is by position, so this depends on the declared order of the NavArgs
        // properties.
        val (clientName, medication, drugCount, latestRefillNumber) = navArgs
        DrugCountInformationScreen(
            clientName,
            medication,
            drugCount,
            latestRefillNumber,
            dependencyContainer.require<AppDestinationsNavigator>(),
            dependencyContainer.require<AppNavigator>()
        )
    }

    /**
     * This is a getter, so each read builds a fresh list.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("clientName") {
                type = DestinationsStringNavType
            },
            navArgument("medication") {
                type = medicationNavType
            },
            navArgument("drugCount") {
                type = drugCountNavType
            },
            navArgument("latestRefillNumber") {
                type = DestinationsStringNavType
            }
        )

    /**
     * A missing or null value throws a RuntimeException naming its key, so an incomplete route
     * fails here rather than reaching the screen with a null.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        clientName = DestinationsStringNavType.safeGet(bundle, "clientName")
            ?: throw RuntimeException("'clientName' argument is mandatory, but was not present!"),
        medication = medicationNavType.safeGet(bundle, "medication")
            ?: throw RuntimeException("'medication' argument is mandatory, but was not present!"),
        drugCount = drugCountNavType.safeGet(bundle, "drugCount")
            ?: throw RuntimeException("'drugCount' argument is mandatory, but was not present!"),
        latestRefillNumber = DestinationsStringNavType.safeGet(bundle, "latestRefillNumber")
            ?: throw RuntimeException("'latestRefillNumber' argument is mandatory, but was not present!"),
    )

    /**
     * Same checks and messages as the Bundle overload, but reads through the nav types' get on a
     * SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        clientName = DestinationsStringNavType.get(savedStateHandle, "clientName")
            ?: throw RuntimeException("'clientName' argument is mandatory, but was not present!"),
        medication = medicationNavType.get(savedStateHandle, "medication")
            ?: throw RuntimeException("'medication' argument is mandatory, but was not present!"),
        drugCount = drugCountNavType.get(savedStateHandle, "drugCount")
            ?: throw RuntimeException("'drugCount' argument is mandatory, but was not present!"),
        latestRefillNumber = DestinationsStringNavType.get(savedStateHandle, "latestRefillNumber")
            ?: throw RuntimeException("'latestRefillNumber' argument is mandatory, but was not present!"),
    )

    /**
     * For example, the values give baseRoute/client/medication/drugCount/refill. Each segment is
     * produced by the same nav type that argsFrom later uses to read it.
     */
    operator fun invoke(
        clientName: String,
        medication: Medication,
        drugCount: DrugCount,
        latestRefillNumber: String,
    ): Direction = Direction(
        route = baseRoute +
                "/${DestinationsStringNavType.serializeValue("clientName", clientName)}" +
                "/${medicationNavType.serializeValue(medication)}" +
                "/${drugCountNavType.serializeValue(drugCount)}" +
                "/${DestinationsStringNavType.serializeValue("latestRefillNumber", latestRefillNumber)}"
    )

    /**
     * clientName and latestRefillNumber are both String, so reordering these properties would
     * silently swap them in the destructuring inside Content.
     */
    data class NavArgs(
        val clientName: String,
        val medication: Medication,
        val drugCount: DrugCount,
        val latestRefillNumber: String,
    )
}
