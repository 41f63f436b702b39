/*
 * Gathers the client list, option selector and details destinations into one read-only list typed
 * on ClientlistTypedDestination, so callers can work with all three as a group.
 */
package net.sydelor.clientlist.ui

import net.sydelor.clientlist.ui.destinations.ClientListScreenDestination
import net.sydelor.clientlist.ui.destinations.ClientlistTypedDestination
import net.sydelor.clientlist.ui.destinations.DetailsScreenDestination
import net.sydelor.clientlist.ui.destinations.OptionSelectorScreenDestination

val clientlistDestinations: List<ClientlistTypedDestination<*>> =
    listOf(
        ClientListScreenDestination,
        OptionSelectorScreenDestination,
        DetailsScreenDestination,
    )
