package net.sydelor.videolibrary.ui.upload

val VideoUploadUiState.isLoading: Boolean
    get() = this is VideoUploadUiState.Loading || this is VideoUploadUiState.LoadingWithProgress

val VideoUploadUiState.isUploading: Boolean
    get() = this is VideoUploadUiState.LoadingWithProgress

/**
 * Returns an empty string for any state other than FieldError, or when the field has no entry.
 */
fun VideoUploadUiState.getFieldError(field: VideoUploadErrorFields): String {
    return when (val state = this) {
        is VideoUploadUiState.FieldError -> state.errorMap[field.key].orEmpty()
        else -> ""
    }
}

val FileState.isFileSelectionEnabled: Boolean
    get() = !isCompressing
