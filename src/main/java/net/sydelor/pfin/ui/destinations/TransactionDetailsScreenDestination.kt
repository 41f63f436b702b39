/*
 * Declares the navigation destination that shows one transaction's details. invoke serializes the
 * transaction into the route path with transactionNavType. On arrival, argsFrom reads it back from
 * a Bundle or SavedStateHandle, and Content passes it to TransactionDetailsScreen together with
 * two navigators taken from the dependency container. The argument is mandatory, so a missing
 * value stops navigation with an exception.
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
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.pfin.ui.navtype.transactionNavType
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsScreen

object TransactionDetailsScreenDestination : TypedDestination<TransactionDetailsScreenDestination.NavArgs> {

    /**
     * The {transaction} placeholder must match the name given to navArgument below and the key
     * read in both argsFrom overloads.
     */
    override val route: String = "transaction_details_screen/{transaction}"

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.transaction)

    /**
     * The result is "transaction_details_screen/" followed by whatever
     * transactionNavType.serializeValue produces for the transaction.
     */
    operator fun invoke(transaction: Transaction): Direction = Direction(
        route = baseRoute + "/" + transactionNavType.serializeValue(transaction),
    )

    /**
     * Cutting at the first slash gives "transaction_details_screen", which invoke uses as the
     * prefix.
     */
    override val baseRoute: String = route.substringBefore("/")

    data class NavArgs(
        val transaction: Transaction
    )

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("transaction") {
            type = transactionNavType
        }
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val container = buildDependencies()
        val transaction = navArgs.transaction
        TransactionDetailsScreen(
            navigator = container.require(),
            appNavigator = container.require(),
            transaction = transaction
        )
    }

    /**
     * If safeGet returns null, this throws a RuntimeException instead of building NavArgs without
     * a transaction.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            transaction = transactionNavType.safeGet(bundle, "transaction")
                ?: throw RuntimeException("'transaction' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            transaction = transactionNavType.get(savedStateHandle, "transaction") ?: throw RuntimeException(
                "'transaction' argument is mandatory, but was not present!"
            )
        )
    }
}
