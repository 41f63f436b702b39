/*
 * Tells Room how to create, drop, open and check the four offline tables behind AppDatabase. When
 * the file is opened, Room asks createOpenDelegate for these steps. createAllTables runs on a
 * fresh file and writes the identity hash into room_master_table. onOpen turns on foreign keys
 * before the invalidation tracker starts, and onValidateSchema compares each table's live layout
 * with the expected one. The tracker and clearAllTables share the same list of table names, and
 * each DAO accessor builds its implementation at most once per database instance.
 */
package net.sydelor.core.db.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.Lazy
import kotlin.reflect.KClass
import net.sydelor.core.db.room.dao.OfflineConfigDao
import net.sydelor.core.db.room.dao.OfflineConfigDao_Impl
import net.sydelor.core.db.room.dao.OfflineSlotDao
import net.sydelor.core.db.room.dao.OfflineSlotDao_Impl
import net.sydelor.core.db.room.dao.OfflineSlotEventDao
import net.sydelor.core.db.room.dao.OfflineSlotEventDao_Impl
import net.sydelor.core.db.room.dao.OfflineUserDao
import net.sydelor.core.db.room.dao.OfflineUserDao_Impl

/**
 * The CREATE statements and the validation maps describe the same columns twice, so both must
 * change together with the entity classes.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is created the first time its accessor below is called and is then reused. The
   * default lazy mode synchronizes that creation, so concurrent callers get the same object.
   */
  private val _offlineConfigDao: Lazy<OfflineConfigDao> = lazy {
    OfflineConfigDao_Impl(this)
  }

  private val _offlineUserDao: Lazy<OfflineUserDao> = lazy {
    OfflineUserDao_Impl(this)
  }

  private val _offlineSlotDao: Lazy<OfflineSlotDao> = lazy {
    OfflineSlotDao_Impl(this)
  }

  private val _offlineSlotEventDao: Lazy<OfflineSlotEventDao> = lazy {
    OfflineSlotEventDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must match DATABASE_VERSION in AppDatabase. The first hash is the one written into
    // room_master_table below. Room checks the stored value against these on open, and a mismatch
    // means the file's schema differs from this code.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "7963945a1b98affc9576cc7a7ef2e169", "8c1024987c06acc1121b912cd8d7ba99") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every statement uses IF NOT EXISTS, so running createAllTables on a file that already
        // has a table leaves that table and its rows untouched.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_configs` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_users` (`offlineUserId` TEXT NOT NULL, `loginName` TEXT, `providerCode` TEXT, `pinSalt` TEXT, `pinHash` TEXT, `pinVersion` INTEGER NOT NULL, `failedAttempts` INTEGER NOT NULL, PRIMARY KEY(`offlineUserId`))")
        // The primary key is the pair (slotId, offlineUserId), so one slotId can appear once per
        // user, and inserting the same pair twice violates the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_slots` (`slotId` TEXT NOT NULL, `offlineUserId` TEXT NOT NULL, `createdAtTimeStamp` INTEGER NOT NULL, `startDateTime` TEXT, `endDateTime` TEXT, `residingCaregiverRequired` INTEGER, `secondaryStaffIdentificationRequired` INTEGER, PRIMARY KEY(`slotId`, `offlineUserId`))")
        // Each event must point at an existing (slotId, offlineUserId) row in offline_slots, and
        // deleting that slot deletes its events. offlineUserId is nullable here, and SQLite skips
        // the check when any child key column is NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_slot_events` (`eventId` INTEGER NOT NULL, `offlineUserId` TEXT, `slotId` TEXT NOT NULL, `eventType` TEXT, `eventTimestamp` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `locationType` TEXT, `residingCaregiver` INTEGER, `secondaryStaff` INTEGER, PRIMARY KEY(`eventId`), FOREIGN KEY(`slotId`, `offlineUserId`) REFERENCES `offline_slots`(`slotId`, `offlineUserId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes the foreign-key columns, so cascades from offline_slots and lookups by slot need
        // not scan every event.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_offline_slot_events_slotId_offlineUserId` ON `offline_slot_events` (`slotId`, `offlineUserId`)")
        // Room keeps the identity hash in a single row with id 42, and INSERT OR REPLACE
        // overwrites that row instead of adding another.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7963945a1b98affc9576cc7a7ef2e169')")
      }

      // Drops only the four entity tables and keeps room_master_table; createAllTables rewrites
      // its hash row when the schema is rebuilt.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `offline_configs`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_users`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_slots`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_slot_events`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Works through the tables in turn. For each, it builds the expected TableInfo from column,
      // foreign-key and index descriptions and reads the live one from the connection. At the
      // first table that differs it returns a failed result with an Expected/Found message, and
      // later tables are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsOfflineConfigs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, declared type, NOT NULL flag, position in the primary key
        // (0 when the column is not part of it) and default value. Here key is NOT NULL and first
        // in the key, while value is nullable.
        _columnsOfflineConfigs.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineConfigs.put("value", TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineConfigs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineConfigs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineConfigs: TableInfo = TableInfo("offline_configs", _columnsOfflineConfigs, _foreignKeysOfflineConfigs, _indicesOfflineConfigs)
        val _existingOfflineConfigs: TableInfo = read(connection, "offline_configs")
        // The comparison covers columns, foreign keys and indices, so a changed type, nullability
        // or key position in the file makes this branch return.
        if (!_infoOfflineConfigs.equals(_existingOfflineConfigs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_configs(net.sydelor.core.db.room.model.OfflineConfig).
              | Expected:
              |""".trimMargin() + _infoOfflineConfigs + "\n" +
          """
            | Found:
            |""".trimMargin() + _existingOfflineConfigs)
        }
        val _columnsOfflineUsers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfflineUsers.put("offlineUserId", TableInfo.Column("offlineUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineUsers.put("loginName", TableInfo.Column("loginName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineUsers.put("providerCode", TableInfo.Column("providerCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineUsers.put("pinSalt", TableInfo.Column("pinSalt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineUsers.put("pinHash", TableInfo.Column("pinHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineUsers.put("pinVersion", TableInfo.Column("pinVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineUsers.put("failedAttempts", TableInfo.Column("failedAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineUsers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineUsers: TableInfo = TableInfo("offline_users", _columnsOfflineUsers, _foreignKeysOfflineUsers, _indicesOfflineUsers)
        val _existingOfflineUsers: TableInfo = read(connection, "offline_users")
        if (!_infoOfflineUsers.equals(_existingOfflineUsers)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_users(net.sydelor.core.db.room.model.OfflineUser).
              | Expected:
              |""".trimMargin() + _infoOfflineUsers + "\n" +
          """
            | Found:
            |""".trimMargin() + _existingOfflineUsers)
        }
        val _columnsOfflineSlots: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfflineSlots.put("slotId", TableInfo.Column("slotId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Positions 1 and 2 record the order of the composite key, slotId first and offlineUserId
        // second, matching PRIMARY KEY(slotId, offlineUserId) above. Swapping them would fail
        // validation.
        _columnsOfflineSlots.put("offlineUserId", TableInfo.Column("offlineUserId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlots.put("createdAtTimeStamp", TableInfo.Column("createdAtTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlots.put("startDateTime", TableInfo.Column("startDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlots.put("endDateTime", TableInfo.Column("endDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlots.put("residingCaregiverRequired", TableInfo.Column("residingCaregiverRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlots.put("secondaryStaffIdentificationRequired", TableInfo.Column("secondaryStaffIdentificationRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineSlots: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineSlots: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineSlots: TableInfo = TableInfo("offline_slots", _columnsOfflineSlots, _foreignKeysOfflineSlots, _indicesOfflineSlots)
        val _existingOfflineSlots: TableInfo = read(connection, "offline_slots")
        if (!_infoOfflineSlots.equals(_existingOfflineSlots)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_slots(net.sydelor.core.db.room.model.OfflineSlot).
              | Expected:
              |""".trimMargin() + _infoOfflineSlots + "\n" +
          """
            | Found:
            |""".trimMargin() + _existingOfflineSlots)
        }
        val _columnsOfflineSlotEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfflineSlotEvents.put("eventId", TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlotEvents.put("offlineUserId", TableInfo.Column("offlineUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // slotId is NOT NULL but has position 0, because this table's key is eventId alone and
        // slotId only takes part in the foreign key.
        _columnsOfflineSlotEvents.put("slotId", TableInfo.Column("slotId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlotEvents.put("eventType", TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlotEvents.put("eventTimestamp", TableInfo.Column("eventTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlotEvents.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlotEvents.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlotEvents.put("locationType", TableInfo.Column("locationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlotEvents.put("residingCaregiver", TableInfo.Column("residingCaregiver", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineSlotEvents.put("secondaryStaff", TableInfo.Column("secondaryStaff", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineSlotEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the parent columns. Both column lists keep the same pair order as the
        // composite key in offline_slots.
        _foreignKeysOfflineSlotEvents.add(TableInfo.ForeignKey("offline_slots", "CASCADE", "NO ACTION", listOf("slotId", "offlineUserId"), listOf("slotId", "offlineUserId")))
        val _indicesOfflineSlotEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesOfflineSlotEvents.add(TableInfo.Index("index_offline_slot_events_slotId_offlineUserId", false, listOf("slotId", "offlineUserId"), listOf("ASC", "ASC")))
        val _infoOfflineSlotEvents: TableInfo = TableInfo("offline_slot_events", _columnsOfflineSlotEvents, _foreignKeysOfflineSlotEvents, _indicesOfflineSlotEvents)
        val _existingOfflineSlotEvents: TableInfo = read(connection, "offline_slot_events")
        if (!_infoOfflineSlotEvents.equals(_existingOfflineSlotEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_slot_events(net.sydelor.core.db.room.model.OfflineSlotEvent).
              | Expected:
              |""".trimMargin() + _infoOfflineSlotEvents + "\n" +
          """
            | Found:
            |""".trimMargin() + _existingOfflineSlotEvents)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The tracker watches the four tables so that observers of queries on them hear about writes.
   * Both maps stay empty because there are no FTS shadow tables and no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    var _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline_configs", "offline_users", "offline_slots", "offline_slot_events")
  }

  public override fun clearAllTables() {
    // The true flag tells Room that the tables are linked by foreign keys, so it allows for
    // enforcement while it deletes the rows of offline_slots and offline_slot_events.
    super.performClear(true, "offline_configs", "offline_users", "offline_slots", "offline_slot_events")
  }

  /**
   * Maps each DAO interface to the type-converter classes its implementation needs, so Room can
   * check that they are supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(OfflineConfigDao::class, OfflineConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineUserDao::class, OfflineUserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineSlotDao::class, OfflineSlotDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineSlotEventDao::class, OfflineSlotEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because the schema declares no auto-migrations, and createAutoMigrations
   * below returns an empty list for the same reason.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the single, lazily built DAO for this database instance.
   */
  public override fun offlineConfigDao(): OfflineConfigDao = _offlineConfigDao.value

  public override fun offlineUserDao(): OfflineUserDao = _offlineUserDao.value

  public override fun offlineSlotDao(): OfflineSlotDao = _offlineSlotDao.value

  public override fun offlineSlotEventDao(): OfflineSlotEventDao = _offlineSlotEventDao.value
}
