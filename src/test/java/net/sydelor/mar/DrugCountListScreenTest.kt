/*
 * Signs in, builds the MAR repository and DrugCountListViewModel, then composes
 * DrugCountListScreen inside SydelorTheme for medication 1 of form MAR-101. The counts load on
 * Dispatchers.IO, so the test waits up to 10 s for the first count's time to appear. Only then
 * does it check the refill's label, the amount and the medication's name.
 */
package net.sydelor.mar

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.Dispatchers
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.mar.data.repo.MarDataRepositoryImpl
import net.sydelor.mar.data.source.MarRemoteDataSourceImpl
import net.sydelor.mar.ui.drug.list.DrugCountListScreen
import net.sydelor.mar.ui.drug.list.DrugCountListViewModel
import net.sydelor.standin.NoNavigation
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Drug count: the medication's counts screen shows the counts the stand-in holds for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrugCountListScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()


    @Test
    fun theMedicationsCountsShow() {
        // The application comes from the rule's activity, which the rule has already started.
        val app = rule.activity.application
        // The returned UserContext is unused; the call is made for the AUTH cookie it puts into
        // ThHttpClient's cookie manager before the client below is built.
        MarStandInSession.signIn(app)
        val client = ThHttpClient()
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        val repository = MarDataRepositoryImpl(MarRemoteDataSourceImpl(NetworkModule.providesMarApi(client, retrofit)))
        val viewModel = DrugCountListViewModel(Dispatchers.IO, repository)
        // The medication is built here rather than fetched, with drugCountEnabled set to true.
        val medication = Medication(id = 1, formId = "MAR-101", medicationName = "Lorazepam", drugCountEnabled = true)

        rule.setContent {
            SydelorTheme {
                DrugCountListScreen(
                    "MAR-101", "Doe, John", medication,
                    AppDestinationsNavigator(rememberNavController(), null), NoNavigation, viewModel,
                )
            }
        }

        // The stand-in's first count of medication 1: a refill of 30 received at 08:00 AM.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("08:00 AM", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // onNode fails when more than one node matches, so each of these texts has to appear
        // exactly once on the screen.
        rule.onNode(hasText("Refill")).assertExists()
        rule.onNode(hasText("30")).assertExists()
        rule.onNode(hasText("Lorazepam")).assertExists()
    }
}
