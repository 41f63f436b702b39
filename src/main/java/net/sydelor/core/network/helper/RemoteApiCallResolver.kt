/*
 * Runs remote calls and turns any thrown exception into a Result.Failure through
 * parseExceptionWithResult. Session-expired events are published on a shared flow that other code
 * collects.
 */
package net.sydelor.core.network.helper

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import net.sydelor.core.analytics.Logger

object RemoteApiCallResolver {
    private val logger: Logger = Logger.getLogger(RemoteApiCallResolver::class.java)

    /**
     * With no replay or buffer, emit waits until current collectors take the event, and an event
     * sent while nothing collects is lost.
     */
    private val sessionExpiredFlow = MutableSharedFlow<Unit>()
    val sessionExpired: SharedFlow<Unit> = sessionExpiredFlow.asSharedFlow()

    /**
     * A thrown exception is logged under the "okhttp" tag before it is converted, while any
     * returned value, null included, becomes Success.
     */
    suspend fun <T : Any?> resolveApiCall(
        apiCall: suspend () -> T
    ): Result<T> =
        runCatching { apiCall() }
            .onFailure { logger.error("okhttp", it) }
            .fold(
                onSuccess = { Result.Success(it) },
                onFailure = { it.parseExceptionWithResult() }
            )

    suspend fun emitSessionExpired() {
        sessionExpiredFlow.emit(Unit)
    }
}
