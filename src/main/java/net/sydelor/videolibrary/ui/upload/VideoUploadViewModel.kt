/*
 * Drives the video upload screen. A picked file's name and duration are checked, and the file is
 * copied and compressed by a WorkManager job. That job's WorkInfo comes back through
 * updateCompressionWorkInfo, and the compressed file is sent in two steps: the repository's add
 * registers the metadata, then upload sends the file. The flows `_fileState` and
 * `_videoUploadState`, together with `videoUploadBody` and `uploadAfterCompression`, carry the
 * shared state between these steps. setInitialData must be called first: it sets the duration
 * limit and the baseline that hasAnyChange reads. An upload asked for during compression is
 * deferred until the SUCCEEDED report.
 */
package net.sydelor.videolibrary.ui.upload

import android.content.Context
import android.net.Uri
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkInfo.State.BLOCKED
import androidx.work.WorkInfo.State.CANCELLED
import androidx.work.WorkInfo.State.ENQUEUED
import androidx.work.WorkInfo.State.FAILED
import androidx.work.WorkInfo.State.RUNNING
import androidx.work.WorkInfo.State.SUCCEEDED
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sydelor.core.camera.util.media.VideoUtils
import net.sydelor.core.common.utils.FileUtils
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.videolibrary.VideoAddResponse
import net.sydelor.core.network.data.domain.videolibrary.VideoUploadBody
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.videolibrary.R
import net.sydelor.videolibrary.data.VideoLibraryRepository
import net.sydelor.videolibrary.ui.upload.VideoUploadErrorFields.Individual
import net.sydelor.videolibrary.ui.upload.VideoUploadErrorFields.Tag
import net.sydelor.videolibrary.ui.upload.VideoUploadErrorFields.Title
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState.Failed
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState.FailedMessage
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState.FieldError
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState.GoBack
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState.Idle
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState.InvalidFileNameError
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState.Loading
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState.LoadingWithProgress
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState.LongVideoLengthError
import net.sydelor.videolibrary.ui.upload.VideoUploadUiState.VideoLibraryOnlyConfirmation
import net.sydelor.videolibrary.worker.VideoCompressWorker

/**
 * True for both loading forms. uploadVideo uses it to ignore repeat requests, and the RUNNING
 * branch uses it to decide whether compression progress goes to the screen state.
 */
val VideoUploadUiState.isLoading: Boolean
    get() = this is VideoUploadUiState.Loading || this is VideoUploadUiState.LoadingWithProgress

val VideoUploadUiState.isUploading: Boolean
    get() = this is VideoUploadUiState.LoadingWithProgress

/**
 * Gives the message only while the state is FieldError and holds this field's key. Any other
 * state, or a missing key, yields an empty string.
 */
fun VideoUploadUiState.getFieldError(field: VideoUploadErrorFields): String {
    return when (val state = this) {
        is VideoUploadUiState.FieldError -> state.errorMap[field.key].orEmpty()
        else -> ""
    }
}

/**
 * File selection stays off while compression runs, so a second file cannot replace one still being
 * compressed.
 */
val FileState.isFileSelectionEnabled: Boolean
    get() = !isCompressing

