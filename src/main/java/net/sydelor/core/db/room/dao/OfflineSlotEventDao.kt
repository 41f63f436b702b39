/*
 * Declares the data operations for OfflineSlotEvent records: single and batch inserts, listing,
 * counting, and lookup and deletion by user id.
 */
package net.sydelor.core.db.room.dao

import net.sydelor.core.db.room.model.OfflineSlotEvent

interface OfflineSlotEventDao {
    suspend fun insert(event: OfflineSlotEvent): Long

    suspend fun insertAll(events: List<OfflineSlotEvent>)

    fun getAll(): List<OfflineSlotEvent>

    fun getCountBy(userId: String): Long

    fun getEventsByOfflineUserId(userId: String): List<OfflineSlotEvent>

    fun deleteEventsByOfflineUserId(userId: String)
}
