/*
 * Contract for requesting a web login token for the given item code.
 */
package net.sydelor.app.main.dashboard

interface WebLoginTokenRetriever {
    fun onRetrieveWebLoginToken(itemCode: String)
}
