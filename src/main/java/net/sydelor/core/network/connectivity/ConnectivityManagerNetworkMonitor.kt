/*
 * Exposes online status as a cold flow. Each collector registers its own callback for
 * internet-capable networks, gets the current state at once, and unregisters the callback when
 * collection stops. Conflation keeps only the latest value for a slow collector.
 */
package net.sydelor.core.network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.getSystemService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

@Singleton
class ConnectivityManagerNetworkMonitor @Inject constructor(
    @ApplicationContext val context: Context,
) : NetworkMonitor {

    private val connectivityManager = context
        .getSystemService<ConnectivityManager>()

    override val isOnline: Flow<Boolean> = callbackFlow {
        val callback = ConnectivityCallback(this)
        // If the system service is unavailable, no callback is registered and only the initial
        // value is ever emitted.
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback,
        )
        // Sends the current state right away so collectors get a value even before any callback
        // fires.
        trySend(isCurrentlyConnected())

        awaitClose {
            connectivityManager?.unregisterNetworkCallback(callback)
        }
    }.conflate()

    fun isCurrentlyConnected(): Boolean {
        // Returns false when the manager, the active network or its capabilities are null.
        return connectivityManager?.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)
        }?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }
}
