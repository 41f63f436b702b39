/*
 * Shows the client list for the P_FIN module. Tapping a client navigates once to the transaction
 * screen for that client and the given transaction type.
 */
package net.sydelor.pfin.ui.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner

import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.clientlist.ui.clientlist.ClientListContent
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.pfin.ui.destinations.TransactionScreenDestination

@Composable
fun PFinIndividualSelection(navigator: AppDestinationsNavigator, transactionType: TransactionType) {
    val lifecycleOwner = LocalLifecycleOwner.current
    ClientListContent(
        clientURLModule = ClientURLModule.P_FIN,
        onClickClientItem = remember(navigator, lifecycleOwner, transactionType) {
            { client: Client ->
                navigator.navigateOnce(
                    lifecycleOwner,
                    TransactionScreenDestination(client, transactionType)
                )
            }
        }
    )
}
