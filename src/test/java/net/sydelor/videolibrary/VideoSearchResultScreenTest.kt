/*
 * Renders VideoSearchResultScreen with two hand-built summaries and a navigator that records the
 * form ID of each file-details navigation, then taps one row. No backend or repository is
 * involved; the view model only gets the main dispatcher.
 */
package net.sydelor.videolibrary

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchResult
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultScreen
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultScreenNavigator
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tapping a row of the video search results opens that video's file details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoSearchResultScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The file name is derived from the title, so "Outing" gives "Outing.mp4".
     */
    private fun summary(formId: String, title: String) = VideoFileSummary(
        formId = formId, clientName = "Lopez, Ana", tag = "T-Log", title = title, status = 1, statusLabel = "Active",
        statusColorHex = "#28a745", fileName = "$title.mp4", fileSize = "2.0 KB", created = "12/15/2026 09:00 AM",
        createdBy = "Jane Doe", updated = "12/15/2026 09:00 AM", tz = "America/New_York",
    )

    @Test
    fun tappingAResultOpensItsFileDetails() {
        // Collects form IDs in tap order, so the assertion also catches extra or repeated
        // navigations.
        val opened = mutableListOf<String>()
        val navigator = object : VideoSearchResultScreenNavigator {
            override fun navigateToVideoFileDetailsScreen(lifecycleOwner: LifecycleOwner, videoFileSummary: VideoFileSummary) {
                opened += videoFileSummary.formId
            }
            override fun navigateBackToVideoLibraryScreen(lifecycleOwner: LifecycleOwner) {}
        }
        val results = VideoSearchResult(listOf(summary("VID-1", "Lunch"), summary("VID-2", "Outing")))

        rule.setContent {
            SydelorTheme {
                VideoSearchResultScreen(navigator, results, VideoSearchResultViewModel(Dispatchers.Main))
            }
        }
        // onNodeWithText matches the whole text by default, so "Outing.mp4" does not match and
        // only the row title is found.
        rule.onNodeWithText("Outing").performClick()

        // Only the tapped row's ID, VID-2, and not VID-1.
        assertEquals(listOf("VID-2"), opened)
    }
}
