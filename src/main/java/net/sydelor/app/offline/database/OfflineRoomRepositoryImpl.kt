/*
 * Stores the offline-mode user, config entries, slots and slot events in the Room database and
 * reports each result through a DBResultCallback. Every method that takes a callback launches a
 * coroutine on the injected background scope and runs its DAO calls there. It then passes the
 * result to one of the onSuccess/onFailure helpers at the bottom, which switch to the main
 * dispatcher before calling the callback. Most user, slot and event operations are keyed by the id
 * that OfflineUtils reads from shared preferences, while config entries are keyed by their own
 * key. The Boolean and count methods run their query directly on the thread that calls them.
 */
package net.sydelor.app.offline.database

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.sydelor.app.offline.util.OfflineUtils
import net.sydelor.core.analytics.Logger
import net.sydelor.core.db.DBResultCallback
import net.sydelor.core.db.model.OfflineConfig
import net.sydelor.core.db.model.OfflineSlot
import net.sydelor.core.db.model.OfflineSlotEvent
import net.sydelor.core.db.model.OfflineUser
import net.sydelor.core.db.room.AppDatabase
import net.sydelor.core.db.utils.toDomain
import net.sydelor.core.db.utils.toRoom

/**
 * Callback methods return at once, and the callback fires later on mainDispatcher, so callers must
 * not expect the database to have changed when the call returns.
 */
