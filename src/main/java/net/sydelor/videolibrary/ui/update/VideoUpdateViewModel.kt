/*
 * Holds the state of an edit-video screen and sends the edit to the library repository. The screen
 * reads two flows: the chosen client, and an update state that moves between Idle, Loading,
 * Success, Failed, FieldError and GoBack. validateFields checks the form and, if it passes, hands
 * non-null values to a callback, which can then call updateVideo. Local and server field errors
 * both become FieldError, which clearErrorField trims one key at a time.
 */
package net.sydelor.videolibrary.ui.update

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.videolibrary.VideoFileUpdateInfo
import net.sydelor.core.network.data.domain.videolibrary.VideoUpdateBody
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.hasFieldErrors
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.videolibrary.R
import net.sydelor.videolibrary.data.VideoLibraryRepository

class VideoUpdateViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val videoLibraryRepository: VideoLibraryRepository
) : ViewModel() {

    /**
     * Starts as null until the screen sets a client; it is shown to the screen read-only as
     * clientState.
     */
    private val _clientState = MutableStateFlow<Client?>(null)
    val clientState: StateFlow<Client?> = _clientState

    /**
     * Starts as Idle; each change replaces the whole value, so a new Loading drops any FieldError
     * map shown before.
     */
    private val _videoUpdateState = MutableStateFlow<VideoUpdateUiState>(VideoUpdateUiState.Idle)
    val videoUpdateState: StateFlow<VideoUpdateUiState> = _videoUpdateState

    fun updateClient(client: Client?) {
        _clientState.update { client }
    }

    fun updateVideo(
        formId: String,
        clientId: Int?,
        tagId: String?,
        title: String,
        description: String
    ) {
        // This is set before the coroutine starts, so the screen shows Loading at once, even
        // before the request reaches an IO thread.
        _videoUpdateState.update { VideoUpdateUiState.Loading }

        val updatedBody = VideoUpdateBody(clientId, tagId, title, description)

        viewModelScope.launch(ioDispatcher) {
            val result = videoLibraryRepository.updateVideo(formId, updatedBody)

            val updateState = when (result) {
                is Result.Success -> VideoUpdateUiState.Success
                is Result.Failure -> {
                    // Field errors win: a failure that has per-field errors becomes FieldError, so
                    // each input can show its own message. Only failures without them fall back to
                    // one prioritized message.
                    if (result.error.hasFieldErrors()) {
                        VideoUpdateUiState.FieldError(result.error.fieldErrors)
                    } else {
                        VideoUpdateUiState.Failed(result.error.prioritizedErrorMessage())
                    }
                }
            }

            _videoUpdateState.update { updateState }
        }
    }

    fun validateFields(
        context: Context,
        selectedClientId: Int?,
        selectedTagId: String?,
        videoTitle: String,
        videoDescription: String,
        onValidated: (
            clientId: Int,
            tagId: String,
            videoTitle: String,
            videoDescription: String
        ) -> Unit
    ) {
        // The keys are VideoUpdateErrorFields keys, the same map shape as server field errors, so
        // getFieldError reads both the same way.
        val errorField = mutableMapOf<String, String>()
        val requiredError = context.getString(R.string.required)

        // The description is not checked, so it may be empty, while a title of only spaces counts
        // as blank and fails.
        if (selectedClientId == null) errorField[VideoUpdateErrorFields.Individual.key] =
            requiredError
        if (selectedTagId == null) errorField[VideoUpdateErrorFields.Tag.key] = requiredError
        if (videoTitle.isBlank()) errorField[VideoUpdateErrorFields.Title.key] = requiredError

        // If any field is missing, the state becomes FieldError and onValidated is not called.
        if (errorField.isNotEmpty()) {
            _videoUpdateState.update {
                VideoUpdateUiState.FieldError(errorField)
            }
        } else if (selectedClientId != null && selectedTagId != null) {
            // This runs only when both ids are non-null; the repeated checks let the compiler pass
            // them as Int and String.
            onValidated(
                selectedClientId,
                selectedTagId,
                videoTitle,
                videoDescription
            )
        }
    }

    /**
     * Returns true as soon as one of the four values differs. For example, keeping the client and
     * tag but changing the title from "Intro" to "Intro 2" gives true.
     */
    fun hasAnyChange(
        videoFileUpdateInfo: VideoFileUpdateInfo,
        selectedClient: Client?,
        selectedTag: OptionItem?,
        title: String,
        description: String
    ): Boolean = selectedClient?.id != videoFileUpdateInfo.client.id
        || selectedTag?.id != videoFileUpdateInfo.tag.id
        || title != videoFileUpdateInfo.title
        || description != videoFileUpdateInfo.description

    fun clearErrorField(field: VideoUpdateErrorFields) {
        val currentState = _videoUpdateState.value
        // Does nothing unless a FieldError with entries is shown; removing the last key leaves a
        // FieldError with an empty map, not Idle.
        if (currentState is VideoUpdateUiState.FieldError && currentState.errorMap.isNotEmpty()) {
            _videoUpdateState.update {
                VideoUpdateUiState.FieldError(
                    currentState.errorMap.filterKeys { it != field.key }
                )
            }
        }
    }

    fun setClient(client: Client?) {
        _clientState.update { client }
    }

    fun clearUpdateUiState() {
        _videoUpdateState.update { VideoUpdateUiState.Idle }
    }

    fun goBack() {
        _videoUpdateState.update { VideoUpdateUiState.GoBack }
    }
}
