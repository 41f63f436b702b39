package net.sydelor.videolibrary

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.LifecycleOwner
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary
import net.sydelor.core.network.data.domain.videolibrary.VideoFileUpdateInfo
import net.sydelor.core.network.data.domain.videolibrary.VideoUploadBody
import net.sydelor.core.network.data.source.remote.VideoLibraryApi
import net.sydelor.core.network.helper.Result
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.pfin.ShadowCrashReportUtils
import net.sydelor.pfin.StandInBackend
import net.sydelor.videolibrary.data.VideoLibraryRemoteDataSourceImpl
import net.sydelor.videolibrary.data.VideoLibraryRepositoryImpl
import net.sydelor.videolibrary.ui.details.VideoFileDetailsNavigator
import net.sydelor.videolibrary.ui.details.VideoFileDetailsScreen
import net.sydelor.videolibrary.ui.details.VideoFileDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The file details screen: Delete asks first, the stand-in deletes the video, OK goes back to the library. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    shadows = [ShadowCrashReportUtils::class],
    instrumentedPackages = ["net.sydelor.core.analytics"],
)
class VideoFileDetailsScreenTest {

    /**
     * An activity-backed rule, so rule.activity supplies the application, cacheDir and string
     * resources used below.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun deleteIsConfirmedThenTheScreenReturnsToTheLibrary() {
        val backend = StandInBackend(rule.activity.application)
        val repository = VideoLibraryRepositoryImpl(VideoLibraryRemoteDataSourceImpl(backend.api<VideoLibraryApi>()))
        // runBlocking keeps the add and upload ahead of composition; a non-Success result from add
        // fails the cast and so fails the test.
        val formId = runBlocking {
            // 1024 zero bytes, so file.length() reports 1024 as the declared size in the upload
            // body.
            val file = File(rule.activity.cacheDir, "garden.mp4").apply { writeBytes(ByteArray(1024)) }
            val added = (repository.add(VideoUploadBody("ISP", 104, "Garden", null, file.name, file.length())) as Result.Success).value
            // The empty lambda discards upload progress; only the returned form ID matters
            // afterwards.
            repository.upload(added.uploadUrl, added.fileNameHeaderKeySuffix, file) {}
            added.formId
        }
        // Only formId ties this summary to the backend; the other fields are display values the
        // test never checks.
        val summary = VideoFileSummary(
            formId = formId, clientName = "Adams, Eve", tag = "ISP Data", title = "Garden", status = 1, statusLabel = "Active",
            statusColorHex = "#28a745", fileName = "garden.mp4", fileSize = "1.0 KB", created = "12/15/2026 09:00 AM",
            createdBy = "Jane Doe", updated = "12/15/2026 09:00 AM", tz = "America/New_York",
        )
        // A list rather than a counter so the navigator's override can append to it; its size is
        // the number of back navigations.
        val backToLibrary = mutableListOf<Unit>()
        val navigator = object : VideoFileDetailsNavigator {
            override fun navigateBackToVideoLibraryScreen(lifecycleOwner: LifecycleOwner) { backToLibrary += Unit }
            override fun navigateToVideoUpdateScreen(lifecycleOwner: LifecycleOwner, videoFileSummary: VideoFileSummary, videoFileUpdateInfo: VideoFileUpdateInfo) {}
            override fun navigateToVideoPlayerScreen(lifecycleOwner: LifecycleOwner, videoLink: String) {}
            override fun navigateToDescriptionDetailsScreen(lifecycleOwner: LifecycleOwner, titleResId: Int, body: String) {}
            override fun navigateUpOnce(lifecycleOwner: LifecycleOwner) {}
        }
        val viewModel = VideoFileDetailsViewModel(Dispatchers.IO, repository)

        rule.setContent { SydelorTheme { VideoFileDetailsScreen(navigator, summary, viewModel) } }
        // Delete is clicked only once canDelete() is true; after 10 000 ms without that, waitUntil
        // throws and the test fails.
        rule.waitUntil(10_000) { viewModel.canDelete() }
        rule.onNodeWithContentDescription("Delete").performClick()
        rule.onNodeWithText(rule.activity.getString(R.string.video_delete_dialog_body)).assertExists()
        // More than one node can carry the delete text while the dialog is open, so the first
        // match in the tree is clicked.
        rule.onAllNodesWithText(rule.activity.getString(R.string.delete))[0].performClick()

        val deleted = rule.activity.getString(R.string.video_has_been_successfully_deleted)
        // Polls the semantics tree until the success message appears, again failing after 10 000
        // ms.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(deleted).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(rule.activity.getString(R.string.ok)).performClick()
        // Exactly one call: confirming the message must navigate back once, not zero or two times.
        assertEquals(1, backToLibrary.size)
    }
}
