/*
 * Drives the video library screen by loading the video config, the user's access rights and the
 * form statuses, keeping the status filter, and running video searches. Each outcome is published
 * as a VideoLibraryUiState through one StateFlow. Loads run their requests in parallel on the IO
 * dispatcher and store results in fields that later role checks and getters read. The status
 * filter is written to SavedStateHandle on each update, and on restore only config and access info
 * are fetched again. Role checks return false until access info has loaded.
 */
package net.sydelor.videolibrary.ui.videolibrary

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.sydelor.core.network.data.domain.videolibrary.VideoConfigResponse
import net.sydelor.core.network.data.domain.videolibrary.VideoFormStatus
import net.sydelor.core.network.data.domain.videolibrary.VideoModuleAccessInfo
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchBody
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchResult
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.hasFieldErrors
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.core.preferences.UserContext
import net.sydelor.core.utils.UserContextExt.getProviderId
import net.sydelor.videolibrary.R
import net.sydelor.videolibrary.data.VideoLibraryRepository

/**
 * True only for plain Success; SearchSuccess and every other state give false.
 */
val VideoLibraryUiState.isSuccess: Boolean
    get() = this is VideoLibraryUiState.Success

/**
 * Gives the message for one field, or an empty string when the state is not FieldError or has no
 * entry for that key.
 */
fun VideoLibraryUiState.getFieldError(field: VideoSearchErrorFields): String {
    return if (this is VideoLibraryUiState.FieldError) errorMap[field.key] ?: "" else ""
}

