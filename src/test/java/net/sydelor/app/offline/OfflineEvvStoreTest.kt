/*
 * Runs the offline repository against the app's Room database through the same calls the offline
 * screens make. setUp writes the offline user id, login name and provider code into shared
 * preferences before the repository is built, so the id read back in the tests matches the one
 * stamped on saved rows. Callback-style calls go through result, which runs Robolectric's main
 * looper until a callback arrives. Synchronous queries go through offMain on a separate thread.
 * One test follows a slot and its two events until they are cleared; the other saves a hashed PIN
 * and counts failed attempts.
 */
package net.sydelor.app.offline

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import net.sydelor.app.offline.database.OfflineRoomRepositoryImpl
import net.sydelor.app.offline.util.OfflineUtils
import net.sydelor.core.db.DBResultCallback
import net.sydelor.core.db.model.EventType
import net.sydelor.core.db.model.OfflineSlot
import net.sydelor.core.db.model.OfflineSlotEvent
import net.sydelor.core.db.model.OfflineUser
import net.sydelor.core.db.room.AppDatabase
import net.sydelor.core.db.utils.encryption.PinEncryptionUtils
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.standin.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The offline EVV store as the offline screens use it (OfflineRoomRepositoryImpl over the app's
 * Room database): the PIN the user sets, a slot added by id, its check-in and check-out events,
 * and the clean-up after the upload.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OfflineEvvStoreTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var repository: OfflineRoomRepositoryImpl

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        val prefs = SharedPrefsUtils(app)
        // The instance is not kept; it is only constructed before the static OfflineUtils calls
        // that follow.
        OfflineUtils(prefs)
        prefs.setString(OfflineUtils.PREF_KEY_OFFLINE_USER_ID, OfflineUtils.createOfflineUserId("SYD-NY", "jdoe"))
        prefs.setString(OfflineUtils.PREF_KEY_OFFLINE_LOGIN_NAME, "jdoe")
        prefs.setString(OfflineUtils.PREF_KEY_OFFLINE_PROVIDER_CODE, "SYD-NY")
        // Work runs on the IO scope, while callbacks are delivered on Dispatchers.Main, the looper
        // that result keeps idling.
        repository = OfflineRoomRepositoryImpl(AppDatabase.getDatabase(app), CoroutineScope(Dispatchers.IO), Dispatchers.Main)
    }

    /** Calls [action] with a callback and runs the main looper until the result is back. */
    private fun <T> result(action: (DBResultCallback<T>) -> Unit): Any? {
        var done = false
        var value: Any? = null
        // Every override sets done. The list overload stores the whole list, which is why callers
        // of getOfflineSlotEvents cast the returned value to a List.
        action(object : DBResultCallback<T>() {
            override fun onSuccess(data: T) { value = data; done = true }
            override fun onSuccess(data: List<T>) { value = data; done = true }
            override fun onSuccess() { done = true }
            override fun onFailure(exception: Exception) { value = exception; done = true }
        })
        // A ten-second deadline makes a lost callback fail the assert below instead of hanging the
        // test.
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            // idle runs the callbacks posted to the main looper, and the short sleep gives the IO
            // thread time to finish between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no database result", done)
        return value
    }

    /** The synchronous checks, which the app runs off the main thread (Room refuses the main thread). */
    private fun <T> offMain(block: () -> T): T {
        var value: T? = null
        // join makes the assignment visible to this thread before value is read.
        Thread { value = block() }.apply { start(); join() }
        return value!!
    }

    @Test
    fun slotAndItsCheckInAndCheckOutAreKeptUntilTheUpload() {
        val offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference()
        result<OfflineSlot> { repository.saveOfflineSlot(OfflineSlot(slotId = "005001", startDateTime = "01/05/2030 09:00 AM",
            endDateTime = "01/05/2030 11:00 AM"), it) }
        // The slot is looked up by the same id it was saved with, "005001".
        assertTrue(offMain { repository.isOfflineSlotExist("005001") })

        // the offline screen stamps each event's id and time with the clock
        result<OfflineSlotEvent> { repository.saveOfflineSlotEvent(OfflineSlotEvent(slotId = "005001",
            eventType = EventType.CHECK_IN.event, eventId = 1_000L, eventTimestamp = 1_000L, latitude = 42.65, longitude = -73.75), it) }
        result<OfflineSlotEvent> { repository.saveOfflineSlotEvent(OfflineSlotEvent(slotId = "005001",
            eventType = EventType.CHECK_OUT.event, eventId = 2_000L, eventTimestamp = 2_000L, latitude = 42.65, longitude = -73.75), it) }
        // Both events are counted under one slot, giving 2.
        assertEquals(2L, offMain { repository.getOfflineSlotEventItemCount() })

        @Suppress("UNCHECKED_CAST")
        val events = result<OfflineSlotEvent> { repository.getOfflineSlotEvents(it) } as List<OfflineSlotEvent>
        // sorted relies on OfflineSlotEvent's own ordering. The assert expects that ordering to
        // put the check-in (id and time 1000) before the check-out (2000).
        assertEquals(listOf("CHECK_IN", "CHECK_OUT"), events.sorted().map { it.eventType })
        // Neither event was given an owner, yet both must carry the id from preferences.
        assertTrue(events.all { it.offlineUserId == offlineUserId })

        // after the upload the dashboard clears the events and drops their slots
        result<OfflineSlotEvent> { repository.clearOfflineSlotEvents(it) }
        result<OfflineSlot> { repository.removeOfflineSlot("005001", it) }
        // The count must drop from 2 to 0 and the slot must be gone, so the clean-up covers both
        // tables.
        assertEquals(0L, offMain { repository.getOfflineSlotEventItemCount() })
        assertFalse(offMain { repository.isOfflineSlotExist("005001") })
    }

    @Test
    fun offlinePinIsStoredHashedAndWrongAttemptsAreCounted() {
        val user = OfflineUser(offlineUserId = OfflineUtils.getOfflineUserIdFromSharedPreference(), loginName = "jdoe",
            providerCode = "SYD-NY")
        result<OfflineUser> { repository.saveOfflineUser(OfflineUser.updateOfflinePin(user, PinEncryptionUtils.encryptPin("135790")), it) }

        var stored = result<OfflineUser> { repository.getOfflineUser(it) } as OfflineUser
        // The stored hash must not contain the plain PIN digits.
        assertFalse(stored.pinHash!!.contains("135790"))
        assertTrue(PinEncryptionUtils.verifyPin("135790", stored))
        // A PIN differing only in its last digit must fail verification.
        assertFalse(PinEncryptionUtils.verifyPin("135791", stored))

        // Each round saves one more failed attempt and reloads stored, so the next
        // addFailedAttempts starts from the saved count. This is expected to run 1, 2, 3.
        repeat(3) {
            result<OfflineUser> { cb -> repository.updateOfflineUserAttempt(OfflineUser.addFailedAttempts(stored), cb) }
            stored = result<OfflineUser> { repository.getOfflineUser(it) } as OfflineUser
        }
        // three wrong PINs: the login screen refuses this user from now on (failedAttempts < 3 fails)
        assertEquals(3, stored.failedAttempts)
    }
}
