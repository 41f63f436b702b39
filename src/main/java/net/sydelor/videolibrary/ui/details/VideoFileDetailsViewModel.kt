/*
 * Drives a video file details screen through one shared state flow that starts at Loading.
 * Loading, playing and deleting each publish Loading right away, then run a repository call on the
 * IO dispatcher and publish exactly one Success, Play, DeleteSuccess or Failed state. A successful
 * load caches the details, and that cache decides whether playing, editing and deleting are
 * allowed. So loadVideoFileDetails must succeed before playVideo can reach the repository.
 */
package net.sydelor.videolibrary.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.sydelor.core.network.data.domain.videolibrary.VideoFileDetails
import net.sydelor.core.network.data.domain.videolibrary.playableLink
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.videolibrary.data.VideoLibraryRepository

class VideoFileDetailsViewModel @Inject constructor(
    @Dispatcher(thDispatchers = ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val videoLibraryRepository: VideoLibraryRepository
) : ViewModel() {

    private val _videoFileDetailsUiState: MutableStateFlow<VideoFileDetailsUiState> =
        MutableStateFlow(VideoFileDetailsUiState.Loading)

    val videoFileDetailsUiState: StateFlow<VideoFileDetailsUiState> = _videoFileDetailsUiState

    /**
     * Set only by a successful load, so a failed reload keeps the previously loaded details.
     */
    private var videoFileDetails: VideoFileDetails? = null

    val videoDetails: VideoFileDetails?
        get() = videoFileDetails

    fun loadVideoFileDetails(formId: String) {
        _videoFileDetailsUiState.update { VideoFileDetailsUiState.Loading }
        viewModelScope.launch(ioDispatcher) {
            val uiState = when (val result = videoLibraryRepository.retrieveVideoFileDetails(formId)) {
                is Result.Success -> {
                    videoFileDetails = result.value
                    VideoFileDetailsUiState.Success(result.value)
                }

                is Result.Failure -> {
                    VideoFileDetailsUiState.Failed(result.error.prioritizedErrorMessage())
                }
            }
            _videoFileDetailsUiState.update { uiState }
        }
    }

    fun playVideo(formId: String) {
        // Until a load has succeeded the cache is null and isPlayable is false, so this publishes
        // PlayNotAvailable and sends no request.
        if (!isPlayable()) {
            _videoFileDetailsUiState.update { VideoFileDetailsUiState.PlayNotAvailable }
            return
        }

        _videoFileDetailsUiState.update { VideoFileDetailsUiState.Loading }
        viewModelScope.launch(ioDispatcher) {
            // Play pairs the cached details with the link derived from the streaming response by
            // playableLink().
            val uiState = when (val result = videoLibraryRepository.retrieveVideoStreamingUrl(formId)) {
                is Result.Success -> VideoFileDetailsUiState.Play(videoFileDetails, result.value.playableLink())

                is Result.Failure -> VideoFileDetailsUiState.Failed(result.error.prioritizedErrorMessage())
            }
            _videoFileDetailsUiState.update { uiState }
        }
    }

    fun delete(formId: String) {
        _videoFileDetailsUiState.update { VideoFileDetailsUiState.Loading }
        viewModelScope.launch(ioDispatcher) {
            // A successful delete leaves the cached details in place, so isEditable and canDelete
            // still answer from the deleted item.
            val uiState = when (val result = videoLibraryRepository.delete(formId)) {
                is Result.Success -> VideoFileDetailsUiState.DeleteSuccess

                is Result.Failure -> VideoFileDetailsUiState.Failed(result.error.prioritizedErrorMessage())
            }
            _videoFileDetailsUiState.update { uiState }
        }
    }

    fun isEditable(): Boolean {
        val videoFileDetails = this.videoFileDetails
        // All three conditions must hold. For example, details with hasLinkedForms true are never
        // editable, even when editAvailable is true.
        return videoFileDetails != null
                && !videoFileDetails.hasLinkedForms
                && videoFileDetails.videoAccessInfo.editAvailable
    }

    fun canDelete(): Boolean {
        val videoFileDetails = this.videoFileDetails
        return videoFileDetails != null
                && !videoFileDetails.hasLinkedForms
                && videoFileDetails.videoAccessInfo.deleteAvailable
    }

    private fun isPlayable(): Boolean {
        // A null cache short-circuits the safe calls to null, and the elvis fallback turns that
        // into false.
        return videoFileDetails?.videoAccessInfo?.playAvailable
            ?: false
    }

    fun clearUiState() {
        // Idle is set only here; no other method publishes it.
        _videoFileDetailsUiState.update {  VideoFileDetailsUiState.Idle }
    }
}
