/*
 * Drives time tracking without the activity: view models are built by hand on one SignedInStaff's
 * repository and dispatchers, and each step waits on a state flow through await before reading its
 * Success payload. A shared TimeTrackingStateManager carries the criteria command id from
 * TimeTrackingViewModel.setTemplate into the DailyDataEntryViewModel that openGrid builds, so the
 * template must be set before the grid loads. The tests then move between days, change and submit
 * a cell, leave the grid, render the screen to check where it navigates, or check that a future
 * date is refused.
 */
package net.sydelor.timetracking

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.navigation.NavOptionsBuilder
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.timetracking.ui.dailydata.DailyDataEntryScreen
import net.sydelor.timetracking.ui.destinations.TimeTrackingTemplateDetailsScreenDestination
import org.junit.Rule
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import net.sydelor.timesheet.SignedInStaff
import net.sydelor.timesheet.await
import net.sydelor.timetracking.common.TimeTrackingStateManager
import net.sydelor.timetracking.ui.clientlist.ClientListUIState
import net.sydelor.timetracking.ui.clientlist.ClientListViewModel
import net.sydelor.timetracking.ui.dailydata.DailyDataEntryViewModel
import net.sydelor.timetracking.ui.dailydata.DailyDataSubmitUIState
import net.sydelor.timetracking.ui.dailydata.DailyDataUIState
import net.sydelor.timetracking.ui.dailydata.PreviousNextDailyDataUIState
import net.sydelor.timetracking.ui.templatelist.CriteriaUIState
import net.sydelor.timetracking.ui.templatelist.TemplateListViewModel
import net.sydelor.timetracking.ui.timetracking.TemplateSetUIState
import net.sydelor.timetracking.ui.timetracking.TimeTrackingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import net.sydelor.standin.NoNavigation

