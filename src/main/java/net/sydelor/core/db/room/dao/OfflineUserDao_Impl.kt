/*
 * Converts OfflineUser objects to and from rows of the offline_users table, using Room's
 * connection API. Two entity adapters are built once in init and hold the INSERT OR REPLACE and
 * UPDATE OR ABORT statements. Each binds seven columns in a fixed order that must match its
 * placeholders. The suspending write methods run inside a write transaction on the shared __db.
 * The reads run blocking on a read-only connection: each prepares a statement, finds column
 * indexes by name, maps the rows, and closes the statement in finally. Nullable text columns are
 * written and read as SQL NULL when absent.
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
import net.sydelor.core.db.room.model.OfflineUser

@Suppress("UNCHECKED_CAST")
public class OfflineUserDao_Impl(
  __db: RoomDatabase,
) : OfflineUserDao {
  /**
   * Every adapter call and query gets its connection from this database handle.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfOfflineUser: EntityInsertAdapter<OfflineUser>

  private val __updateAdapterOfOfflineUser: EntityDeleteOrUpdateAdapter<OfflineUser>

  init {
    this.__db = __db
    // Under INSERT OR REPLACE, a row that clashes on a key or unique column is deleted and
    // replaced. Inserting an existing offlineUserId therefore overwrites all its columns,
    // failedAttempts included, instead of failing.
    this.__insertAdapterOfOfflineUser = object : EntityInsertAdapter<OfflineUser>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `offline_users` (`offlineUserId`,`loginName`,`providerCode`,`pinSalt`,`pinHash`,`pinVersion`,`failedAttempts`) VALUES (?,?,?,?,?,?,?)"

      // Slots 1 to 7 follow the column list in createQuery, so a new column must be added to both
      // in the same position. The four nullable strings bind NULL when absent. The two Ints are
      // widened to Long because SQLite binds integers as 64-bit values.
      protected override fun bind(statement: SQLiteStatement, entity: OfflineUser) {
        statement.bindText(1, entity.offlineUserId)
        val _tmpLoginName: String? = entity.loginName
        if (_tmpLoginName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLoginName)
        }
        val _tmpProviderCode: String? = entity.providerCode
        if (_tmpProviderCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpProviderCode)
        }
        val _tmpPinSalt: String? = entity.pinSalt
        if (_tmpPinSalt == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPinSalt)
        }
        val _tmpPinHash: String? = entity.pinHash
        if (_tmpPinHash == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPinHash)
        }
        statement.bindLong(6, entity.pinVersion.toLong())
        statement.bindLong(7, entity.failedAttempts.toLong())
      }
    }
    // UPDATE OR ABORT throws on a constraint violation and undoes that statement. When no row has
    // the given offlineUserId, nothing changes and no error is raised.
    this.__updateAdapterOfOfflineUser = object : EntityDeleteOrUpdateAdapter<OfflineUser>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `offline_users` SET `offlineUserId` = ?,`loginName` = ?,`providerCode` = ?,`pinSalt` = ?,`pinHash` = ?,`pinVersion` = ?,`failedAttempts` = ? WHERE `offlineUserId` = ?"

      // Slots 1 to 7 set every column, and slot 8 repeats offlineUserId for the WHERE clause. Both
      // come from the same entity field, so update rewrites the id with its own value and can
      // never move a row to a different id.
      protected override fun bind(statement: SQLiteStatement, entity: OfflineUser) {
        statement.bindText(1, entity.offlineUserId)
        val _tmpLoginName: String? = entity.loginName
        if (_tmpLoginName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLoginName)
        }
        val _tmpProviderCode: String? = entity.providerCode
        if (_tmpProviderCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpProviderCode)
        }
        val _tmpPinSalt: String? = entity.pinSalt
        if (_tmpPinSalt == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPinSalt)
        }
        val _tmpPinHash: String? = entity.pinHash
        if (_tmpPinHash == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPinHash)
        }
        statement.bindLong(6, entity.pinVersion.toLong())
        statement.bindLong(7, entity.failedAttempts.toLong())
        statement.bindText(8, entity.offlineUserId)
      }
    }
  }

  /**
   * The flags request a writable connection inside a transaction. A failed insert throws out of
   * the suspend call.
   */
  public override suspend fun insert(offlineUser: OfflineUser): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfOfflineUser.insert(_connection, offlineUser)
  }

  /**
   * The whole list is inserted within one transaction, so an exception on any item leaves none of
   * the batch written. An empty list writes nothing.
   */
  public override suspend fun insertAll(users: List<OfflineUser>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfOfflineUser.insert(_connection, users)
  }

  /**
   * The changed-row count from handle is dropped, so callers cannot tell whether any row matched.
   */
  public override suspend fun update(offlineUser: OfflineUser): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfOfflineUser.handle(_connection, offlineUser)
  }

  /**
   * Runs blocking on the calling thread, with a read-only connection and no transaction. Only one
   * step is taken, so at most the first matching row is read. With no match, step returns false
   * and the result is null.
   */
  public override fun getByOfflineUserId(userId: String): OfflineUser? {
    val _sql: String = "SELECT * FROM offline_users WHERE offlineUserId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Indexes are looked up by name because SELECT * fixes no column order. A missing column
        // throws rather than reading the wrong field.
        val _columnIndexOfOfflineUserId: Int = getColumnIndexOrThrow(_stmt, "offlineUserId")
        val _columnIndexOfLoginName: Int = getColumnIndexOrThrow(_stmt, "loginName")
        val _columnIndexOfProviderCode: Int = getColumnIndexOrThrow(_stmt, "providerCode")
        val _columnIndexOfPinSalt: Int = getColumnIndexOrThrow(_stmt, "pinSalt")
        val _columnIndexOfPinHash: Int = getColumnIndexOrThrow(_stmt, "pinHash")
        val _columnIndexOfPinVersion: Int = getColumnIndexOrThrow(_stmt, "pinVersion")
        val _columnIndexOfFailedAttempts: Int = getColumnIndexOrThrow(_stmt, "failedAttempts")
        val _result: OfflineUser?
        if (_stmt.step()) {
          val _tmpOfflineUserId: String
          _tmpOfflineUserId = _stmt.getText(_columnIndexOfOfflineUserId)
          val _tmpLoginName: String?
          if (_stmt.isNull(_columnIndexOfLoginName)) {
            _tmpLoginName = null
          } else {
            _tmpLoginName = _stmt.getText(_columnIndexOfLoginName)
          }
          val _tmpProviderCode: String?
          if (_stmt.isNull(_columnIndexOfProviderCode)) {
            _tmpProviderCode = null
          } else {
            _tmpProviderCode = _stmt.getText(_columnIndexOfProviderCode)
          }
          val _tmpPinSalt: String?
          if (_stmt.isNull(_columnIndexOfPinSalt)) {
            _tmpPinSalt = null
          } else {
            _tmpPinSalt = _stmt.getText(_columnIndexOfPinSalt)
          }
          val _tmpPinHash: String?
          if (_stmt.isNull(_columnIndexOfPinHash)) {
            _tmpPinHash = null
          } else {
            _tmpPinHash = _stmt.getText(_columnIndexOfPinHash)
          }
          val _tmpPinVersion: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits of the stored value.
          _tmpPinVersion = _stmt.getLong(_columnIndexOfPinVersion).toInt()
          val _tmpFailedAttempts: Int
          _tmpFailedAttempts = _stmt.getLong(_columnIndexOfFailedAttempts).toInt()
          _result = OfflineUser(_tmpOfflineUserId, _tmpLoginName, _tmpProviderCode, _tmpPinSalt,
              _tmpPinHash, _tmpPinVersion, _tmpFailedAttempts)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        // Closing in finally releases the prepared statement even when binding or mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * The query has no ORDER BY, so rows come back in whatever order SQLite yields them. An empty
   * table gives an empty list.
   */
  public override fun getAllUsers(): List<OfflineUser> {
    val _sql: String = "SELECT * FROM offline_users"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfOfflineUserId: Int = getColumnIndexOrThrow(_stmt, "offlineUserId")
        val _columnIndexOfLoginName: Int = getColumnIndexOrThrow(_stmt, "loginName")
        val _columnIndexOfProviderCode: Int = getColumnIndexOrThrow(_stmt, "providerCode")
        val _columnIndexOfPinSalt: Int = getColumnIndexOrThrow(_stmt, "pinSalt")
        val _columnIndexOfPinHash: Int = getColumnIndexOrThrow(_stmt, "pinHash")
        val _columnIndexOfPinVersion: Int = getColumnIndexOrThrow(_stmt, "pinVersion")
        val _columnIndexOfFailedAttempts: Int = getColumnIndexOrThrow(_stmt, "failedAttempts")
        val _result: MutableList<OfflineUser> = mutableListOf()
        // Each step moves to the next row until it returns false. The column indexes resolved
        // above are reused for every row.
        while (_stmt.step()) {
          val _item: OfflineUser
          val _tmpOfflineUserId: String
          _tmpOfflineUserId = _stmt.getText(_columnIndexOfOfflineUserId)
          val _tmpLoginName: String?
          if (_stmt.isNull(_columnIndexOfLoginName)) {
            _tmpLoginName = null
          } else {
            _tmpLoginName = _stmt.getText(_columnIndexOfLoginName)
          }
          val _tmpProviderCode: String?
          if (_stmt.isNull(_columnIndexOfProviderCode)) {
            _tmpProviderCode = null
          } else {
            _tmpProviderCode = _stmt.getText(_columnIndexOfProviderCode)
          }
          val _tmpPinSalt: String?
          if (_stmt.isNull(_columnIndexOfPinSalt)) {
            _tmpPinSalt = null
          } else {
            _tmpPinSalt = _stmt.getText(_columnIndexOfPinSalt)
          }
          val _tmpPinHash: String?
          if (_stmt.isNull(_columnIndexOfPinHash)) {
            _tmpPinHash = null
          } else {
            _tmpPinHash = _stmt.getText(_columnIndexOfPinHash)
          }
          val _tmpPinVersion: Int
          _tmpPinVersion = _stmt.getLong(_columnIndexOfPinVersion).toInt()
          val _tmpFailedAttempts: Int
          _tmpFailedAttempts = _stmt.getLong(_columnIndexOfFailedAttempts).toInt()
          _item = OfflineUser(_tmpOfflineUserId, _tmpLoginName, _tmpProviderCode, _tmpPinSalt,
              _tmpPinHash, _tmpPinVersion, _tmpFailedAttempts)
          _result.add(_item)
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getCount(): Long {
    val _sql: String = "SELECT COUNT(*) FROM offline_users"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        // COUNT(*) always produces exactly one row, so the 0L branch only covers a statement that
        // yields none.
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows with the given id, so callers can test for presence against 0 without mapping
   * a whole OfflineUser.
   */
  public override fun getCountBy(userId: String): Long {
    val _sql: String = "SELECT COUNT(*) FROM offline_users WHERE offlineUserId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deleting an id that is not present runs without error and changes nothing. The number of
   * deleted rows is not returned.
   */
  public override suspend fun deleteByOfflineUserId(userId: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM offline_users WHERE offlineUserId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    }
  }

  /**
   * Changes only failedAttempts and leaves the PIN columns as stored, so the whole entity need not
   * be read and rewritten. For example, attempts 3 and id "u1" bind 3 to slot 1 and "u1" to slot
   * 2, matching the SET-then-WHERE order.
   */
  public override suspend fun updateFailedAttempts(
    userId: String,
    attempts: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE offline_users SET failedAttempts = ? WHERE offlineUserId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, attempts.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to text or an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
