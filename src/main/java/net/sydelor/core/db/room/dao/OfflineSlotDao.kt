/*
 * Declares Room access to offline_slots, filtered by offlineUserId alone or together with slotId.
 * Writes and deletes suspend, while list and count reads block the caller and return plain values
 * rather than a Flow.
 */
package net.sydelor.core.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import net.sydelor.core.db.room.model.OfflineSlot

@Dao
interface OfflineSlotDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(offlineSlot: OfflineSlot)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(offlineSlots: List<OfflineSlot>)

    @Update
    suspend fun update(offlineSlot: OfflineSlot)

    @Query("SELECT * FROM offline_slots WHERE offlineUserId = :userId")
    fun getSlotsBy(userId: String): List<OfflineSlot>

    @Query("SELECT * FROM offline_slots")
    fun getAllSlots(): List<OfflineSlot>

    @Query("SELECT COUNT(*) FROM offline_slots WHERE offlineUserId = :userId")
    fun getCountBy(userId: String): Long

    /**
     * Narrows the count to one slot of the user, so a nonzero result means that slot is stored.
     */
    @Query("SELECT COUNT(*) FROM offline_slots WHERE offlineUserId = :userId AND slotId = :slotId")
    fun getCountBy(userId: String, slotId: String): Long

    @Query("DELETE FROM offline_slots WHERE offlineUserId = :userId")
    suspend fun deleteBy(userId: String)

    /**
     * Removes only the named slot and keeps the user's other rows, whereas the single-argument
     * overload removes them all.
     */
    @Query("DELETE FROM offline_slots WHERE offlineUserId = :userId AND slotId = :slotId")
    suspend fun deleteBy(userId: String, slotId: String)
}
