/*
 * Signs on as mmanager, builds PasswordResetViewModel over the app's network layer, and shows
 * PasswordResetScreen before each test, so every test starts on the user list. Each test then
 * picks a user, types a new password into both fields, and presses Update. It then waits for the
 * server's answer to show as text, either a success message or a field error.
 */
package net.sydelor.passwordreset

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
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
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.login.RecordingNavigator
import net.sydelor.login.StandInSignOn
import net.sydelor.passwordreset.data.PasswordResetRemoteDataSourceImpl
import net.sydelor.passwordreset.data.repo.PasswordResetRepositoryImpl
import net.sydelor.passwordreset.ui.reset.PasswordResetScreen
import net.sydelor.passwordreset.ui.reset.PasswordResetViewModel
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dashboard's password-reset screen against the stand-in: a manager lists the users, searches,
 * opens one and sets a new password; the server's field errors show under the fields.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class PasswordResetScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val navigator = RecordingNavigator()
    private lateinit var viewModel: PasswordResetViewModel

    @OptIn(ExperimentalMaterial3AdaptiveApi::class)
    @Before
    fun signOnAsManager() {
        StandInSignOn.start(app)
        val authId = StandInSignOn.signOn("mmanager")
        StandInSignOn.useSession(app, authId)
        val userContext = UserContext(SharedPrefsUtils(app), ObjectMapper())
        // The UserContext gets the manager's user from the same auth id that became the session.
        userContext.loggedInUser = StandInSignOn.loggedInUser(authId)

        val client = ThHttpClient()
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        val api = NetworkModule.providesPasswordResetApi(client, retrofit)
        viewModel = PasswordResetViewModel(
            Dispatchers.IO, userContext, PasswordResetRepositoryImpl(PasswordResetRemoteDataSourceImpl(api))
        )
        rule.setContent { SydelorTheme { PasswordResetScreen(navigator, viewModel) } }
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun managerSearchesAUserAndChangesThePassword() {
        // Waiting for Expire to show and then for every Force entry to disappear proves the search
        // filtered the list, not just that a match was present.
        waitForText("Force")
        rule.onNode(hasSetTextAction() and hasText("Search", substring = true)).performTextInput("expire")
        waitForText("Expire")
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Force", substring = true)).fetchSemanticsNodes().isEmpty() }

        // Matched as a substring, so the row's text may hold more than the name fragment.
        rule.onNodeWithText("Expire", substring = true).performClick()
        rule.onNode(hasSetTextAction() and hasText("New Password")).performTextInput("Better#2025")
        rule.onNode(hasSetTextAction() and hasText("Confirm New Password")).performTextInput("Better#2025")
        rule.onNodeWithText("Update").performScrollTo().performClick()

        waitForText("Password changed successfully.")
    }

    @Test
    fun serverRefusesAWeakPasswordAndTheFieldShowsWhy() {
        waitForText("Force")
        rule.onNodeWithText("Force", substring = true).performClick()
        // "short1" has six characters, fewer than the eight named in the awaited message; it goes
        // into both fields, so the two entries match.
        rule.onNode(hasSetTextAction() and hasText("New Password")).performTextInput("short1")
        rule.onNode(hasSetTextAction() and hasText("Confirm New Password")).performTextInput("short1")
        rule.onNodeWithText("Update").performScrollTo().performClick()

        waitForText("at least 8 characters")
    }
}
