package net.sydelor.videolibrary

import android.app.Application
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import android.app.Activity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import androidx.work.Configuration
import androidx.work.WorkManager
import java.util.concurrent.Executors
import net.sydelor.clientlist.ui.ClientListActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.StartApplication
import net.sydelor.app.start.Tiles
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.domain.videolibrary.VideoUploadBody
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.network.helper.Result
import net.sydelor.videolibrary.data.VideoLibraryRemoteDataSourceImpl
import net.sydelor.videolibrary.data.VideoLibraryRepositoryImpl
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video library jobs from the dashboard's Video Library tile, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class VideoLibraryJobsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    // Search by form ID → results → tapping the result opens the file's details (created at the
    // upload's time in the record's zone, New York) → Play starts the player on the video's
    // streaming link (the stand-in's HLS playlist).
    @Test
    fun searchedVideoOpensInDetails() {
        val library = Tiles.open("Video Library")
        val formId = uploadVideo(library.application, "Lunch")
        openSearchedVideo(formId, "Lunch")

        rule.onAllNodes(hasText(string(R.string.video_details)), useUnmergedTree = true).onFirst().assertExists()
        rule.onAllNodes(hasText("meal.mp4"), useUnmergedTree = true).onFirst().assertExists()
        rule.onAllNodes(hasText(formId, substring = true), useUnmergedTree = true).onFirst().assertExists()
        val uploaded = (0L..2L).map { ZonedDateTime.now(ZoneId.of("America/New_York")).minusMinutes(it).format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a")) }
        assertTrue(uploaded.any { rule.onAllNodes(hasText(string(R.string.created_on_x, it), substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() })

        rule.onAllNodes(hasText("Lunch", substring = true) and hasClickAction()).onFirst().performClick()
        settle()
        val player = playerView(library.window.decorView)!!.player!!
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().contains("/$formId/master.m3u8"))
    }

    // A searched video's details → Edit → Tag → the selected tag (T-Log) tapped again, which
    // leaves without a new choice → the tag stays and Update succeeds.
    @Test
    fun tagTappedAgainKeepsTheTagOnUpdate() {
        val library = Tiles.open("Video Library")
        val formId = uploadVideo(library.application, "Garden")
        openSearchedVideo(formId, "Garden")

        rule.onNode(hasContentDescription("Edit")).performClick()
        settle()
        rule.onAllNodes(hasText(string(R.string.form_tag)) and hasClickAction()).onFirst().performClick()
        settle()
        rule.onAllNodes(hasText("T-Log") and hasClickAction()).onFirst().performClick()
        settle()
        rule.onAllNodes(hasText(string(R.string.form_tag)) and hasClickAction()).onFirst().assert(hasText("T-Log"))
        rule.onAllNodes(hasText(string(R.string.update)) and hasClickAction()).onFirst().performClick()
        settle()
        rule.onNode(hasText(string(R.string.video_has_been_successfully_updated))).assertExists()
    }

    // Upload: tag, a video from a file (gallery) → compression in the background worker →
    // individual (client picker), title → register and upload to the URL the server returns → the
    // video shows in a search of today's videos.
    @Test
    fun uploadedVideoShowsInASearch() {
        val library = Tiles.open("Video Library")
        startWorkManager(library.application)
        rule.onNode(uploadButton).performClick()
        settle()

        rule.onAllNodes(hasText(string(R.string.form_tag)) and hasClickAction()).onFirst().performClick()
        settle()
        rule.onAllNodes(hasText("T-Log") and hasClickAction()).onFirst().performClick()
        settle()
        rule.onNode(hasText(string(R.string.record_or_select_a_video)) and hasClickAction()).performClick()
        settle()
        rule.onNode(hasText(string(R.string.gallery)) and hasClickAction()).performClick()
        val pick = shadowOf(library).nextStartedActivityForResult
        val video = File(library.filesDir, "walk.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        shadowOf(library).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        settle(4000)

        rule.onAllNodes(hasText(string(R.string.individual)) and hasClickAction()).onFirst().performClick()
        settle()
        val pickClient = shadowOf(library).nextStartedActivityForResult
        val clients = Robolectric.buildActivity(ClientListActivity::class.java, pickClient.intent).setup()
        settle()
        rule.onAllNodes(hasText("Baker, Tom", substring = true) and hasClickAction()).onFirst().performClick()
        settle()
        val picked = shadowOf(clients.get())
        shadowOf(library).receiveResult(pickClient.intent, picked.resultCode, picked.resultIntent)
        clients.pause().stop().destroy()
        settle()

        rule.onNode(hasText(string(R.string.title)) and hasSetTextAction()).performTextInput("Morning walk")
        rule.onAllNodes(hasText(string(R.string.upload)) and hasClickAction()).onFirst().performClick()
        settle(3000)
        rule.onNode(hasText(string(R.string.video_has_been_successfully_uploaded))).assertExists()
        rule.onNode(hasText(string(R.string.ok)) and hasAnyAncestor(isDialog())).performClick()
        settle()

        // Back on the search form: videos entered from today, picked on the calendar.
        rule.onAllNodes(hasText(string(R.string.entered_date_from)) and hasClickAction()).onFirst().performScrollTo().performClick()
        settle()
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))
        rule.onNode(hasText(today, substring = true) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        rule.onNode(hasText(string(R.string.okay)) and hasAnyAncestor(isDialog())).performClick()
        settle()
        rule.onNode(hasText(string(R.string.search)) and hasClickAction()).performScrollTo().performClick()
        settle()
        rule.onAllNodes(hasText("Morning walk", substring = true)).onFirst().assertExists()
    }

    /** The library's floating Upload button (an icon button to the tests: its label is not in the semantics tree). */
    private val uploadButton = SemanticsMatcher("floating upload button") {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null &&
            it.config.contains(SemanticsActions.OnClick)
    }

    /** WorkManager as the app's startup provider starts it on a device (Robolectric creates no providers). */
    private fun startWorkManager(app: Application) {
        runCatching {
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).setDefaultProcessName(app.packageName).build())
        }
    }


    /** A video registered and uploaded through the app's own network layer; returns its form ID. */
    private fun uploadVideo(app: Application, title: String): String = runBlocking {
        val client = ThHttpClient()
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        val repository = VideoLibraryRepositoryImpl(VideoLibraryRemoteDataSourceImpl(NetworkModule.providesVideoLibraryApi(client, retrofit)))
        val file = File(app.filesDir, "meal.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val body = VideoUploadBody(tag = "TLOG", clientId = 102, title = title, fileName = file.name, fileSize = file.length())
        val response = (repository.add(body) as Result.Success).value
        repository.upload(response.uploadUrl, response.fileNameHeaderKeySuffix, file) {}
        response.formId
    }


    /** Search by the form ID, then open the result titled [title]. */
    private fun openSearchedVideo(formId: String, title: String) {
        rule.onNode(hasText(string(R.string.form_id)) and hasSetTextAction()).performTextInput(formId)
        rule.onNode(hasText(string(R.string.search)) and hasClickAction()).performScrollTo().performClick()
        settle()
        rule.onAllNodes(hasText(title, substring = true) and hasClickAction()).onFirst().performClick()
        settle()
    }

    private fun string(id: Int, vararg args: Any) = ApplicationProvider.getApplicationContext<Application>().getString(id, *args)

    private fun settle(millis: Long = 1500) {
        rule.waitForIdle()
        AppStart.settle(millis)
        rule.waitForIdle()
    }
}

/** The media3 player view under [view] (the video player screen's), if one is there. */
internal fun playerView(view: View): PlayerView? = view as? PlayerView
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
