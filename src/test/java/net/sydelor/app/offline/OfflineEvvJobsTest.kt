package net.sydelor.app.offline

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URI
import java.util.concurrent.Executors
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.R
import net.sydelor.app.offline.activity.OfflineAgendaListActivity
import net.sydelor.app.offline.activity.OfflineConfigurationActivity
import net.sydelor.app.offline.util.OfflineUtils
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.AppStart.dialogMessage
import net.sydelor.app.start.AppStart.tap
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import net.sydelor.app.start.Tiles
import net.sydelor.core.db.room.AppDatabase
import net.sydelor.core.db.room.model.OfflineSlotEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Offline EVV as the user reaches it: Settings on the dashboard, "Offline EVV Configuration" (the
 * provider has the offline-schedule module, which the stand-in's default list lacks), the offline
 * PIN, the offline login, the offline agenda and the upload of its events back online.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class OfflineEvvJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    // The offline PIN is set from Settings, the user logs in offline with it
    // on the login screen, and adds a slot by its id to the offline agenda.
    @Test
    fun offlinePinFromSettingsThenOfflineLoginAndASlotAddedById() {
        configureOfflinePin("246813")

        // Offline login on the login screen with the PIN, then a slot added by its id.
        val login = offlineLoginScreen()
        tryOfflineLogin(login, "246813")
        val agenda = AppStart.next()
        val empty = agenda.findViewById<TextView>(R.id.empty_view)
        assertTrue(empty.isShown && empty.text == app.getString(R.string.msg_no_offline_slots))
        addSlot(agenda, "5001")
        assertTrue(!empty.isShown)
        assertTrue(agenda is OfflineAgendaListActivity)
        val row = agenda.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        assertEquals("500-1", row.findViewById<TextView>(R.id.tv_offline_slot_id).text.toString())
    }

    // Rule: three wrong PINs lock the offline login; the right PIN is refused after that.
    @Test
    fun threeWrongOfflinePinsLockTheOfflineLogin() {
        configureOfflinePin("246813")
        val login = offlineLoginScreen()
        repeat(3) {
            tryOfflineLogin(login, "111111")
            assertEquals(app.getString(R.string.msg_alert_dialog_incorrect_user_credentials), dialogMessage())
            ShadowDialog.getLatestDialog().dismiss()
        }

        tryOfflineLogin(login, "246813")
        assertEquals(app.getString(R.string.msg_alert_dialog_incorrect_user_credentials), dialogMessage())
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    // Offline check-in/out and their upload
    // Offline, the added slot is checked in, then out after the attestation, at the GPS fix; the
    // events wait in the offline store. Back online, the dashboard uploads them and the slot's
    // record on the online agenda shows both.
    @Test
    fun offlineCheckInAndOutAreUploadedByTheDashboard() {
        val agenda = offlineAgendaWithSlot("5001", mockFix = false)

        tapSlot(agenda)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_option_checkin).performClick()
        saveOfflineEvent(agenda)
        tapSlot(agenda)
        assertTrue(dialogMessage()!!.startsWith("I confirm that I am with the individual"))
        tapPositive()
        saveOfflineEvent(agenda)
        val row = agenda.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.tv_offline_checkout_time).text.isNotEmpty())
        assertEquals(listOf("5001 CHECK_IN HOME", "5001 CHECK_OUT HOME"),
            storedEvents().map { "${it.slotId} ${it.eventType} ${it.locationType}" })

        val dashboard = SignIn.toDashboard()
        assertEquals(app.getString(R.string.msg_offline_upload_acknowledgement), dialogMessage())
        tapPositive()
        AppStart.settle(2000)
        assertEquals(app.getString(R.string.msg_offline_upload_successful), dialogMessage())
        assertEquals(emptyList<Any>(), storedEvents())

        ShadowDialog.getLatestDialog().dismiss()
        Tiles.tile(dashboard, "Scheduling/EVV").performClick()
        AppStart.settle(500)
        val online = AppStart.next()
        online.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        AppStart.settle(300)
        val record = AppStart.next()
        assertEquals("SLT-5001", record.findViewById<TextView>(R.id.tv_slot_form_id).text.toString())
        for (time in listOf(R.id.check_in_time, R.id.check_out_time))
            assertTrue(record.findViewById<View>(time).findViewById<TextView>(R.id.text).text.isNotEmpty())
    }

    // Rule: a check-in at a fix from a mock location provider is refused; nothing is stored.
    @Test
    fun offlineCheckInAtAMockLocationIsRefused() {
        val agenda = offlineAgendaWithSlot("5001", mockFix = true)
        tapSlot(agenda)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_option_checkin).performClick()
        AppStart.settle(300)
        assertEquals(app.getString(R.string.msg_invalid_location), dialogMessage())
        assertEquals(emptyList<Any>(), storedEvents())
    }

    /** Settings on the dashboard → "Offline EVV Configuration" → the PIN, twice → saved. */
    private fun configureOfflinePin(pin: String) {
        val dashboard = SignIn.toDashboard()
        enableOfflineModule("jdoe")

        val tiles = dashboard.findViewById<RecyclerView>(R.id.recycler_view)
        tiles.scrollToPosition(tiles.adapter!!.itemCount - 1)
        AppStart.settle(300)
        tap(dashboard, app.getString(R.string.title_settings))
        val settings = AppStart.next() as AppCompatActivity
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settingsFragmentContainer) as PreferenceFragmentCompat
        fragment.findPreference<Preference>("offline_evv_configuration")!!.performClick()
        AppStart.settle(1000)
        val config = AppStart.next()
        assertTrue(config is OfflineConfigurationActivity)
        config.findViewById<EditText>(R.id.edt_offline_pin).setText(pin)
        config.findViewById<EditText>(R.id.edt_confirm_offline_pin).setText(pin)
        config.findViewById<View>(R.id.tv_set_offline_pin).performClick()
        AppStart.settle(1500)
        assertEquals(app.getString(R.string.msg_offline_mode_configured),
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString())
        assertTrue(OfflineUtils.isOfflineEnable())
    }

    /**
     * The provider has the offline EVV module: the stand-in's hook is called over HTTPS (the
     * stand-in may run in another test sandbox of this JVM, as StandInServer.resetRemote says).
     */
    private fun enableOfflineModule(login: String) {
        val bind = System.getProperty("standin.bind", "127.0.0.1")
        val host = if (bind == "127.0.0.1") "localhost" else "secure.usa-services.example"
        val connection = URI("https://$host/__standin/offline-module/$login").toURL().openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.close()
            assertEquals(200, connection.responseCode)
        } finally {
            connection.disconnect()
        }
    }

    private fun offlineLoginScreen(): Activity {
        val login = AppStart.launch().activity
        login.findViewById<View>(R.id.changeLoginMode).performClick()
        return login
    }

    private fun tryOfflineLogin(login: Activity, pin: String) {
        login.findViewById<EditText>(R.id.edt_login_name).setText("jdoe")
        login.findViewById<EditText>(R.id.edt_provider_code).setText("SYD-NY")
        login.findViewById<EditText>(R.id.edt_offline_pin).setText(pin)
        login.findViewById<View>(R.id.login).performClick()
        AppStart.settle(1500)
    }

    private fun addSlot(agenda: Activity, id: String) {
        agenda.findViewById<View>(R.id.btn_add_new_offline_slot).performClick()
        AppStart.settle(300)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(dialog.window!!.decorView)!!.setText(id)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(1500)
    }

    /** The PIN set, the device's GPS on, the offline login, a slot added, then the GPS fix. */
    private fun offlineAgendaWithSlot(id: String, mockFix: Boolean): Activity {
        configureOfflinePin("246813")
        giveGps(mockFix)
        tryOfflineLogin(offlineLoginScreen(), "246813")
        val agenda = AppStart.next()
        addSlot(agenda, id)
        giveGps(mockFix) // the fix the offline agenda's location updates receive
        return agenda
    }

    /** The device's GPS: permission granted, providers on, a fix (as in SchedulingJobsTest). */
    private fun giveGps(mock: Boolean) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 42.6501; longitude = -73.7548; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            isMock = mock
        })
        AppStart.settle(300)
    }

    private fun tapPositive() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    private fun tapSlot(agenda: Activity) {
        agenda.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        AppStart.settle(500)
    }

    /** The bottom sheet of a check-in/out: the first location type, then the event's button. */
    private fun saveOfflineEvent(agenda: Activity) {
        AppStart.settle(300)
        val sheet = (agenda as AppCompatActivity).supportFragmentManager.findFragmentByTag("OfflineAgendaInputBottomSheet")!!.requireView()
        sheet.findViewById<Spinner>(R.id.evv_location_type_spinner).setSelection(1)
        AppStart.settle(300)
        sheet.findViewById<View>(R.id.offline_event_button).performClick()
        AppStart.settle(1500)
    }

    /** The events in the offline Room store (read off the main thread, as Room wants). */
    private fun storedEvents(): List<OfflineSlotEvent> = Executors.newSingleThreadExecutor().run {
        submit<List<OfflineSlotEvent>> { AppDatabase.getDatabase(app).offlineSlotEventDao().getAll() }.get().also { shutdown() }
    }
}
