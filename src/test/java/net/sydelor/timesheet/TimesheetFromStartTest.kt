package net.sydelor.timesheet

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import net.sydelor.app.start.AppStart
import org.robolectric.Shadows.shadowOf
import net.sydelor.app.start.Tiles
import net.sydelor.app.start.StartApplication
import net.sydelor.timesheet.ui.TimesheetActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 10, jobs 1-2 from the app's start: the Timesheet tile, the day's list, clock in and out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"], qualifiers = "w411dp-h891dp")
class TimesheetFromStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = compose.waitUntil(15_000) {
        AppStart.settle(100)
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun timesheetTileShowsTheDayThenClockInAndOut() {
        val screen = Tiles.open("Timesheet")
        assertTrue(screen is TimesheetActivity)
        shows("Jane Doe (Direct Support Professional)")
        shadowOf(screen.application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // Clock in: the staff activity picker, then the screen's own button.
        compose.onNodeWithText(screen.getString(R.string.clock_in)).performClick()
        shows(screen.getString(R.string.staff_activity))
        compose.onNodeWithText(screen.getString(R.string.staff_activity)).performClick()
        shows("WRK")
        compose.onNodeWithText("WRK", substring = true).performClick()
        shows(screen.getString(R.string.staff_time_zone))
        compose.onAllNodesWithText(screen.getString(R.string.clock_in)).filter(hasClickAction()).onFirst().performScrollTo().performClick()
        shows(screen.getString(R.string.success))
        compose.onNodeWithText("OK", ignoreCase = true).performClick()
        shows(screen.getString(R.string.clock_out))

        // Clock out with a note; the day's list shows the closed entry.
        compose.onNodeWithText(screen.getString(R.string.clock_out)).performClick()
        shows(screen.getString(R.string.note))
        compose.onNode(hasSetTextAction()).performTextInput("Left after the evening shift")
        compose.onAllNodesWithText(screen.getString(R.string.clock_out)).filter(hasClickAction()).onFirst().performScrollTo().performClick()
        shows(screen.getString(R.string.success))
        compose.onNodeWithText("OK", ignoreCase = true).performClick()
        shows(screen.getString(R.string.clock_in))
        shows("Pending")
    }
}