@HiltViewModel
class VideoUploadViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    @Dispatcher(ThDispatchers.DEFAULT) private val defaultDispatcher: CoroutineDispatcher,
    private val videoLibraryRepository: VideoLibraryRepository,
) : ViewModel() {

    private val _clientState: MutableStateFlow<Client?> = MutableStateFlow(null)
    val clientState: StateFlow<Client?> = _clientState

    private val _fileState: MutableStateFlow<FileState?> = MutableStateFlow(null)
    val fileState: StateFlow<FileState?> = _fileState

    private val _videoUploadState: MutableStateFlow<VideoUploadUiState> = MutableStateFlow(Idle)
    val videoUploadState: StateFlow<VideoUploadUiState> = _videoUploadState

    /**
     * Holds the id of the last enqueued compression request. clearSelectedFileState uses it to
     * cancel that work.
     */
    private val _compressionRequestIdState: MutableStateFlow<UUID?> = MutableStateFlow(null)
    val compressionRequestIdState: StateFlow<UUID?> = _compressionRequestIdState

    /**
     * Set by uploadVideo. The SUCCEEDED branch reads it for a deferred upload and updates its
     * fileSize only when it is initialized.
     */
    private lateinit var videoUploadBody: VideoUploadBody
    /**
     * Set when an upload is asked for mid-compression. The SUCCEEDED branch consumes and resets
     * it, and clearSelectedFileState also resets it.
     */
    private var uploadAfterCompression = false

    private lateinit var initialDataState: VideoUploadDataState
    /**
     * Stays 0 until setInitialData runs, so any positive duration counts as too long before that.
     */
    private var videoDurationThresholdMillis: Long = 0L

    /**
     * initialDataState is lateinit, so hasAnyChange throws UninitializedPropertyAccessException if
     * it is called before this. The baseline is an empty Uri, no client, no tag and empty text.
     */
    fun setInitialData(mobileCaptureMaxLengthInMillis: Long) {
        this.videoDurationThresholdMillis = mobileCaptureMaxLengthInMillis
        this.initialDataState = VideoUploadDataState(
            selectedVideoUri = Uri.EMPTY,
            selectedClient = null,
            selectedTag = null,
            title = "",
            description = "",
        )
    }

    fun updateClient(client: Client?) {
        _clientState.update { client }
    }

    /**
     * toFile accepts only file: Uris and throws IllegalArgumentException for any other scheme.
     * This path skips the name and duration checks and goes straight to compression.
     */
    fun compressRecordedFile(@ApplicationContext context: Context, uri: Uri) {
        compressFile(context = context, rawFile = uri.toFile())
    }

    /**
     * Loading is set at once, on the caller's thread, before the checks run on the IO dispatcher.
     * Each check that fails replaces Loading with its own error state.
     */
    fun compressFile(@ApplicationContext context: Context, uri: Uri) {
        _videoUploadState.update { Loading }
        viewModelScope.launch(ioDispatcher) {
            val name = FileUtils.getUriFileName(context, uri).orEmpty()
            if (name.isEmpty() || !FileUtils.isValidFilename(name)) {
                _videoUploadState.update { InvalidFileNameError }
                return@launch
            }

            val videoFile = FileUtils.writeContentUriToFile(context, uri)
            // A duration that cannot be read counts as 0 and passes. Example: with a limit of
            // 60000 and a duration of 90000, the copy is deleted and the error carries the
            // original Uri.
            val duration = VideoUtils.getVideoDurationInMillis(videoFile.toUri()) ?: 0L
            if (duration > videoDurationThresholdMillis) {
                videoFile.delete()
                _videoUploadState.update { LongVideoLengthError(uri) }
                return@launch
            }

            // Resetting to Idle before compression means later RUNNING reports change only the
            // file state. The screen state changes only if uploadVideo has since made it a loading
            // state again.
            withContext(defaultDispatcher) {
                _videoUploadState.update { Idle }
                compressFile(context = context, rawFile = videoFile)
            }
        }
    }

    /**
     * Clears any file error and publishes the raw file with its size and thumbnail but no duration
     * yet. It then enqueues the compression job; the duration is added on SUCCEEDED.
     */
    private fun compressFile(@ApplicationContext context: Context, rawFile: File) {
        clearErrorField(VideoUploadErrorFields.File)
        _fileState.update {
            FileState(
                file = rawFile,
                name = rawFile.name,
                size = getFormattedFileSize(rawFile.length()),
                thumbnail = VideoUtils.getThumbnail(rawFile.path)?.asImageBitmap(),
            )
        }
        val compressionRequest = createVideoCompressionRequest(context, rawFile)
        WorkManager.getInstance(context.applicationContext).enqueue(compressionRequest)
    }

    private fun createVideoCompressionRequest(context: Context, rawFile: File): OneTimeWorkRequest {
        // The dimensions may be null, and then the width and height entries are null too.
        val dimensions = with(VideoUtils) { rawFile.getMediaDimensions(context) }

        // These plain string keys are the input contract with VideoCompressWorker. Renaming one
        // here requires the same change where the worker reads it.
        val data = workDataOf(
            "KEY_VIDEO_PATH" to rawFile.absolutePath,
            "KEY_VIDEO_FILE_NAME" to rawFile.name,
            "KEY_VIDEO_FILE_WIDTH" to dimensions?.first,
            "KEY_VIDEO_FILE_HEIGHT" to dimensions?.second,
        )

        val compressionRequest = OneTimeWorkRequestBuilder<VideoCompressWorker>()
            .addTag("VideoCompression")
            .setInputData(data)
            .build()

        // The id is recorded before enqueue, so clearSelectedFileState can cancel the job from the
        // moment it is queued.
        _compressionRequestIdState.update { compressionRequest.id }

        return compressionRequest
    }

    /**
     * Null info is ignored. ENQUEUED leaves everything as it is. CANCELLED also changes nothing,
     * because clearSelectedFileState, which cancels the job, has already cleared the state.
     */
    fun updateCompressionWorkInfo(context: Context, workInfo: WorkInfo?) {
        if (workInfo == null) return

        when (workInfo.state) {
            ENQUEUED, CANCELLED -> Unit

            RUNNING -> {
                // Progress is handled as a percentage. The file state keeps the raw value, and the
                // screen state gets it divided by 100: a report of 45 becomes 0.45.
                val progress = workInfo.progress.getFloat("VIDEO_COMPRESSION_PROGRESS", 0f)
                _fileState.update { _fileState.value?.copy(isCompressing = true, compressionProgress = progress) }
                // Only a pending upload, which has put the screen into loading, shows compression
                // progress on the screen.
                if (_videoUploadState.value.isLoading) {
                    _videoUploadState.update {
                        LoadingWithProgress(
                            messageResId = R.string.compressing_x,
                            progress = progress / 100,
                        )
                    }
                }
            }

            SUCCEEDED -> {
                // A success with no output path throws IllegalArgumentException here.
                val path = requireNotNull(workInfo.outputData.getString("KEY_COMPRESSED_VIDEO_FILE_PATH")) {
                    "KEY_COMPRESSED_VIDEO_FILE_PATH can not be null"
                }

                val fileSize = workInfo.outputData.getLong("KEY_COMPRESSED_VIDEO_FILE_SIZE", 0L)

                val compressedFile = File(path)
                // The duration is read from the compressed file. The thumbnail is carried over
                // from the raw file's state.
                val compressedFileState = FileState(
                    file = compressedFile,
                    name = compressedFile.name,
                    size = getFormattedFileSize(fileSize),
                    duration = VideoUtils.getFormattedMediaDuration(compressedFile),
                    thumbnail = _fileState.value?.thumbnail,
                    isCompressing = false,
                    compressionProgress = 1f,
                )

                // When uploadVideo built the body during compression, it used the raw file's
                // length, so the compressed size replaces it here.
                if (::videoUploadBody.isInitialized) {
                    videoUploadBody = videoUploadBody.copy(fileSize = fileSize)
                }
                _fileState.update { compressedFileState }

                // The flag is reset before the upload starts, so another SUCCEEDED report does not
                // upload a second time.
                if (uploadAfterCompression) {
                    uploadAfterCompression = false
                    requestUpload(compressedFile, videoUploadBody)
                }
            }

            // The failure message is shown, and the selection is cleared, which also cancels the
            // request and any deferred upload.
            FAILED, BLOCKED -> {
                _videoUploadState.update { FailedMessage(R.string.video_compression_failed) }
                clearSelectedFileState(context = context)
            }
        }
    }

    /**
     * Does nothing while loading or when no file is selected. If compression has finished, the
     * upload starts now; otherwise it is deferred to the SUCCEEDED branch.
     */
    fun uploadVideo(clientId: Int, tagId: String, title: String, description: String) {
        if (_videoUploadState.value.isLoading) return
        val currentFileState = _fileState.value ?: return

        videoUploadBody = VideoUploadBody(
            tag = tagId,
            clientId = clientId,
            title = title,
            description = description,
            fileName = currentFileState.file.name,
            fileSize = currentFileState.file.length(),
        )

        if (!currentFileState.isCompressing) {
            requestUpload(file = currentFileState.file, body = videoUploadBody)
            return
        }

        uploadAfterCompression = true
        // Entering a loading state lets the RUNNING branch fill in compression progress while the
        // upload waits.
        _videoUploadState.update { LoadingWithProgress(messageResId = R.string.compressing_x, progress = 0f) }
    }

    /**
     * The screen shows uploading at 0 before the network call. A failed add becomes FieldError
     * when the server returned field errors, and Failed with the top-priority message otherwise.
     */
    private fun requestUpload(file: File, body: VideoUploadBody) {
        _videoUploadState.update { LoadingWithProgress(messageResId = R.string.uploading_x, progress = 0f) }
        viewModelScope.launch(ioDispatcher) {
            val resource = videoLibraryRepository.add(body)
            when (resource) {
                is Result.Success -> uploadVideoFile(addResponse = resource.value, file = file)
                is Result.Failure -> {
                    if (resource.error.fieldErrors.isEmpty()) {
                        _videoUploadState.update { Failed(error = resource.error.prioritizedErrorMessage()) }
                    } else {
                        _videoUploadState.update { FieldError(errorMap = resource.error.fieldErrors) }
                    }
                }
            }
        }
    }

    /**
     * Each progress report from the repository rewrites the screen state. On success, progress is
     * first pinned to 1 and then replaced by Success.
     */
    private suspend fun uploadVideoFile(addResponse: VideoAddResponse, file: File) {
        val resource = videoLibraryRepository.upload(
            uploadUrl = addResponse.uploadUrl,
            fileNameHeaderKeySuffix = addResponse.fileNameHeaderKeySuffix,
            file = file,
            progressCallback = { progress ->
                _videoUploadState.update {
                    LoadingWithProgress(
                        messageResId = R.string.uploading_x,
                        progress = progress,
                    )
                }
            },
        )

        val uiState = when (resource) {
            is Result.Success -> {
                _videoUploadState.update {
                    LoadingWithProgress(
                        messageResId = R.string.uploading_x,
                        progress = 1f,
                    )
                }
                VideoUploadUiState.Success
            }

            is Result.Failure -> Failed(error = resource.error.prioritizedErrorMessage())
        }
        _videoUploadState.update { uiState }
    }

    /**
     * Every missing required field gets the same "required" message, and any error stops here with
     * FieldError. A "NONE" tag asks for confirmation, with the values stored in the state.
     * Otherwise onValidated receives the values; the null checks below always pass by then,
     * because a null id would already have produced an error.
     */
    fun validateFields(
        context: Context,
        selectedClientId: Int?,
        selectedTagId: String?,
        videoTitle: String,
        videoDescription: String,
        onValidated: (Int, String, String, String) -> Unit,
    ) {
        val errorMap = mutableMapOf<String, String>()
        val requiredMessage = context.getString(R.string.required)

        // The file state is null when no file is selected or after clearSelectedFileState.
        if (_fileState.value?.file == null) {
            errorMap[VideoUploadErrorFields.File.key] = requiredMessage
        }
        if (selectedClientId == null) {
            errorMap[Individual.key] = requiredMessage
        }
        if (selectedTagId == null) {
            errorMap[Tag.key] = requiredMessage
        }
        if (videoTitle.isBlank()) {
            errorMap[Title.key] = requiredMessage
        }

        when {
            errorMap.isNotEmpty() -> {
                _videoUploadState.update { FieldError(errorMap) }
            }

            isTagVideoLibrary(selectedTagId) -> {
                selectedClientId?.let { clientId ->
                    selectedTagId?.let { tagId ->
                        _videoUploadState.update {
                            VideoLibraryOnlyConfirmation(
                                clientId = clientId,
                                tagId = tagId,
                                title = videoTitle,
                                description = videoDescription,
                            )
                        }
                    }
                }
            }

            else -> selectedClientId?.let { clientId ->
                selectedTagId?.let { tagId ->
                    onValidated(clientId, tagId, videoTitle, videoDescription)
                }
            }
        }
    }

    /**
     * Uses data class equality against the setInitialData baseline. Example: a title of "a"
     * against the baseline's "" returns true.
     */
    fun hasAnyChange(
        selectedVideoUri: Uri?,
        selectedClient: Client?,
        selectedTag: OptionItem?,
        title: String,
        description: String,
    ) = initialDataState != VideoUploadDataState(
        selectedVideoUri = selectedVideoUri,
        selectedClient = selectedClient,
        selectedTag = selectedTag,
        title = title,
        description = description,
    )

    /**
     * Removes one key and leaves FieldError in place even when the map ends up empty. Any other
     * state is left untouched.
     */
    fun clearErrorField(field: VideoUploadErrorFields) {
        val uiState = _videoUploadState.value
        if (uiState is FieldError) {
            if (uiState.errorMap.isNotEmpty()) {
                _videoUploadState.update { FieldError(uiState.errorMap.filterKeys { it != field.key }) }
            }
        }
    }

    /**
     * Truncates to whole minutes: 90000 ms gives 1.
     */
    val videoDurationThresholdInMin: Long
        get() = videoDurationThresholdMillis.toDuration(DurationUnit.MILLISECONDS).inWholeMinutes

    // A "NONE" tag means the video goes to the video library only.
    private fun isTagVideoLibrary(tagId: String?) = tagId.equals(other = "NONE", ignoreCase = true)

    /**
     * Formatting is delegated to FileUtils.
     */
    fun getFormattedFileSize(fileSize: Long) = FileUtils.formatFileSize(fileSize)

    fun goBack() {
        _videoUploadState.update { GoBack }
    }

    fun clearVideoUploadUiState() {
        _videoUploadState.update { Idle }
    }

    /**
     * Cancels the pending compression, drops its id and any deferred upload, and clears the file
     * state. Files already on disk are not deleted here.
     */
    fun clearSelectedFileState(context: Context) {
        _compressionRequestIdState.value?.let { requestId ->
            WorkManager.getInstance(context.applicationContext).cancelWorkById(requestId)
            _compressionRequestIdState.update { null }
        }
        uploadAfterCompression = false
        _fileState.update { null }
    }

    /**
     * A snapshot of the form's inputs that hasAnyChange compares by structural equality.
     */
    data class VideoUploadDataState(
        val selectedVideoUri: Uri?,
        val selectedClient: Client?,
        val selectedTag: OptionItem?,
        val title: String,
        val description: String,
    )
}
