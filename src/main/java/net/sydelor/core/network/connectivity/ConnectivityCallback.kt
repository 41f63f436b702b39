/*
 * Turns network callbacks into Boolean sends on a producer scope, keeping a locked set of the
 * networks currently available.
 */
package net.sydelor.core.network.connectivity

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class ConnectivityCallback(
    private val scope: ProducerScope<Boolean>,
) : ConnectivityManager.NetworkCallback() {

    private val networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        synchronized(networks) { networks.add(network) }
        scope.trySend(true)
    }

    override fun onLost(network: Network) {
        // With networks A and B up, losing A still sends true, and losing B as well then sends
        // false.
        val connected = synchronized(networks) {
            networks.remove(network)
            networks.isNotEmpty()
        }
        scope.trySend(connected)
    }
}
