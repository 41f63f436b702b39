/*
 * Lists every state the drug count entry screen can show; field error states carry per-field maps,
 * with local checks as flags and server replies as message strings.
 */
package net.sydelor.mar.ui.drug.entry

sealed interface DrugCountEntryUiState {
    data object Idle : DrugCountEntryUiState

    data object Success : DrugCountEntryUiState

    data object SubmissionSuccess : DrugCountEntryUiState

    data object Loading : DrugCountEntryUiState

    data class Error(
        val errorMessage: String,
    ) : DrugCountEntryUiState

    /**
     * Raised before submission when the entered amount on hand differs from the last recorded
     * amount left.
     */
    data class AmountOnHandAndAmountLeftMismatch(
        val previousFormId: String,
        val amountOnHand: String,
        val amountUsed: String,
    ) : DrugCountEntryUiState

    data class FieldError(
        val error: Map<DrugCountEntryErrorFields, Boolean> = emptyMap(),
    ) : DrugCountEntryUiState

    data class ApiResponseFieldError(
        val error: Map<DrugCountEntryErrorFields, String> = emptyMap(),
    ) : DrugCountEntryUiState
}
