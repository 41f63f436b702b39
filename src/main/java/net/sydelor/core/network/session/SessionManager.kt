/*
 * Tracks whether the session has expired and limits session refresh calls to one per minute. The
 * exposed StateFlow becomes true when RemoteApiCallResolver.sessionExpired emits or when a refresh
 * fails with a session-expired error, and clear() resets it. refreshSession compares a timestamp
 * stored in shared preferences with the one-minute interval before calling the repository, then
 * stores a new timestamp.
 */
package net.sydelor.core.network.session

import android.os.SystemClock
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.sydelor.core.analytics.Logger
import net.sydelor.core.network.data.source.repo.CommonRepository
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.UrlResolver

@Singleton
class SessionManager @Inject constructor(
    @Dispatcher(thDispatchers = ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val commonRepository: CommonRepository,
) {
    companion object {
        private val log = Logger.getLogger(SessionManager::class.java)

        private const val PREF_LAST_SESSION_REFRESH_TIME = "last_session_refresh_time"

        private val SESSION_TIMEOUT_INTERVAL: Long = 1.minutes.inWholeMilliseconds
    }

    private var elapsedTimeAfterLastRefresh: Long = 0

    private val refreshMutex = Mutex()

    private val _sessionExpired: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val sessionExpired: StateFlow<Boolean> = _sessionExpired.asStateFlow()

    init {
        CoroutineScope(ioDispatcher).launch {
            RemoteApiCallResolver.sessionExpired.collectLatest {
                // Any emission sets true, whatever value was emitted.
                _sessionExpired.value = true
            }
        }
    }

    /**
     * The mutex makes concurrent callers wait, so the next caller reads the timestamp just stored
     * and skips the call.
     */
    suspend fun refreshSession() = withContext(ioDispatcher) { refreshMutex.withLock {
        // ensure session refresh api is called only once every SESSION_TIMEOUT_INTERVAL
        if (!shouldRefreshSession()) return@withContext

        val result = commonRepository.refreshSession()
        if (result is Result.Failure) {
            // A failure that is not a session-expired error sets false, clearing an earlier
            // expired state.
            _sessionExpired.value = result.error.isSessionExpiredError
        }

        // Stored after failures too, so a failed refresh is not retried within the interval.
        persistLatestSessionRefreshTime()
    } }

    private fun persistLatestSessionRefreshTime() {
        UrlResolver.getSharedPreference().edit { putLong(PREF_LAST_SESSION_REFRESH_TIME, SystemClock.elapsedRealtime()) }
    }

    private fun shouldRefreshSession(): Boolean {
        val lastSessionRefreshTime = UrlResolver.getSharedPreference().getLong(PREF_LAST_SESSION_REFRESH_TIME, 0)
        elapsedTimeAfterLastRefresh = SystemClock.elapsedRealtime() - lastSessionRefreshTime
        log.debug("elapsedTimeAfterLastRefresh={} sec", elapsedTimeAfterLastRefresh / 1000)
        // Example: no stored value reads as 0, so elapsed equals uptime, normally above 60000 ms,
        // and a refresh runs. elapsedRealtime restarts at boot, so a timestamp from before a
        // reboot can give a negative value, which also forces a refresh.
        return elapsedTimeAfterLastRefresh > SESSION_TIMEOUT_INTERVAL || elapsedTimeAfterLastRefresh < 0
    }

    fun clear() {
        // The stored timestamp stays in preferences, so the one-minute limit still applies after
        // clear.
        elapsedTimeAfterLastRefresh = 0

        _sessionExpired.value = false
    }
}