@HiltViewModel
internal class VideoLibraryViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    userContext: UserContext,
    private val repository: VideoLibraryRepository,
) : ViewModel() {

    /**
     * Both are null until their loads succeed; meanwhile mobileCaptureMaxLengthInMillis falls back
     * to 0 and the role checks to false.
     */
    private var videoConfig: VideoConfigResponse? = null
    private var videoModuleAccessInfo: VideoModuleAccessInfo? = null

    private val _videoLibraryUiState = MutableStateFlow<VideoLibraryUiState>(VideoLibraryUiState.Idle)
    val videoLibraryUiState = _videoLibraryUiState.asStateFlow()

    /**
     * Working copy of the status filter; each Success state is built from it at the moment it is
     * created.
     */
    private var statusState: StatusState = StatusState()
    private val statusStateKey = "VideoLibraryViewModel#statusStateKey"

    init {
        val savedStatusState = savedStateHandle.get<StatusState>(statusStateKey)
        // A fresh start loads everything from the network. When state is restored, only
        // videoConfig and videoModuleAccessInfo are loaded again, and the restored statuses are kept.
        if (savedStatusState == null) loadInitialData(userContext.getProviderId())
        else {
            statusState = savedStatusState
            updateStatusState(savedStatusState)
            loadConfigAndAccessInfo(userContext.getProviderId())
        }
    }

    private fun loadConfigAndAccessInfo(providerId: Int) {
        _videoLibraryUiState.update { VideoLibraryUiState.Loading }

        viewModelScope.launch(ioDispatcher) {
            val videoConfigResponse = async { retrieveVideoConfig(providerId) }
            val videoModuleAccessResponse = async { retrieveVideoModuleAccessInfo() }

            val videoConfigResult = videoConfigResponse.await()
            val accessResult = videoModuleAccessResponse.await()

            // A config failure wins over an access failure. Example: if config fails and access
            // succeeds, the config Failed is shown; if both succeed, the access Success with the
            // current filter is shown.
            val state = if (!videoConfigResult.isSuccess) videoConfigResult else accessResult
            _videoLibraryUiState.update { state }
        }
    }

    private fun loadInitialData(providerId: Int) {
        _videoLibraryUiState.update { VideoLibraryUiState.Loading }

        viewModelScope.launch(ioDispatcher) {
            val videoConfigResponse = async { retrieveVideoConfig(providerId) }
            val videoModuleAccessResponse = async { retrieveVideoModuleAccessInfo() }
            // All three requests run at once; the await order only fixes which result is read
            // first, not which finishes first.
            val retrieveFormStatusesResponse = async { retrieveFormStatuses() }

            val videoConfig = videoConfigResponse.await()
            var loadAllResult = videoModuleAccessResponse.await()
            // The form status Success is built after setInitialStatusState, so it carries the
            // loaded statuses, while the other two results may hold the filter from before.
            val formStatusResult = retrieveFormStatusesResponse.await()

            // The first failed request decides the state; otherwise the form status result is shown
            loadAllResult = when {
                !videoConfig.isSuccess -> videoConfig
                !loadAllResult.isSuccess -> loadAllResult
                else -> formStatusResult
            }

            _videoLibraryUiState.update { loadAllResult }
        }
    }

    /**
     * On success it stores the config as a side effect and reports Success; on failure it reports
     * Failed with goBack set, as the other two retrieve functions also do.
     */
    private suspend fun retrieveVideoConfig(providerId: Int) =
        when (val result = repository.retrieveVideoConfig(providerId)) {
            is Result.Success -> {
                videoConfig = result.value
                VideoLibraryUiState.Success(statusState)
            }

            is Result.Failure -> VideoLibraryUiState.Failed(result.error.prioritizedErrorMessage(), true)
        }

    private suspend fun retrieveVideoModuleAccessInfo() =
        when (val result = repository.retrieveVideoModuleAccessInfo()) {
            is Result.Success -> {
                videoModuleAccessInfo = result.value
                VideoLibraryUiState.Success(statusState)
            }

            is Result.Failure -> VideoLibraryUiState.Failed(result.error.prioritizedErrorMessage(), true)
        }

    private suspend fun retrieveFormStatuses() =
        when (val result = repository.retrieveFormStatuses()) {
            is Result.Success -> {
                setInitialStatusState(result.value)
                VideoLibraryUiState.Success(statusState)
            }

            is Result.Failure -> VideoLibraryUiState.Failed(result.error.prioritizedErrorMessage(), true)
        }

    /**
     * Takes the server's selected flags as the starting choice. Example: statuses A, B, C flagged
     * true, false, true give indexes [0, 2] and the label "A, C".
     */
    private fun setInitialStatusState(videoFromStatuses: List<VideoFormStatus>) {
        val selectedStatusItems = videoFromStatuses.withIndex().filter { it.value.selected }
        val label = selectedStatusItems.joinToString(STATUS_DELIMITER) { it.value.status }

        statusState = StatusState(
            label = label,
            statuses = videoFromStatuses,
            selectedStatusIndexes = selectedStatusItems.map { it.index },
        )
    }

    /**
     * Unlike setInitialStatusState, this also saves the filter and publishes Success.
     */
    private fun setAndUpdateInitialStatusState(videoFromStatuses: List<VideoFormStatus>) {
        setInitialStatusState(videoFromStatuses)
        updateStatusState(statusState)
    }

    /**
     * Indexes must be positions in statuses. The label follows the given order: with statuses
     * Open, Closed, Draft and indexes [2, 0] it reads "Draft, Open".
     */
    fun updateSelectedStatus(itemIndexes: List<Int>) {
        val label = itemIndexes.joinToString(STATUS_DELIMITER) { statusState.statuses[it].status }
        statusState = statusState.copy(label = label, selectedStatusIndexes = itemIndexes)
        updateStatusState(statusState)
    }

    /**
     * Saves the given state but publishes Success built from the field, so callers set the field
     * first, as init and the other callers do.
     */
    private fun updateStatusState(state: StatusState) {
        savedStateHandle[statusStateKey] = state
        _videoLibraryUiState.update { VideoLibraryUiState.Success(statusState) }
    }

    fun searchVideo(
        formId: String,
        clientId: Int?,
        moduleId: String?,
        selectedItemIndexes: List<Int>,
        title: String,
        dateFrom: String,
        dateTo: String,
    ) {
        // Checked before validation, so a user without any video role sees the privilege message
        // even for an empty form.
        if (!hasSearchRole()) {
            _videoLibraryUiState.update {
                VideoLibraryUiState.FailedMessage(R.string.you_do_not_have_sufficient_privilege_to_search_video)
            }
            return
        }

        if (!validateSearchParams(formId, clientId, moduleId, dateFrom, dateTo)) return

        _videoLibraryUiState.update { VideoLibraryUiState.Loading }

        viewModelScope.launch(ioDispatcher) {
            // Maps the picked positions to status ids for the request, reading the filter at the
            // time the coroutine runs.
            val selectedStatusIds = selectedItemIndexes.map { statusState.statuses[it].id }
            val searchBody = VideoSearchBody(
                formId = formId,
                clientId = clientId,
                tag = moduleId,
                title = title,
                statuses = selectedStatusIds,
                createdDateForm = dateFrom,
                createdDateTo = dateTo,
            )
            searchVideo(searchBody)
        }
    }

    /**
     * Failures with field errors become FieldError so the form can mark each field; other failures
     * become Failed without goBack.
     */
    private suspend fun searchVideo(videoSearchBody: VideoSearchBody) {
        val state = when (val searchResponse = repository.searchVideo(videoSearchBody)) {
            is Result.Success -> {
                val searchResult = VideoSearchResult(searchResponse.value.searchResults)
                VideoLibraryUiState.SearchSuccess(statusState, searchResult)
            }

            is Result.Failure -> {
                if (searchResponse.error.hasFieldErrors()) {
                    VideoLibraryUiState.FieldError(searchResponse.error.fieldErrors)
                } else {
                    VideoLibraryUiState.Failed(searchResponse.error.prioritizedErrorMessage())
                }
            }
        }
        _videoLibraryUiState.update { state }
    }

    private fun validateSearchParams(
        formId: String,
        clientId: Int?,
        moduleId: String?,
        dateFrom: String,
        dateTo: String,
    ): Boolean {
        val validationError = when {
            // Fails only when all five of these are empty; a title or statuses alone do not
            // satisfy it. Example: with only the title "trip" filled in, the required fields error
            // is shown.
            formId.isBlank() && clientId == null && moduleId == null && dateTo.isBlank() &&
                dateFrom.isBlank() -> VideoLibraryUiState.ValidationError(
                R.string.video_search_required_fields_error,
            )

            else -> null
        }

        return if (validationError == null) {
            true
        } else {
            _videoLibraryUiState.update { validationError }
            false
        }
    }

    fun clearErrorFields(field: VideoSearchErrorFields) {
        // Acts only on a non-empty FieldError state; any other state is left alone.
        val currentErrorFields = _videoLibraryUiState.value as? VideoLibraryUiState.FieldError ?: return
        if (currentErrorFields.errorMap.isEmpty()) return

        _videoLibraryUiState.update {
            // Drops one key. Example: with errors for formId and title, clearing FormId leaves
            // only the title error.
            val updatedErrorMap = currentErrorFields.errorMap.filterKeys { fieldError ->
                fieldError != field.key
            }
            VideoLibraryUiState.FieldError(updatedErrorMap)
        }
    }

    /**
     * Returns the result of the check and, when it is false, also shows the upload privilege
     * message.
     */
    fun validateUploadRole(): Boolean {
        val hasUploadRole = hasUploadRole()
        if (!hasUploadRole) {
            _videoLibraryUiState.update {
                VideoLibraryUiState.FailedMessage(R.string.you_do_not_have_sufficient_privilege_to_upload_video)
            }
        }

        return hasUploadRole
    }

    private fun hasUploadRole() = videoModuleAccessInfo?.hasVideoUploadRoleInProfile ?: false

    private fun hasSearchRole() = videoModuleAccessInfo?.hasAnyVideoRoleInProfile ?: false

    /**
     * Example: 90 seconds gives 90000; with no config loaded or no limit set, it gives 0.
     */
    fun mobileCaptureMaxLengthInMillis() =
        (videoConfig?.mobileCaptureMaxLengthSec ?: 0L).toDuration(DurationUnit.SECONDS).inWholeMilliseconds

    val statusLabel
        get() = statusState.label

    val statuses
        get() = statusState.statuses

    val selectedStatusItemIndexes
        get() = statusState.selectedStatusIndexes

    /**
     * Reverts to the selected flags carried by the loaded statuses, since updateSelectedStatus
     * never changes those flags.
     */
    fun clearUserSelectedStatusItems() {
        setAndUpdateInitialStatusState(statusState.statuses)
    }

    fun setLibraryUiStateToIdle() {
        _videoLibraryUiState.update { VideoLibraryUiState.Idle }
    }

    /**
     * Replaces whatever error state is current with Success holding the current filter.
     */
    fun closeSearchErrorDialog() {
        _videoLibraryUiState.update { VideoLibraryUiState.Success(statusState) }
    }

    /**
     * Leaves FieldError with an empty map, so getFieldError returns an empty string for every
     * field.
     */
    fun clearAllErrorFields() {
        _videoLibraryUiState.update { VideoLibraryUiState.FieldError(emptyMap()) }
    }

    companion object {
        private const val STATUS_DELIMITER = ", "
    }
}
