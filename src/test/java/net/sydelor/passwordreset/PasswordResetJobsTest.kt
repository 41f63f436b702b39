/*
 * Drives both password jobs from the app's real start under StartApplication. A pwforce login must
 * land on PasswordResetActivity. A mmanager dashboard opens the Password Reset tile. Each step
 * that starts an activity is followed by AppStart calls, and text waits allow up to 15 seconds,
 * longer than the screen-level tests.
 */
package net.sydelor.passwordreset

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.main.login.Device
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import net.sydelor.app.start.Tiles
import net.sydelor.login.StandInSignOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The password change a login asks for, and the dashboard's password-reset tile,
 * each reached from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class PasswordResetJobsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A getter, so each read fetches the current application context.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun waitForText(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun forcedChangeAtLoginChangesThePasswordAndSignsOut() {
        val screen = SignIn.login("pwforce")
        // The failure message names the activity reached, so a wrong login route shows where it
        // ended.
        assertTrue("ended on ${screen.javaClass.simpleName}", screen is PasswordResetActivity)
        waitForText("must be changed for security reasons")
        rule.onNode(hasSetTextAction() and hasText("Current Password")).performTextInput(StandInSignOn.PASSWORD)
        rule.onNode(hasSetTextAction() and hasText("New Password")).performTextInput("Fresh#2025")
        rule.onNode(hasSetTextAction() and hasText("Confirm New Password")).performTextInput("Fresh#2025")
        rule.onNodeWithText("Update").performScrollTo().performClick()
        waitForText("Please log in with your new password.")
        Device.online()
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
        AppStart.settle(500)
        val next = shadowOf(app).nextStartedActivity
        // After the idle wait and a pause, the next started activity's class name must contain
        // Login; a null intent makes the check false instead of throwing.
        assertTrue("started ${next?.component}", next?.component?.className?.contains("Login") == true)
    }

    @Test
    fun managerChangesAUsersPasswordFromTheDashboardTile() {
        val dashboard = SignIn.toDashboard("mmanager")
        Tiles.tile(dashboard, "Password Reset").performClick()
        // AppStart.next returns the activity the tile started.
        val screen = AppStart.next()
        assertTrue(screen is PasswordResetActivity)
        // The list is ready once a Force entry shows; searching "expire" must then hide every
        // Force entry before the Expire user is picked.
        waitForText("Force")
        rule.onNode(hasSetTextAction() and hasText("Search", substring = true)).performTextInput("expire")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Force", substring = true)).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Expire", substring = true).performClick()
        rule.onNode(hasSetTextAction() and hasText("New Password")).performTextInput("Better#2025")
        rule.onNode(hasSetTextAction() and hasText("Confirm New Password")).performTextInput("Better#2025")
        rule.onNodeWithText("Update").performScrollTo().performClick()
        waitForText("Password changed successfully.")
    }
}
