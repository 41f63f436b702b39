package net.sydelor.tlog

import android.app.Application
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.StartApplication
import net.sydelor.app.start.Tiles
import net.sydelor.videolibrary.VideoLibraryActivity
import net.sydelor.videolibrary.playerView
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The T-Log jobs from the dashboard's T-Log tile (TLogActivity and its nav graph from the app's Hilt
 * graph), against the stand-in server: Tom Baker's two unread T-Logs TL-500 (high, with the video
 * attachment VID-700) and TL-501 (low).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class TLogJobsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    // List (unread by level) → a T-Log's details → Acknowledge, confirmed → it leaves the unread list.
    @Test
    fun acknowledgedTLogLeavesTheUnreadList() {
        Tiles.open("T-Log")
        rule.onNode(hasTestTag("TLogListItem_TL-500")).performClick()
        settle()
        rule.onAllNodes(hasText("Fall in the kitchen; staff followed the plan."), useUnmergedTree = true).onFirst().assertExists()

        rule.onNode(hasTestTag("AcknowledgeButton")).performClick()
        settle()
        rule.onNode(hasText(string(R.string.acknowledge)) and hasAnyAncestor(isDialog())).performClick()
        settle()
        rule.onNode(hasText(string(R.string.msg_tlog_successfully_acknowledged))).assertExists()
        rule.onNode(hasText(string(R.string.ok)) and hasAnyAncestor(isDialog())).performClick()
        settle()
        rule.onNode(hasContentDescription(string(R.string.back))).performClick()
        settle()

        rule.onNode(hasTestTag("TLogListItem_TL-501")).assertExists()
        rule.onNode(hasTestTag("TLogListItem_TL-500")).assertDoesNotExist()
    }

    // A T-Log's details → its video attachment → the video library's attached-video details → Play
    // starts the player on the attached video's streaming link (the stand-in's HLS playlist).
    @Test
    fun videoAttachmentOpensTheVideoLibrary() {
        Tiles.open("T-Log")
        rule.onNode(hasTestTag("TLogListItem_TL-500")).performClick()
        settle()
        rule.onNode(hasTestTag("TLogVideoAttachmentSection")).performScrollTo()
        rule.onNode(hasTestTag("VideoAttachmentItem_VID-700")).performClick()
        val library = AppStart.next()
        rule.waitForIdle()
        assertTrue(library is VideoLibraryActivity)
        rule.onNode(hasText(string(R.string.general_information).uppercase())).assertExists()
        rule.onAllNodes(hasText("kitchen.mp4"), useUnmergedTree = true).onFirst().assertExists()

        // The library's video card (the T-Log's attachment row, still composed behind it, is the first).
        rule.onAllNodes(hasText("Kitchen after the fall") and hasClickAction()).onLast().performClick()
        settle()
        rule.onNode(isDialog()).assertDoesNotExist()
        val player = playerView(library.window.decorView)!!.player!!
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().contains("/VID-700/master.m3u8"))
    }

    // Entry button → program → client → the form (level High, types, summary, description, reporter,
    // report date and time) → Submit → the submitted T-Log shows, and the list's High tab has it.
    @Test
    fun submittedTLogShows() {
        Tiles.open("T-Log")
        openEntryForm()

        row(string(R.string.tlog_notification_level)).performClick()
        settle()
        rule.onNode(hasText("High") and hasAnyAncestor(isPopup())).performClick()
        settle()
        pickBehaviorType()
        field(string(R.string.summary)).performScrollTo().performTextInput("Refused dinner")
        field(string(R.string.description)).performScrollTo().performTextInput("Offered soup later.")
        pickReporter()
        submitWithReportDateAndTime()
        val details = hasAnyAncestor(hasTestTag("TLogDetailsContent"))
        rule.onNode(hasText("Refused dinner") and details, useUnmergedTree = true).assertExists()
        rule.onNode(hasText("Offered soup later.") and details, useUnmergedTree = true).assertExists()
        rule.onNode(hasTestTag("TLogTypeChip_Behavior"), useUnmergedTree = true).assertExists()

        repeat(3) { // details → client → program → list
            rule.onNode(hasContentDescription(string(R.string.back))).performClick()
            settle()
        }
        rule.onNode(hasTestTag("TLogTab_High")).performClick()
        settle()
        rule.onNode(hasText("Refused dinner") and hasAnyAncestor(hasTestTag("TLogListPage_High"))).assertExists()
    }

    // The form as above, the reporter picked, then the picker opened again and the same reporter
    // tapped again (it leaves without a new choice) → he still shows and is on the submitted T-Log.
    @Test
    fun reporterTappedAgainStaysOnTheSubmittedTLog() {
        Tiles.open("T-Log")
        openEntryForm()

        pickBehaviorType()
        field(string(R.string.summary)).performScrollTo().performTextInput("Skipped lunch")
        field(string(R.string.description)).performScrollTo().performTextInput("Ate a late snack.")
        repeat(2) {
            pickReporter()
        }
        row(string(R.string.tlog_reporter)).assert(hasText("Richard Roe", substring = true))
        submitWithReportDateAndTime()
        rule.onNode(hasText("Skipped lunch") and hasAnyAncestor(hasTestTag("TLogDetailsContent")), useUnmergedTree = true).assertExists()
        rule.onNode(hasText("Richard Roe", substring = true) and hasAnyAncestor(hasTestTag("DetailsRow_Reporter")), useUnmergedTree = true).assertExists()
    }

    /** Entry button → program → client: the entry form. */
    private fun openEntryForm() {
        rule.onNode(hasTestTag("TLogEntryButton")).performClick()
        settle()
        rule.onNode(hasText("Maple Street Residence", substring = true)).performClick()
        settle()
        rule.onNode(hasText("Baker, Tom", substring = true)).performClick()
        settle()
    }

    private fun pickBehaviorType() {
        row(string(R.string.tlog_type)).performScrollTo().performClick()
        settle()
        rule.onNode(hasText("Behavior") and hasAnyAncestor(isDialog())).performClick()
        rule.onNode(hasText(string(R.string.confirm)) and hasAnyAncestor(isDialog())).performClick()
        settle()
    }

    private fun pickReporter() {
        row(string(R.string.tlog_reporter)).performScrollTo().performClick()
        settle()
        rule.onNode(hasText("Roe, Richard", substring = true) or hasText("Richard Roe", substring = true)).performClick()
        settle()
    }

    /** The report date and time as the pickers offer them, then Submit, confirmed. */
    private fun submitWithReportDateAndTime() {
        row(string(R.string.report_date)).performScrollTo().performClick()
        settle()
        rule.onNode(hasText(string(R.string.okay)) and hasAnyAncestor(isDialog())).performClick()
        settle()
        row(string(R.string.report_time)).performScrollTo().performClick()
        settle()
        rule.onNode(hasText(string(R.string.confirm)) and hasAnyAncestor(isDialog())).performClick()
        settle()
        rule.onNode(hasText(string(R.string.submit)) and hasClickAction()).performScrollTo().performClick()
        settle()
        rule.onNode(hasText(string(R.string.yes)) and hasAnyAncestor(isDialog())).performClick()
        settle()
    }

    private fun row(label: String) = rule.onAllNodes(hasText(label) and hasClickAction()).onFirst()

    private fun field(label: String) = rule.onNode(hasText(label) and hasSetTextAction())


    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Application>().getString(id)

    private fun settle() {
        rule.waitForIdle()
        AppStart.settle(1500)
        rule.waitForIdle()
    }
}
