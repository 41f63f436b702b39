/*
 * A UI test that starts from the app's start screen, opens the Timesheet tile, then clocks in and
 * out through the Compose screens. The activity comes from Tiles.open, not from the rule, so an
 * empty compose rule is used to find its nodes. shows polls for text as a substring, calling
 * AppStart.settle between checks, while shown checks an exact match once. Displayed times are
 * compared with the current time in America/New_York, cut to the minute. The screen size comes
 * from the Config qualifiers.
 */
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
import net.sydelor.timesheet.ui.common.DateTimeState
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the app's start: the Timesheet tile, the day's list, clock in and out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"], qualifiers = "w411dp-h891dp")
class TimesheetFromStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls for up to 15 seconds.
     */
    private fun shows(text: String) = compose.waitUntil(15_000) {
        AppStart.settle(100)
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * A single exact-text check, with no waiting.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The stand-in's clock for jdoe, to the minute. */
    private fun nowInUserZone() = LocalDateTime.now(ZoneId.of(TZ)).withSecond(0).withNano(0)

    @Test
    fun timesheetTileShowsTheDayThenClockInAndOut() {
        val screen = Tiles.open("Timesheet")
        assertTrue(screen is TimesheetActivity)
        shows("Jane Doe (Direct Support Professional)")
        // Location permissions are granted after the screen opens but before clock in.
        shadowOf(screen.application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // Clock in: the form starts at the stand-in's time in the user's zone; the staff activity
        // picker, then the screen's own button.
        val before = nowInUserZone()
        compose.onNodeWithText(screen.getString(R.string.clock_in)).performClick()
        shows(screen.getString(R.string.staff_activity))
        // Both the time before the click and the time after it are accepted, so a minute rolling
        // over between the two still passes. Each is formatted through DateTimeState, as the
        // screen formats it.
        assertTrue(listOf(before, nowInUserZone()).any { time ->
            DateTimeState(TZ, time).let { shown("${it.dateString} ${it.timeString}") }
        })
        compose.onNodeWithText(screen.getString(R.string.staff_activity)).performClick()
        shows("WRK")
        compose.onNodeWithText("WRK", substring = true).performClick()
        shows(screen.getString(R.string.staff_time_zone))
        // More than one node shows the clock-in text; the first clickable one is the form's
        // button, scrolled into view before the click.
        compose.onAllNodesWithText(screen.getString(R.string.clock_in)).filter(hasClickAction()).onFirst().performScrollTo().performClick()
        shows(screen.getString(R.string.success))
        compose.onNodeWithText("OK", ignoreCase = true).performClick()
        shows(screen.getString(R.string.clock_out))

        // Clock out with a note; the day's list shows the closed entry.
        compose.onNodeWithText(screen.getString(R.string.clock_out)).performClick()
        shows(screen.getString(R.string.note))
        // The entry's elapsed time is shown in minutes; 0 to 2 allows for a slow run between clock
        // in and clock out.
        assertTrue((0..2).any { shown(screen.getString(R.string.x_minutes, it)) })
        // The note is the only text-input node on this form.
        compose.onNode(hasSetTextAction()).performTextInput("Left after the evening shift")
        compose.onAllNodesWithText(screen.getString(R.string.clock_out)).filter(hasClickAction()).onFirst().performScrollTo().performClick()
        shows(screen.getString(R.string.success))
        compose.onNodeWithText("OK", ignoreCase = true).performClick()
        shows(screen.getString(R.string.clock_in))
        // The closed entry appears in the day's list as Pending.
        shows("Pending")
    }

    companion object {
        private const val TZ = "America/New_York"
    }
}
