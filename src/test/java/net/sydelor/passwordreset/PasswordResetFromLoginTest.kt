/*
 * Renders PasswordResetFromLoginScreen in a bare activity for a user signed on as pwforce. The
 * screen runs on a PasswordResetViewModel built over the app's network layer and a UserContext
 * that already holds the logged-in user. Each test first calls showForcedChange, which does the
 * sign-on and sets the content. The test then either calls fill, which types into the three
 * password fields and presses Update, or presses Cancel. Outcomes are read from the dialog text
 * and from the calls RecordingNavigator records.
 */
package net.sydelor.passwordreset

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.login.RecordingNavigator
import net.sydelor.login.StandInSignOn
import net.sydelor.passwordreset.data.PasswordResetRemoteDataSourceImpl
import net.sydelor.passwordreset.data.repo.PasswordResetRepositoryImpl
import net.sydelor.passwordreset.ui.reset.PasswordResetViewModel
import net.sydelor.passwordreset.ui.reset.fromlogin.PasswordResetFromLoginScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The password change a login asks for (pending entry ON_PASS_CHANGE): the user's own password is
 * changed against the stand-in, which then signs the user out; cancelling a forced change signs
 * the user out too; a wrong current password shows the server's field error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class PasswordResetFromLoginTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new test instance per test method, so recorded calls never carry over between
     * tests.
     */
    private val navigator = RecordingNavigator()

    private fun showForcedChange() {
        StandInSignOn.start(app)
        // The returned auth id is used twice, to make it the session and to fetch the matching
        // logged-in user.
        val authId = StandInSignOn.signOn("pwforce")
        StandInSignOn.useSession(app, authId)
        val login = StandInSignOn.loggedInUser(authId)
        // The view model receives this UserContext with the signed-on user already set.
        val userContext = UserContext(SharedPrefsUtils(app), ObjectMapper()).apply { loggedInUser = login }
        val client = ThHttpClient()
        val api = NetworkModule.providesPasswordResetApi(
            client, NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        )
        val viewModel = PasswordResetViewModel(
            Dispatchers.IO, userContext, PasswordResetRepositoryImpl(PasswordResetRemoteDataSourceImpl(api))
        )
        rule.setContent {
            SydelorTheme {
                PasswordResetFromLoginScreen(
                    navigator = navigator,
                    user = PasswordResetLogin.fromLogin(login),
                    hasExpiryWarning = false,
                    hasSecurityReasonsToChangePassword = true,
                    viewModel = viewModel,
                )
            }
        }
        // Checked without a wait, so the wording must be present from the first composition.
        rule.onNodeWithText("must be changed for security reasons", substring = true).assertExists()
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Fields are found by label text combined with a set-text action, and the confirm field gets
     * the same value as new. Update is scrolled into view before the click.
     */
    private fun fill(current: String, new: String) {
        rule.onNode(hasSetTextAction() and hasText("Current Password")).performTextInput(current)
        rule.onNode(hasSetTextAction() and hasText("New Password")).performTextInput(new)
        rule.onNode(hasSetTextAction() and hasText("Confirm New Password")).performTextInput(new)
        rule.onNodeWithText("Update").performScrollTo().performClick()
    }

    @Test
    fun changingTheOwnPasswordSignsTheUserOut() {
        showForcedChange()
        // StandInSignOn.PASSWORD is the current password here, so the server accepts the change.
        fill(StandInSignOn.PASSWORD, "Fresh#2025")

        waitForText("Please log in with your new password.")
        rule.onNodeWithText("OK").performClick()
        // OK on the success dialog must produce exactly one logout call.
        assertEquals(listOf("logout"), navigator.calls)
    }

    @Test
    fun aWrongCurrentPasswordShowsTheServersFieldError() {
        showForcedChange()
        fill("not-my-password", "Fresh#2025")

        waitForText("The current password is incorrect.")
        // A refused change leaves the navigator untouched.
        assertEquals(emptyList<String>(), navigator.calls)
    }

    @Test
    fun cancellingAForcedChangeSignsTheUserOut() {
        showForcedChange()
        rule.onNodeWithText("Cancel").performScrollTo().performClick()

        // Cancel signs out through the view model, so the test waits for the first call before
        // comparing the list.
        rule.waitUntil(10_000) { navigator.calls.isNotEmpty() }
        assertEquals(listOf("logout"), navigator.calls)
    }
}
