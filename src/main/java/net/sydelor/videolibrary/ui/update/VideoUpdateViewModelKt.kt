/*
 * Adds helpers that read the update state: a loading flag, and one field's error text, which is
 * empty when there is none.
 */
@file:JvmName("VideoUpdateViewModelKt")

package net.sydelor.videolibrary.ui.update

val VideoUpdateUiState.isLoading: Boolean
    get() = this is VideoUpdateUiState.Loading

fun VideoUpdateUiState.getFieldError(field: VideoUpdateErrorFields): String =
    (this as? VideoUpdateUiState.FieldError)?.errorMap?.get(field.key).orEmpty()
