/*
 * Contract for a component that can be asked to fetch a connect login token.
 */
package net.sydelor.app.main.dashboard

interface ConnectLoginTokenRetriever {
    fun retrieveConnectLoginToken()
}
