/*
 * Closed set of states the video update screen can be in; FieldError holds messages keyed by
 * field, empty by default, and Play carries a streaming link.
 */
package net.sydelor.videolibrary.ui.update

sealed interface VideoUpdateUiState {
    object Idle : VideoUpdateUiState
    object Loading : VideoUpdateUiState
    object Success : VideoUpdateUiState
    object GoBack : VideoUpdateUiState
    data class Failed(val error: String) : VideoUpdateUiState
    data class FieldError(val errorMap: Map<String, String> = mapOf()) : VideoUpdateUiState
    data class Play(val videoStreamingLink: String) : VideoUpdateUiState
}
