package net.sydelor.clientlist

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.Dispatchers
import net.sydelor.clientlist.data.ListRemoteDataSourceImpl
import net.sydelor.clientlist.data.ListRepositoryImpl
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.clientlist.data.selector.OptionListRemoteDataSourceImpl
import net.sydelor.clientlist.data.selector.OptionListRepositoryImpl
import net.sydelor.clientlist.ui.clientlist.ClientListScreen
import net.sydelor.clientlist.ui.clientlist.ClientListViewModel
import net.sydelor.clientlist.ui.program.ProgramListContent
import net.sydelor.clientlist.ui.program.ProgramListViewModel
import net.sydelor.clientlist.ui.user.UserSelection
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.clientlist.ui.user.UserSelectionViewModel
import net.sydelor.core.model.common.Program
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.source.remote.CommonApi
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.login.RecordingNavigator
import net.sydelor.login.StandInSignOn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The client list and the pickers other modules use, against the stand-in: each returns what the
 * user picked to its caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class ClientListPickersTest {

    /**
     * Hosts the content in an empty ComponentActivity; each test sets its own screen with
     * setContent.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var api: CommonApi

    /**
     * Keeps every bundle passed back with a result, in order, so a test can check that exactly one
     * pick came back; a navigateBack without a result adds nothing.
     */
    private class UserResult : ResultBackNavigator<UserSelectionDataBundle> {
        val results = mutableListOf<UserSelectionDataBundle>()
        override fun navigateBack(result: UserSelectionDataBundle, onlyIfResumed: Boolean) { results += result }
        override fun setResult(result: UserSelectionDataBundle) { results += result }
        override fun navigateBack(onlyIfResumed: Boolean) {}
    }

    @Before
    fun signOn() {
        StandInSignOn.start(app)
        StandInSignOn.useSession(app, StandInSignOn.signOn("jdoe"))
        val client = ThHttpClient()
        api = NetworkModule.providesCommonApi(client, NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client)))
    }

    /**
     * Fails with a timeout after 10 s; substring matching lets a row's text hold more than the
     * name.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun clientListSearchesAndReturnsThePickedClient() {
        val picked = mutableListOf<Client>()
        val viewModel = ClientListViewModel(Dispatchers.IO, Dispatchers.Default, ListRepositoryImpl(ListRemoteDataSourceImpl(api)))
        rule.setContent {
            SydelorTheme {
                ClientListScreen(
                    appNavigator = RecordingNavigator(),
                    clientURLModule = ClientURLModule.TIME_TRACKING,
                    viewModel = viewModel,
                    onClickClientItem = { picked += it },
                )
            }
        }

        waitForText("Baker, Tom")
        // The search field is found as the single node that takes text input; onNode fails if none
        // or several match.
        rule.onNode(hasSetTextAction()).performTextInput("lopez")
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Baker, Tom")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Lopez, Ana").performClick()

        // A single entry shows the tap reported its client once.
        assertEquals(listOf(102), picked.map { it.id })
    }

    @Test
    fun userPickerListsTheClientsSupportersAndReturnsThePick() {
        val result = UserResult()
        val viewModel = UserSelectionViewModel(Dispatchers.IO, Dispatchers.Default, OptionListRepositoryImpl(OptionListRemoteDataSourceImpl(api)))
        rule.setContent {
            // The picker lists users for client 101; the request identifier is to come back
            // unchanged in the result.
            SydelorTheme { UserSelection(resultNavigator = result, requestIdentifier = "reporter", viewModel = viewModel, clientId = 101) }
        }

        waitForText("Roe, Richard")
        rule.onNodeWithText("Doe, Jane", substring = true).assertExists()
        // Smith, Alex must not appear among the entries loaded for this client.
        assertEquals(0, rule.onAllNodes(hasText("Smith, Alex", substring = true)).fetchSemanticsNodes().size)
        rule.onNodeWithText("Roe, Richard", substring = true).performClick()

        // The one result carries user id 2 for the tapped Roe, Richard, with the caller's
        // identifier; a missing user would give null and fail.
        assertEquals(listOf(2 to "reporter"), result.results.map { it.user?.id to it.requestIdentifier })
    }

    @Test
    fun programPickerReturnsTheTappedProgram() {
        val picked = mutableListOf<Program>()
        val viewModel = ProgramListViewModel(Dispatchers.IO, Dispatchers.Default, ListRepositoryImpl(ListRemoteDataSourceImpl(api)))
        rule.setContent { SydelorTheme { ProgramListContent(viewModel = viewModel, onClickClientItem = { picked += it }) } }

        waitForText("Day Habilitation North")
        rule.onNodeWithText("Day Habilitation North").performClick()

        // Day Habilitation North is expected to come back as program 12, once.
        assertEquals(listOf(12), picked.map { it.id })
    }
}
