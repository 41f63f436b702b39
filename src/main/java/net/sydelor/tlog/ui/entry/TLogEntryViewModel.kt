package net.sydelor.tlog.ui.entry

import net.sydelor.core.network.data.domain.tlog.TLogNotificationLevel
import net.sydelor.core.network.data.domain.tlog.TLogType

/**
 * Any index outside 0..2 throws IllegalStateException.
 */
fun TLogEntryFormState.getNotificationLevel() = when (notificationLevelIndex) {
    0 -> TLogNotificationLevel.LOW
    1 -> TLogNotificationLevel.MEDIUM
    2 -> TLogNotificationLevel.HIGH
    else -> throw IllegalStateException()
}

// Maps each selected index, in selection order, to its type value
fun TLogEntryFormState.getSelectableTypes() = selectedTypesIndex
    .map { index -> TLogType.entries[index].value }

/**
 * A missing entry counts as false, so only a type flagged true returns the message; otherwise
 * null.
 */
fun TLogEntryFormState.getFormValidationError(validationType : TLogFormValidationTypes, errorMessage : String) =
    if (validation.getOrDefault(validationType, false)) {
        errorMessage
    } else null


/**
 * Returns "" rather than null, both for non-FieldError states and for fields absent from the map.
 */
fun TLogEntryUIState.getFieldError(field : TLogEntryErrorFields) =
    if (this is TLogEntryUIState.FieldError) {
        errorMap[field.key].orEmpty()
    } else ""
