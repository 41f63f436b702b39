/*
 * Builds the T-Log entry stack by hand: a session sign-in, then the HTTP client, Retrofit, API,
 * remote data source, repository and view model, in that order because each wraps the one before.
 * The screen is composed with that view model, and the test waits up to 10000 ms for the form's
 * data before pressing Submit with the summary left empty. It then reads the view model's
 * validation map, its UI state and the screen's required label to confirm the submission stopped.
 */
package net.sydelor.tlog

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import kotlinx.coroutines.Dispatchers
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.mar.MarStandInSession
import net.sydelor.standin.NoNavigation
import net.sydelor.tlog.data.TLogRemoteDataSourceImpl
import net.sydelor.tlog.data.TLogRepositoryImpl
import net.sydelor.tlog.ui.entry.TLogEntryScreen
import net.sydelor.tlog.ui.entry.TLogEntryUIState
import net.sydelor.tlog.ui.entry.TLogEntryViewModel
import net.sydelor.tlog.ui.entry.TLogFormValidationTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** T-Log entry: the form loaded from the stand-in refuses to submit an empty summary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TLogEntryScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()


    @Test
    fun anEmptySummaryIsRefused() {
        val app = rule.activity.application
        // Sign-in happens before any network object is built.
        MarStandInSession.signIn(app)
        val client = ThHttpClient()
        // Retrofit sits on an OkHttp builder made from the same client object that providesTLogApi
        // receives next.
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        val repository = TLogRepositoryImpl(TLogRemoteDataSourceImpl(NetworkModule.providesTLogApi(client, retrofit), ObjectMapper()))
        val viewModel = TLogEntryViewModel(Dispatchers.IO, repository)

        rule.setContent {
            SydelorTheme {
                TLogEntryScreen(
                    AppDestinationsNavigator(rememberNavController(), null), NoNavigation,
                    programId = 11, clientId = 101, viewModel = viewModel, resultRecipient = EmptyResultRecipient(),
                )
            }
        }
        // tlogState starts null; a non-null value marks that the form's data arrived, and the wait
        // fails after 10000 ms.
        rule.waitUntil(10_000) { viewModel.tlogState.value != null }

        val submit = rule.activity.getString(R.string.submit)
        // Takes the first clickable node with the submit text and scrolls it into view, since the
        // button can sit below the form.
        rule.onAllNodes(hasText(submit) and hasClickAction()).onFirst().performScrollTo().performClick()
        rule.waitForIdle()

        // A true SUMMARY entry marks the summary as failing validation.
        assertEquals(true, viewModel.entryFormState.value.validation[TLogFormValidationTypes.SUMMARY])
        // The refused submit must not reach the submission success state.
        assertFalse(viewModel.uiState.value is TLogEntryUIState.TLogSubmissionSuccess)
        // The required label must also be shown on screen, not only set in the view model.
        rule.onAllNodes(hasText(rule.activity.getString(R.string.required))).onFirst().assertExists()
    }
}
