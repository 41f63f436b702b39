package net.sydelor.app.mar.ui.alertlink

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.MarStandInSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import net.sydelor.app.mar.ui.await

/**
 * A MAR alert or push notification opens the MAR by its form id (MarAlertLinkActivity and
 * MarPushNotificationActivity share this view model): an approved MAR comes back with its data, an
 * unknown form id as the server's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarAlertLinkViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var viewModel: MarAlertLinkViewModel

    /**
     * Signs in before the repository is taken, and gives each test a fresh view model.
     */
    @Before
    fun setUp() {
        MarStandInSession.signIn(app)
        viewModel = MarAlertLinkViewModel(CoroutineContextProvider(), MarStandInSession.repository(app))
    }

    @Test
    fun approvedMarOpensWithItsData() {
        viewModel.requestMarApiCall("MAR-104")

        val result = viewModel.marDataState.await()
        // The result's toString is the assertion message, so a failure shows what came back.
        assertTrue(result.toString(), result is Result.Success)
        val state = (result as Result.Success).value
        assertTrue(state.toString(), state is DeepLinkMarDataState.ApprovedMar)
        val mar = (state as DeepLinkMarDataState.ApprovedMar).mar
        assertEquals("MAR-104", mar.formId)
        assertEquals(104, mar.clientId)
    }

    @Test
    fun unknownFormIdComesBackAsNotFound() {
        viewModel.requestMarApiCall("MAR-999")

        val result = viewModel.marDataState.await()
        assertTrue(result.toString(), result is Result.Failure)
        // The failure is checked by its error flag, not by its message text.
        assertTrue((result as Result.Failure).error.isResourceNotFound)
    }
}
