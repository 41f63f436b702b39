/*
 * Declares the navigation destination for the transaction screen, with three optional arguments
 * carried as query parameters: client, transaction type and an existing transaction. invoke
 * serializes each value into the route with its own nav type. The argsFrom overloads rebuild
 * NavArgs from a Bundle or SavedStateHandle and leave absent values null. Content passes the
 * arguments to TransactionScreen along with two container dependencies. It also passes two result
 * recipients, so the screen can receive picks from the option-selection and user-selection
 * destinations.
 */
package net.sydelor.pfin.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.network.data.dto.common.OptionItemSelectionResult
import net.sydelor.pfin.ui.navtype.clientNavType
import net.sydelor.pfin.ui.navtype.transactionNavType
import net.sydelor.pfin.ui.navtype.transactionTypeEnumNavType
import net.sydelor.pfin.ui.transaction.TransactionScreen

object TransactionScreenDestination : TypedDestination<TransactionScreenDestination.NavArgs> {

    /**
     * Query parameters let any argument be left out. Each placeholder name must match its
     * navArgument name and the key used in argsFrom.
     */
    override val route: String = "transaction_screen?client={client}&transactionType={transactionType}&transaction={transaction}"

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.client, navArgs.transactionType, navArgs.transaction)

    /**
     * Every parameter defaults to null, so callers can pass any subset. Each key is still appended
     * with whatever serializeValue yields. For example, invoke(client = c) gives
     * "transaction_screen?client=" plus c serialized, then "&transactionType=" and "&transaction="
     * with their serialized nulls.
     */
    operator fun invoke(
        client: Client? = null,
        transactionType: TransactionType? = null,
        transaction: Transaction? = null
    ): Direction = Direction(
        route = baseRoute + "?client=" + clientNavType.serializeValue(client) + "&transactionType=" + transactionTypeEnumNavType.serializeValue(
            transactionType
        ) + "&transaction=" + transactionNavType.serializeValue(transaction),
    )

    /**
     * Cutting at "?" gives "transaction_screen", the prefix invoke puts before the query string.
     */
    override val baseRoute: String = route.substringBefore("?")

    data class NavArgs(
        val client: Client? = null,
        val transactionType: TransactionType? = null,
        val transaction: Transaction? = null
    )

    /**
     * Each argument is nullable with a null default, matching the NavArgs defaults, so an omitted
     * query parameter becomes null.
     */
    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("client") {
            type = clientNavType
            nullable = true
            defaultValue = null
        },
        navArgument("transactionType") {
            type = transactionTypeEnumNavType
            nullable = true
            defaultValue = null
        },
        navArgument("transaction") {
            type = transactionNavType
            nullable = true
            defaultValue = null
        }
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val container = buildDependencies()
        val client = navArgs.client
        val transactionType = navArgs.transactionType
        val transaction = navArgs.transaction
        // The result recipients are typed by destination and result class. If the result type of
        // PFinOptionSelectionScreenDestination or PFinUserSelectionScreenDestination changes, the
        // matching type here must change with it.
        TransactionScreen(
            navigator = container.require(),
            pfinUtilityProvider = container.require(),
            itemSelectionScreenResultBackNavigator = resultRecipient<PFinOptionSelectionScreenDestination, OptionItemSelectionResult>(),
            userSelectionResultBackNavigator = resultRecipient<PFinUserSelectionScreenDestination, UserSelectionDataBundle>(),
            client = client,
            transactionType = transactionType,
            transaction = transaction
        )
    }

    /**
     * No argument is mandatory here, so a null from safeGet goes straight into NavArgs instead of
     * throwing.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            client = clientNavType.safeGet(bundle, "client"),
            transactionType = transactionTypeEnumNavType.safeGet(bundle, "transactionType"),
            transaction = transactionNavType.safeGet(bundle, "transaction")
        )
    }

    /**
     * This maps the same three keys as the Bundle overload, so the two overloads stay consistent.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            client = clientNavType.get(savedStateHandle, "client"),
            transactionType = transactionTypeEnumNavType.get(savedStateHandle, "transactionType"),
            transaction = transactionNavType.get(savedStateHandle, "transaction")
        )
    }
}