/**
 * Time tracking through the part's view models and repository against the stand-in server: pick an
 * individual and a template, open the day's grid, fill a cell, save, move between days.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeTrackingJobsTest {

    /**
     * Robolectric's application context, used to build SignedInStaff and to look up the details
     * button's string resource.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Assigned in signIn, which JUnit runs before every test; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var staff: SignedInStaff
    /**
     * One manager shared by every view model in a test: setTemplate writes the criteria command id
     * into it and the grid view model reads it back, which is why openGrid hands this same
     * instance to both.
     */
    private val stateManager = TimeTrackingStateManager()

    /**
     * Hosts a bare ComponentActivity; only dailyDataCardOpensTheTemplateDetails sets content on
     * it.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()


    @Before
    fun signIn() {
        staff = SignedInStaff(app)
    }

    private fun repository() = staff.timeTrackingRepository()

    /**
     * Waits until the grid's state reaches Success and returns that day's data; the cast relies on
     * await returning the value that met the predicate.
     */
    private fun DailyDataEntryViewModel.day() =
        (dailyDataUIState.await { it is DailyDataUIState.Success } as DailyDataUIState.Success).timeTrackingDailyData

    /** Template list of [individualId] → the named template with no specific date → the day's grid. */
    private fun openGrid(individualId: Int, templateName: String): DailyDataEntryViewModel {
        // The template list comes first because its criteria command id is what setTemplate needs.
        val templates = TemplateListViewModel(staff.io, Dispatchers.Default, repository())
        templates.retrieveTemplates(individualId)
        val criteria = (templates.criteriaUIState.await { it is CriteriaUIState.Success } as CriteriaUIState.Success)
            .timeTrackingCriteria
        val pick = TimeTrackingViewModel(staff.io, repository(), stateManager)
        // first throws NoSuchElementException if no template carries templateName, and the !!
        // throws on a template without an id.
        pick.setTemplate(criteria.criteriaCommandId, criteria.templates.first { it.name == templateName }.id!!, "")
        pick.templateSetUIState.await { it == TemplateSetUIState.Success }
        // The shared manager must now hold the criteria id, the precondition for the grid view
        // model built next.
        assertEquals(criteria.criteriaCommandId, stateManager.criteriaCommandId)

        // Built only after the template is set, so retrieveDailyData finds the criteria in
        // stateManager; callers get it with the load already started and read the day through
        // day().
        return DailyDataEntryViewModel(Dispatchers.Main, staff.io, Dispatchers.Default, repository(), stateManager)
            .also { it.retrieveDailyData() }
    }

    @Test
    fun individualTemplateDailyGridChangeDayAndSave() {
        val clients = ClientListViewModel(staff.io, Dispatchers.Default, repository())
        clients.retrieveClientList()
        val individuals = (clients.clientListState.await { it is ClientListUIState.Success } as ClientListUIState.Success).clientList
        // The list is expected in last-name order, and the next line picks the individual by
        // position, so index 1 depends on exactly this order.
        assertEquals(listOf("Adams", "Baker", "Lopez", "Wilson"), individuals.map { it.lastName })
        val baker = individuals[1]

        val grid = openGrid(baker.id!!, "Sleep Tracking")
        val today = grid.day()
        assertEquals(24, today.timeTrackingCells.size)
        // Options come in this order, so index 0 used further down is Deep Sleep.
        assertEquals(listOf("Deep Sleep", "Light Sleep", "Awake"), today.timeTrackingOptions.map { it.name })

        // One day back, then one forward: the second move must land on the original entryDate,
        // showing the two moves mirror each other.
        grid.retrievePreviousNextDayDailyData(retrievePreviousDay = true)
        grid.previousNextDailyDataUIState.await { it == PreviousNextDailyDataUIState.Success }
        val yesterday = grid.day()
        assertNotEquals(today.entryDate, yesterday.entryDate)
        // From a past day the grid offers a link to the next day.
        assertTrue(yesterday.showNextDayLink)
        // Without this reset the following await could pass on the Success left by the previous
        // move before the next day has loaded.
        grid.clearPreviousNextDailyDataUIState()
        grid.retrievePreviousNextDayDailyData(retrieveNextDay = true)
        grid.previousNextDailyDataUIState.await { it == PreviousNextDailyDataUIState.Success }
        assertEquals(today.entryDate, grid.day().entryDate)

        val first = grid.day().timeTrackingCells[0]
        // Changing a cell is what turns the submit button on, which the next line waits for.
        grid.updateTimeTrackingCell(first.copy(timeTrackingOption = today.timeTrackingOptions[0]))
        assertTrue(grid.enableSubmitButtonState.await { it })
        grid.submitDailyDataEntry()
        val saved = grid.dailyDataSubmitUIState.await { it is DailyDataSubmitUIState.Success } as DailyDataSubmitUIState.Success
        // isSubmitted true marks a first save of this day as opposed to an update.
        assertTrue("a new day's data is saved, not updated", saved.isSubmitted)

        // Opening the same individual, template and day again shows the saved cell.
        val reopened = openGrid(baker.id!!, "Sleep Tracking").day()
        // The second openGrid builds fresh view models, so these values come back from the server,
        // including the creator name it records for the cell.
        assertEquals("Deep Sleep", reopened.timeTrackingCells[0].timeTrackingOption?.name)
        assertEquals("Jane Doe", reopened.timeTrackingCells[0].createdBy?.name)
    }

    @Test
    fun leavingAfterASavedDayReturnsToTheTemplates() {
        // Uses individual id 101 directly, skipping the client list, then repeats the set-cell,
        // wait-for-enabled, submit sequence.
        val grid = openGrid(101, "Sleep Tracking")
        val day = grid.day()
        grid.updateTimeTrackingCell(day.timeTrackingCells[0].copy(timeTrackingOption = day.timeTrackingOptions[0]))
        grid.enableSubmitButtonState.await { it }
        grid.submitDailyDataEntry()
        grid.dailyDataSubmitUIState.await { it is DailyDataSubmitUIState.Success }

        var left = false
        // The lambda is the leave callback; the state is awaited back to false within 5000 ms
        // before checking the callback ran.
        grid.cancelDailyDataCommand { left = true }
        grid.cancelDailyDataCommandState.await(5_000) { !it }
        assertTrue("the leave callback runs", left)
    }

    @Test
    fun dailyDataCardOpensTheTemplateDetails() {
        val grid = openGrid(101, "Sleep Tracking")
        val day = grid.day()
        val opened = mutableListOf<String>()
        // Forwards every navigator call to the empty navigator except navigate, which records the
        // route it receives.
        val navigator = object : DestinationsNavigator by EmptyDestinationsNavigator {
            override fun navigate(direction: Direction, onlyIfResumed: Boolean, builder: NavOptionsBuilder.() -> Unit) {
                opened += direction.route
            }
        }
        compose.setContent {
            SydelorTheme {
                DailyDataEntryScreen(
                    navController = navigator,
                    appNavigator = NoNavigation,
                    viewModel = grid,
                    resultRecipient = EmptyResultRecipient()
                )
            }
        }

        // waitForIdle lets the click's navigation run before the recorded routes are compared.
        compose.onNodeWithContentDescription(app.getString(R.string.button_text_details)).performClick()
        compose.waitForIdle()

        // The expected route is built from the note and options the grid loaded, so the assertion
        // checks the screen passes both along unchanged.
        val details = TimeTrackingTemplateDetailsScreenDestination(
            note = day.note,
            timeTrackingOptionsHolder = TimeTrackingOptionsHolder(day.timeTrackingOptions)
        )
        // Exactly one navigation, and to that route.
        assertEquals(listOf(details.route), opened)
    }

    @Test
    fun aDateInTheFutureIsRefusedOnTheDateField() {
        val templates = TemplateListViewModel(staff.io, Dispatchers.Default, repository())
        templates.retrieveTemplates(101)
        val criteria = (templates.criteriaUIState.await { it is CriteriaUIState.Success } as CriteriaUIState.Success)
            .timeTrackingCriteria

        val pick = TimeTrackingViewModel(staff.io, repository(), stateManager)
        // A far-future date replaces the empty date used elsewhere.
        pick.setTemplate(criteria.criteriaCommandId, criteria.templates.first().id!!, "12/31/2099")
        // Waiting for either error state means a general Error also ends the wait; the assertion
        // then requires the field error and prints the state otherwise.
        val state = pick.templateSetUIState.await { it is TemplateSetUIState.FieldError || it is TemplateSetUIState.Error }
        assertTrue(state.toString(), state is TemplateSetUIState.FieldError)
    }
}
