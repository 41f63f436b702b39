package net.sydelor.timesheet

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.result.EmptyResultBackNavigator
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.timesheet.ui.detail.TimesheetDetailScreen
import net.sydelor.timesheet.ui.list.TimesheetListScreen
import org.junit.Rule
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.timesheet.ui.common.TimesheetCreateSuccess
import net.sydelor.timesheet.ui.common.TimesheetEntryField
import net.sydelor.timesheet.ui.common.TimesheetScreenType
import net.sydelor.timesheet.ui.detail.TimesheetDetailUIState
import net.sydelor.timesheet.ui.detail.TimesheetDetailViewModel
import net.sydelor.timesheet.ui.list.TimesheetListViewModel
import net.sydelor.timesheet.ui.list.TimesheetsUIState
import net.sydelor.timesheet.ui.options.ActivityOptionSelectionViewModel
import net.sydelor.timesheet.ui.options.TimeOffType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import net.sydelor.standin.NoNavigation

/**
 * The timesheet jobs through the part's view models and repositories against the stand-in server:
 * the day list, clock in and out, time off, and the rules the server and the screens apply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimesheetJobsTest {

    /**
     * Robolectric's application, a plain Application under this test's Config.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var staff: SignedInStaff

    /**
     * Its ComponentActivity hosts the content set with setContent in the screen tests.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()


    @Before
    fun signIn() {
        // Each test gets a new sign-in, with its own UserContext and HTTP client.
        staff = SignedInStaff(app)
    }

    /**
     * The list view model is returned only once it reaches Idle, so callers never see it mid-load.
     */
    private fun listViewModel() = TimesheetListViewModel(
        SavedStateHandle(), staff.io, Dispatchers.Unconfined, staff.userContext,
        staff.timesheetRepository(), staff.commonRepository()
    ).also { vm -> vm.timesheetState.await { it == TimesheetsUIState.Idle } }

    /**
     * The detail state must be set up for the screen type before any update or create call.
     */
    private fun detailViewModel(screenType: TimesheetScreenType) = TimesheetDetailViewModel(
        SavedStateHandle(), staff.io, staff.userContext, staff.timesheetRepository(), staff.locationRepository()
    ).also { it.updateStatesForScreen(screenType) }

    /**
     * Loads the options for the activity type, waits until they arrive, and converts the first one
     * whose name starts with the code. !! fails the test if that conversion returns null.
     */
    private fun activityOption(type: EventActivityType, code: String): StaffActivityOption {
        val picker = ActivityOptionSelectionViewModel(staff.io, staff.timesheetRepository())
        picker.retrieveActivityOptions(type)
        val item = picker.optionItemState.await { it.options.isNotEmpty() }.options.first { it.name.startsWith(code) }
        return picker.getStaffActivityOption(item)!!
    }

    /**
     * Forces a reload, waits for Success, and returns the list content.
     */
    private fun TimesheetListViewModel.refresh() = run {
        retrieveTimesheetList(true)
        timesheetState.await { it is TimesheetsUIState.Success }
        timesheetContentState.value
    }

    @Test
    fun evvEntryShowsReadOnlyAndOpensItsAgendaRecord() {
        val list = listViewModel()
        val evv = list.refresh().timesheets.single { it.origin.externalID != null }.origin
        val day = list.currentLocalDateState.await { it.isNotEmpty() }
        val opened = mutableListOf<Pair<Int, Int>>()
        // Delegating to NoNavigation keeps every other call a no-op and records only agenda-record
        // navigation.
        val navigator = object : AppNavigator by NoNavigation {
            override fun navigateToAgendaRecord(activity: Activity, externalId: Int, date: Int) {
                opened += externalId to date
            }
        }
        val screenType = TimesheetScreenType.EVV(evv, day)
        val viewModel = detailViewModel(screenType)
        compose.setContent {
            SydelorTheme {
                TimesheetDetailScreen(
                    appNavigator = navigator,
                    destinationsNavigator = AppDestinationsNavigator(rememberNavController(), null),
                    resultRecipient = EmptyResultRecipient(),
                    timeOffResultRecipient = EmptyResultRecipient(),
                    resultBackNavigator = EmptyResultBackNavigator(),
                    screenType = screenType,
                    viewModel = viewModel
                )
            }
        }

        compose.onNodeWithText(app.getString(R.string.evv_slot)).performClick()
        compose.waitForIdle()

        // Expects exactly one navigation, with the EVV entry's external id 5001 and the shown day
        // converted by stringToDateInt.
        assertEquals(listOf(5001 to LocalDateTimeUtils.stringToDateInt(day)), opened)
    }

    @Test
    fun dayListShowsTheDaysEntriesAndChangesDay() {
        val list = listViewModel()
        compose.setContent {
            SydelorTheme {
                TimesheetListScreen(
                    appNavigator = NoNavigation,
                    navigator = AppDestinationsNavigator(rememberNavController(), null),
                    resultRecipient = EmptyResultRecipient(),
                    viewModel = list
                )
            }
        }
        val evvTitle = "Jane Doe (Direct Support Professional)"
        // This local shows waits for an exact text match, without the settle step used in the
        // start-screen test.
        fun shows(text: String) = compose.waitUntil(15_000) {
            compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }

        shows(evvTitle)
        // The EVV entry's start time appears as part of a longer text.
        compose.onNodeWithText("09:00 AM", substring = true).assertExists()

        // The day before has no entries, so the empty-list text shows and the EVV entry is gone.
        compose.onNodeWithContentDescription(app.getString(R.string.previous_day)).performClick()
        shows(app.getString(R.string.empty_timesheet_list))
        compose.onNodeWithText(evvTitle).assertDoesNotExist()

        // Going back to today brings the EVV entry back.
        compose.onNodeWithText(app.getString(R.string.today)).performClick()
        shows(evvTitle)
    }

    @Test
    fun clockInThenClockOutWithANote() {
        val list = listViewModel()
        val now = list.getCurrentLocalDate()
        val clockIn = detailViewModel(TimesheetScreenType.ClockIn(now))
        clockIn.updateActivityTypeSelection(activityOption(EventActivityType.ATTENDANCE, "WRK"))
        // The latitude sent here is checked on the open sheet below, to within 0.0001.
        clockIn.updateCurrentLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7128; longitude = -74.006 })
        clockIn.createClockIn()
        clockIn.detailUIState.await { it == TimesheetDetailUIState.Success }
        assertEquals(TimesheetCreateSuccess.CLOCK_IN, clockIn.timesheetCreateState.value)

        // The clocked-in sheet stays open until clock out, so it has no end time yet.
        val open = list.refresh().clockedInSheet
        assertNotNull(open)
        assertNull(open!!.endTime)
        assertEquals(40.7128, open.clockInLocation!!.lat, 0.0001)

        // The clock-out screen is built from the open sheet, which supplies the form id that is
        // closed.
        val clockOut = detailViewModel(TimesheetScreenType.ClockOut(open, now))
        clockOut.updateNote("Left after the evening shift")
        clockOut.createClockOut()
        clockOut.detailUIState.await { it == TimesheetDetailUIState.Success }

        // Matched by form id: the closed entry is the same sheet that was clocked in.
        val closed = list.refresh().timesheets.first { it.formId == open.formId }
        assertNotNull(closed.clockOutTime)
        assertEquals("Left after the evening shift", closed.origin.note)
    }

    @Test
    fun clockInWithoutAnActivityOptionIsRefusedOnTheField() {
        val clockIn = detailViewModel(TimesheetScreenType.ClockIn(listViewModel().getCurrentLocalDate()))
        clockIn.createClockIn()

        // Waits past Idle and Loading for the outcome, whatever it is.
        val state = clockIn.detailUIState.await { it != TimesheetDetailUIState.Loading && it != TimesheetDetailUIState.Idle }
        // A field error from the server's response, not a local one, shows that the request was
        // sent and refused.
        assertTrue(state.toString(), state is TimesheetDetailUIState.ApiResponseFieldError)
        assertEquals("Select a work activity", (state as TimesheetDetailUIState.ApiResponseFieldError)
            .fieldErrors[TimesheetEntryField.ACTIVITY_OPTION])
        // No clocked-in sheet was created.
        assertNull(listViewModel().refresh().clockedInSheet)
    }

    @Test
    fun timeOffIsSavedAndShowsInTheDaysList() {
        val list = listViewModel()
        val timeOff = detailViewModel(TimesheetScreenType.TimeOff(list.getCurrentLocalDate()))
        // The time-off type must be chosen; without it createTimeOff sends nothing (see the next
        // test).
        timeOff.updateTimeOffSelection(TimeOffType.PAID)
        timeOff.updateActivityTypeSelection(activityOption(EventActivityType.PTO, "VAC"))
        timeOff.updateNote("Family visit")
        timeOff.createTimeOff()
        timeOff.detailUIState.await { it == TimesheetDetailUIState.Success }
        assertEquals(TimesheetCreateSuccess.TIME_OFF, timeOff.timesheetCreateState.value)

        // Found by its note, because the list also holds the day's other entries.
        val saved = list.refresh().timesheets.first { it.origin.note == "Family visit" }
        assertEquals(EventActivityType.PTO, saved.origin.staffActivity!!.activityType)
    }

    @Test
    fun timeOffWithoutATypeAsksForTheTypeAndSendsNothing() {
        val list = listViewModel()
        val timeOff = detailViewModel(TimesheetScreenType.TimeOff(list.getCurrentLocalDate()))
        timeOff.createTimeOff()

        // The local field error means the check failed before any request was sent.
        val state = timeOff.detailUIState.await { it is TimesheetDetailUIState.LocalFieldError }
        assertTrue(TimesheetEntryField.ACTIVITY_TYPE in (state as TimesheetDetailUIState.LocalFieldError).fieldErrors)
        // The day's list still holds only its one existing entry, so nothing was saved.
        assertEquals(1, list.refresh().timesheets.size)
    }
}
