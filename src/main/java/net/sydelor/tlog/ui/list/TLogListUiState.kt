/*
 * Four states a TLog list UI can report; only Error carries data, its message.
 */
package net.sydelor.tlog.ui.list

interface TLogListUiState {
    data object Loading: TLogListUiState
    data object Success: TLogListUiState
    data class Error(val errorMessage: String): TLogListUiState
    data object InsufficientPrivilege: TLogListUiState
}
