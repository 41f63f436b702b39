/*
 * Looks up a field's message only in a FieldError state; any other state or missing key yields an
 * empty string.
 */
@file:JvmName("TimeTrackingViewModelKt")

package net.sydelor.timetracking.ui.timetracking

const val FIELD_ENTRY_DATE = "entryDate"

fun TemplateSetUIState.getFieldErrorMessage(field: String): String =
    (this as? TemplateSetUIState.FieldError)
        ?.fieldErrors
        ?.get(field)
        .orEmpty()
