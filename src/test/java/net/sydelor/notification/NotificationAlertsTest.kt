/*
 * Builds the notification alert repository over the app's own network layer after signing on as
 * jdoe, then drives the alert list and details composables directly, with test doubles standing in
 * for navigation. The @Before step runs ahead of each test and assigns the repository that both
 * tests and their view models share. Sign-on and the session are set before the client, Retrofit
 * and API are built from them. The list test records routes through RecordingDestinations. The
 * details test records navigator calls through RecordingNavigator and results through
 * ResultRecorder, then re-reads the alerts from the repository to see the resolve on the server
 * side.
 */
package net.sydelor.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.network.helper.Result
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.login.RecordingNavigator
import net.sydelor.login.StandInSignOn
import net.sydelor.notification.data.NotificationAlertRemoteDataSourceImpl
import net.sydelor.notification.data.NotificationAlertRepositoryImpl
import net.sydelor.notification.data.model.ResolvedAlertFormId
import net.sydelor.notification.ui.alerts.AlertScreen
import net.sydelor.notification.ui.alerts.AlertViewModel
import net.sydelor.notification.ui.destinations.AlertDetailsScreenDestination
import net.sydelor.notification.ui.details.AlertDetailsScreen
import net.sydelor.notification.ui.details.AlertDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Notification alerts against the stand-in: the recent alerts grouped by day with search and the
 * push-permission banner, then one alert's details, its MAR link, and resolving it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class NotificationAlertsTest {

    /**
     * The rule hosts a bare ComponentActivity, so each test supplies its own screen through
     * setContent and no app navigation graph is involved.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Assigned in signOn before each test; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repository: NotificationAlertRepositoryImpl

    /** Records the routes the alert list opens. */
    private class RecordingDestinations : DestinationsNavigator {
        /**
         * Every navigate overload appends here in call order, so a test can compare the whole
         * list: one tap on an alert gives a list of exactly one route.
         */
        val routes = mutableListOf<String>()
        override fun navigate(direction: Direction, onlyIfResumed: Boolean, builder: NavOptionsBuilder.() -> Unit) {
            routes += direction.route
        }
        override fun navigate(route: String, onlyIfResumed: Boolean, builder: NavOptionsBuilder.() -> Unit) {
            routes += route
        }
        override fun navigate(direction: Direction, onlyIfResumed: Boolean, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
            routes += direction.route
        }
        override fun navigate(route: String, onlyIfResumed: Boolean, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
            routes += route
        }
        /**
         * Back-stack calls report false and record nothing; neither test asserts on them.
         */
        override fun navigateUp() = false
        override fun popBackStack() = false
        override fun popBackStack(route: Route, inclusive: Boolean, saveState: Boolean) = false
        override fun popBackStack(route: String, inclusive: Boolean, saveState: Boolean) = false
        override fun clearBackStack(route: Route) = false
        override fun clearBackStack(route: String) = false
    }

    /** The details screen's result never arrives here: the list is opened fresh. */
    private object NoResult : ResultRecipient<AlertDetailsScreenDestination, ResolvedAlertFormId> {
        @Composable
        override fun onNavResult(listener: (NavResult<ResolvedAlertFormId>) -> Unit) {}

        @Composable
        override fun onResult(listener: (ResolvedAlertFormId) -> Unit) {}
    }

    /** Records what the details screen sends back to the list. */
    private class ResultRecorder : ResultBackNavigator<ResolvedAlertFormId> {
        /**
         * Both setResult and navigateBack with a result append, so the recorder does not tell
         * apart which path the screen used; navigateBack without a result is ignored.
         */
        val results = mutableListOf<ResolvedAlertFormId>()
        override fun navigateBack(result: ResolvedAlertFormId, onlyIfResumed: Boolean) { results += result }
        override fun setResult(result: ResolvedAlertFormId) { results += result }
        override fun navigateBack(onlyIfResumed: Boolean) {}
    }

    @Before
    fun signOn() {
        StandInSignOn.start(app)
        StandInSignOn.useSession(app, StandInSignOn.signOn("jdoe"))
        // The same client instance goes to both the OkHttp builder and the API provider.
        val client = ThHttpClient()
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        repository = NotificationAlertRepositoryImpl(
            NotificationAlertRemoteDataSourceImpl(NetworkModule.providesNotificationAlertApi(client, retrofit))
        )
    }

    /**
     * Polls the semantics tree for up to 10 seconds until any node contains the text as a
     * substring; if time runs out, waitUntil throws and the test fails.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun recentAlertsAreGroupedSearchedAndOpenTheirDetails() {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are reported as disabled, which is what the push banner asserted below
        // depends on.
        shadowOf(notificationManager).setNotificationsEnabled(false)
        val destinations = RecordingDestinations()
        // A fresh SavedStateHandle starts the view model with no saved state, and its work runs on
        // Dispatchers.IO, hence the polling waits instead of direct assertions.
        val viewModel = AlertViewModel(SavedStateHandle(), Dispatchers.IO, repository)
        rule.setContent {
            SydelorTheme { AlertScreen(destinations, NoResult, notificationManager, viewModel) }
        }

        // One alert title appearing shows the list has loaded before the day headers and banner
        // are checked.
        waitForText("Fall in the kitchen")
        rule.onNodeWithText("Today").assertExists()
        rule.onNodeWithText("Yesterday").assertExists()
        rule.onNodeWithText("You are not receiving push notifications", substring = true).assertExists()

        // The search box is the node with a set-text action; typing "dental" must remove the
        // kitchen alert, which the next wait checks by waiting for that text to vanish.
        rule.onNode(hasSetTextAction()).performTextInput("dental")
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Fall in the kitchen")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Dental check-up due").performClick()

        // Waits for the first route, then requires exactly one, whose route carries the tapped
        // alert's form id A-2004.
        rule.waitUntil(5_000) { destinations.routes.isNotEmpty() }
        assertEquals(listOf("AlertDetailsScreen/A-2004"), destinations.routes)
    }

    @Test
    fun detailsOpenTheMarRecordAndResolveTheAlert() {
        val navigator = RecordingNavigator()
        val recorder = ResultRecorder()
        // The form id is passed straight into the screen, so no navigation argument parsing takes
        // part.
        val viewModel = AlertDetailsViewModel(Dispatchers.IO, repository)
        rule.setContent {
            SydelorTheme {
                AlertDetailsScreen(appNavigator = navigator, resultBackNavigator = recorder, viewModel = viewModel, formId = "A-2001")
            }
        }

        waitForText("Morning dose not recorded")
        rule.onNodeWithText("MAR-101").performClick()
        // Asserted right after the click without a wait, so the screen must make the navigator
        // call during the tap itself.
        assertEquals(listOf("mar:MAR-101:101"), navigator.calls)

        // Resolve asks for confirmation, Yes sends it, and the success dialog's OK hands the
        // result back.
        rule.onNodeWithText("Resolve").performClick()
        rule.onNodeWithText("Yes").performClick()
        waitForText("Alert has been resolved successfully.")
        rule.onNodeWithText("OK").performClick()
        // The result arrives after OK through the view model's work, so this polls rather than
        // asserting at once.
        rule.waitUntil(10_000) { recorder.results.isNotEmpty() }
        assertEquals(ResolvedAlertFormId("A-2001"), recorder.results.first())

        // The alert list is re-read from the same repository; the assertion fails if the call
        // returns anything but Result.Success or if A-2001 is still listed.
        val recent = runBlocking { repository.retrieveNotificationAlerts() }
        assertTrue(recent is Result.Success && recent.value.none { it.formId == "A-2001" })
    }
}
