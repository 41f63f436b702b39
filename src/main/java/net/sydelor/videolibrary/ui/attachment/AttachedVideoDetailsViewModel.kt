/*
 * Turns a request to play a video attachment into UI states that the screen observes through
 * uiState. playVideo first checks the attachment's play role, then sets Loading and asks the
 * repository for a streaming URL on the IO dispatcher. A success becomes Play with the playable
 * link, and a failure becomes Failed with the prioritized error message. clearUiState puts the
 * state back to Idle.
 */
package net.sydelor.videolibrary.ui.attachment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment
import net.sydelor.core.network.data.domain.videolibrary.hasPlayRole
import net.sydelor.core.network.data.domain.videolibrary.playableLink
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.videolibrary.data.VideoLibraryRepository
import javax.inject.Inject

@HiltViewModel
class AttachedVideoDetailsViewModel @Inject constructor(
    @Dispatcher(thDispatchers = ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val videoLibraryRepository: VideoLibraryRepository,
) : ViewModel() {

    /**
     * Starts as Idle. Only this class writes it, and it is exposed read-only as uiState.
     */
    private val _uiState = MutableStateFlow<AttachedVideoFileDetailsUiState>(
        AttachedVideoFileDetailsUiState.Idle,
    )
    val uiState: StateFlow<AttachedVideoFileDetailsUiState> = _uiState

    fun playVideo(videoAttachment: VideoAttachment) {
        // Attachments without a play role never reach the repository; the state goes straight to
        // PlayNotAvailable.
        if (!videoAttachment.hasPlayRole()) {
            _uiState.update { AttachedVideoFileDetailsUiState.PlayNotAvailable }
            return
        }

        // Set synchronously before the coroutine starts, so observers see Loading while the
        // request is pending.
        _uiState.update { AttachedVideoFileDetailsUiState.Loading }
        viewModelScope.launch(ioDispatcher) {
            val state = when (
                val result = videoLibraryRepository.retrieveVideoStreamingUrl(
                    videoAttachment.formId,
                )
            ) {
                is Result.Success -> AttachedVideoFileDetailsUiState.Play(
                    videoStreamingLink = result.value.playableLink(),
                )

                is Result.Failure -> AttachedVideoFileDetailsUiState.Failed(
                    error = result.error.prioritizedErrorMessage(),
                )
            }
            // Overwrites whatever state is current when the result arrives, including an Idle set
            // by clearUiState in the meantime.
            _uiState.update { state }
        }
    }

    fun clearUiState() {
        _uiState.update { AttachedVideoFileDetailsUiState.Idle }
    }
}
