/*
 * Models the video details screen as one fixed set of states: idle, loading, failed with a
 * message, loaded details, deleted, playing via a streaming link, or playback unavailable.
 */
package net.sydelor.videolibrary.ui.details

import net.sydelor.core.network.data.domain.videolibrary.VideoFileDetails

sealed interface VideoFileDetailsUiState {
    data object Idle : VideoFileDetailsUiState

    data object Loading : VideoFileDetailsUiState

    data class Failed(
        val error: String
    ) : VideoFileDetailsUiState


    data class Success(
        val videoFileDetails: VideoFileDetails
    ) : VideoFileDetailsUiState

    data object DeleteSuccess : VideoFileDetailsUiState

    /**
     * Details may be null here, while the streaming link is always present.
     */
    data class Play(
        val videoFileDetails: VideoFileDetails?,

        val videoStreamingLink: String
    ) : VideoFileDetailsUiState

    data object PlayNotAvailable : VideoFileDetailsUiState
}
