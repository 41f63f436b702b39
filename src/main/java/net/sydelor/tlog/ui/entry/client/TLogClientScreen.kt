/*
 * Shows the client list of one program and turns a tap on a client into navigation to the entry
 * screen for that program and client, passing the same programId through both steps.
 */
package net.sydelor.tlog.ui.entry.client

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ramcosta.composedestinations.annotation.Destination
import net.sydelor.clientlist.ui.clientlist.ClientListContent
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.tlog.ui.destinations.TLogEntryScreenDestination

@Destination
@Composable
fun TLogClientScreen(
    navigator: AppDestinationsNavigator,
    programId: Int,
) {
    // Read here because a CompositionLocal can only be read during composition, not inside the
    // click callback that runs later.
    val lifecycleOwner = LocalLifecycleOwner.current

    ClientListContent(
        programId = programId,
        onClickClientItem = { client ->
            // Clients without an id cannot be opened
            client.id?.let {
                navigator.navigateOnce(
                    lifecycleOwner = lifecycleOwner,
                    direction = TLogEntryScreenDestination(
                        programId = programId,
                        clientId = it,
                    ),
                )
            }
        },
    )
}
