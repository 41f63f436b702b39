/*
 * Registers a destination that shows PFinIndividualSelection for one TransactionType, carried as a
 * single required path argument. Callers build a Direction by serializing the type into the route.
 * The framework reads it back using the arguments list and one of the two argsFrom overloads.
 * Content then passes the type and the app navigator to the composable.
 */
package net.sydelor.pfin.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.pfin.ui.navtype.transactionTypeEnumNavType
import net.sydelor.pfin.ui.selection.PFinIndividualSelection

object PFinIndividualSelectionDestination : TypedDestination<PFinIndividualSelectionDestination.NavArgs> {
    override val baseRoute = "p_fin_individual_selection"

    /**
     * The placeholder name must match the navArgument name and the key read in both argsFrom
     * overloads, or the value cannot be found.
     */
    override val route = "$baseRoute/{transactionType}"

    override operator fun invoke(navArgs: NavArgs) = invoke(navArgs.transactionType)

    /**
     * The route segment is written with the same nav type that parses it, so argsFrom recovers the
     * same enum value.
     */
    operator fun invoke(transactionType: TransactionType) = Direction(
        route = "$baseRoute/${transactionTypeEnumNavType.serializeValue(transactionType)}",
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(name = "transactionType") {
                type = transactionTypeEnumNavType
            },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The navigator is looked up in these dependencies, and require fails if no
        // AppDestinationsNavigator was registered.
        val dependencies = buildDependencies()
        val transactionType: TransactionType = navArgs.transactionType

        PFinIndividualSelection(
            navigator = dependencies.require<AppDestinationsNavigator>(isMarkedNavHostParam = false),
            transactionType = transactionType,
        )
    }

    /**
     * A missing value throws a RuntimeException rather than yielding NavArgs without a type,
     * because the screen cannot run without one.
     */
    override fun argsFrom(bundle: Bundle?) = NavArgs(
        transactionType = transactionTypeEnumNavType.safeGet(bundle, "transactionType")
            ?: throw RuntimeException("'transactionType' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle) = NavArgs(
        transactionType = transactionTypeEnumNavType.get(savedStateHandle, "transactionType")
            ?: throw RuntimeException("'transactionType' argument is mandatory, but was not present!"),
    )

    data class NavArgs(
        val transactionType: TransactionType,
    )
}
