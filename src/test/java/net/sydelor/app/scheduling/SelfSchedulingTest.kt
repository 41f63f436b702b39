/*
 * Drives self-scheduling through the same view models the screen uses, over a repository built on
 * the Retrofit SchedulingAPI that HttpClient creates after a staff is signed on through
 * SchedulingTestSupport. Each test calls one view-model method and then reads the matching result
 * holder with await: a geocoded address, a saved slot with its form id, or a field error for a
 * missing client. setUp runs before every test, so the session and stored user exist before any
 * request is sent.
 */
package net.sydelor.app.scheduling

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import net.sydelor.app.common.network.HttpClient
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.await
import net.sydelor.app.scheduling.activity.selfscheduling.ErrorResult
import net.sydelor.app.scheduling.activity.selfscheduling.GeocodingViewModel
import net.sydelor.app.scheduling.activity.selfscheduling.SelfSchedulingViewModel
import net.sydelor.core.network.data.source.remote.SchedulingAPI
import net.sydelor.core.network.helper.Result
import net.sydelor.scheduling.data.SchedulingRemoteDataSourceImpl
import net.sydelor.scheduling.data.SchedulingRepositoryImpl
import net.sydelor.scheduling.model.SelfSchedulingSubmitBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Self-scheduling as the screen drives it: the map picker's geocoding (Google's, answered by the
 * stand-in) and the submit of a new slot through the view model, repository and API that the
 * schedule graph builds (ScheduleDiModule: HttpClient.createService(SchedulingAPI)).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SelfSchedulingTest {

    /**
     * Rebuilt in setUp for every test, so each test has its own HttpClient and data source over a
     * freshly signed-on session.
     */
    private lateinit var repository: SchedulingRepositoryImpl

    @Before
    fun setUp() {
        // Signs on first, so the session and the stored user are already in place when the client
        // below is built and used.
        SchedulingTestSupport.signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val api = HttpClient(app).createService(SchedulingAPI::class.java)
        repository = SchedulingRepositoryImpl(SchedulingRemoteDataSourceImpl(api))
    }

    @Test
    fun mapPickerTurnsTheMarkerIntoAnAddress() {
        val viewModel = GeocodingViewModel(CoroutineContextProvider(), repository)

        // Nothing is returned here; the answer arrives on geocodingAddressResult, which is read
        // below.
        viewModel.getAddressFromCoordinate(LatLng(42.6501, -73.7548))

        val result = viewModel.geocodingAddressResult.await()
        // Passing result.toString() as the message shows an error result's contents when the
        // lookup does not succeed.
        assertTrue(result.toString(), result is Result.Success)
        val address = (result as Result.Success).value
        assertEquals("100 Main Street", address.street1)
        assertEquals("Albany", address.city)
    }

    @Test
    fun newSlotIsSavedWithItsFormId() {
        val viewModel = SelfSchedulingViewModel(CoroutineContextProvider(), repository)
        // Two days after today's date in the America/New_York zone, whatever the machine's default
        // zone is.
        val day = LocalDate.now(ZoneId.of("America/New_York")).plusDays(2)
        // Month/day/year with Locale.US, so the bodies below read like "MM/dd/yyyy 09:00 AM" with
        // the real day filled in, giving a 90-minute slot.
        val dateStr = day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US))

        viewModel.submitForSlotSelfScheduling(
            SelfSchedulingSubmitBody(
                startDateTimeStr = "$dateStr 09:00 AM",
                endDateTimeStr = "$dateStr 10:30 AM",
                isIndividualServiceEnabled = true,
                scheduleType = "CLIENT",
                slotStaffId = 1,
                clientId = 101,
                programId = 11,
                service1Id = 301,
                billable = true,
                note = "Doctor visit",
            )
        )

        val result = viewModel.newScheduledSlotResult.await()
        assertTrue(result.toString(), result is Result.Success)
        val formId = (result as Result.Success).value.formId
        // Only the SLT- prefix is checked, not the rest of the id.
        assertTrue(formId!!.startsWith("SLT-"))
    }

    @Test
    fun missingIndividualComesBackAsAFieldError() {
        val viewModel = SelfSchedulingViewModel(CoroutineContextProvider(), repository)

        // The same body shape as the saved slot, but with no clientId while scheduleType is CLIENT
        // and individual service is on.
        viewModel.submitForSlotSelfScheduling(
            SelfSchedulingSubmitBody(
                startDateTimeStr = "01/05/2030 09:00 AM",
                endDateTimeStr = "01/05/2030 10:00 AM",
                isIndividualServiceEnabled = true,
                scheduleType = "CLIENT",
                slotStaffId = 1,
                programId = 11,
                service1Id = 301,
            )
        )

        // The refusal arrives on scheduledSlotErrorResult, not on newScheduledSlotResult.
        // FieldErrors.client is a pair whose second part is the message for the missing client,
        // here "Required".
        val error = viewModel.scheduledSlotErrorResult.await()
        assertTrue(error is ErrorResult.FieldErrors)
        assertEquals("Required", (error as ErrorResult.FieldErrors).client?.second)
    }
}
