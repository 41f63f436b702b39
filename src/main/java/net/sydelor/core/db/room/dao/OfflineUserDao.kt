/*
 * Room generates this DAO's implementation from the annotations. Inserts and writes suspend, while
 * lookups, counts and the full listing run blocking on the caller's thread.
 */
package net.sydelor.core.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import net.sydelor.core.db.room.model.OfflineUser

/**
 * Access to offline_users. Every lookup, count, delete and update keys on the offlineUserId column
 * through a parameter named userId.
 */
@Dao
interface OfflineUserDao {
    /**
     * REPLACE overwrites an existing row with the same key rather than throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(offlineUser: OfflineUser)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(users: List<OfflineUser>)

    @Update
    suspend fun update(offlineUser: OfflineUser)

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM offline_users WHERE offlineUserId = :userId")
    fun getByOfflineUserId(userId: String): OfflineUser?

    @Query("SELECT COUNT(*) FROM offline_users")
    fun getCount(): Long

    @Query("SELECT COUNT(*) FROM offline_users WHERE offlineUserId = :userId")
    fun getCountBy(userId: String): Long

    @Query("DELETE FROM offline_users WHERE offlineUserId = :userId")
    suspend fun deleteByOfflineUserId(userId: String)

    @Query("SELECT * FROM offline_users")
    fun getAllUsers(): List<OfflineUser>

    /**
     * Changes only failedAttempts, and a userId with no row changes nothing.
     */
    @Query("UPDATE offline_users SET failedAttempts = :attempts WHERE offlineUserId = :userId")
    suspend fun updateFailedAttempts(userId: String, attempts: Int)

}
