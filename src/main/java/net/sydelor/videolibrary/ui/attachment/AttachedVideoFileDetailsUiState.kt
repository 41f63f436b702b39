/*
 * Closed set of screen states. Play carries the streaming link and Failed carries an error
 * message, while the other three carry nothing.
 */
package net.sydelor.videolibrary.ui.attachment

sealed interface AttachedVideoFileDetailsUiState {
    object Idle : AttachedVideoFileDetailsUiState
    object Loading : AttachedVideoFileDetailsUiState
    data class Play(val videoStreamingLink: String) : AttachedVideoFileDetailsUiState
    object PlayNotAvailable : AttachedVideoFileDetailsUiState
    data class Failed(val error: String) : AttachedVideoFileDetailsUiState
}
