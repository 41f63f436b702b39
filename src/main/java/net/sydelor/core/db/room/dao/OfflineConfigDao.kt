/*
 * Declares Room access to the offline_configs key/value table. Writes suspend and replace on
 * conflict, lookups by key block the caller, and all rows can be observed as a Flow sorted by key.
 */
package net.sydelor.core.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.sydelor.core.db.room.model.OfflineConfig

@Dao
interface OfflineConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(offlineConfig: OfflineConfig)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(offlineConfigs: List<OfflineConfig>)

    @Update
    suspend fun update(offlineConfig: OfflineConfig)

    /**
     * Blocking call that returns null when no row has the key.
     */
    @Query("SELECT * FROM offline_configs WHERE `key` = :key")
    fun getByKey(key: String): OfflineConfig?

    @Query("SELECT COUNT(*) FROM offline_configs WHERE `key` = :key")
    fun getCountByKey(key: String): Long

    /**
     * Emits a fresh list, sorted by key, each time the table changes.
     */
    @Query("SELECT * FROM offline_configs ORDER BY `key` ASC")
    fun getAllOfflineConfigs(): Flow<List<OfflineConfig>>

    @Query("DELETE FROM offline_configs WHERE `key` = :key")
    suspend fun deleteBy(key: String)
}
