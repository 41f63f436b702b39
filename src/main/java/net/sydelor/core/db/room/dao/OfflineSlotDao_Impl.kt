/*
 * Stores and reads OfflineSlot rows in the offline_slots table through a RoomDatabase. Writes go
 * through two prebuilt adapters, one for insert-or-replace and one for an update keyed on slotId
 * plus offlineUserId, and run as suspending calls inside write transactions. Reads and counts run
 * blocking on a read-only connection with no transaction: they prepare their SQL, bind the user id
 * and copy each row into a new OfflineSlot. The two nullable booleans are stored as 1, 0 or NULL,
 * and on read any nonzero value becomes true. Every prepared statement is closed in a finally
 * block, so it is released even when binding, stepping or a column lookup throws.
 */
package net.sydelor.core.db.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

import net.sydelor.core.db.room.model.OfflineSlot

@Suppress("ktlint:standard:max-line-length")
public class OfflineSlotDao_Impl(
  __db: RoomDatabase,
) : OfflineSlotDao {
  /**
   * The database that every query and adapter in this class runs against.
   */
  private val __db: RoomDatabase

  /**
   * Used by insert and insertAll. Because its SQL is INSERT OR REPLACE, a row that collides with
   * an existing key or unique constraint replaces that row instead of failing.
   */
  private val __insertAdapterOfOfflineSlot: EntityInsertAdapter<OfflineSlot>

  /**
   * Used only by update. It finds the target row by the entity's slotId and offlineUserId.
   */
  private val __updateAdapterOfOfflineSlot: EntityDeleteOrUpdateAdapter<OfflineSlot>
  init {
    this.__db = __db
    this.__insertAdapterOfOfflineSlot = object : EntityInsertAdapter<OfflineSlot>() {
      // The seven placeholders are filled by position in bind, so the column order here must match
      // the bind indices 1 to 7.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `offline_slots` (`slotId`,`offlineUserId`,`createdAtTimeStamp`,`startDateTime`,`endDateTime`,`residingCaregiverRequired`,`secondaryStaffIdentificationRequired`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OfflineSlot) {
        statement.bindText(1, entity.slotId)
        statement.bindText(2, entity.offlineUserId)
        statement.bindLong(3, entity.createdAtTimeStamp)
        val _tmpStartDateTime: String? = entity.startDateTime
        if (_tmpStartDateTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpStartDateTime)
        }
        val _tmpEndDateTime: String? = entity.endDateTime
        if (_tmpEndDateTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpEndDateTime)
        }
        val _tmpResidingCaregiverRequired: Boolean? = entity.residingCaregiverRequired
        // A nullable Boolean becomes 1, 0 or SQL NULL. For example, true binds 1, false binds 0
        // and null binds NULL, so a missing flag stays distinct from false.
        val _tmp: Int? = if (_tmpResidingCaregiverRequired == null) null else if (_tmpResidingCaregiverRequired) 1 else 0
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmpSecondaryStaffIdentificationRequired: Boolean? =
            entity.secondaryStaffIdentificationRequired
        val _tmp_1: Int? = if (_tmpSecondaryStaffIdentificationRequired == null) null else if (_tmpSecondaryStaffIdentificationRequired) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1.toLong())
        }
      }
    }
    this.__updateAdapterOfOfflineSlot = object : EntityDeleteOrUpdateAdapter<OfflineSlot>() {
      // Placeholders 8 and 9 in the WHERE clause hold the key. UPDATE OR ABORT aborts the
      // statement on a constraint violation, and if no row has that key pair, nothing changes.
      protected override fun createQuery(): String = "UPDATE OR ABORT `offline_slots` SET `slotId` = ?,`offlineUserId` = ?,`createdAtTimeStamp` = ?,`startDateTime` = ?,`endDateTime` = ?,`residingCaregiverRequired` = ?,`secondaryStaffIdentificationRequired` = ? WHERE `slotId` = ? AND `offlineUserId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OfflineSlot) {
        statement.bindText(1, entity.slotId)
        statement.bindText(2, entity.offlineUserId)
        statement.bindLong(3, entity.createdAtTimeStamp)
        val _tmpStartDateTime: String? = entity.startDateTime
        if (_tmpStartDateTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpStartDateTime)
        }
        val _tmpEndDateTime: String? = entity.endDateTime
        if (_tmpEndDateTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpEndDateTime)
        }
        val _tmpResidingCaregiverRequired: Boolean? = entity.residingCaregiverRequired
        val _tmp: Int? = if (_tmpResidingCaregiverRequired == null) null else if (_tmpResidingCaregiverRequired) 1 else 0
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmpSecondaryStaffIdentificationRequired: Boolean? =
            entity.secondaryStaffIdentificationRequired
        val _tmp_1: Int? = if (_tmpSecondaryStaffIdentificationRequired == null) null else if (_tmpSecondaryStaffIdentificationRequired) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1.toLong())
        }
        // The WHERE key is bound from the same fields as placeholders 1 and 2. As a result, the
        // key columns are rewritten to their current values, and changing slotId on the entity
        // makes the update miss the old row.
        statement.bindText(8, entity.slotId)
        statement.bindText(9, entity.offlineUserId)
      }
    }
  }

  /**
   * Runs as a suspending write inside a transaction, so it must be called from a coroutine.
   */
  public override suspend fun insert(offlineSlot: OfflineSlot): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfflineSlot.insert(_connection, offlineSlot)
  }

  /**
   * The whole list is written inside one transaction, and an empty list writes nothing.
   */
  public override suspend fun insertAll(offlineSlots: List<OfflineSlot>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfflineSlot.insert(_connection, offlineSlots)
  }

  /**
   * Any affected-row count from the adapter is discarded, so the caller cannot tell whether a row
   * matched.
   */
  public override suspend fun update(offlineSlot: OfflineSlot): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfOfflineSlot.handle(_connection, offlineSlot)
  }

  public override fun getSlotsBy(userId: String): List<OfflineSlot> {
    // startDateTime is compared as text, so the newest-first order follows string order. Rows with
    // a NULL startDateTime come last, because SQLite sorts NULL lowest. Ties are broken by the
    // larger createdAtTimeStamp first.
    val _sql: String = "SELECT * FROM offline_slots WHERE offlineUserId = ? ORDER BY startDateTime DESC, createdAtTimeStamp DESC"
    // The arguments true and false select a read-only connection with no transaction. The call
    // blocks the calling thread until the rows are read.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Each column index is looked up once before the loop, and the lookup throws if the column
        // is not in the result.
        val _columnIndexOfSlotId: Int = getColumnIndexOrThrow(_stmt, "slotId")
        val _columnIndexOfOfflineUserId: Int = getColumnIndexOrThrow(_stmt, "offlineUserId")
        val _columnIndexOfCreatedAtTimeStamp: Int = getColumnIndexOrThrow(_stmt, "createdAtTimeStamp")
        val _columnIndexOfStartDateTime: Int = getColumnIndexOrThrow(_stmt, "startDateTime")
        val _columnIndexOfEndDateTime: Int = getColumnIndexOrThrow(_stmt, "endDateTime")
        val _columnIndexOfResidingCaregiverRequired: Int = getColumnIndexOrThrow(_stmt,
            "residingCaregiverRequired")
        val _columnIndexOfSecondaryStaffIdentificationRequired: Int =
            getColumnIndexOrThrow(_stmt, "secondaryStaffIdentificationRequired")
        val _result: MutableList<OfflineSlot> = mutableListOf()
        while (_stmt.step()) {
          val _item: OfflineSlot
          // A fresh OfflineSlot is built with its no-argument constructor for each row, and its
          // fields are set one by one.
          _item = OfflineSlot()
          _item.slotId = _stmt.getText(_columnIndexOfSlotId)
          _item.offlineUserId = _stmt.getText(_columnIndexOfOfflineUserId)
          _item.createdAtTimeStamp = _stmt.getLong(_columnIndexOfCreatedAtTimeStamp)
          // A NULL check comes before getText, so a NULL column gives null rather than a value
          // read from an empty cell.
          _item.startDateTime = if (_stmt.isNull(_columnIndexOfStartDateTime)) null else _stmt.getText(_columnIndexOfStartDateTime)
          _item.endDateTime = if (_stmt.isNull(_columnIndexOfEndDateTime)) null else _stmt.getText(_columnIndexOfEndDateTime)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfResidingCaregiverRequired)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfResidingCaregiverRequired).toInt()
          }
          // The stored integer maps back to a nullable Boolean. For example, NULL gives null, 0
          // gives false, and 1 or 2 gives true.
          _item.residingCaregiverRequired = _tmp?.let { it != 0 }
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfSecondaryStaffIdentificationRequired)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfSecondaryStaffIdentificationRequired).toInt()
          }
          _item.secondaryStaffIdentificationRequired = _tmp_1?.let { it != 0 }
          _result.add(_item)
        }
        // If no row matches, the result is an empty list, not null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllSlots(): List<OfflineSlot> {
    // This is the same row mapping and ordering as getSlotsBy, but it covers every user.
    val _sql: String = "SELECT * FROM offline_slots ORDER BY startDateTime DESC, createdAtTimeStamp DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSlotId: Int = getColumnIndexOrThrow(_stmt, "slotId")
        val _columnIndexOfOfflineUserId: Int = getColumnIndexOrThrow(_stmt, "offlineUserId")
        val _columnIndexOfCreatedAtTimeStamp: Int = getColumnIndexOrThrow(_stmt, "createdAtTimeStamp")
        val _columnIndexOfStartDateTime: Int = getColumnIndexOrThrow(_stmt, "startDateTime")
        val _columnIndexOfEndDateTime: Int = getColumnIndexOrThrow(_stmt, "endDateTime")
        val _columnIndexOfResidingCaregiverRequired: Int = getColumnIndexOrThrow(_stmt,
            "residingCaregiverRequired")
        val _columnIndexOfSecondaryStaffIdentificationRequired: Int =
            getColumnIndexOrThrow(_stmt, "secondaryStaffIdentificationRequired")
        val _result: MutableList<OfflineSlot> = mutableListOf()
        while (_stmt.step()) {
          val _item: OfflineSlot
          _item = OfflineSlot()
          _item.slotId = _stmt.getText(_columnIndexOfSlotId)
          _item.offlineUserId = _stmt.getText(_columnIndexOfOfflineUserId)
          _item.createdAtTimeStamp = _stmt.getLong(_columnIndexOfCreatedAtTimeStamp)
          _item.startDateTime = if (_stmt.isNull(_columnIndexOfStartDateTime)) null else _stmt.getText(_columnIndexOfStartDateTime)
          _item.endDateTime = if (_stmt.isNull(_columnIndexOfEndDateTime)) null else _stmt.getText(_columnIndexOfEndDateTime)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfResidingCaregiverRequired)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfResidingCaregiverRequired).toInt()
          }
          _item.residingCaregiverRequired = _tmp?.let { it != 0 }
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfSecondaryStaffIdentificationRequired)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfSecondaryStaffIdentificationRequired).toInt()
          }
          _item.secondaryStaffIdentificationRequired = _tmp_1?.let { it != 0 }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every slot row that belongs to userId.
   */
  public override fun getCountBy(userId: String): Long {
    val _sql: String = "SELECT COUNT(*) FROM offline_slots WHERE offlineUserId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Long
        // COUNT(*) returns one row even when nothing matches, so the 0L branch only runs if
        // stepping yields no row.
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getCountBy(userId: String, slotId: String): Long {
    // A result above zero means at least one row holds this user and slot pair, so callers can use
    // it as an existence check before insert or update.
    val _sql: String = "SELECT COUNT(*) FROM offline_slots WHERE offlineUserId = ? AND slotId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, slotId)
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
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
   * Removes every slot of userId in a write transaction. If no row matches, nothing changes and no
   * error is raised.
   */
  public override suspend fun deleteBy(userId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM offline_slots WHERE offlineUserId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      // One step runs the DELETE. No rows come back and the change count is not read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes only the row or rows that match both userId and slotId.
   */
  public override suspend fun deleteBy(userId: String, slotId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM offline_slots WHERE offlineUserId = ? AND slotId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, slotId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to String, Long or Boolean in this
     * class, so no type converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
