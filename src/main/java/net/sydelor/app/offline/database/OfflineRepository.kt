/*
 * Declares storage operations for four kinds of offline records: a user, configs looked up by a
 * string key, slots identified by slotId, and slot events. Saves, reads, updates and removals
 * report their outcome through a DBResultCallback typed to the record involved. Existence checks
 * and the event count return their answer directly to the caller instead.
 */
package net.sydelor.app.offline.database

import net.sydelor.core.db.DBResultCallback
import net.sydelor.core.db.model.OfflineConfig
import net.sydelor.core.db.model.OfflineSlot
import net.sydelor.core.db.model.OfflineSlotEvent
import net.sydelor.core.db.model.OfflineUser

interface OfflineRepository {
    fun saveOfflineUser(user: OfflineUser, dbResultCallback: DBResultCallback<OfflineUser>)

    fun getOfflineUser(dbResultCallback: DBResultCallback<OfflineUser>)

    fun updateOfflineUserAttempt(user: OfflineUser, dbResultCallback: DBResultCallback<OfflineUser>)

    fun removeOfflineUser(dbResultCallback: DBResultCallback<OfflineUser>)

    /**
     * Takes no id, so it checks whether any offline user is stored without matching a particular
     * one; the overload below matches by userId.
     */
    fun isUserExist(): Boolean

    fun isUserExist(userId: String): Boolean

    fun getOfflineConfig(key: String, dbResultCallback: DBResultCallback<OfflineConfig>)

    fun isOfflineConfigExists(key: String): Boolean

    fun removeOfflineConfig(key: String, dbResultCallback: DBResultCallback<OfflineConfig>)

    fun updateOfflineConfig(offlineConfig: OfflineConfig, dbResultCallback: DBResultCallback<OfflineConfig>)

    fun saveOfflineSlot(slot: OfflineSlot, dbResultCallback: DBResultCallback<OfflineSlot>)

    fun isOfflineSlotExist(slotId: String): Boolean

    fun getOfflineSlots(dbResultCallback: DBResultCallback<OfflineSlot>)

    fun removeOfflineSlot(slotId: String, dbResultCallback: DBResultCallback<OfflineSlot>)

    fun clearOfflineSlot(dbResultCallback: DBResultCallback<OfflineSlot>)

    fun saveOfflineSlotEvent(event: OfflineSlotEvent, dbResultCallback: DBResultCallback<OfflineSlotEvent>)

    fun getOfflineSlotEvents(dbResultCallback: DBResultCallback<OfflineSlotEvent>)

    /**
     * Returns the event count directly as a Long rather than through a callback.
     */
    fun getOfflineSlotEventItemCount(): Long

    fun clearOfflineSlotEvents(dbResultCallback: DBResultCallback<OfflineSlotEvent>)
}
