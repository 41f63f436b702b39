/*
 * Exercises DBEncryptionHelper and the Room database under Robolectric, with
 * AndroidKeyStoreStandIn installed before every test so that it is in place before either of them
 * is first used. The first test gets the key, then reads the raw SharedPreferences entry to show
 * that only a 256-byte ciphertext is kept and that a second call gives the same 64 bytes back. The
 * second test writes one user, three slots and three events through the DAOs, then checks per-user
 * filtering, ordering, the cascade on slot deletion and the failed-attempts update.
 */
package net.sydelor.core.db

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.sydelor.core.db.room.AppDatabase
import net.sydelor.core.db.room.DBEncryptionHelper
import net.sydelor.core.db.room.model.OfflineSlot
import net.sydelor.core.db.room.model.OfflineSlotEvent
import net.sydelor.core.db.room.model.OfflineUser
import net.sydelor.standin.AndroidKeyStoreStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
    }

    @Test
    fun databaseKeyIsStoredEncryptedAndReadBackTheSame() {
        // Robolectric starts each test with empty preferences, so this call has to create the key
        // and save it under db_encryption_key.
        val first = DBEncryptionHelper.getDBEncryptionKey(context)
        val stored = context.getSharedPreferences("sydelor_development_preferences", Context.MODE_PRIVATE)
            .getString("db_encryption_key", null)
        assertEquals(64, first.size)
        // The key is kept only RSA-encrypted, never as the raw bytes.
        assert(stored != null && !stored.contains(String(first, Charsets.ISO_8859_1)))
        // A 2048-bit RSA key gives 256 bytes of ciphertext.
        assertEquals(256, android.util.Base64.decode(stored, android.util.Base64.NO_WRAP).size)
        // The second call has to decrypt the saved entry rather than make a new key, so equal
        // arrays prove the round trip.
        assertArrayEquals(first, DBEncryptionHelper.getDBEncryptionKey(context))
    }

    @Test
    fun slotsAndEventsAreKeptPerUserAndDeletingASlotDeletesItsEvents() = runBlocking(Dispatchers.IO) {
        val db = AppDatabase.getDatabase(context)
        db.offlineUserDao().insert(OfflineUser(offlineUserId = "u1", loginName = "jdoe"))
        // Slot s1 is written for both u1 and u2, and no OfflineUser row exists for u2. Both rows
        // are kept, since u2's event still counts 1 after u1's s1 is deleted.
        db.offlineSlotDao().insertAll(
            listOf(
                OfflineSlot(slotId = "s1", offlineUserId = "u1", startDateTime = "2026-12-15 08:00"),
                OfflineSlot(slotId = "s2", offlineUserId = "u1", startDateTime = "2026-12-15 10:00"),
                OfflineSlot(slotId = "s1", offlineUserId = "u2", startDateTime = "2026-12-15 09:00"),
            )
        )
        db.offlineSlotEventDao().insert(OfflineSlotEvent(eventId = 1, offlineUserId = "u1", slotId = "s1", eventType = "CHECK_IN", eventTimestamp = 100))
        db.offlineSlotEventDao().insert(OfflineSlotEvent(eventId = 2, offlineUserId = "u1", slotId = "s1", eventType = "CHECK_OUT", eventTimestamp = 200))
        db.offlineSlotEventDao().insert(OfflineSlotEvent(eventId = 3, offlineUserId = "u2", slotId = "s1", eventType = "CHECK_IN", eventTimestamp = 150))

        // Newest start first, only the asked user's slots.
        assertEquals(listOf("s2", "s1"), db.offlineSlotDao().getSlotsBy("u1").map { it.slotId })
        // Only u1's two events come back, id 2 at time 200 before id 1 at time 100; u2's event at
        // 150 is left out.
        assertEquals(listOf("CHECK_OUT", "CHECK_IN"), db.offlineSlotEventDao().getEventsByOfflineUserId("u1").map { it.eventType })

        // The foreign key cascades: the slot's events go with it, the other user's stay.
        db.offlineSlotDao().deleteBy("u1", "s1")
        // Both of u1's events were on s1, so its count falls from 2 to 0. getCountBy returns a
        // Long, hence 0L.
        assertEquals(0L, db.offlineSlotEventDao().getCountBy("u1"))
        assertEquals(1L, db.offlineSlotEventDao().getCountBy("u2"))

        db.offlineUserDao().updateFailedAttempts("u1", 3)
        assertEquals(3, db.offlineUserDao().getByOfflineUserId("u1")?.failedAttempts)
        // An unknown id gives null rather than an exception.
        assertNull(db.offlineUserDao().getByOfflineUserId("nobody"))
        db.close()
    }
}
