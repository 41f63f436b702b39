/*
 * Sets up an encrypted Room database over four offline tables and hands out one shared instance.
 * getDatabase reads a key from DBEncryptionHelper and, on the first call only, builds the database
 * with a SQLCipher open-helper factory so the file is opened with that key. Callers reach the
 * tables through the four DAO accessors.
 */
package net.sydelor.core.db.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import net.sydelor.core.analytics.Logger
import net.sydelor.core.db.room.dao.OfflineConfigDao
import net.sydelor.core.db.room.dao.OfflineSlotDao
import net.sydelor.core.db.room.dao.OfflineSlotEventDao
import net.sydelor.core.db.room.dao.OfflineUserDao
import net.sydelor.core.db.room.model.OfflineConfig
import net.sydelor.core.db.room.model.OfflineSlot
import net.sydelor.core.db.room.model.OfflineSlotEvent
import net.sydelor.core.db.room.model.OfflineUser
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

private const val DATABASE_VERSION = 1

@Database(
    entities = [
        OfflineConfig::class,
        OfflineUser::class,
        OfflineSlot::class,
        OfflineSlotEvent::class
    ],
    version = DATABASE_VERSION,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        private const val DATABASE_NAME = "sydelor_room.db"

        @Volatile
        private var INSTANCE: AppDatabase? = null

        private val log: Logger = Logger.getLogger(AppDatabase::class.java)

        private val hexArray = "0123456789ABCDEF".toCharArray()

        // Upper-case hex string, two characters per byte
        private fun encodeBytesToHex(bytes: ByteArray): String {
            val hexChars = CharArray(bytes.size * 2)
            for (i in bytes.indices) {
                // Masking with 0xFF turns a negative byte into 0–255, so -1 becomes 255; then v
                // ushr 4 is 15 and v and 0x0F is 15, which gives "FF".
                val v = bytes[i].toInt() and 0xFF
                hexChars[i * 2] = hexArray[v ushr 4]
                hexChars[i * 2 + 1] = hexArray[v and 0x0F]
            }
            return String(hexChars)
        }

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two racing threads from building two
         * databases. The key is fetched on every call but only used by the first build.
         */
        fun getDatabase(context: Context): AppDatabase {
            val key: ByteArray = DBEncryptionHelper.getDBEncryptionKey(context)
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DATABASE_NAME
                )
                    .openHelperFactory(SupportOpenHelperFactory(key))
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }

    abstract fun offlineConfigDao(): OfflineConfigDao

    abstract fun offlineUserDao(): OfflineUserDao

    abstract fun offlineSlotDao(): OfflineSlotDao

    abstract fun offlineSlotEventDao(): OfflineSlotEventDao
}
