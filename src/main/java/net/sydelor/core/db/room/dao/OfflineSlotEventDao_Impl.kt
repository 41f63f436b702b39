/*
 * Stores and reads OfflineSlotEvent rows in the offline_slot_events table through the RoomDatabase
 * given at construction. Both insert methods share one adapter, built once in init, that binds an
 * event's ten fields to an INSERT OR REPLACE statement inside a write transaction run by
 * performSuspending. Reads, the count and the delete run blocking through performBlocking. Each
 * prepares its SQL on the supplied connection, binds the user id where the query filters on one,
 * steps through the result and closes the statement in a finally block. Both list queries rebuild
 * events the same way, with nullable booleans stored as NULL, 1 or 0.
 */
package net.sydelor.core.db.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import net.sydelor.core.db.room.model.OfflineSlotEvent

/**
 * Implements OfflineSlotEventDao by writing SQL directly against connections from the database
 * rather than through an ORM layer, so column names and parameter positions here must match the
 * table exactly.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "RemoveExplicitTypeArguments", "RemoveRedundantSpreadOperator", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
class OfflineSlotEventDao_Impl(
    __db: RoomDatabase,
) : OfflineSlotEventDao {
    /**
     * The database every method runs against; the adapter and all queries obtain their connections
     * from it.
     */
    private val __db: RoomDatabase

    /**
     * Shared by insert and insertAll so both write rows with the same statement and binding rules.
     */
    private val __insertAdapterOfOfflineSlotEvent: EntityInsertAdapter<OfflineSlotEvent>
    init {
        this.__db = __db
        this.__insertAdapterOfOfflineSlotEvent = object : EntityInsertAdapter<OfflineSlotEvent>() {
            // With OR REPLACE, a new row that clashes with an existing one on a primary or unique
            // key replaces it instead of failing the insert.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `offline_slot_events` (`eventId`,`offlineUserId`,`slotId`,`eventType`,`eventTimestamp`,`latitude`,`longitude`,`locationType`,`residingCaregiver`,`secondaryStaff`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // Parameter positions are 1-based and must follow the column list in createQuery:
            // eventId is 1 and secondaryStaff is 10.
            protected override fun bind(statement: SQLiteStatement, entity: OfflineSlotEvent) {
                statement.bindLong(index = 1, value = entity.eventId)
                val _tmpOfflineUserId: String? = entity.offlineUserId
                // A null offlineUserId is stored as SQL NULL, so rows with no user are never
                // matched by the userId queries, because "= ?" is never true for NULL.
                if (_tmpOfflineUserId == null) {
                    statement.bindNull(index = 2)
                } else {
                    statement.bindText(index = 2, value = _tmpOfflineUserId)
                }
                // slotId is bound with no null branch, unlike the optional text columns around it.
                statement.bindText(index = 3, value = entity.slotId)
                val _tmpEventType: String? = entity.eventType
                if (_tmpEventType == null) {
                    statement.bindNull(index = 4)
                } else {
                    statement.bindText(index = 4, value = _tmpEventType)
                }
                statement.bindLong(index = 5, value = entity.eventTimestamp)
                statement.bindDouble(index = 6, value = entity.latitude)
                statement.bindDouble(index = 7, value = entity.longitude)
                val _tmpLocationType: String? = entity.locationType
                if (_tmpLocationType == null) {
                    statement.bindNull(index = 8)
                } else {
                    statement.bindText(index = 8, value = _tmpLocationType)
                }
                // Nullable booleans are stored as integers: true binds 1, false binds 0, and null
                // binds SQL NULL, which keeps three distinct states in the column.
                val _tmpResidingCaregiver: Boolean? = entity.residingCaregiver
                val _tmp: Int?
                if (_tmpResidingCaregiver == null) {
                    _tmp = null
                } else {
                    _tmp = if (_tmpResidingCaregiver) 1 else 0
                }
                if (_tmp == null) {
                    statement.bindNull(index = 9)
                } else {
                    statement.bindLong(index = 9, value = _tmp.toLong())
                }
                // Same three-state encoding as residingCaregiver, written to parameter 10.
                val _tmpSecondaryStaff: Boolean? = entity.secondaryStaff
                val _tmp_1: Int?
                if (_tmpSecondaryStaff == null) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = if (_tmpSecondaryStaff) 1 else 0
                }
                if (_tmp_1 == null) {
                    statement.bindNull(index = 10)
                } else {
                    statement.bindLong(index = 10, value = _tmp_1.toLong())
                }
            }
        }
    }

    /**
     * Returns the row id that insertAndReturnId reports for the inserted or replacing row,
     * computed inside the same transaction as the write.
     */
    override suspend fun insert(event: OfflineSlotEvent): Long = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
        val _result: Long = __insertAdapterOfOfflineSlotEvent.insertAndReturnId(_connection, event)
        _result
    }

    /**
     * Writes every event of the list in one transaction, so a failure partway leaves none of them
     * committed; an empty list writes nothing.
     */
    override suspend fun insertAll(events: List<OfflineSlotEvent>) = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
        __insertAdapterOfOfflineSlotEvent.insert(_connection, events)
        Unit
    }

    /**
     * Blocks the calling thread and has no ORDER BY, so callers must not rely on the order of the
     * returned list.
     */
    override fun getAll(): List<OfflineSlotEvent> {
        val _sql: String = "SELECT * FROM offline_slot_events"
        return performBlocking(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
            try {
                // Column positions are looked up by name once, before the row loop; a missing
                // column throws here instead of producing wrong fields later.
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfOfflineUserId: Int = getColumnIndexOrThrow(_stmt, "offlineUserId")
                val _columnIndexOfSlotId: Int = getColumnIndexOrThrow(_stmt, "slotId")
                val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
                val _columnIndexOfEventTimestamp: Int = getColumnIndexOrThrow(_stmt, "eventTimestamp")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt, "locationType")
                val _columnIndexOfResidingCaregiver: Int = getColumnIndexOrThrow(_stmt, "residingCaregiver")
                val _columnIndexOfSecondaryStaff: Int = getColumnIndexOrThrow(_stmt, "secondaryStaff")
                val _result: MutableList<OfflineSlotEvent> = mutableListOf<OfflineSlotEvent>()
                // step returns false once rows run out, so an empty table yields an empty list
                // rather than null.
                while (_stmt.step()) {
                    val _tmpEventId: Long
                    _tmpEventId = _stmt.getLong(index = _columnIndexOfEventId)
                    val _tmpOfflineUserId: String?
                    if (_stmt.isNull(index = _columnIndexOfOfflineUserId)) {
                        _tmpOfflineUserId = null
                    } else {
                        _tmpOfflineUserId = _stmt.getText(index = _columnIndexOfOfflineUserId)
                    }
                    val _tmpSlotId: String
                    // Read with getText and no isNull check, matching the non-null slotId field.
                    _tmpSlotId = _stmt.getText(index = _columnIndexOfSlotId)
                    val _tmpEventType: String?
                    if (_stmt.isNull(index = _columnIndexOfEventType)) {
                        _tmpEventType = null
                    } else {
                        _tmpEventType = _stmt.getText(index = _columnIndexOfEventType)
                    }
                    val _tmpEventTimestamp: Long
                    _tmpEventTimestamp = _stmt.getLong(index = _columnIndexOfEventTimestamp)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(index = _columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(index = _columnIndexOfLongitude)
                    val _tmpLocationType: String?
                    if (_stmt.isNull(index = _columnIndexOfLocationType)) {
                        _tmpLocationType = null
                    } else {
                        _tmpLocationType = _stmt.getText(index = _columnIndexOfLocationType)
                    }
                    val _tmpResidingCaregiver: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(index = _columnIndexOfResidingCaregiver)) {
                        _tmp = null
                    } else {
                        // Reverses the bind encoding: 0 becomes false, any non-zero value such as
                        // 1 becomes true, and NULL stays null.
                        _tmp = _stmt.getLong(index = _columnIndexOfResidingCaregiver).toInt()
                    }
                    _tmpResidingCaregiver = _tmp?.let { it != 0 }
                    val _tmpSecondaryStaff: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(index = _columnIndexOfSecondaryStaff)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(index = _columnIndexOfSecondaryStaff).toInt()
                    }
                    _tmpSecondaryStaff = _tmp_1?.let { it != 0 }
                    // Rows are appended in the order the cursor returns them.
                    _result.add(element = OfflineSlotEvent(eventId = _tmpEventId, offlineUserId = _tmpOfflineUserId, slotId = _tmpSlotId, eventType = _tmpEventType, eventTimestamp = _tmpEventTimestamp, latitude = _tmpLatitude, longitude = _tmpLongitude, locationType = _tmpLocationType, residingCaregiver = _tmpResidingCaregiver, secondaryStaff = _tmpSecondaryStaff))
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or read
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns only rows whose offlineUserId equals userId, newest first by eventTimestamp; two
     * events with equal timestamps have no defined order between them.
     */
    override fun getEventsByOfflineUserId(userId: String): List<OfflineSlotEvent> {
        val _sql: String = "SELECT * FROM offline_slot_events WHERE offlineUserId = ? ORDER BY eventTimestamp DESC"
        return performBlocking(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
            try {
                var _argIndex: Int = 1
                // The query's single placeholder is position 1.
                _stmt.bindText(index = _argIndex, value = userId)
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfOfflineUserId: Int = getColumnIndexOrThrow(_stmt, "offlineUserId")
                val _columnIndexOfSlotId: Int = getColumnIndexOrThrow(_stmt, "slotId")
                val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
                val _columnIndexOfEventTimestamp: Int = getColumnIndexOrThrow(_stmt, "eventTimestamp")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt, "locationType")
                val _columnIndexOfResidingCaregiver: Int = getColumnIndexOrThrow(_stmt, "residingCaregiver")
                val _columnIndexOfSecondaryStaff: Int = getColumnIndexOrThrow(_stmt, "secondaryStaff")
                val _result: MutableList<OfflineSlotEvent> = mutableListOf<OfflineSlotEvent>()
                // Row decoding is identical to getAll, so a change to the column mapping must be
                // made in both methods.
                while (_stmt.step()) {
                    val _tmpEventId: Long
                    _tmpEventId = _stmt.getLong(index = _columnIndexOfEventId)
                    val _tmpOfflineUserId: String?
                    if (_stmt.isNull(index = _columnIndexOfOfflineUserId)) {
                        _tmpOfflineUserId = null
                    } else {
                        _tmpOfflineUserId = _stmt.getText(index = _columnIndexOfOfflineUserId)
                    }
                    val _tmpSlotId: String
                    _tmpSlotId = _stmt.getText(index = _columnIndexOfSlotId)
                    val _tmpEventType: String?
                    if (_stmt.isNull(index = _columnIndexOfEventType)) {
                        _tmpEventType = null
                    } else {
                        _tmpEventType = _stmt.getText(index = _columnIndexOfEventType)
                    }
                    val _tmpEventTimestamp: Long
                    _tmpEventTimestamp = _stmt.getLong(index = _columnIndexOfEventTimestamp)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(index = _columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(index = _columnIndexOfLongitude)
                    val _tmpLocationType: String?
                    if (_stmt.isNull(index = _columnIndexOfLocationType)) {
                        _tmpLocationType = null
                    } else {
                        _tmpLocationType = _stmt.getText(index = _columnIndexOfLocationType)
                    }
                    val _tmpResidingCaregiver: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(index = _columnIndexOfResidingCaregiver)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(index = _columnIndexOfResidingCaregiver).toInt()
                    }
                    _tmpResidingCaregiver = _tmp?.let { it != 0 }
                    val _tmpSecondaryStaff: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(index = _columnIndexOfSecondaryStaff)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(index = _columnIndexOfSecondaryStaff).toInt()
                    }
                    _tmpSecondaryStaff = _tmp_1?.let { it != 0 }
                    _result.add(element = OfflineSlotEvent(eventId = _tmpEventId, offlineUserId = _tmpOfflineUserId, slotId = _tmpSlotId, eventType = _tmpEventType, eventTimestamp = _tmpEventTimestamp, latitude = _tmpLatitude, longitude = _tmpLongitude, locationType = _tmpLocationType, residingCaregiver = _tmpResidingCaregiver, secondaryStaff = _tmpSecondaryStaff))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts the rows stored for one user, computed by SQLite instead of loading them.
     */
    override fun getCountBy(userId: String): Long {
        val _sql: String = "SELECT COUNT(*) FROM offline_slot_events WHERE offlineUserId = ?"
        return performBlocking(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(index = _argIndex, value = userId)
                val _result: Long
                // COUNT(*) always yields one row, so the 0L branch applies only if no row comes
                // back at all; a user with no events still reads a count of 0 from that row.
                if (_stmt.step()) {
                    val _tmp: Long
                    // Index 0 is the only result column, the count itself.
                    _tmp = _stmt.getLong(index = 0)
                    _result = _tmp
                } else {
                    _result = 0L
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs as a write transaction on the calling thread; a user id with no matching rows deletes
     * nothing and does not fail.
     */
    override fun deleteEventsByOfflineUserId(userId: String) {
        val _sql: String = "DELETE FROM offline_slot_events WHERE offlineUserId = ?"
        return performBlocking(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(index = _argIndex, value = userId)
                // A single step executes the DELETE, which returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reports no type converters because bind and the row loops map every field to a plain SQLite
     * long, double or text value.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
