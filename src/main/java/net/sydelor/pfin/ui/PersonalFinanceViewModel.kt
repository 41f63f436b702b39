/*
 * Returns a search field's error message only when the state is FieldError.
 */
package net.sydelor.pfin.ui

fun PFinUiState.getFieldError(field: PFinSearchErrorField): String? {
    return when (this) {
        is PFinUiState.FieldError -> errorMap[field]
        else -> null
    }
}