@Singleton
class OfflineRoomRepositoryImpl @Inject constructor(
    private val appDatabase: AppDatabase,
    private val backgroundScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher
) : OfflineRoomRepository {

    private val log = Logger.getLogger(OfflineRepository::class.java)

    override fun saveOfflineUser(user: OfflineUser, dbResultCallback: DBResultCallback<OfflineUser>) {
        backgroundScope.launch {
            log.debug("saveOfflineUser()")

            // The counter is reset before the id is validated, so the caller's object is changed
            // even when the method goes on to report failure.
            user.failedAttempts = 0

            val offlineUserId = user.offlineUserId

            if (offlineUserId == null) {
                onFailure(dbResultCallback, "Offline user id is null")
                return@launch
            }

            // This is an upsert: a row count above zero for the id selects update, otherwise
            // insert, and the count query runs inside this background coroutine.
            if (!isUserExist(offlineUserId)) {
                appDatabase.offlineUserDao().insert(user.toRoom())
            } else {
                appDatabase.offlineUserDao().update(user.toRoom())
            }
            // The value reported is the same object that was passed in, now holding failedAttempts
            // = 0.
            onSuccess(dbResultCallback, user)
        }
    }

    override fun getOfflineUser(dbResultCallback: DBResultCallback<OfflineUser>) {
        backgroundScope.launch {
            log.debug("getOfflineUser()")

            // A stored id is required; `!!` throws when none is stored, and the callback is then
            // never reached.
            val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
            val offlineUser = appDatabase.offlineUserDao().getByOfflineUserId(offlineUserId!!)

            if (offlineUser != null) {
                onSuccess(dbResultCallback, offlineUser.toDomain())
            } else {
                // A missing row is reported as a success with no value rather than as a failure,
                // so callers must handle an empty success.
                onSuccess(dbResultCallback)
            }
        }
    }

    override fun updateOfflineUserAttempt(user: OfflineUser, dbResultCallback: DBResultCallback<OfflineUser>) {
        backgroundScope.launch {
            log.debug("updateOfflineUserAttempt()")

            // The row is chosen by the stored id, not by user.offlineUserId; only the attempt
            // count is taken from the passed object.
            val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()

            appDatabase.offlineUserDao().updateFailedAttempts(
                userId = offlineUserId!!,
                attempts = user.failedAttempts,
            )
            onSuccess(dbResultCallback, user)
        }
    }

    override fun removeOfflineUser(dbResultCallback: DBResultCallback<OfflineUser>) {
        backgroundScope.launch {
            log.debug("removeOfflineUser()")

            val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
            appDatabase.offlineUserDao().deleteByOfflineUserId(offlineUserId!!)
            onSuccess(dbResultCallback)
        }
    }

    /**
     * This runs synchronously: it reads the stored id and queries the database on the caller's
     * thread.
     */
    override fun isUserExist(): Boolean {
        log.debug("isUserExist()")

        val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
        return isUserExist(offlineUserId)
    }

    override fun isUserExist(userId: String): Boolean {
        log.debug("isUserExist(userId)")

        // Any count above zero means at least one row exists for the id.
        return appDatabase.offlineUserDao().getCountBy(userId) > 0
    }

    override fun getOfflineConfig(key: String, dbResultCallback: DBResultCallback<OfflineConfig>) {
        backgroundScope.launch {
            log.debug("getOfflineConfig()")

            val offlineConfig = appDatabase.offlineConfigDao().getByKey(key = key)
            if (offlineConfig != null) {
                onSuccess(dbResultCallback, offlineConfig.toDomain())
            } else {
                // An absent key gives an empty success, just as getOfflineUser does for a missing
                // user.
                onSuccess(dbResultCallback)
            }
        }
    }

    override fun isOfflineConfigExists(key: String): Boolean {
        log.debug("isOfflineConfigExists()")

        return appDatabase.offlineConfigDao().getCountByKey(key = key) > 0
    }

    override fun updateOfflineConfig(offlineConfig: OfflineConfig, dbResultCallback: DBResultCallback<OfflineConfig>) {
        backgroundScope.launch {
            log.debug("updateOfflineConfig()")

            val configKey = offlineConfig.key

            if (configKey == null) {
                onFailure(dbResultCallback, "Offline config key is null")
                return@launch
            }

            // This is the same upsert pattern as saveOfflineUser, keyed by the config key instead
            // of a user id.
            if (!isOfflineConfigExists(configKey)) {
                appDatabase.offlineConfigDao().insert(offlineConfig.toRoom())
            } else {
                appDatabase.offlineConfigDao().update(offlineConfig.toRoom())
            }
            // Success carries no value here, even though the config was just written.
            onSuccess(dbResultCallback)
        }
    }

    override fun removeOfflineConfig(key: String, dbResultCallback: DBResultCallback<OfflineConfig>) {
        backgroundScope.launch {
            log.debug("removeOfflineConfig()")

            // Because of the existence check, removing an absent key writes nothing but still
            // reports success.
            if (isOfflineConfigExists(key = key)) {
                appDatabase.offlineConfigDao().deleteBy(key = key)
            }

            onSuccess(dbResultCallback)
        }
    }

    override fun saveOfflineSlot(slot: OfflineSlot, dbResultCallback: DBResultCallback<OfflineSlot>) {
        backgroundScope.launch {
            log.debug("saveOfflineSlot()")

            val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
            // Any id the slot already carried is overwritten with the stored one, and the caller's
            // object is modified. Unlike the other methods, there is no `!!` here, so a null
            // stored id is written as it stands.
            slot.offlineUserId = offlineUserId
            appDatabase.offlineSlotDao().insert(slot.toRoom())

            onSuccess(dbResultCallback, slot)

        }
    }

    override fun getOfflineSlots(dbResultCallback: DBResultCallback<OfflineSlot>) {
        backgroundScope.launch {
            backgroundScope.launch {
                log.debug("getOfflineSlots()")

                val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
                val offlineSlots = appDatabase.offlineSlotDao().getSlotsBy(userId = offlineUserId!!)
                // If the DAO returns null, the coroutine ends without calling the callback at all.
                // An empty list still produces onSuccess with an empty list.
                if (offlineSlots != null) {
                    onSuccess(dbResultCallback, offlineSlots.map { it.toDomain() })
                }
            }
        }
    }

    override fun clearOfflineSlot(dbResultCallback: DBResultCallback<OfflineSlot>) {
        backgroundScope.launch {
            log.debug("clearOfflineSlot()")

            val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
            // This deletes every slot of the stored user and reports success whether or not any
            // rows existed.
            appDatabase.offlineSlotDao().deleteBy(userId = offlineUserId!!)
            onSuccess(dbResultCallback)
        }
    }

    override fun removeOfflineSlot(slotId: String, dbResultCallback: DBResultCallback<OfflineSlot>) {
        backgroundScope.launch {
            log.debug("removeOfflineSlot()")

            val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
            // The delete matches both the user id and the slot id, so a slot with this id that
            // belongs to another user is left in place.
            appDatabase.offlineSlotDao().deleteBy(userId = offlineUserId!!, slotId = slotId)
            onSuccess(dbResultCallback)
        }
    }

    override fun isOfflineSlotExist(slotId: String): Boolean {
        log.debug("isOfflineSlotExist()")

        val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
        // The count is scoped to the stored user, so a slot id saved under another user reads as
        // absent.
        return appDatabase.offlineSlotDao().getCountBy(userId = offlineUserId!!, slotId = slotId) > 0
    }

    override fun saveOfflineSlotEvent(event: OfflineSlotEvent, dbResultCallback: DBResultCallback<OfflineSlotEvent>) {
        backgroundScope.launch {
            log.debug("saveOfflineSlotEvent()")

            val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
            // Events are tagged with the stored user id in the same way as slots, and this also
            // modifies the caller's object.
            event.offlineUserId = offlineUserId
            appDatabase.offlineSlotEventDao().insert(event.toRoom())
            onSuccess(dbResultCallback, event)
        }
    }

    override fun getOfflineSlotEvents(dbResultCallback: DBResultCallback<OfflineSlotEvent>) {
        backgroundScope.launch {
            log.debug("getOfflineSlotEvents()")

            val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
            val offlineSlotEvents = appDatabase.offlineSlotEventDao().getEventsByOfflineUserId(offlineUserId!!)
            // As with slots, a null result from the DAO means no callback is made.
            if (offlineSlotEvents != null) {
                onSuccess(dbResultCallback, offlineSlotEvents.map { it.toDomain() })
            }
        }
    }

    override fun clearOfflineSlotEvents(dbResultCallback: DBResultCallback<OfflineSlotEvent>) {
        backgroundScope.launch {
            log.debug("clearOfflineSlotEvents()")

            val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
            appDatabase.offlineSlotEventDao().deleteEventsByOfflineUserId(userId = offlineUserId!!)
            onSuccess(dbResultCallback)
        }
    }

    override fun getOfflineSlotEventItemCount(): Long {
        log.debug("getOfflineSlotEventItemCount()")

        val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
        // The DAO's count is returned unchanged, and the query runs on the caller's thread.
        return appDatabase.offlineSlotEventDao().getCountBy(userId = offlineUserId!!)
    }

    /**
     * withContext suspends the calling background coroutine until the callback has returned on
     * mainDispatcher, so the launched work finishes only after the caller's code has run.
     */
    suspend fun <T> onSuccess(dbResultCallback: DBResultCallback<T>, value: List<T>) {
        withContext(mainDispatcher) {
            dbResultCallback.onSuccess(value)
        }
    }

    suspend fun <T> onSuccess(dbResultCallback: DBResultCallback<T>, value: T) {
        withContext(mainDispatcher) {
            dbResultCallback.onSuccess(value)
        }
    }

    /**
     * This form is used for deletes, for config writes and for lookups that found nothing, so the
     * callback receives no value.
     */
    suspend fun <T> onSuccess(dbResultCallback: DBResultCallback<T>) {
        withContext(mainDispatcher) {
            dbResultCallback.onSuccess()
        }
    }

    /**
     * The message is wrapped in an IllegalStateException; this is reached only for a null user id
     * in saveOfflineUser and a null key in updateOfflineConfig.
     */
    suspend fun <T> onFailure(dbResultCallback: DBResultCallback<T>, message: String) {
        withContext(mainDispatcher) {
            dbResultCallback.onFailure(IllegalStateException(message))
        }
    }
}
