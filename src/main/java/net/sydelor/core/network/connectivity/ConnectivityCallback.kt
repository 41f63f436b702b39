package net.sydelor.core.network.connectivity

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class ConnectivityCallback(
    private val scope: ProducerScope<Boolean>,
) : ConnectivityManager.NetworkCallback() {

    /**
     * trySend never suspends, which these callbacks cannot do; a failed send is ignored.
     */
    override fun onAvailable(network: Network) {
        scope.trySend(true)
    }

    override fun onLost(network: Network) {
        scope.trySend(false)
    }
}
