/*
 * Tests the login flow from app start to the dashboard, and the dashboard's own actions, through
 * the SignIn and AppStart helpers on StartApplication. Each test tells which screen the app opened
 * next by reading shadowOf(app).nextStartedActivity, and calls AppStart.settle after actions to
 * let their work finish. Device.online is called before each step that logs out. Dialogs are read
 * through ShadowDialog.getLatestDialog.
 */
package net.sydelor.app.main.login

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.R
import net.sydelor.app.main.dashboard.DashboardActivity
import net.sydelor.app.common.domain.AppCompatibilityInfo
import net.sydelor.app.main.login.activity.IntermediateLoginActivity
import net.sydelor.app.main.login.activity.LoginActivity
import net.sydelor.app.main.login.activity.SignUpAgreementActivity
import net.sydelor.app.settings.activity.SettingsActivity
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import net.sydelor.app.start.Tiles
import net.sydelor.core.common.ObjectMapper
import net.sydelor.login.StandInSignOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The login from the app's start to the dashboard, the sign-up
 * agreements among the entry actions, and the dashboard (tiles, badges, profile switch, links, logout).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class LoginJobsTest {

    /**
     * A getter, so the application context is fetched on every use.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun loginThroughSignOnOpensTheDashboard() {
        val screen = SignIn.login()
        assertTrue("ended on ${screen.javaClass.simpleName}", screen is DashboardActivity)
    }

    @Test
    fun refusedCharactersShowTheFieldErrors() {
        val login = AppStart.launch().activity
        // The asterisk and the hash are refused characters, and each field must get its own format
        // error.
        login.findViewById<EditText>(R.id.edt_login_name).setText("j*doe")
        login.findViewById<EditText>(R.id.edt_provider_code).setText("SYD#NY")
        login.findViewById<View>(R.id.login).performClick()
        AppStart.settle(500)
        assertEquals(app.getString(R.string.invalid_login_name_format), login.findViewById<EditText>(R.id.edt_login_name).error?.toString())
        assertEquals(app.getString(R.string.invalid_provider_code_format), login.findViewById<EditText>(R.id.edt_provider_code).error?.toString())
        // No screen may start when the login is refused by these checks.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun discontinuedVersionStopsTheLogin() {
        val login = AppStart.launch().activity as LoginActivity
        login.findViewById<EditText>(R.id.edt_login_name).setText("jdoe")
        // Builds the compatibility info from JSON with the discontinued status, without going
        // through a server response.
        val info = ObjectMapper().readValue(
            """{"status":"discontinued","message":"This version of the app is no longer supported."}""",
            AppCompatibilityInfo::class.java
        )
        var continued = false
        val dialog = login.buildAppUpgradeMessageDialog(info) { continued = true }
        dialog.show()
        // The later button closes the dialog without running the continuation.
        dialog.findViewById<View>(R.id.button_later).performClick()
        assertFalse(continued)
        assertFalse(dialog.isShowing)
        // The login name typed before is cleared, so the field is empty afterwards.
        assertEquals("", login.findViewById<EditText>(R.id.edt_login_name).text.toString())
    }

    @Test
    fun selfEnrolledAccountIsRefusedAndLoggedOut() {
        // The login ends on the intermediate screen with the refusal: no further screen starts.
        assertTrue(runCatching { SignIn.login("selfenroll") }.isFailure)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.insufficient_privilege),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Goes online only now, so that the tap on the refusal's positive button can run the
        // logout.
        Device.online()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(500)
        // The logout after the refusal brings back the intermediate login screen.
        assertEquals(IntermediateLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun agreeingToBothAgreementsOpensTheDashboard() {
        val sa = SignIn.login("agreement") as SignUpAgreementActivity
        val title = sa.findViewById<TextView>(R.id.signupAgreementTitle)
        // The first title is kept so the test can tell that the second agreement replaced it.
        val first = title.text.toString()
        clickButton(sa, R.string.agree)
        assertTrue("still '$first'", title.text.toString() != first)
        // Lets the second agreement load before the final agree.
        AppStart.settle(600)
        clickButton(sa, R.string.agree)
        assertTrue(AppStart.next() is DashboardActivity)
    }

    @Test
    fun disagreeingLogsOut() {
        val sa = SignIn.login("agreement") as SignUpAgreementActivity
        Device.online()
        clickButton(sa, R.string.disagree)
        // Disagreeing logs out, which starts the intermediate login screen.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(IntermediateLoginActivity::class.java.name, next.component?.className)
    }

    @Test
    fun dashboardShowsTilesBadgesAndLinksAndLogsOut() {
        val dashboard = SignIn.toDashboard()
        // Reads the labels by adapter position, so tiles below the visible part are included.
        val labels = tileLabels(dashboard)
        for (name in listOf("T-Log", "ISP Data", "Scheduling/EVV", "Timesheet", "SComm", "Time Tracking",
            "Video Library", "Personal Finance", "Password Reset", "Settings")) {
            assertTrue("no tile $name in $labels", name in labels)
        }
        // The badge counts are read from each tile's notificationCount view.
        assertEquals("3", Tiles.tile(dashboard, "SComm").findViewById<TextView>(R.id.notificationCount).text.toString())
        assertEquals("3", Tiles.tile(dashboard, "T-Log").findViewById<TextView>(R.id.notificationCount).text.toString())

        val profile = dashboard.findViewById<TextView>(R.id.switchProfileLabel)
        assertEquals("Maple Street Residence", profile.text.toString())
        dashboard.findViewById<View>(R.id.switchProfile).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The profile sheet lists the programs. Tapping one by its exact text switches the profile
        // label.
        findText(sheet.window!!.decorView, "Day Habilitation North")!!.performClick()
        AppStart.settle(1000)
        assertEquals("Day Habilitation North", profile.text.toString())

        Tiles.tile(dashboard, app.getString(R.string.web_login)).performClick()
        AppStart.settle(1000)
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The web login opens a browser view whose URL carries a token in the 36-character
        // lowercase UUID form and a non-empty successUrl.
        assertTrue(browser.dataString, Regex(".*/web/login\\?token=[0-9a-f-]{36}&successUrl=.+").matches(browser.dataString!!))

        Tiles.tile(dashboard, "Settings").performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        Device.online()
        dashboard.findViewById<View>(R.id.logout).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The logout acts only once the confirmation's positive button is tapped.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(500)
        assertEquals(IntermediateLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    private fun clickButton(activity: Activity, label: Int) {
        val text = activity.getString(label)
        // Finds the first Button in pre-order whose text equals the label exactly.
        fun find(v: View): Button? = when {
            v is Button && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(activity.window.decorView)!!.performClick()
        AppStart.settle(1000)
    }

    /**
     * Exact text match, first hit in pre-order, null if there is none.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** The tiles' labels, scrolling the dashboard's list through. */
    private fun tileLabels(dashboard: DashboardActivity): List<String> {
        val list = dashboard.findViewById<RecyclerView>(R.id.recycler_view)
        // A tile whose holder has no text1 view still yields an entry, the string null.
        return (0 until list.adapter!!.itemCount).map { holderAt(list, it).findViewById<TextView>(R.id.text1)?.text.toString() }
    }

    private fun holderAt(list: RecyclerView, position: Int): View {
        // After scrolling, the list is measured and laid out again at its current size so the
        // holder at this position is bound. The !! fails if it is not.
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
