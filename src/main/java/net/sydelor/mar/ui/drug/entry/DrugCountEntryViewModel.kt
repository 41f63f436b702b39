package net.sydelor.mar.ui.drug.entry

import net.sydelor.clientlist.ui.user.UserSelectionData

/**
 * Null for any other state and for fields missing from the map, so no error text is shown.
 */
fun DrugCountEntryUiState.getFieldError(
    field: DrugCountEntryErrorFields,
    required: String,
): String? =
    when (this) {
        is DrugCountEntryUiState.FieldError ->
            if (error.getOrDefault(field, false)) {
                required
            } else {
                null
            }

        is DrugCountEntryUiState.ApiResponseFieldError -> error.getOrDefault(field, null)
        else -> null
    }

fun LoginListState.toUserSelectionData(): UserSelectionData = UserSelectionData(list)
