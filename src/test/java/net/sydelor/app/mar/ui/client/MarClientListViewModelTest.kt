package net.sydelor.app.mar.ui.client

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.client.list.MarClientListViewModel
import net.sydelor.app.mar.ui.common.MarViewModel.MarDataState
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.MarStandInSession
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import net.sydelor.app.mar.ui.await

/**
 * The MAR client list's pick (MarClientListActivity): the client's MAR of this month opens when it
 * is approved; a client without one gets the month picker (MarNotFound) rather than an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarClientListViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var viewModel: MarClientListViewModel

    @Before
    fun setUp() {
        MarStandInSession.signIn(app)
        viewModel = MarClientListViewModel(CoroutineContextProvider(), MarStandInSession.repository(app))
    }

    @Test
    fun pickedClientsApprovedMarOfThisMonthOpens() {
        // Year and month come from the current date, so the test follows the calendar.
        viewModel.requestMarApiCall(101, LocalDateTimeUtils.currentYear(), LocalDateTimeUtils.currentMonth())

        val state = (viewModel.marDataState.await() as Result.Success).value
        assertEquals("MAR-101", (state as MarDataState.ApprovedMar).mar.formId)
    }

    @Test
    fun clientWithoutAMarGetsTheMonthPicker() {
        // Client 999 has no MAR; the request is for March 2026.
        viewModel.requestMarApiCall(999, 2026, 3)

        val state = (viewModel.marDataState.await() as Result.Success).value
        // The not-found state carries back the requested client, year and month, compared by
        // equals.
        assertEquals(MarDataState.MarNotFound(999, 2026, 3), state)
    }
}
