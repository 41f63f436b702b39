/*
 * All states of the upload screen form one sealed set, so a `when` over them can cover every case.
 * Each state carries only what the screen needs to show it: a raw message, a string resource, a
 * field-to-message map, a progress fraction, the rejected file's Uri or the size limit.
 */
package net.sydelor.videolibrary.ui.upload

import android.net.Uri
import androidx.annotation.StringRes

sealed interface VideoUploadUiState {
    object Idle : VideoUploadUiState

    data class Failed(val error: String) : VideoUploadUiState

    object Loading : VideoUploadUiState

    /**
     * progress is a fraction from 0 to 1. The view model divides the worker's percentage by 100
     * before storing it here.
     */
    data class LoadingWithProgress(
        @StringRes val messageResId: Int,
        val progress: Float = 0f
    ) : VideoUploadUiState

    data class FailedMessage(@StringRes val messageResId: Int) : VideoUploadUiState

    data class FieldError(val errorMap: Map<String, String> = mapOf()) : VideoUploadUiState

    object Success : VideoUploadUiState

    /**
     * Asks the user to confirm saving the video only in the video library.
     */
    data class VideoLibraryOnlyConfirmation(
        val clientId: Int,
        val tagId: String,
        val title: String,
        val description: String,
    ) : VideoUploadUiState

    object GoBack : VideoUploadUiState

    object InvalidFileNameError : VideoUploadUiState

    data class LongVideoLengthError(val fileUri: Uri) : VideoUploadUiState

    data class LargeVideoSizeError(val fileSizeLimit: Long) : VideoUploadUiState
}
