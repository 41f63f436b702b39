/*
 * Runs the whole app under StartApplication and drives its real activities after SignIn: the alert
 * list started from NotificationAlertModule's intent, and a push message handed to
 * FirebaseNotificationService. AppStart.next and AppStart.settle advance to and wait for the
 * activities the app starts, so each UI action that opens a screen is followed by one of them. The
 * empty compose rule queries whatever Compose content the started activities show.
 */
package net.sydelor.notification

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import net.sydelor.app.common.firebase.FirebaseNotificationService
import net.sydelor.app.featuremodules.NotificationAlertModule
import net.sydelor.app.mar.ui.alertlink.MarAlertLinkActivity
import net.sydelor.app.mar.ui.alertlink.MarPushNotificationActivity
import net.sydelor.app.mar.ui.medication.list.MedicationListActivity
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import net.sydelor.core.preferences.SharedPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** After the app's login: the alert list and details, and a push message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"], qualifiers = "w411dp-h891dp")
class NotificationsFromStartTest {

    /**
     * The rule launches no activity of its own; its queries see the content of the activities the
     * app starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each read fetches the current application context.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Each poll calls AppStart.settle(100) before querying, for up to 15 seconds, so pending work
     * can progress between checks.
     */
    private fun shows(text: String) = compose.waitUntil(15_000) {
        AppStart.settle(100)
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun alertFromItsIntentOpensDetailsLinksTheMarAndIsResolved() {
        val dashboard = SignIn.toDashboard()
        // The intent is built from the dashboard activity and its shared preferences;
        // AppStart.next then moves on to the activity it starts.
        dashboard.startActivity(NotificationAlertModule.getIntent(dashboard, SharedPrefsUtils(dashboard)))
        AppStart.next()
        shows("Fall in the kitchen")

        compose.onNodeWithText("Morning dose not recorded").performClick()
        shows("MAR-101")
        shows("The 08:00 AM dose of Metformin 500 mg was not recorded.")
        compose.onNodeWithText("MAR-101").performClick()
        AppStart.settle(200)
        // After the pause, the next started activity must be the MAR link activity, carrying the
        // tapped form id under BundleKey_form_id.
        val link = AppStart.next()
        assertEquals(MarAlertLinkActivity::class.java, link.javaClass)
        assertEquals("MAR-101", link.intent.getStringExtra("BundleKey_form_id"))
        // The MAR stand-in has that MAR: the link opens it.
        assertEquals(MedicationListActivity::class.java, AppStart.next().javaClass)

        // The details screen is still under test after the MAR chain; resolving and pressing OK
        // must return to a list without that alert.
        compose.onNodeWithText("Resolve").performClick()
        compose.onNodeWithText("Yes").performClick()
        shows("Alert has been resolved successfully.")
        compose.onNodeWithText("OK").performClick()
        shows("Fall in the kitchen")
        compose.onNodeWithText("Morning dose not recorded").assertDoesNotExist()
    }

    @Test
    fun pushMessageBecomesANotificationWhoseTapShowsTheDetails() {
        SignIn.toDashboard()
        // POST_NOTIFICATIONS is granted so the service can post the one notification counted
        // below.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val service = Robolectric.setupService(FirebaseNotificationService::class.java)
        // Keys with the gcm prefix are read by RemoteMessage as its notification fields; module,
        // login and details are plain data entries, the last two holding JSON text.
        val data = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Plan review")
            putString("gcm.notification.body", "The ISP review is due")
            putString("gcm.notification.android_channel_id", "general")
            putString("module", "ISP")
            putString("login", "{\"loginName\":\"jdoe\",\"providerCode\":\"SYD-NY\"}")
            putString("details", "{\"moduleName\":\"ISP\",\"message\":\"The ISP review is due\"}")
        }
        service.onMessageReceived(RemoteMessage(data))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Plan review", shadowOf(shown).contentTitle)
        // savedIntent is the intent Robolectric recorded inside the PendingIntent, that is, what a
        // tap would launch.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MarPushNotificationActivity::class.java.name, tap.component!!.className)

        // Launching that exact intent and then pausing must leave the details bottom sheet
        // attached under its tag.
        val opened = Robolectric.buildActivity(MarPushNotificationActivity::class.java, tap).setup().get()
        AppStart.settle(500)
        assertNotNull((opened as FragmentActivity).supportFragmentManager.findFragmentByTag("NotificationDetailsBottomSheetTag"))
    }
}
