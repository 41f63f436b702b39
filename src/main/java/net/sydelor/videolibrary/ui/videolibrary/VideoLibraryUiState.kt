/*
 * Lists every state the video library screen can show, from idle and loading through results to
 * errors. Success and SearchSuccess carry the current status filter so the screen can redraw it,
 * and FieldError keys its messages by VideoSearchErrorFields.key.
 */
package net.sydelor.videolibrary.ui.videolibrary

import androidx.annotation.StringRes
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchResult

sealed interface VideoLibraryUiState {
    object Idle : VideoLibraryUiState
    object Loading : VideoLibraryUiState

    data class Success(
        val statusState: StatusState = StatusState()
    ) : VideoLibraryUiState

    data class SearchSuccess(
        val statusState: StatusState = StatusState(),
        val videoSearchResult: VideoSearchResult,
    ) : VideoLibraryUiState

    data class FailedMessage(
        @StringRes val errorResId: Int
    ) : VideoLibraryUiState

    data class ValidationError(
        @StringRes val errorResId: Int
    ) : VideoLibraryUiState

    data class FieldError(
        val errorMap: Map<String, String> = emptyMap()
    ) : VideoLibraryUiState

    /**
     * goBack is true only for load failures in the view model; search failures leave it false.
     */
    data class Failed(
        val error: String,
        val goBack: Boolean = false
    ) : VideoLibraryUiState
}
