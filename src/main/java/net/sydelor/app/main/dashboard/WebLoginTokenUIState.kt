/*
 * Closed set of states for a web login token request, so an exhaustive when must handle each of
 * the five cases.
 */
package net.sydelor.app.main.dashboard

import net.sydelor.app.auth.domain.WebLoginToken

sealed interface WebLoginTokenUIState {
    object Idle : WebLoginTokenUIState
    data class Success(val webLoginToken: WebLoginToken) : WebLoginTokenUIState
    data class ConnectLoginTokenSuccess(val token: String) : WebLoginTokenUIState
    object ErrorConnectBadGateWay : WebLoginTokenUIState
    /**
     * shouldLogout is false unless the creator sets it.
     */
    data class Error(val errorMessage:String, val shouldLogout: Boolean = false) : WebLoginTokenUIState
}
