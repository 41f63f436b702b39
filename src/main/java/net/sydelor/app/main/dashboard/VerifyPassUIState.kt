/*
 * Models a password check as idle, success, or an error carrying a message and logout flag.
 */
package net.sydelor.app.main.dashboard

sealed interface VerifyPassUIState {
    object Idle : VerifyPassUIState

    object Success : VerifyPassUIState

    data class Error(val errorMessage: String, val shouldLogout: Boolean = false) :
        VerifyPassUIState
}
