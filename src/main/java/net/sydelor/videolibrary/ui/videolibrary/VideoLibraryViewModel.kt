package net.sydelor.videolibrary.ui.videolibrary

val VideoLibraryUiState.isSuccess: Boolean
    get() = this is VideoLibraryUiState.Success

/**
 * Returns an empty string, never null, for other states or fields without an entry.
 */
fun VideoLibraryUiState.getFieldError(field: VideoSearchErrorFields): String {
    return if (this is VideoLibraryUiState.FieldError) errorMap[field.key] ?: "" else ""
}
