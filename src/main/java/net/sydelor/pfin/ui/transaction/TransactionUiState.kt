/*
 * Lists the status the transaction screen can be in: idle, loading, saved, a missing-data state, a
 * failure message, or per-field errors from local checks or from the server.
 */
package net.sydelor.pfin.ui.transaction

sealed interface TransactionUiState {
    data object Idle : TransactionUiState
    data object Loading : TransactionUiState
    data object Success : TransactionUiState
    data object NoValidTransactionAccount : TransactionUiState
    data object ConcurrencyError : TransactionUiState
    data object NoCategoryTypes : TransactionUiState
    data class Failed(val error: String) : TransactionUiState
    /**
     * Local checks only mark a field as missing; the screen supplies the wording.
     */
    data class LocalFieldError(
        val errorMap: Map<TransactionErrorFields, Boolean> = emptyMap()
    ) : TransactionUiState
    /**
     * Server messages per field, with null where the server reported nothing.
     */
    data class FieldError(
        val errorMap: Map<TransactionErrorFields, String?> = emptyMap()
    ) : TransactionUiState
}
