/*
 * Drug count list screen states: idle, loading, success, or error with a message.
 */
package net.sydelor.mar.ui.drug.list

sealed interface DrugCountListUiState {
    data object Idle : DrugCountListUiState
    data object Loading : DrugCountListUiState
    data object Success : DrugCountListUiState
    data class Error(val errorMessage: String) : DrugCountListUiState
}
