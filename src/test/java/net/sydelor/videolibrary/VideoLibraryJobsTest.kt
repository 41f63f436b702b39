package net.sydelor.videolibrary

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.io.File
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

    // Search by form ID → results → tapping the result opens the file's details.
    @Test
    fun searchedVideoOpensInDetails() {
        val library = Tiles.open("Video Library")
        val formId = uploadVideo(library.application, "Lunch")

        rule.onNode(hasText(string(R.string.form_id)) and hasSetTextAction()).performTextInput(formId)
        rule.onNode(hasText(string(R.string.search)) and hasClickAction()).performScrollTo().performClick()
        settle()
        rule.onAllNodes(hasText("Lunch", substring = true) and hasClickAction()).onFirst().performClick()
        settle()

        rule.onAllNodes(hasText(string(R.string.video_details)), useUnmergedTree = true).onFirst().assertExists()
        rule.onAllNodes(hasText("meal.mp4"), useUnmergedTree = true).onFirst().assertExists()
        rule.onAllNodes(hasText(formId, substring = true), useUnmergedTree = true).onFirst().assertExists()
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


    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Application>().getString(id)

    private fun settle() {
        rule.waitForIdle()
        AppStart.settle(1500)
        rule.waitForIdle()
    }
}
