/*
 * Implements OfflineConfigDao over a RoomDatabase by binding parameters into prepared SQLite
 * statements. Two adapters built in init hold the insert and update SQL and how an entity is bound
 * to it. The suspending writes give them a connection inside a write transaction, while the reads
 * prepare their own statements through blocking or Flow helpers. Each method prepares, steps and
 * closes its statement within one connection callback, and a null value is stored and read back as
 * SQL NULL.
 */
package net.sydelor.core.db.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import net.sydelor.core.db.room.model.OfflineConfig
import kotlin.reflect.KClass

@Suppress(
    "NAME_SHADOWING",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
    "DEPRECATION",
)
public class OfflineConfigDao_Impl(
    __db: RoomDatabase,
) : OfflineConfigDao {
    /**
     * Database that every method opens its connections from, set once in init.
     */
    private val __db: RoomDatabase

    /**
     * Writes whole rows with INSERT OR REPLACE, so a row that clashes on a unique constraint is
     * removed before the new one is stored.
     */
    private val __insertAdapterOfOfflineConfig: EntityInsertAdapter<OfflineConfig>

    /**
     * Sets value on the row whose key equals the entity's key. Because the key is bound both as
     * the new key and as the filter, an update can never move a row to another key.
     */
    private val __updateAdapterOfOfflineConfig: EntityDeleteOrUpdateAdapter<OfflineConfig>

    init {
        this.__db = __db
        this.__insertAdapterOfOfflineConfig =
            object : EntityInsertAdapter<OfflineConfig>() {
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `offline_configs` (`key`,`value`) VALUES (?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: OfflineConfig) {
                    statement.bindText(1, entity.key)
                    // Null is bound as SQL NULL because bindText only takes non-null text. Indices
                    // 1 and 2 follow the column order in the INSERT.
                    val _tmpValue: String? = entity.value
                    if (_tmpValue == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpValue)
                    }
                }
            }
        this.__updateAdapterOfOfflineConfig =
            object : EntityDeleteOrUpdateAdapter<OfflineConfig>() {
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `offline_configs` SET `key` = ?,`value` = ? WHERE `key` = ?"

                protected override fun bind(statement: SQLiteStatement, entity: OfflineConfig) {
                    statement.bindText(1, entity.key)
                    val _tmpValue: String? = entity.value
                    if (_tmpValue == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpValue)
                    }
                    // Fills the WHERE placeholder. An entity whose key has no row updates nothing
                    // and raises no error.
                    statement.bindText(3, entity.key)
                }
            }
    }

    /**
     * Runs as a writable transaction, so a failing write is rolled back.
     */
    public override suspend fun insert(offlineConfig: OfflineConfig): Unit = performSuspending(__db, false, true) {
        _connection ->
        __insertAdapterOfOfflineConfig.insert(_connection, offlineConfig)
    }

    /**
     * Inserts the whole list in one transaction, so a failing row undoes the rows before it. An
     * empty list writes nothing.
     */
    public override suspend fun insertAll(offlineConfigs: List<OfflineConfig>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfOfflineConfig.insert(_connection, offlineConfigs)
        }

    public override suspend fun update(offlineConfig: OfflineConfig): Unit = performSuspending(__db, false, true) {
        _connection ->
        __updateAdapterOfOfflineConfig.handle(_connection, offlineConfig)
    }

    /**
     * Blocks the calling thread on a read-only connection with no transaction. If several rows
     * matched, only the first stepped row would be returned.
     */
    public override fun getByKey(key: String): OfflineConfig? {
        val _sql: String = "SELECT * FROM offline_configs WHERE `key` = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, key)
                // Positions are found by column name, and the lookup throws if the result lacks
                // key or value.
                val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _result: OfflineConfig?
                if (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfKey)
                    val _tmpValue: String?
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue)
                    }
                    _result = OfflineConfig(_tmpKey, _tmpValue)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * COUNT(*) always yields one row, so the 0 branch only covers a step that returns no row. For
     * a key stored once, the result is 1.
     */
    public override fun getCountByKey(key: String): Long {
        val _sql: String = "SELECT COUNT(*) FROM offline_configs WHERE `key` = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, key)
                val _result: Long
                if (_stmt.step()) {
                    _result = _stmt.getLong(0)
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The Flow runs the query when collected and again whenever a write invalidates
     * offline_configs. It emits a new list each time, which is empty when the table is empty.
     */
    public override fun getAllOfflineConfigs(): Flow<List<OfflineConfig>> {
        val _sql: String = "SELECT * FROM offline_configs ORDER BY `key` ASC"
        return createFlow(__db, false, arrayOf("offline_configs")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _result: MutableList<OfflineConfig> = mutableListOf<OfflineConfig>()
                while (_stmt.step()) {
                    val _item: OfflineConfig
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfKey)
                    val _tmpValue: String?
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue)
                    }
                    _item = OfflineConfig(_tmpKey, _tmpValue)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row with the key inside a write transaction. A key with no rows changes
     * nothing.
     */
    public override suspend fun deleteBy(key: String): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM offline_configs WHERE `key` = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, key)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Empty because key and value are bound and read as plain text, so no type converter is
         * needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
