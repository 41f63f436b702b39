package net.sydelor.timetracking

import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.Tiles
import net.sydelor.app.start.StartApplication
import net.sydelor.timetracking.ui.TimeTrackingActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the app's start: the Time Tracking tile, individual, template, the day's grid, save. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"], qualifiers = "w411dp-h891dp")
class TimeTrackingFromStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = compose.waitUntil(15_000) {
        AppStart.settle(100)
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) {
        shows(text)
        compose.onAllNodesWithText(text, substring = true).filter(hasClickAction()).onFirst()
            .apply { runCatching { performScrollTo() } }.performClick()
    }

    @Test
    fun timeTrackingTilePicksIndividualAndTemplateThenSavesTheGrid() {
        val screen = Tiles.open("Time Tracking")
        assertTrue(screen is TimeTrackingActivity)
        // Individual, template, today's grid; a cell set through the option picker, then saved.
        tap("Baker, Tom")
        tap("Daily data")
        tap("Sleep Tracking")
        tap("Next")
        tap("12:00 AM")
        tap("Deep Sleep")
        shows("Overview")
        tap("Save")
        shows("The daily data has been saved.")
        tap("OK")

        // Back at the individuals: the same individual, template and day again show the saved cell.
        shows("Select Individual")
        tap("Daily data")
        tap("Sleep Tracking")
        tap("Next")
        shows("Deep Sleep")
        shows("Update")
    }
}
