package net.sydelor.videolibrary

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.videolibrary.VideoUpdateBody
import net.sydelor.core.network.data.domain.videolibrary.VideoUploadBody
import net.sydelor.core.network.data.source.remote.VideoLibraryApi
import net.sydelor.core.network.helper.Result
import net.sydelor.pfin.ShadowCrashReportUtils
import net.sydelor.pfin.StandInBackend
import net.sydelor.videolibrary.data.VideoLibraryRemoteDataSourceImpl
import net.sydelor.videolibrary.data.VideoLibraryRepositoryImpl
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment
import net.sydelor.videolibrary.ui.attachment.AttachedVideoDetailsViewModel
import net.sydelor.videolibrary.ui.attachment.AttachedVideoFileDetailsUiState
import net.sydelor.videolibrary.ui.details.VideoFileDetailsUiState
import net.sydelor.videolibrary.ui.details.VideoFileDetailsViewModel
import net.sydelor.videolibrary.ui.update.VideoUpdateUiState
import net.sydelor.videolibrary.ui.update.VideoUpdateViewModel
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState
import net.sydelor.videolibrary.ui.upload.VideoUploadViewModel
import net.sydelor.videolibrary.ui.videolibrary.VideoLibraryUiState
import net.sydelor.videolibrary.ui.videolibrary.VideoLibraryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The video library against the stand-in server, through the part's view models, repository, remote
 * data source and compression worker (the activity joins once the player package and CameraHelper land).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    shadows = [ShadowCrashReportUtils::class],
    instrumentedPackages = ["net.sydelor.core.analytics"],
)
class VideoLibraryStandInTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Recreated before every test, together with the repository built on it.
     */
    private lateinit var backend: StandInBackend
    private lateinit var repository: VideoLibraryRepositoryImpl

    @Before
    fun setUp() {
        backend = StandInBackend(app)
        repository = VideoLibraryRepositoryImpl(VideoLibraryRemoteDataSourceImpl(backend.api<VideoLibraryApi>()))
    }

    /**
     * Waits out the initial Loading state, so callers always get a view model ready to search.
     */
    private fun library(): VideoLibraryViewModel =
        VideoLibraryViewModel(SavedStateHandle(), Dispatchers.IO, backend.userContext, repository).also { vm ->
            StandInBackend.awaitUntil { vm.videoLibraryUiState.value !is VideoLibraryUiState.Loading }
        }

    private fun searchByClient(vm: VideoLibraryViewModel, clientId: Int): List<String> {
        // Resetting to idle first matters: otherwise a SearchSuccess left from an earlier search
        // would satisfy the wait below before the new search returns.
        vm.setLibraryUiStateToIdle()
        // Only the client ID is set; every other criterion is empty, so the titles returned are
        // all videos for that client.
        vm.searchVideo("", clientId, null, emptyList(), "", "", "")
        StandInBackend.awaitUntil { vm.videoLibraryUiState.value is VideoLibraryUiState.SearchSuccess }
        return (vm.videoLibraryUiState.value as VideoLibraryUiState.SearchSuccess).videoSearchResult.searchResults.map { it.title }
    }

    /**
     * it.toByte() wraps past 127, so the 2048 bytes cycle through all 256 values; the file lands
     * in filesDir under the given name.
     */
    private fun videoFile(name: String) = File(app.filesDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }

    @Test
    fun recordedVideoIsCompressedInTheWorkerUploadedAndShowsInASearch() {
        // WorkManager.initialize throws if WorkManager is already initialized, and runCatching
        // swallows that.
        runCatching {
            // The app's manifest has application meta-data, and Robolectric then leaves the context's processName
            // unset: WorkManager would take the run for a secondary process and never start the worker.
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).setDefaultProcessName(app.packageName).build())
        }
        val upload = VideoUploadViewModel(Dispatchers.IO, Dispatchers.Default, repository)
        upload.setInitialData(120_000)
        upload.compressRecordedFile(app, Uri.fromFile(videoFile("walk.mp4")))

        // The request ID must be set synchronously by compressRecordedFile, or the !! throws.
        val workId = upload.compressionRequestIdState.value!!
        val workManager = WorkManager.getInstance(app)
        StandInBackend.awaitUntil { workManager.getWorkInfoById(workId).get()?.state == WorkInfo.State.SUCCEEDED }
        // Hands the finished WorkInfo to the view model, which then swaps the picked file for the
        // worker's output.
        upload.updateCompressionWorkInfo(app, workManager.getWorkInfoById(workId).get())
        // The file now lives in the compressed temp directory, showing the worker's result
        // replaced the original.
        assertTrue(upload.fileState.value!!.file.path.contains("sydelor_temp_compressed_directory"))

        upload.uploadVideo(clientId = 101, tagId = "ISP", title = "Morning walk", description = "Outside")
        StandInBackend.awaitUntil { upload.videoUploadState.value == VideoUploadUiState.Success }

        assertEquals(listOf("Kitchen after the fall", "Morning walk"), searchByClient(library(), 101))
    }

    @Test
    fun searchResultOpensDetailsPlaysIsEditedAndDeleted() {
        // Uploads straight through the repository, skipping the upload view model and the worker.
        val added = runBlocking {
            val file = videoFile("meal.mp4")
            val body = VideoUploadBody(tag = "TLOG", clientId = 102, title = "Lunch", fileName = file.name, fileSize = file.length())
            val response = (repository.add(body) as Result.Success).value
            repository.upload(response.uploadUrl, response.fileNameHeaderKeySuffix, file) {}
            response
        }
        val library = library()
        assertEquals(listOf("Lunch"), searchByClient(library, 102))

        val details = VideoFileDetailsViewModel(Dispatchers.IO, repository)
        details.loadVideoFileDetails(added.formId)
        // playVideo runs only after details have loaded, since videoDetails stays null until then.
        StandInBackend.awaitUntil { details.videoDetails != null }
        details.playVideo(added.formId)
        StandInBackend.awaitUntil { details.videoFileDetailsUiState.value is VideoFileDetailsUiState.Play }
        val link = (details.videoFileDetailsUiState.value as VideoFileDetailsUiState.Play).videoStreamingLink
        // The link is passed as the assertion message, so a failure prints it.
        assertTrue(link, link.contains("master.m3u8") && link.contains("&token="))

        val update = VideoUpdateViewModel(Dispatchers.IO, repository)
        update.updateVideo(added.formId, 102, "TLOG", "Lunch with friends", "")
        StandInBackend.awaitUntil { update.videoUpdateState.value == VideoUpdateUiState.Success }
        // Reuses the same library view model; the search now returns the new title for client 102.
        assertEquals(listOf("Lunch with friends"), searchByClient(library, 102))

        details.delete(added.formId)
        StandInBackend.awaitUntil { details.videoFileDetailsUiState.value == VideoFileDetailsUiState.DeleteSuccess }
        // After the delete the same search finds nothing for client 102.
        assertEquals(emptyList<String>(), searchByClient(library, 102))
    }

    @Test
    fun videoAttachedToARecordPlaysOnlyWithAPlayUrl() {
        val added = runBlocking {
            val file = videoFile("outing.mp4")
            val body = VideoUploadBody(tag = "TLOG", clientId = 103, title = "Outing", fileName = file.name, fileSize = file.length())
            val response = (repository.add(body) as Result.Success).value
            repository.upload(response.uploadUrl, response.fileNameHeaderKeySuffix, file) {}
            response
        }
        val attachment = VideoAttachment(
            attachedBy = "Jane Doe", attachedDate = "12/15/2026", attachmentId = 1, clientId = 103, description = "",
            downloadUrl = "", fileName = "outing.mp4", fileSize = "2 KB", formId = added.formId, hmacSignature = "",
            id = 1, idx = 0, playUrl = "stream/${added.formId}", provCode = "SYD-NY", status = 1, tag = "TLOG",
            tagLabel = "T-Log", title = "Outing", uploadedById = 1, videoDownloadCount = 0, videoPlayCount = 0,
        )

        val model = AttachedVideoDetailsViewModel(Dispatchers.IO, repository)
        model.playVideo(attachment)
        StandInBackend.awaitUntil { model.uiState.value is AttachedVideoFileDetailsUiState.Play }
        assertTrue((model.uiState.value as AttachedVideoFileDetailsUiState.Play).videoStreamingLink.contains(added.formId))

        // Clears the Play state left by the first call, so the next assertion sees only the second
        // call's result.
        model.clearUiState()
        model.playVideo(attachment.copy(playUrl = ""))
        // No wait here: with an empty playUrl the view model sets PlayNotAvailable before
        // returning.
        assertEquals(AttachedVideoFileDetailsUiState.PlayNotAvailable, model.uiState.value)
    }

    @Test
    fun pickedVideoWithAnInvalidFileNameIsRefusedBeforeCompression() {
        val upload = VideoUploadViewModel(Dispatchers.IO, Dispatchers.Default, repository)
        upload.setInitialData(120_000)
        // The '#' in the name makes compressFile refuse the file.
        upload.compressFile(app, Uri.fromFile(videoFile("clip#1.mp4")))
        StandInBackend.awaitUntil { upload.videoUploadState.value == VideoUploadUiState.InvalidFileNameError }
        // Both states stay null, so no file was kept and no compression work was enqueued.
        assertEquals(null, upload.fileState.value)
        assertEquals(null, upload.compressionRequestIdState.value)
    }

    @Test
    fun emptySearchIsRefusedByTheFieldCheck() {
        val library = library()
        // All criteria empty and no client: the field check sets ValidationError synchronously, so
        // no await is needed.
        library.searchVideo("", null, null, emptyList(), "", "", "")
        assertEquals(
            VideoLibraryUiState.ValidationError(R.string.video_search_required_fields_error),
            library.videoLibraryUiState.value
        )
    }
}
