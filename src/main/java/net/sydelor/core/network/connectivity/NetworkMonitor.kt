/*
 * Declares a flow of Boolean online status, which ConnectivityManagerNetworkMonitor implements.
 */
package net.sydelor.core.network.connectivity

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {

    val isOnline: Flow<Boolean>
}
