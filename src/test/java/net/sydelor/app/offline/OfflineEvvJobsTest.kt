package net.sydelor.app.offline

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URI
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
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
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
 * PIN, the offline login and the offline agenda.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class OfflineEvvJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    // Job 6 (first part): the offline PIN is set from Settings, the user logs in offline with it
    // on the login screen, and adds a slot by its id to the offline agenda.
    @Test
    fun offlinePinFromSettingsThenOfflineLoginAndASlotAddedById() {
        configureOfflinePin("246813")

        // Offline login on the login screen with the PIN, then a slot added by its id.
        val login = offlineLoginScreen()
        tryOfflineLogin(login, "246813")
        val agenda = AppStart.next()
        agenda.findViewById<View>(R.id.btn_add_new_offline_slot).performClick()
        AppStart.settle(300)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(dialog.window!!.decorView)!!.setText("5001")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(1500)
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

    private fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun tap(activity: Activity, text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var view: View? = find(activity.window.decorView) ?: error("no view shows \"$text\"")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppStart.settle(500)
    }
}
