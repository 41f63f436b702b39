/*
 * Renders the option picker for one cell that already holds Deep Sleep, with a recorder in place
 * of the result navigator, taps that same option and checks what comes back. Exactly one result
 * must arrive, keeping the cell's time but holding no option. Both result-carrying methods of the
 * recorder append to one list, so the single-result check holds whichever of them the screen
 * calls.
 */
package net.sydelor.timetracking.ui.timetrackingoptions

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ramcosta.composedestinations.result.ResultBackNavigator
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCell
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.standin.NoNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The option picker of a daily data cell: tapping the option the cell already holds sends the cell
 * back empty (the way a user clears a cell).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeTrackingOptionSelectorScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Two options, each with an id, name and colour string; deepSleep is the one the cell holds,
     * and awake only fills out the list.
     */
    private val deepSleep = TimeTrackingOption(11, "Deep Sleep", "#026802")
    private val awake = TimeTrackingOption(13, "Awake", "#F7941D")

    /** Records what the screen sends back, as the library's navigator hands it to the previous screen. */
    private class Recorder : ResultBackNavigator<TimeTrackingCell> {
        // Every result the screen hands back, in order; the test expects exactly one entry.
        val results = mutableListOf<TimeTrackingCell>()
        override fun navigateBack(result: TimeTrackingCell, onlyIfResumed: Boolean) { results += result }
        override fun setResult(result: TimeTrackingCell) { results += result }
        // Going back without a result records nothing, so it cannot change the count.
        override fun navigateBack(onlyIfResumed: Boolean) {}
    }


    @Test
    fun tappingTheCheckedOptionClearsTheCell() {
        val recorder = Recorder()
        // Cell id 3 at 03:00 AM, already set to Deep Sleep: the state the tap must undo.
        val cell = TimeTrackingCell(id = 3, time = "03:00 AM", timeTrackingOption = deepSleep)
        rule.setContent {
            SydelorTheme {
                TimeTrackingOptionSelectorScreen(
                    navController = recorder,
                    appNavigator = NoNavigation,
                    timeTrackingOptionsHolder = TimeTrackingOptionsHolder(listOf(deepSleep, awake)),
                    selectedTimeTrackingCell = cell
                )
            }
        }

        // waitForIdle lets the click's result reach the recorder before the checks run.
        rule.onNodeWithText("Deep Sleep").performClick()
        rule.waitForIdle()

        assertEquals(1, recorder.results.size)
        assertEquals("03:00 AM", recorder.results[0].time)
        // The cell comes back with no option at all, so it is cleared rather than switched to
        // another option.
        assertNull(recorder.results[0].timeTrackingOption)
    }
}
